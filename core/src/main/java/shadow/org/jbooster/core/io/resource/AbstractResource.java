/*
 * Base Resource that derives exists, getURI, getFile and getDescription from the subclass's
 * getURL, getInputStream and toString. File URLs are checked on disk, and other URLs are probed
 * over a connection. Subclasses may override these methods, as ClassPathResource and
 * FileSystemResource do for exists.
 */
package shadow.org.jbooster.core.io.resource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;

import shadow.javax.annotation.Nonnull;
import shadow.org.jbooster.core.io.ResourceException;
import shadow.org.jbooster.core.io.ResourceUtil;

public abstract class AbstractResource implements Resource {


    /* 资源获取*/
    @Override
    public boolean exists() {
        // Any IOException during the probe counts as "not existing" instead of propagating.
        try {
            URL url = getURL();
            if (ResourceUtil.isFileURL(url)) {
                // Proceed with file system resolution
                return getFile().exists();
            } else {
                // Try a URL connection content-length header
                URLConnection con = url.openConnection();
                ResourceUtil.useCachesIfNecessary(con);
                // For HTTP, a HEAD request gives a definite answer only for 200, which means it
                // exists, and 404, which means it is missing. Any other status, such as a redirect
                // or 500, falls through to the content-length check.
                if (con instanceof HttpURLConnection) {
                    ((HttpURLConnection) con).setRequestMethod("HEAD");
                    int code = ((HttpURLConnection) con).getResponseCode();
                    if (code == HttpURLConnection.HTTP_OK) {
                        return true;
                    } else if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                        return false;
                    }
                }
                // A non-negative content length means the size is known, which is taken as proof
                // that the resource exists.
                if (con.getContentLength() >= 0) {
                    return true;
                }
                // An HTTP resource with no known length and an inconclusive status is treated as
                // missing. Other schemes, such as jar: URLs, fall back to actually opening the
                // stream.
                if (con instanceof HttpURLConnection) {
                    ((HttpURLConnection) con).disconnect();
                    return false;
                } else {
                    // Fall back to stream existence: can we open the stream?
                    InputStream is = getInputStream();
                    // The stream is only a probe, so it is closed at once.
                    is.close();
                    return true;
                }
            }
        } catch (IOException ex) {
            return false;
        }
    }


    //资源路径转换

    @Override
    @Nonnull
    public URI getURI() {
        URL url = getURL();
        try {
            // toURI fails for URLs that hold characters not legal in a URI, such as an unescaped
            // space, and that failure is rethrown unchecked.
            return url.toURI();
        } catch (URISyntaxException ex) {
            throw new ResourceException("Invalid URI [" + url + "]", ex);
        }
    }

    @Override
    @Nonnull
    public File getFile() {
        URI uri = getURI();
        // Only URIs with the "file" scheme map to a File; a jar: or http: URI raises a
        // ResourceException wrapping FileNotFoundException.
        if (!"file".equals(uri.getScheme())) {
            String msg = uri + " cannot be resolved to absolute file path because it does not reside in the file system";
            throw new ResourceException(new FileNotFoundException(msg));
        }
        // getSchemeSpecificPart decodes escapes, so "file:/tmp/a%20b" gives the path "/tmp/a b".
        return new File(uri.getSchemeSpecificPart());
    }

    /**
     * 资源描述打印
     */
    @Override
    @Nonnull
    public String getDescription() {
        // toString is abstract in this class, so each concrete subclass supplies the text used in
        // error messages.
        return toString();
    }


    @Override
    public abstract String toString();
}
