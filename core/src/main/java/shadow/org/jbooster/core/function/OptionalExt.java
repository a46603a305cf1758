/*
 * Wraps a java.util.Optional so that an action for a present value and a fallback for an absent
 * value can be chained. ifPresent or map runs a Consumer and returns the same wrapper, and orElse
 * then runs a Runner only when no value is held.
 */
package shadow.org.jbooster.core.function;

import java.util.Optional;
import java.util.function.Consumer;

import shadow.javax.annotation.Nullable;

public class OptionalExt<T> {

    private final Optional<T> optional;

    private OptionalExt(Optional<T> optional) {
        this.optional = optional;
    }

    public static <T> OptionalExt<T> of(@Nullable T value) {
        // A null argument gives an empty wrapper instead of the NullPointerException that
        // Optional.of would throw.
        return value == null ? of(Optional.empty()) : of(Optional.of(value));
    }

    public static <T> OptionalExt<T> of(Optional<T> optional) {
        return new OptionalExt<>(optional);
    }

    public static <T> OptionalExt<T> empty() {
        return of(Optional.empty());
    }

    public Optional<T> toOptional() {
        return this.optional;
    }

    public OptionalExt ifPresent(Consumer<T> consumer) {
        return map(consumer);
    }

    /**
     * No value is transformed here: the consumer runs only if a value is present, and this same
     * instance is returned so orElse can follow.
     */
    public OptionalExt map(Consumer<T> consumer) {
        this.optional.ifPresent(consumer);
        return this;
    }

    /**
     * Returns nothing, so it ends the chain.
     */
    public void orElse(Runner runner) {
        if (!this.optional.isPresent()) {
            runner.run();
        }
    }

}
