/*
 * Reflection helpers that create instances through jodd's ClassUtil, load classes by name with an
 * optional loader, and choose a default class loader. Failures surface in three styles:
 * InternalException from the instance helpers, ClassNotFoundException from load, and an empty
 * Optional from loadIfPresent.
 */
package shadow.org.jbooster.core.util;

import java.lang.reflect.InvocationTargetException;
import java.net.URLClassLoader;
import java.util.Optional;

import shadow.javax.annotation.Nullable;
import shadow.javax.validation.constraints.NotNull;
import shadow.org.jbooster.core.InternalException;

@SuppressWarnings("unused")
public abstract class ClassUtil {

    /**
     * Each of the reflective exceptions from jodd becomes an InternalException whose message names
     * only the class.
     */
    public static <T> T newInstance(Class<T> clazz, Object... params) {

        try {

            return shadow.jodd.util.ClassUtil.newInstance(clazz, params);

        } catch (InstantiationException | IllegalAccessException | InvocationTargetException e) {
            throw new InternalException(clazz + " cannot be instantiated");
        }
    }

    public static <T> T newInstance(Class<T> clazz) {
        try {
            return shadow.jodd.util.ClassUtil.newInstance(clazz);
        } catch (IllegalAccessException | InstantiationException e) {
            throw new InternalException(clazz + " cannot be instantiated");
        }
    }

    @NotNull
    public static Class<?> load(@NotNull String className, @Nullable ClassLoader classLoader)
            throws ClassNotFoundException {

        // This overload passes false, so static initializers do not run when a loader is given.
        return load(className, false, classLoader);
    }

    @NotNull
    public static Class<?> load(@NotNull String className, boolean initialize,
                                @Nullable ClassLoader classLoader)
            throws ClassNotFoundException {

        // With a null loader, the one-argument Class.forName uses the loader of ClassUtil and
        // initializes the class, so the initialize flag matters only when a loader is supplied.
        return classLoader == null ?
                Class.forName(className) :
                Class.forName(className, initialize, classLoader);
    }

    public static <E> Optional<Class<? extends E>> loadIfPresent(
            @Nullable String className,
            @Nullable Class<E> superType) {

        if (className == null || superType == null) {
            return Optional.empty();
        }

        try {

            // Class.forName initializes the class here; a failing static initializer raises
            // ExceptionInInitializerError, which is a LinkageError, and also ends in an empty
            // result.
            Class<?> clazz = Class.forName(className);

            if (superType.isAssignableFrom(clazz)) {
                // The isAssignableFrom check just above is what makes the unchecked cast to
                // Class<? extends E> hold.
                return Optional.of(cast(clazz));
            }

        } catch (ClassNotFoundException | LinkageError e) {
            // ignored
        }

        return Optional.empty();
    }

    @Nullable
    public static ClassLoader getDefaultClassLoader() {
        // Tries the thread context loader, then the loader of ClassUtil, then the system loader;
        // null comes back only if all three give nothing.
        ClassLoader cl = null;
        try {
            cl = Thread.currentThread().getContextClassLoader();
        } catch (Throwable ignored) {
        }
        if (cl == null) {
            // No thread context class loader -> use class loader of this class.
            cl = ClassUtil.class.getClassLoader();
            if (cl == null) {
                // getClassLoader() returning null indicates the bootstrap ClassLoader
                try {
                    cl = ClassLoader.getSystemClassLoader();
                } catch (Throwable ignored) {
                    // Cannot access system ClassLoader; the caller gets null
                }
            }
        }

        return cl;
    }

    /**
     * An instance method on an abstract class, so calling it needs a subclass instance; any
     * exception from close is discarded.
     */
    public void close(URLClassLoader classLoader) {
        try {
            classLoader.close();
        } catch (Exception ignored) {

        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object clazz) {

        return (T) clazz;
    }
}
