/*
 * Unchecked wrapper for I/O and URI failures, so Resource methods can report them without
 * declaring checked exceptions.
 */
package shadow.org.jbooster.core.io;

import java.io.IOException;
import java.net.URISyntaxException;

public class ResourceException extends RuntimeException {

    /**
     * Reuses the cause's message as its own.
     */
    public ResourceException(IOException e) {
        super(e.getMessage(), e);
    }

    public ResourceException(String s, URISyntaxException e) {
        super(s, e);
    }

}
