/*
 * Drives Resources and AntPathResourcePatternFactory over classpath files under texts/, temporary
 * folders and a jar on the test classpath. It covers single lookups, relative siblings, equality
 * after path cleaning, pattern searches and class scans. The helpers read a resource as UTF-8 text
 * and reduce results to file names, so results are compared as sets regardless of order.
 */
package shadow.org.jbooster.core.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import shadow.org.javatuples.Pair;
import shadow.org.jbooster.core.enums.sample.Color;
import shadow.org.jbooster.core.enums.sample.Plain;
import shadow.org.jbooster.core.enums.sample.Size;
import shadow.org.jbooster.core.io.resource.Resource;
import shadow.org.jbooster.core.io.support.AntPathResourcePatternFactory;

class ResourcesTest {

    @Test
    void classpathResourceReadsAndResolvesSiblings() {
        Resource resource = Resources.getResource("classpath:texts/a.txt");
        assertTrue(resource.exists());
        assertEquals("alpha", read(resource));
        assertEquals("classpath resource [texts/a.txt]", resource.getDescription());

        // Resolved against the resource's folder: "sub/b.txt" next to texts/a.txt becomes
        // texts/sub/b.txt.
        Resource sibling = resource.createRelative("sub/b.txt");
        assertEquals("classpath resource [texts/sub/b.txt]", sibling.getDescription());
        assertEquals("beta", read(sibling));
    }

    @Test
    void missingResourceDoesNotExistAndCannotBeOpened() {
        Resource missing = Resources.getResource("classpath:texts/none.txt");
        assertFalse(missing.exists());
        // A missing resource reports false from exists, but opening it or asking for its URL
        // throws ResourceException.
        assertThrows(ResourceException.class, missing::getInputStream);
        assertThrows(ResourceException.class, missing::getURL);
    }

    @Test
    void fileSystemUrlAndClassRelativeResources(@TempDir Path dir) throws IOException {
        Path file = Files.writeString(dir.resolve("x.txt"), "file text");

        Resource onDisk = Resources.getResource(file.toString(), true);
        assertEquals("file text", read(onDisk));
        // A sibling whose file isn't there yet reports false; once the file is written, a new
        // sibling reads it.
        assertFalse(onDisk.createRelative("y.txt").exists());
        Files.writeString(dir.resolve("y.txt"), "y");
        assertEquals("y", read(onDisk.createRelative("y.txt")));
        // Paths are cleaned before comparing, so "/./sub/../x.txt" equals x.txt, while a different
        // file is not equal.
        assertEquals(onDisk, Resources.getResource(dir + "/./sub/../x.txt", true));
        assertNotEquals(onDisk, Resources.getResource(dir + "/y.txt", true));

        Resource url = Resources.getResource(file.toUri().toString());
        assertTrue(url.exists());
        assertEquals("file text", read(url));
        // URL locations are compared after cleaning too, so "sub/../x.txt" equals the x.txt URL.
        assertEquals(url, Resources.getResource(dir.toUri() + "sub/../x.txt"));
        assertFalse(Resources.getResource(dir.toUri() + "none.txt").exists());

        // A name given with a class is looked up in that class's package folder.
        Resource relative = Resources.getResource("relative.txt", ResourcesTest.class);
        assertEquals("relative", read(relative));
        assertEquals("classpath resource [shadow/org/jbooster/core/io/relative.txt]", relative.getDescription());
        assertFalse(relative.createRelative("none.txt").exists());
    }

