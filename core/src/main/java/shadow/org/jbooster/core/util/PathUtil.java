package shadow.org.jbooster.core.util;

import java.util.ArrayDeque;
import java.util.Deque;

public final class PathUtil {

    /**
     * Replaces the last segment of path, e.g. ("a/b/c.xml", "d.xml") gives "a/b/d.xml" and ("a/b/",
     * "**&#47;*.class") gives "a/b/**&#47;*.class". Without a '/' in path, relativePath is returned.
     */
    public static String applyRelativePath(String path, String relativePath) {
        int separatorIndex = path.lastIndexOf('/');
        if (separatorIndex == -1) {
            return relativePath;
        }
        String newPath = path.substring(0, separatorIndex);
        return newPath + (relativePath.startsWith("/") ? "" : "/") + relativePath;
    }

    /**
     * '\' becomes '/', "." and "name/.." segments are dropped and a prefix such as "file:" is kept,
     * e.g. "file:/a/./b/../c" gives "file:/a/c".
     */
    public static String cleanPath(String path) {
        String pathToUse = path.replace('\\', '/');
        int prefixIndex = pathToUse.indexOf(':');
        String prefix = "";
        if (prefixIndex != -1 && !pathToUse.substring(0, prefixIndex).contains("/")) {
            prefix = pathToUse.substring(0, prefixIndex + 1);
            pathToUse = pathToUse.substring(prefixIndex + 1);
        }
        Deque<String> segments = new ArrayDeque<>();
        for (String segment : pathToUse.split("/", -1)) {
            if (".".equals(segment)) {
                continue;
            }
            // ".." drops the segment before it; with nothing to drop, it stays
            if ("..".equals(segment) && !segments.isEmpty() && !"..".equals(segments.peekLast())) {
                segments.pollLast();
            } else {
                segments.addLast(segment);
            }
        }
        return prefix + String.join("/", segments);
    }

    /**
     * The class's package as a directory, e.g. "shadow/org/jbooster/core/util/".
     */
    public static String classPackageAsDirectory(Class<?> clazz) {
        String packageName = clazz.getPackageName();
        return packageName.isEmpty() ? "" : packageName.replace('.', '/') + "/";
    }

    private PathUtil() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
