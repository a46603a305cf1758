/*
 * Classpath resource resolved through a Class instead of a class loader. Class.getResource treats
 * a path without a leading slash as relative to the class's package, and a path with one as
 * absolute. Because resolveURL and getInputStream are overridden, the inherited exists and getURL
 * also use the class-based lookup.
 */
package shadow.org.jbooster.core.io.resource;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;

import shadow.javax.annotation.Nonnull;
import shadow.org.jbooster.core.io.ResourceException;
import shadow.org.jbooster.core.util.PathUtil;

public class ClassRelativeResource extends ClassPathResource {


    private final String path;

    private final Class<?> clazz;


    public ClassRelativeResource(String path, Class<?> clazz) {
        super(path);
        // Keeps the path exactly as given, because the superclass copy loses any leading slash
        // that marks the path as absolute.
        this.path = path;
        // A null class falls back to the Resource interface, so relative paths then resolve
        // against that interface's package.
        this.clazz = (clazz == null ? Resource.class : clazz);
    }

    @Override
    @Nonnull
    public InputStream getInputStream() {
        InputStream is = this.clazz.getResourceAsStream(this.path);
        if (is == null) {
            String msg = getDescription() + " cannot be opened because it does not exist";
            throw new ResourceException(new FileNotFoundException(msg));
        }
        return is;
    }

    @Override
    protected URL resolveURL() {
        return this.clazz.getResource(this.path);
    }


    /**
     * 相对资源获取
     */
    @Override
    @Nonnull
    public Resource createRelative(String relativePath) {
        String pathToUse = PathUtil.applyRelativePath(this.path, relativePath);
        return new ClassRelativeResource(pathToUse, this.clazz);
    }

    @Override
    public String toString() {
        String pathToUse;
        if (path.startsWith("/")) {
            pathToUse = path;
        } else {
            // For a relative path, the description shows the class's package as a directory,
            // joined with the path.
            pathToUse = PathUtil.classPackageAsDirectory(this.clazz);
            pathToUse = PathUtil.applyRelativePath(pathToUse, path);
        }
        return "classpath resource [" + pathToUse + "]";
    }
}
