/*
 * Resolves a location pattern into matching resources. findResources cuts the pattern at the
 * folder holding its first wildcard and resolves that fixed root through the wrapped
 * ResourceFactory, or through every classpath copy for "classpath*:". It turns the rest into a
 * regex, then lists each existing root's files: archive entries for jar-like URLs and a directory
 * walk for file URLs. Only files whose path relative to the root matches the regex are kept.
 * Single lookups and the class loader come straight from the factory chosen at construction.
 */
package shadow.org.jbooster.core.io.support;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import shadow.javax.annotation.Nullable;
import shadow.javax.validation.constraints.NotNull;
import shadow.org.jbooster.core.io.ResourceException;
import shadow.org.jbooster.core.io.ResourceUtil;
import shadow.org.jbooster.core.io.factory.ResourceFactory;
import shadow.org.jbooster.core.io.factory.ResourcePatternFactory;
import shadow.org.jbooster.core.io.resource.FileSystemResource;
import shadow.org.jbooster.core.io.resource.Resource;
import shadow.org.jbooster.core.io.resource.UrlResource;

/**
 * Finds resources by Ant-style patterns: "**" any number of folders (none included), "*" any
 * characters within one folder, "?" one character and "{:x|y}" one of the alternatives.
 * "classpath*:" searches every classpath root of the pattern's fixed part, in folders and jars.
 */
public class AntPathResourcePatternFactory implements ResourcePatternFactory {

    public static final AntPathResourcePatternFactory DEFAULT = new AntPathResourcePatternFactory(new DefaultResourceFactory());

    public static final AntPathResourcePatternFactory FILESYSTEM = new AntPathResourcePatternFactory(new FileSystemResourceFactory());

    /**
     * Finds the first wildcard: '*', '?' or the "{:" that opens alternatives. A lone '|' or '}'
     * doesn't count, so a pattern without these is looked up as is.
     */
    private static final Pattern WILDCARD = Pattern.compile("[*?]|\\{:");

    private final ResourceFactory resourceFactory;

    public AntPathResourcePatternFactory(Class<?> relativeClass) {
        // The class is given with no class loader, so lookups are made relative to that class.
        this(new DefaultResourceFactory(relativeClass, null));
    }

    public AntPathResourcePatternFactory(ClassLoader classLoader) {
        this(new DefaultResourceFactory(null, classLoader));
    }

    private AntPathResourcePatternFactory(ResourceFactory resourceFactory) {
        this.resourceFactory = resourceFactory;
    }

    @Override
    public Resource getResource(@NotNull String location) {
        return resourceFactory.getResource(location);
    }

    @Override
    @Nullable
    public ClassLoader getClassLoader() {
        return resourceFactory.getClassLoader();
    }

    @Override
    public Resource[] findResources(@NotNull String locationPattern) {
        Objects.requireNonNull(locationPattern, "locationPattern must not be null");
        Matcher wildcard = WILDCARD.matcher(locationPattern);
        // The search starts after "classpath*:" so the '*' of the prefix isn't taken for a
        // wildcard. A pattern without wildcards is a plain lookup, e.g.
        // "classpath*:texts/sub/b.txt" gives every classpath copy of that file.
        if (!wildcard.find(locationPattern.startsWith(CLASSPATH_ALL_URL_PREFIX) ? CLASSPATH_ALL_URL_PREFIX.length() : 0)) {
            return _findLocation(locationPattern);
        }
        // The root is the fixed part up to the folder that holds the first wildcard.
        int rootEnd = Math.max(locationPattern.lastIndexOf('/', wildcard.start()), locationPattern.lastIndexOf(':', wildcard.start())) + 1;
        String rootLocation = locationPattern.substring(0, rootEnd);
        Pattern subPattern = _toRegex(locationPattern.substring(rootEnd));
        // Roots that don't exist are dropped before their URL is asked for. Matches of all roots
        // are concatenated in root order.
        return Stream.of(_findLocation(rootLocation)).filter(Resource::exists)
                .flatMap(root -> _findMatchingResources(root.getURL(), subPattern).stream())
                .toArray(Resource[]::new);
    }

    /**
     * Every classpath resource of that name for "classpath*:", else the one resource.
     */
    private Resource[] _findLocation(String location) {
        return location.startsWith(CLASSPATH_ALL_URL_PREFIX) ? _findAllClassPathResources(location) : new Resource[]{getResource(location)};
    }

