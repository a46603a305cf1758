/*
 * Source-retained type annotation whose three strings are copied as literals into the generated
 * getLogger call for the annotated type.
 */
package shadow.org.jbooster.logging.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.SOURCE)
public @interface Slf4j {
    String system() default "";

    String module() default "";

    String marker() default "";
}
