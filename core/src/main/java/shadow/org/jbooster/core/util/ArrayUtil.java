/*
 * Static equality checks of one value against a varargs list, using Objects.equals so that null
 * matches null.
 */
package shadow.org.jbooster.core.util;

import java.util.Objects;
import java.util.stream.Stream;

public final class ArrayUtil {

    public static boolean equalsAny(Object base, Object... array) {
        return Stream.of(array).anyMatch(o -> Objects.equals(base, o));
    }

    /**
     * With no values given, allMatch yields true, while equalsAny yields false.
     */
    public static boolean equalsAll(Object base, Object... array) {
        return Stream.of(array).allMatch(o -> Objects.equals(base, o));
    }

    private ArrayUtil() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