    private Resource[] _findAllClassPathResources(String location) {
        String path = location.substring(CLASSPATH_ALL_URL_PREFIX.length());
        ClassLoader classLoader = getClassLoader();
        try {
            // Without a class loader the system resources are searched. Each URL found becomes a
            // separate root, so a folder present in several classpath entries yields one root per
            // entry.
            List<URL> urls = Collections.list(classLoader != null ? classLoader.getResources(path) : ClassLoader.getSystemResources(path));
            return urls.stream().map(UrlResource::new).toArray(Resource[]::new);
        } catch (IOException e) {
            throw new ResourceException(e);
        }
    }

    private List<Resource> _findMatchingResources(URL rootUrl, Pattern subPattern) {
        try {
            if (ResourceUtil.isJarURL(rootUrl)) {
                URLConnection con = rootUrl.openConnection();
                ResourceUtil.useCachesIfNecessary(con);
                // A jar-like protocol whose connection is not a JarURLConnection gives no matches
                // rather than an error.
                if (!(con instanceof JarURLConnection)) {
                    return Collections.emptyList();
                }
                JarURLConnection jarCon = (JarURLConnection) con;
                // The entry name is the path inside the archive, e.g. "texts/" for
                // jar:file:/a.jar!/texts/. For a URL naming the archive itself it is null and
                // becomes "", so every entry is a candidate.
                String rootEntry = Objects.toString(jarCon.getEntryName(), "");
                Resource root = new UrlResource(rootUrl);
                JarFile jarFile = jarCon.getJarFile();
                try {
                    // Directory entries are skipped. The rest of a name after rootEntry is matched
                    // and then passed to root.createRelative, so "texts/sub/b.txt" under "texts/"
                    // is tested as "sub/b.txt".
                    return jarFile.stream().filter(entry -> !entry.isDirectory()).map(JarEntry::getName)
                            .filter(name -> name.startsWith(rootEntry) && subPattern.matcher(name.substring(rootEntry.length())).matches())
                            .map(name -> root.createRelative(name.substring(rootEntry.length())))
                            .collect(Collectors.toList());
                } finally {
                    // A cached archive is shared with other connections and stays open.
                    if (!jarCon.getUseCaches()) {
                        jarFile.close();
                    }
                }
            }
            if (ResourceUtil.isFileURL(rootUrl)) {
                // toURI fails on URLs that aren't valid URIs, e.g. with unescaped spaces; that
                // failure is reported below together with the URL.
                Path rootDir = Paths.get(rootUrl.toURI());
                // Files.walk visits the root and every subfolder, and try-with-resources closes
                // the stream and its directory handles. Separators become '/' so the same regex
                // works on Windows.
                try (Stream<Path> paths = Files.walk(rootDir)) {
                    return paths.filter(Files::isRegularFile)
                            .filter(file -> subPattern.matcher(rootDir.relativize(file).toString().replace(File.separatorChar, '/')).matches())
                            .map(file -> new FileSystemResource(file.toFile()))
                            .collect(Collectors.toList());
                }
            }
            // Roots of any other protocol yield no matches.
            return Collections.emptyList();
        } catch (IOException e) {
            throw new ResourceException(e);
        } catch (URISyntaxException e) {
            throw new ResourceException("Invalid URI [" + rootUrl + "]", e);
        }
    }

    /**
     * "a/**&#47;*.{:yml|xml}" becomes a/(?:.*&#47;)?[^/]*\.(?:yml|xml)
     */
    private static Pattern _toRegex(String antPattern) {
        StringBuilder regex = new StringBuilder();
        // Counts open "{:" groups, so '|' and '}' act as regex syntax only inside one and are
        // escaped elsewhere. A "{:" that is never closed leaves its group open, and
        // Pattern.compile throws.
        int alternatives = 0;
        for (int i = 0; i < antPattern.length(); i++) {
            char c = antPattern.charAt(i);
            if (antPattern.startsWith("**/", i)) {
                regex.append("(?:.*/)?");
                i += 2;
            } else if (antPattern.startsWith("**", i)) {
                // A bare "**", e.g. at the end of a pattern, matches anything including '/'.
                regex.append(".*");
                i++;
            } else if (c == '*') {
                regex.append("[^/]*");
            } else if (c == '?') {
                regex.append("[^/]");
            } else if (antPattern.startsWith("{:", i)) {
                regex.append("(?:");
                alternatives++;
                i++;
            } else if (alternatives > 0 && c == '|') {
                regex.append('|');
            } else if (alternatives > 0 && c == '}') {
                regex.append(')');
                alternatives--;
            } else {
                // Letters and digits are copied as they are, since escaping them could create
                // regex classes such as \d. Everything else is escaped, so '.' stays a literal
                // dot.
                regex.append(Character.isLetterOrDigit(c) ? String.valueOf(c) : "\\" + c);
            }
        }
        // Matching uses matches(), so the whole relative path must fit the regex, not just a part
        // of it.
        return Pattern.compile(regex.toString());
    }
}
