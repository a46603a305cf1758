/*
 * Resource located by a path on a class loader: the URL and stream come from that loader, or from
 * the system class loader when none is held. exists only asks whether the loader resolves a URL,
 * instead of using the connection probe in AbstractResource. getURL and getInputStream throw
 * ResourceException when the path does not resolve.
 */
package shadow.org.jbooster.core.io.resource;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;
import java.util.Objects;

import shadow.javax.annotation.Nonnull;
import shadow.org.jbooster.core.io.ResourceException;
import shadow.org.jbooster.core.util.ClassUtil;
import shadow.org.jbooster.core.util.PathUtil;

/**
 * 类加载器之上的资源操作,通过ClasLoader获取资源
 */
public class ClassPathResource extends AbstractResource {


    private final String path;
    private final ClassLoader classLoader;

    public ClassPathResource(String path) {
        this(path, null);
    }

    public ClassPathResource(String path, ClassLoader classLoader) {
        Objects.requireNonNull(path, "path must not be null");
        // A null loader is replaced at construction by ClassUtil's default one, so later calls use
        // the loader captured here.
        this.classLoader = (classLoader != null ? classLoader : ClassUtil.getDefaultClassLoader());
        // Class loader paths are relative to the classpath root and take no leading slash, so
        // "/conf/app.xml" is stored as "conf/app.xml".
        this.path = (path.startsWith("/") ? path.substring(1) : path);
    }


    @Override
    public boolean exists() {
        // Replaces the connection probe with a plain lookup; a missing path gives false instead of
        // an exception from getURL.
        return (resolveURL() != null);
    }


    //资源获取
    @Override
    @Nonnull
    public InputStream getInputStream() {
        InputStream is;
        if (this.classLoader != null) {
            is = this.classLoader.getResourceAsStream(path);
        } else {
            is = ClassLoader.getSystemResourceAsStream(path);
        }
        // getResourceAsStream returns null instead of throwing for a missing resource, so the null
        // is turned into an exception here.
        if (is == null) {
            String msg = getDescription() + " cannot be opened because it does not exist";
            throw new ResourceException(new FileNotFoundException(msg));
        }
        return is;
    }

    @Override
    @Nonnull
    public URL getURL() {
        URL url = resolveURL();
        if (url == null) {
            String msg = getDescription() + " cannot be resolved to URL because it does not exist";
            throw new ResourceException(new FileNotFoundException(msg));
        }
        return url;
    }

    /**
     * Protected so a subclass can change how the path resolves; exists and getURL both go through
     * it.
     */
    protected URL resolveURL() {
        if (this.classLoader != null) {
            return this.classLoader.getResource(this.path);
        }
        return ClassLoader.getSystemResource(this.path);
    }

    /*
     * 相对资源创建
     */
    @Override
    @Nonnull
    public Resource createRelative(String relativePath) {
        String pathToUse = PathUtil.applyRelativePath(this.path, relativePath);
        // The new resource keeps this instance's loader.
        return new ClassPathResource(pathToUse, this.classLoader);
    }

    @Override
    public String toString() {
        return "classpath resource [" + this.path + "]";
    }

}
