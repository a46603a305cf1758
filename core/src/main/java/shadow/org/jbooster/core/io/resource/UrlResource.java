/*
 * Resource for any java.net.URL: reads come from a URLConnection on the URL as given, and getURL
 * returns that URL unchanged. A second, path-cleaned copy is computed at construction and used
 * only for equals and hashCode. As a result, URLs that differ only in what cleanPath removes
 * compare equal. Existence checks and File conversion come from AbstractResource.
 */
package shadow.org.jbooster.core.io.resource;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Objects;

import lombok.EqualsAndHashCode;
import shadow.javax.annotation.Nonnull;
import shadow.org.jbooster.core.io.ResourceException;
import shadow.org.jbooster.core.io.ResourceUtil;
import shadow.org.jbooster.core.util.PathUtil;

@EqualsAndHashCode(of = "cleanedUrl")
public class UrlResource extends AbstractResource {


    private final URL url;


    /**
     * Falls back to the original URL when the cleaned text is not a valid URL, so this field is
     * never null.
     */
    private final URL cleanedUrl;

    public UrlResource(URL url) {
        Objects.requireNonNull(url, "URL must not be null");
        this.url = url;
        this.cleanedUrl = getCleanedUrl(this.url, url.toString());
    }

    public UrlResource(String path) throws MalformedURLException {
        Objects.requireNonNull(path, "path must not be null");
        // An unknown protocol or malformed text raises MalformedURLException to the caller; the
        // raw string is then reused for cleaning.
        this.url = new URL(path);
        this.cleanedUrl = getCleanedUrl(this.url, path);
    }

    //资源获取

    @Override
    public String toString() {
        return "URL [" + this.url + "]";
    }


    @Override
    @Nonnull
    public InputStream getInputStream() {
        URLConnection con = null;
        try {
            con = this.url.openConnection();
            // Applies ResourceUtil's caching policy to the connection before its stream is opened.
            ResourceUtil.useCachesIfNecessary(con);
            return con.getInputStream();
        } catch (IOException e) {
            // Close the HTTP connection only on failure; the returned stream still needs it
            if (con instanceof HttpURLConnection) {
                ((HttpURLConnection) con).disconnect();
            }
            throw new ResourceException(e);
        }
    }

    @Override
    @Nonnull
    public URL getURL() {
        return this.url;
    }


    /*
     * 相对资源获取
     */
    @Override
    @Nonnull
    public Resource createRelative(String relativePath) {
        try {
            URL url = new URL(this.url, relativePath.startsWith("/") ? relativePath.substring(1) : relativePath);
            return new UrlResource(url);
        } catch (MalformedURLException ex) {
            throw new ResourceException(ex);
        }
    }

    /**
     * Rebuilds the URL from the cleaned path text, so that equal locations written differently
     * share one key.
     */
    private URL getCleanedUrl(URL originalUrl, String originalPath) {
        try {
            return new URL(PathUtil.cleanPath(originalPath));
        } catch (MalformedURLException ex) {
            // Cannot pre-clean the original path - use the original URL as is
            return originalUrl;
        }
    }

}
