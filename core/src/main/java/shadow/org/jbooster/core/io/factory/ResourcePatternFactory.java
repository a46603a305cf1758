package shadow.org.jbooster.core.io.factory;

import java.net.URL;
import java.util.Objects;
import java.util.stream.Stream;

import shadow.javax.validation.constraints.NotNull;
import shadow.org.jbooster.core.io.ResourceStrings;
import shadow.org.jbooster.core.io.resource.Resource;
import shadow.org.jbooster.core.util.ClassUtil;
import shadow.org.jbooster.core.util.PathUtil;

public interface ResourcePatternFactory extends ResourceFactory, ResourceStrings {


    Resource[] findResources(@NotNull String locationPattern);

    /**
     * Only existing resources are turned into URLs, so getURL is never called on a missing one.
     */
    default URL[] findURLs(@NotNull String locationPattern) {
        return Stream.of(findResources(locationPattern)).filter(Resource::exists).map(Resource::getURL).toArray(URL[]::new);
    }

    /* 只用于包级别的 */
    default Class<?>[] findClasses(@NotNull String packageName) {
        String packagePath = packageName.replace(".", "/");
        String locationPattern = PathUtil.applyRelativePath(packagePath + "/", "**/*.class");
        Resource[] resources = findResources(CLASSPATH_ALL_URL_PREFIX + locationPattern);
        return Stream.of(resources).filter(Resource::exists).map(resource -> resource.getURL().toString())
                .filter(url -> url.contains(packagePath))
                .map(url -> {
                    // Cuts from the last "/"-bounded occurrence of the package path up to the last
                    // dot, so a folder above the classpath root that repeats the package path is
                    // skipped. For example ".../classes/com/a/b/C.class" gives "com/a/b/C" and then
                    // "com.a.b.C".
                    String classPath = url.substring(url.lastIndexOf("/" + packagePath + "/") + 1, url.lastIndexOf("."));
                    String className = classPath.replace("/", ".");
                    try {
                        Class<?> clazz = ClassUtil.load(className, getClassLoader());
                        // Touching the constructors makes unresolvable referenced types fail here,
                        // inside the catch, rather than later in the caller.
                        clazz.getConstructors();//避免导致异常！
                        return clazz;
                    } catch (ClassNotFoundException | LinkageError ignored) {
                        //LinkageError是处理jdk原始的class 与 maven scope=provided的引用无法加载
                    }
                    //获取构造函数;如果当前模块的依赖编译不支持,就不返回配置为null
                    return null;
                }).filter(Objects::nonNull).toArray(Class[]::new);
    }


}
