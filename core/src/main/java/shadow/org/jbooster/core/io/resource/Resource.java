/*
 * Common contract for a readable resource wherever it lives. It covers existence, the stream, URL,
 * URI and File views, a description, and resolving a sibling path. Failures are reported as
 * unchecked ResourceException.
 */
package shadow.org.jbooster.core.io.resource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.function.Consumer;

import shadow.javax.annotation.Nonnull;
import shadow.org.jbooster.core.io.ResourceException;

/**
 * Resource 资源的顶级接口,仅接受快速操作资源的接口
 */
public interface Resource {

    boolean exists();

    default void withInputStream(Consumer<InputStream> consumer) {
        // try-with-resources closes the stream after the consumer returns or throws; only an
        // IOException, such as one from close, is wrapped.
        try (InputStream inputStream = this.getInputStream()) {
            consumer.accept(inputStream);
        } catch (IOException e) {
            throw new ResourceException(e);
        }
    }

    // 资源信息
    @Nonnull
    InputStream getInputStream();

    @Nonnull
    URL getURL();


    @Nonnull
    URI getURI();

    @Nonnull
    File getFile();

    @Nonnull
    Resource createRelative(String relativePath);

    @Nonnull
    String getDescription();

}
