/*
 * Shared string constants for resource locations: prefixes that end in a colon, bare URL protocol
 * names, and the separators that mark an entry inside a jar or war URL. Implementing types inherit
 * them without qualification.
 */
package shadow.org.jbooster.core.io;

public interface ResourceStrings {

    String FILE_URL_PREFIX = "file:";

    String JAR_URL_PREFIX = "jar:";

    String URL_PROTOCOL_FILE = "file";

    String URL_PROTOCOL_JAR = "jar";

    String URL_PROTOCOL_WAR = "war";

    String URL_PROTOCOL_ZIP = "zip";

    String URL_PROTOCOL_WSJAR = "wsjar";

    String JAR_URL_SEPARATOR = "!/";

    String WAR_URL_SEPARATOR = "*/";

    String URL_PROTOCOL_VFSZIP = "vfszip";

    String CLASSPATH_URL_PREFIX = "classpath:";

    String CLASSPATH_ALL_URL_PREFIX = "classpath*:";

}
