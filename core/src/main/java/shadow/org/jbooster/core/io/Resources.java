/*
 * Static entry point for loading single resources and for scanning resources, URLs and classes by
 * pattern. Each call picks a ResourcePatternFactory and delegates to it. Calls with no loader use
 * the shared default factory, and isFileSystem true uses the shared file-system factory. A
 * ClassLoader or a relative Class gets its own AntPathResourcePatternFactory, built on first use
 * and kept in a Caffeine cache; those caches are the only state shared between calls.
 */
package shadow.org.jbooster.core.io;

import java.net.URL;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import shadow.com.github.benmanes.caffeine.cache.Caffeine;
import shadow.com.github.benmanes.caffeine.cache.LoadingCache;
import shadow.javax.annotation.Nonnull;
import shadow.javax.validation.constraints.NotNull;
import shadow.org.jbooster.core.io.factory.ResourceFactory;
import shadow.org.jbooster.core.io.factory.ResourcePatternFactory;
import shadow.org.jbooster.core.io.resource.Resource;
import shadow.org.jbooster.core.io.support.AntPathResourcePatternFactory;
import shadow.org.jbooster.core.util.PathUtil;

public abstract class Resources implements ResourceStrings {

    /**
     * 分两种类型缓存缓存,通过类加载进行缓存，和通过相对路径的类进行查找加载器和缓存
     */
    private static LoadingCache<ClassLoader, ResourcePatternFactory> classLoaderResourceFactoryCache = Caffeine.newBuilder()
            .maximumSize(10_000)
            .expireAfterWrite(24, TimeUnit.HOURS)
            .build(classLoader -> _getResourcePatternFactory(null, classLoader, false));

    /**
     * Uses the same bounds as the loader cache above: at most 10,000 entries, each dropped 24
     * hours after it was written. The next lookup after that builds a fresh factory for that
     * class.
     */
    private static LoadingCache<Class<?>, ResourcePatternFactory> relativeClassResourceFactoryCache = Caffeine.newBuilder()
            .maximumSize(10_000)
            .expireAfterWrite(24, TimeUnit.HOURS)
            .build(relativeClass -> _getResourcePatternFactory(relativeClass, null, false));
    //-----------------------获取资源-------------------

    public static Resource getResource(@NotNull String location) {
        // Goes through the shared default factory, the same one used by the pattern methods that
        // take no loader.
        return _getResourceFactory().getResource(location);
    }

    /**
     * With isFileSystem false this behaves exactly like the one-argument form.
     */
    public static Resource getResource(@NotNull String location, boolean isFileSystem) {
        return _getResourceFactory(isFileSystem).getResource(location);
    }

    public static Resource getResource(@NotNull String location, ClassLoader classLoader) {
        return _getResourceFactory(classLoader).getResource(location);
    }

    public static Resource getResource(@NotNull String location, Class<?> relativeClass) {
        return _getResourceFactory(relativeClass).getResource(location);
    }


    //-------------------查找资源--文件后缀匹配-------------

    public static Resource[] findResources(@NotNull String directory, String... fileExtensions) {
        String relativePath = "**/*.{:" + (fileExtensions.length == 0 ? "*" : String.join("|", fileExtensions)) + "}";
        // Joins the directory and pattern with PathUtil and prefixes classpath*:, the same prefix
        // findClasses uses, before handing the pattern to the default factory.
        String locationPattern = CLASSPATH_ALL_URL_PREFIX + PathUtil.applyRelativePath(directory, relativePath);
        return findResources(locationPattern);
    }

    public static Resource[] findResources(@NotNull String locationPattern) {
        return _getResourcePatternFactory().findResources(locationPattern);
    }

    public static Resource[] findResources(@NotNull String locationPattern, ClassLoader classLoader) {
        return _getResourcePatternFactory(classLoader).findResources(locationPattern);
    }

    /**
     * Returns one URL per matched resource; the default implementation in ResourcePatternFactory
     * drops resources whose exists() is false, unless the factory overrides it.
     */
    public static URL[] findURLs(@NotNull String locationPattern) {
        return _getResourcePatternFactory().findURLs(locationPattern);
    }


    public static Class<?>[] findClasses(@NotNull String packageName) {
        return _getResourcePatternFactory().findClasses(packageName);
    }

    public static Class<?>[] findClasses(@NotNull String packageName, ClassLoader classLoader) {
        return _getResourcePatternFactory(classLoader).findClasses(packageName);
    }

    public static Class<? extends Enum<?>>[] findEnumClasses(@NotNull String packageName) {
        // Keeps only classes for which isEnum is true, so the array cast to enum class types holds
        // for every element.
        return Arrays.stream(findClasses(packageName)).filter(Class::isEnum).toArray(Class[]::new);
    }

    public static Class<? extends Enum<?>>[] findEnumClasses(@NotNull String packageName, ClassLoader classLoader) {
        return Arrays.stream(findClasses(packageName, classLoader)).filter(Class::isEnum).toArray(Class[]::new);
    }

    //----------------------------获取加载器-------------------------


    private static ResourceFactory _getResourceFactory() {
        // These overloads return the matching pattern factory under the plainer ResourceFactory
        // type, since every ResourcePatternFactory is a ResourceFactory.
        return _getResourcePatternFactory();
    }

    private static ResourceFactory _getResourceFactory(Class<?> relativeClass) {
        return _getResourcePatternFactory(relativeClass);
    }

    private static ResourceFactory _getResourceFactory(ClassLoader cl) {
        return _getResourcePatternFactory(cl);
    }

    private static ResourceFactory _getResourceFactory(boolean isFileSystem) {
        return _getResourcePatternFactory(isFileSystem);
    }


    /**
     * Builds no new instance, so this and the file-system variant skip the caches.
     */
    private static ResourcePatternFactory _getResourcePatternFactory() {
        return _getResourcePatternFactory(null, null, false);
    }

    private static ResourcePatternFactory _getResourcePatternFactory(Class<?> relativeClass) {
        return relativeClassResourceFactoryCache.get(relativeClass);
    }

    private static ResourcePatternFactory _getResourcePatternFactory(ClassLoader cl) {
        return classLoaderResourceFactoryCache.get(cl);
    }

    private static ResourcePatternFactory _getResourcePatternFactory(boolean isFileSystem) {
        return _getResourcePatternFactory(null, null, isFileSystem);
    }

    /**
     * Chooses the factory in order of precedence: isFileSystem first, then relativeClass, then cl,
     * otherwise the default. For example, arguments (SomeClass, someLoader, false) use SomeClass
     * and ignore the loader. Only the relative-class and loader branches create new instances,
     * which is why only their callers go through the caches.
     */
    @Nonnull
    private static ResourcePatternFactory _getResourcePatternFactory(Class<?> relativeClass, ClassLoader cl, boolean isFileSystem) {
        ResourcePatternFactory factory;
        if (isFileSystem) {
            factory = AntPathResourcePatternFactory.FILESYSTEM;
        } else if (relativeClass != null) {
            factory = new AntPathResourcePatternFactory(relativeClass);
        } else if (cl != null) {
            factory = new AntPathResourcePatternFactory(cl);
        } else {
            factory = AntPathResourcePatternFactory.DEFAULT;
        }
        return factory;
    }


}
