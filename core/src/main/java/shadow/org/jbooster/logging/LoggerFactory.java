package shadow.org.jbooster.logging;

/**
 * 日志工厂类
 *
 */
@SuppressWarnings("WeakerAccess")
public class LoggerFactory {

    /**
     * 日志类型
     */
    public enum Type {
        /**
         * 实现{@link shadow.org.slf4j.Logger}
         */
        SLF4J
    }

    /**
     * 指定日志类型和Class获取一个{@link Logger}
     *
     * @param type   日志类型
     * @param clazz  触发日志Class
     * @return 日志实例
     */
    public static Logger getLogger(Type type, Class<?> clazz) {

        // Empty system and module fall back in BaseLogger to the jlogging properties or "Unknown".
        // An empty marker means no marker.
        return getLogger(type, clazz, "", "", "");
    }

    /**
     * 根据Class、系统名、模块名获取一个{@link Slf4JLogger}日志实例
     *
     * @param clazz  触发日志Class
     * @param system 系统名
     * @param module 模块名
     * @return 日志实例
     */
    public static Logger getLogger(Class<?> clazz, String system, String module) {
        return getLogger(Type.SLF4J, clazz, system, module, "");
    }

    /**
     * 传入日志类型、Class、系统名、模块名获取一个指定类型的日志实例
     *
     * @param type   日志类型
     * @param clazz  触发日志Class
     * @param system 系统名
     * @param module 模块名
     * @return 日志实例
     */
    public static Logger getLogger(Type type, Class<?> clazz, String system, String module) {

        return getLogger(type, clazz, system, module, "");
    }

    /**
     * 传入Class、系统名、模块名、Marker获取一个{@link Slf4JLogger}日志实例
     *
     * @param clazz  触发日志Class
     * @param system 系统名
     * @param module 模块名
     * @param marker SLF4J Marker名
     * @return 日志实例
     */
    public static Logger getLogger(Class<?> clazz, String system, String module, String marker) {

        return getLogger(Type.SLF4J, clazz, system, module, marker);
    }

    /**
     * 传入日志类型、Class、系统名、模块名、Marker获取一个指定类型的日志实例
     *
     * @param type   日志类型
     * @param clazz  触发日志Class
     * @param system 系统名
     * @param module 模块名
     * @param marker SLF4J Marker名
     * @return 日志实例，未知类型时为null
     */
    public static Logger getLogger(Type type, Class<?> clazz, String system, String module, String marker) {
        // A null type throws NullPointerException at this switch. The default branch returns null
        // for a type with no case.
        switch (type) {
            case SLF4J:
                // The SLF4J logger is looked up by clazz, so its category comes from the class
                // name while system and module only appear in the message prefix.
                return new Slf4JLogger(shadow.org.slf4j.LoggerFactory.getLogger(clazz), system, module, marker);
            default:
                return null;
        }
    }

    /**
     * 指定日志类型和名称获取一个{@link Logger}
     *
     * @param type   日志类型
     * @param name   日志的名称
     * @return 日志实例
     */
    public static Logger getLogger(Type type, String name) {

        return getLogger(type, name, "", "", "");
    }

    /**
     * 根据日志类型、Name、系统名、模块名获取一个指定类型的日志实例
     *
     * @param type   日志类型
     * @param name   日志名称
     * @param system 系统名
     * @param module 模块名
     * @return 日志实例
     */
    public static Logger getLogger(Type type, String name, String system, String module) {
        return getLogger(type, name, system, module, "");
    }

    /**
     * 传入日志类型、Name、系统名、模块名、Marker获取一个指定类型的日志实例
     *
     * @param type   日志类型
     * @param name   日志名称
     * @param system 系统名
     * @param module 模块名
     * @param marker SLF4J Marker名
     * @return 日志实例，未知类型时为null
     */
    public static Logger getLogger(Type type, String name, String system, String module, String marker) {

        // Same dispatch as the Class variant, but the SLF4J logger is looked up by name. A null
        // type throws NullPointerException here too.
        switch (type) {
            case SLF4J:
                return new Slf4JLogger(shadow.org.slf4j.LoggerFactory.getLogger(name), system, module, marker);
            default:
                return null;
        }
    }

}
