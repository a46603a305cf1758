/*
 * Keeps the parent's prefix rules but resolves plain and slash-led paths as FileSystemResource,
 * with the default class loader serving "classpath:".
 */
package shadow.org.jbooster.core.io.support;

import shadow.org.jbooster.core.io.resource.FileSystemResource;
import shadow.org.jbooster.core.io.resource.Resource;

public class FileSystemResourceFactory extends DefaultResourceFactory {
    @Override
    protected Resource getResourceByPath(String path) {
        return new FileSystemResource(path);
    }
}
