/*
 * A callback with no arguments and no result, used by OptionalExt.orElse for the absent-value
 * branch.
 */
package shadow.org.jbooster.core.function;

@FunctionalInterface
public interface Runner {

    void run();

}
