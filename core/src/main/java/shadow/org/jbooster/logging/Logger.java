/*
 * Declares four levels (debug, info, warn and error), each with the same seven overloads. The
 * overloads are: a plain message, a message with a parameter map, a format with one, two or any
 * number of arguments, and a message, with or without a map, followed by a throwable. How formats,
 * maps and throwables are written out is left to implementations.
 */
package shadow.org.jbooster.logging;

import java.util.Map;

/**
 * 日志接口：输出时带上系统名和模块名，如 "[system|module]msg[k=v, ...]"
 */
public interface Logger {

    void debug(String msg);

    void debug(String msg, Map<String, ?> params);

    void debug(String format, Object arg);

    void debug(String format, Object arg1, Object arg2);

    /**
     * Three or more arguments land here as an array; calls with one or two arguments bind to the
     * fixed overloads above and build no array.
     */
    void debug(String format, Object... arguments);

    void debug(String msg, Throwable t);

    void debug(String msg, Map<String, ?> params, Throwable t);

    void info(String msg);

    void info(String msg, Map<String, ?> params);

    void info(String format, Object arg);

    void info(String format, Object arg1, Object arg2);

    void info(String format, Object... arguments);

    void info(String msg, Throwable t);

    void info(String msg, Map<String, ?> params, Throwable t);

    void warn(String msg);

    void warn(String msg, Map<String, ?> params);

    void warn(String format, Object arg);

    void warn(String format, Object arg1, Object arg2);

    void warn(String format, Object... arguments);

    void warn(String msg, Throwable t);

    void warn(String msg, Map<String, ?> params, Throwable t);

    void error(String msg);

    void error(String msg, Map<String, ?> params);

    void error(String format, Object arg);

    void error(String format, Object arg1, Object arg2);

    void error(String format, Object... arguments);

    void error(String msg, Throwable t);

    void error(String msg, Map<String, ?> params, Throwable t);
}
