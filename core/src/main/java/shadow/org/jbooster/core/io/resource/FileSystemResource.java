/*
 * Resource backed by a java.io.File: existence and streams come straight from the file system. The
 * URL is built from the file's URI only after checking that the file exists. The path is
 * normalized once with PathUtil.cleanPath at construction. It is the only field used for equals
 * and hashCode, and createRelative builds new resources from it.
 */
package shadow.org.jbooster.core.io.resource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;

import lombok.EqualsAndHashCode;
import shadow.javax.annotation.Nonnull;
import shadow.org.jbooster.core.io.ResourceException;
import shadow.org.jbooster.core.util.PathUtil;

/**
 * 基于 java.io.File 处理，以增强文件系统操作
 */
@EqualsAndHashCode(of = "path")
public class FileSystemResource extends AbstractResource {


    /**
     * Used for all I/O; the cleaned path is kept separately for equality and for createRelative.
     */
    private final File file;


    private final String path;

    public FileSystemResource(String path) {
        Objects.requireNonNull(path, "path must not be null");
        this.file = new File(path);
        // Cleans the path as java.io.File renders it, not the raw argument.
        this.path = PathUtil.cleanPath(this.file.getPath());
    }

    public FileSystemResource(File file) {
        Objects.requireNonNull(file, "file must not be null");
        this.file = file;
        this.path = PathUtil.cleanPath(file.getPath());
    }

    //资源是否存在
    @Override
    public boolean exists() {
        // Unlike the base class, builds no URL here; a plain file check is enough.
        return this.file.exists();
    }

    @Override
    public String toString() {
        return "file [" + this.file.getAbsolutePath() + "]";
    }


    //资源获取
    @Override
    @Nonnull
    public InputStream getInputStream() {
        try {
            // A missing file, a directory or an unreadable file surfaces as a ResourceException
            // wrapping FileNotFoundException.
            return new FileInputStream(this.file);
        } catch (FileNotFoundException ex) {
            throw new ResourceException(ex);
        }
    }

    @Override
    @Nonnull
    public URL getURL() {
        // Checked first so that a missing file fails with a message instead of producing a URL
        // that points nowhere.
        if (!exists()) {
            String msg = getDescription() + " cannot be resolved to URL because it does not exist";
            throw new ResourceException(new FileNotFoundException(msg));
        }
        try {
            return this.file.toURI().toURL();
        } catch (MalformedURLException ex) {
            throw new ResourceException(ex);
        }
    }


    /*
     * 相对资源创建
     * */
    @Override
    @Nonnull
    public Resource createRelative(String relativePath) {
        return new FileSystemResource(PathUtil.applyRelativePath(this.path, relativePath));
    }

}
