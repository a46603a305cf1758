package shadow.org.jbooster.core;

/**
 * Unchecked failure raised by the library's own utilities, e.g. an unknown enum code.
 */
public class InternalException extends RuntimeException {

    public InternalException(String message) {
        super(message);
    }
}
