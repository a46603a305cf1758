/*
 * Turns a location string into a Resource according to its prefix. A leading slash or a plain path
 * goes to getResourceByPath. A "classpath:" prefix gives a ClassPathResource on the stored class
 * loader. Any other text containing a colon is tried as a URL. Path handling depends on whether a
 * relative class was given, and subclasses change it by overriding getResourceByPath.
 */
package shadow.org.jbooster.core.io.support;

import java.net.MalformedURLException;
import java.util.Objects;

import shadow.javax.annotation.Nullable;
import shadow.org.jbooster.core.io.factory.ResourceFactory;
import shadow.org.jbooster.core.io.resource.ClassPathResource;
import shadow.org.jbooster.core.io.resource.ClassRelativeResource;
import shadow.org.jbooster.core.io.resource.Resource;
import shadow.org.jbooster.core.io.resource.UrlResource;
import shadow.org.jbooster.core.util.ClassUtil;

public class DefaultResourceFactory implements ResourceFactory {

    @Nullable
    private final ClassLoader classLoader;
    @Nullable
    private final Class<?> relativeClass;

    DefaultResourceFactory() {
        this(null, null);
    }

    public DefaultResourceFactory(@Nullable Class<?> relativeClass, ClassLoader classLoader) {
        this.relativeClass = relativeClass;
        // A null loader is replaced here by ClassUtil.getDefaultClassLoader(), so the choice is
        // fixed for the factory's lifetime.
        this.classLoader = classLoader == null ? ClassUtil.getDefaultClassLoader() : classLoader;
    }

    @Override
    public Resource getResource(String location) {
        Objects.requireNonNull(location, "Location must not be null");
        if (location.startsWith("/")) {
            return getResourceByPath(location);
        }
        if (location.startsWith("classpath:")) {
            return new ClassPathResource(location.substring("classpath:".length()), classLoader);
        }
        // A colon anywhere counts, not only as a scheme prefix. A MalformedURLException from
        // UrlResource sends the same text to getResourceByPath instead.
        boolean isUrl = location.contains(":");
        if (isUrl) {
            try {
                return new UrlResource(location);
            } catch (MalformedURLException ex) {
                return getResourceByPath(location);
            }
        }
        return getResourceByPath(location);
    }

    @Override
    @Nullable
    public ClassLoader getClassLoader() {
        return this.classLoader;
    }

    protected Resource getResourceByPath(String path) {
        if (this.relativeClass == null) {
            return new ClassPathResource(path, this.classLoader);
        } else {
            return new ClassRelativeResource(path, this.relativeClass);
        }
    }
}
