/*
 * Contract for turning a location string into a Resource and for reporting the class loader it
 * uses, which may be null.
 */
package shadow.org.jbooster.core.io.factory;

import shadow.javax.annotation.Nullable;
import shadow.javax.validation.constraints.NotNull;
import shadow.org.jbooster.core.io.resource.Resource;

public interface ResourceFactory {

    Resource getResource(@NotNull String location);

    @Nullable
    ClassLoader getClassLoader();


}
