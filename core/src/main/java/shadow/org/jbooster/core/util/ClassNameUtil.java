/*
 * Shortens fully qualified class names by cutting each package segment to its first letter. If the
 * result is still wider than the requested width, it drops leading package initials. The
 * abbreviated form is computed once per name and kept in a shared Caffeine cache, so every width
 * reuses the same entry and only the trimming loop depends on width.
 */
package shadow.org.jbooster.core.util;

import java.util.concurrent.TimeUnit;

import shadow.com.github.benmanes.caffeine.cache.Caffeine;
import shadow.com.github.benmanes.caffeine.cache.LoadingCache;
import shadow.javax.annotation.Nonnull;

public final class ClassNameUtil {

    private static final int DEFAULT_WIDTH = 40;

    /**
     * Holds at most 10,000 names; entries expire seven days after being written, and the private
     * loader below fills misses.
     */
    private static LoadingCache<String, String> typeNameCache = Caffeine.newBuilder()
        .maximumSize(10_000)
        .expireAfterWrite(7, TimeUnit.DAYS)
        .build(ClassNameUtil::_compressFullTypeName);

    @Nonnull
    public static String compressFullTypeName(Class<?> type) {

        return compressFullTypeName(type, DEFAULT_WIDTH);
    }

    @Nonnull
    public static String compressFullTypeName(Class<?> type, int width) {

        if (type == null) {
            throw new IllegalArgumentException("type cannot be null");
        }

        return compressFullTypeName(type.getName(), width);
    }

    @Nonnull
    public static String compressFullTypeName(String fullTypeName) {

        return compressFullTypeName(fullTypeName, DEFAULT_WIDTH);
    }

    @Nonnull
    public static String compressFullTypeName(String fullTypeName, int width) {

        if (fullTypeName == null) {
            throw new IllegalArgumentException("fullTypeName cannot be null");
        }

        if (fullTypeName.endsWith(".")) {
            throw new IllegalArgumentException("fullTypeName is error pattern with a dot ending");
        }

        // Widths of two or less bypass the cache and return the simple name; "java.lang.String"
        // becomes "String" even though that is wider than the width.
        if (width <= 2) {

            int index = fullTypeName.lastIndexOf(".");
            if (index > -1) {

                return fullTypeName.substring(index + 1);
            }

            return fullTypeName;
        }

        String compressedName = typeNameCache.get(fullTypeName);

        if (compressedName == null) {
            throw new IllegalArgumentException("compressedName cannot be null");
        }

        // drop leading package initials ("x.") until the name fits
        while (compressedName.length() > width && compressedName.contains(".")) {
            // Example with width 10: "j.u.c.ConcurrentHashMap" sheds "j.", "u." and "c.", then
            // stops at "ConcurrentHashMap" because no dot is left, so the result can still exceed
            // width.
            compressedName = compressedName.substring(2);
        }

        return compressedName;
    }

    @Nonnull
    private static String _compressFullTypeName(@Nonnull String fullTypeName) {

        String[] segments = shadow.jodd.util.StringUtil.split(fullTypeName, ".");

        int total = segments.length;

        StringBuilder compressedName = new StringBuilder();

        for (int i = 0; i < total; i++) {

            String segment = segments[i];

            // Every segment but the last contributes its first character and a dot, and the last
            // is kept whole, so "java.util.List" gives "j.u.List".
            if (i < total - 1) {

                if (segment != null && segment.length() > 0) {
                    compressedName.append(segment.charAt(0));
                }

                compressedName.append(".");

            } else {
                compressedName.append(segment);
            }
        }

        return compressedName.toString();
    }

    private ClassNameUtil() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