    @Test
    void findResourcesByClasspathPattern() {
        // "classpath*:" with "**" finds files at any depth under every texts/ root. "classpath:"
        // with "*" stays in one folder, so sub/b.txt is left out.
        assertEquals(Set.of("a.txt", "b.txt"), names(Resources.findResources("classpath*:texts/**/*.txt")));
        assertEquals(Set.of("a.txt"), names(Resources.findResources("classpath:texts/*.txt")));
        // With a folder and extensions, only files with those extensions are returned; an empty
        // extension array returns every file, d.xml included.
        assertEquals(Set.of("a.txt", "b.txt", "c.yml"), names(Resources.findResources("texts/", "txt", "yml")));
        assertEquals(Set.of("a.txt", "b.txt", "c.yml", "d.xml"), names(Resources.findResources("texts/", new String[0])));
        assertEquals(Set.of("b.txt"), names(Resources.findResources("classpath*:texts/sub/b.txt")));

        // "s?b" matches "sub" through one character and "{:txt|xml}" accepts either extension;
        // exactly one URL matches.
        URL[] urls = Resources.findURLs("classpath*:texts/s?b/*.{:txt|xml}");
        assertEquals(1, urls.length);
        assertTrue(urls[0].toString().endsWith("texts/sub/b.txt"));
    }

    @Test
    void findClassesInClassFoldersAndJars(@TempDir Path dir) throws IOException {
        List<Class<?>> sample = Arrays.asList(Resources.findClasses("shadow.org.jbooster.core.enums.sample"));
        // findClasses also returns GREEN's body class, while findEnumClasses returns just the
        // three enum classes.
        assertTrue(sample.containsAll(Arrays.asList(Color.class, Size.class, Plain.class, Color.GREEN.getClass())));
        assertEquals(Set.of(Color.class, Size.class, Plain.class),
                Set.of(Resources.findEnumClasses("shadow.org.jbooster.core.enums.sample")));

        assertTrue(Arrays.asList(Resources.findClasses("shadow.org.javatuples")).contains(Pair.class));
        URL[] jarUrls = Resources.findURLs("classpath*:shadow/org/javatuples/*.class");
        // These URLs all start with "jar:", so this checks the archive branch of the pattern
        // search.
        assertTrue(jarUrls.length > 0 && Stream.of(jarUrls).allMatch(url -> url.toString().startsWith("jar:")));

        // the folder above the classpath root repeats the package path
        String packagePath = "shadow/org/jbooster/core/enums/sample/";
        // Plain.class is copied to root/shadow/.../sample/Plain.class, below a root whose own path
        // already ends in the package path. The scan must still report exactly one class, named
        // once.
        Path root = dir.resolve(packagePath + "out");
        Files.createDirectories(root.resolve(packagePath));
        try (InputStream in = Plain.class.getResourceAsStream("Plain.class");
             URLClassLoader loader = new URLClassLoader(new URL[]{root.toUri().toURL()}, null)) {
            Files.copy(in, root.resolve(packagePath + "Plain.class"));
            assertEquals(List.of(Plain.class.getName()), Stream.of(Resources.findClasses("shadow.org.jbooster.core.enums.sample", loader))
                    .map(Class::getName).collect(Collectors.toList()));
        }
    }

    @Test
    void findResourcesOnTheFileSystem(@TempDir Path dir) throws IOException {
        Files.createDirectories(dir.resolve("a/b"));
        Files.writeString(dir.resolve("a/1.log"), "1");
        Files.writeString(dir.resolve("a/b/2.log"), "2");
        Files.writeString(dir.resolve("3.txt"), "3");

        assertEquals(Set.of("1.log", "2.log"), names(Resources.findResources(dir.toUri() + "**/*.log")));
        assertEquals(Set.of("1.log"), names(AntPathResourcePatternFactory.FILESYSTEM.findResources(dir + "/a/*.log")));
    }

    private static String read(Resource resource) {
        StringBuilder text = new StringBuilder();
        // The IOException from readAllBytes is wrapped in ResourceException inside the callback.
        resource.withInputStream(in -> {
            try {
                text.append(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new ResourceException(e);
            }
        });
        return text.toString();
    }

    private static Set<String> names(Resource[] resources) {
        // Only the last segment of each URL path is kept, so files of the same name from different
        // roots collapse into one set entry.
        return Stream.of(resources).map(resource -> resource.getURL().getPath())
                .map(path -> path.substring(path.lastIndexOf('/') + 1)).collect(Collectors.toSet());
    }
}
