/*
 * Null-tolerant text checks for the logging package, where blank means null, empty or only
 * whitespace.
 */
package shadow.org.jbooster.logging.utils;

public final class StringUtils {

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }

    public static String defaultIfBlank(String str, String defaultStr) {
        // Returns defaultStr for null, "" or "  ", and otherwise str as given, untrimmed.
        return isBlank(str) ? defaultStr : str;
    }

    private StringUtils() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
