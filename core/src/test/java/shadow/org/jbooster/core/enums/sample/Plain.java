/*
 * Uncoded sample enum whose toString gives "a" and "b", the text that lookups by toString see.
 */
package shadow.org.jbooster.core.enums.sample;

public enum Plain {
    A, B;

    @Override
    public String toString() {
        return name().toLowerCase();
    }
}
