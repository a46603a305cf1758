package shadow.org.jbooster.core.io;

import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;

import shadow.org.jbooster.core.util.ArrayUtil;

public abstract class ResourceUtil implements ResourceStrings {

    public static boolean isFileURL(URL url) {
        return URL_PROTOCOL_FILE.equals(url.getProtocol());
    }

    /**
     * Archive URLs, such as jar:file:/a.jar!/x/y, whose entries are read from the archive.
     */
    public static boolean isJarURL(URL url) {
        return ArrayUtil.equalsAny(url.getProtocol(), URL_PROTOCOL_JAR, URL_PROTOCOL_WAR, URL_PROTOCOL_ZIP,
                URL_PROTOCOL_WSJAR, URL_PROTOCOL_VFSZIP);
    }

    /**
     * Jar connections share the JDK's cached archive instead of opening the file again for every
     * entry; other connections read their current content.
     */
    public static void useCachesIfNecessary(URLConnection con) {
        con.setUseCaches(con instanceof JarURLConnection);
    }
}
