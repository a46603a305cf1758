/*
 * Adapts an SLF4J logger to the project's Logger interface, adding the system and module names
 * from BaseLogger to each line and attaching an optional SLF4J marker. Each method picks the
 * marker or marker-free SLF4J call depending on whether a marker was set at construction. Plain
 * and Map-parameter messages are fully rendered by BaseLogger.format before they reach SLF4J. The
 * format-string variants only prepend the "[system|module]" prefix and leave the {} placeholders
 * and arguments for SLF4J to fill. LoggerFactory creates instances through the package-private
 * constructor.
 */
package shadow.org.jbooster.logging;

import java.util.Map;

import shadow.org.jbooster.logging.utils.StringUtils;
import shadow.org.slf4j.Marker;
import shadow.org.slf4j.MarkerFactory;

/**
 * 基于SLF4J的日志对象封装，可在使用Log时输出系统名、模块名。
 */
public class Slf4JLogger extends BaseLogger {

    /**
     * 内部封装的{@link shadow.org.slf4j.Logger}
     */
    private shadow.org.slf4j.Logger logger;

    /**
     * {@link shadow.org.slf4j.Marker}，为空时不使用Marker
     */
    private Marker marker;


    /**
     * The superclass resolves the names first, so a null logger is rejected only after that; a
     * marker name that StringUtils.isBlank accepts leaves marker null and selects the marker-free
     * calls.
     */
    Slf4JLogger(shadow.org.slf4j.Logger logger, String system, String module, String marker) {
        super(system, module);
        if (logger == null) {
            throw new IllegalArgumentException("logger mustn't be null");
        }
        this.logger = logger;
        if (StringUtils.isBlank(marker)) {
            this.marker = null;
        } else {
            this.marker = MarkerFactory.getMarker(marker);
        }

    }

    /**
     * The full line is formatted before SLF4J decides whether DEBUG is enabled.
     */
    @Override
    public void debug(String msg) {

        if (this.marker == null) {
            this.logger.debug(format(msg));
        } else {
            this.logger.debug(marker, format(msg));
        }
    }

    /**
     * Null or empty params add nothing after the message.
     */
    @Override
    public void debug(String msg, Map<String, ?> params) {

        if (this.marker == null) {
            this.logger.debug(format(msg, params));
        } else {
            this.logger.debug(marker, format(msg, params));
        }
    }

    /**
     * Example: prefix "[pay|order]" with format "user {} left" and arg "bob" logs "[pay|order]user
     * bob left".
     */
    @Override
    public void debug(String format, Object arg) {

        if (this.marker == null) {
            this.logger.debug(getPrefix() + format, arg);
        } else {
            this.logger.debug(marker, getPrefix() + format, arg);
        }
    }

    /**
     * The two arguments fill the first two {} placeholders that follow the prefix.
     */
    @Override
    public void debug(String format, Object arg1, Object arg2) {

        if (this.marker == null) {
            this.logger.debug(getPrefix() + format, arg1, arg2);
        } else {
            this.logger.debug(marker, getPrefix() + format, arg1, arg2);
        }
    }

    /**
     * SLF4J treats a Throwable in the last element of arguments as the exception when no
     * placeholder is left for it.
     */
    @Override
    public void debug(String format, Object... arguments) {

        if (this.marker == null) {
            this.logger.debug(getPrefix() + format, arguments);
        } else {
            this.logger.debug(marker, getPrefix() + format, arguments);
        }
    }

    /**
     * The throwable is passed separately, so SLF4J prints its stack trace after the formatted
     * line.
     */
    @Override
    public void debug(String msg, Throwable t) {

        if (this.marker == null) {
            this.logger.debug(format(msg), t);
        } else {
            this.logger.debug(marker, format(msg), t);
        }
    }

    /**
     * The line reads message, then the "[k=v]" entries, before the stack trace.
     */
    @Override
    public void debug(String msg, Map<String, ?> params, Throwable t) {

        if (this.marker == null) {
            this.logger.debug(format(msg, params), t);
        } else {
            this.logger.debug(marker, format(msg, params), t);
        }
    }

    /**
     * The marker is set only in the constructor, so every level tags its lines with the same
     * marker.
     */
    @Override
    public void info(String msg) {

        if (this.marker == null) {
            this.logger.info(format(msg));
        } else {
            this.logger.info(marker, format(msg));
        }
    }

    /**
     * Array values in params print as lists, so an Object[] of 1 and 2 under key ids gives
     * "[ids=[1, 2]]".
     */
    @Override
    public void info(String msg, Map<String, ?> params) {

        if (this.marker == null) {
            this.logger.info(format(msg, params));
        } else {
            this.logger.info(marker, format(msg, params));
        }
    }

    /**
     * The prefix is joined into the SLF4J pattern, so a literal "{}" inside a system or module
     * name would also be taken as a placeholder.
     */
    @Override
    public void info(String format, Object arg) {

        if (this.marker == null) {
            this.logger.info(getPrefix() + format, arg);
        } else {
            this.logger.info(marker, getPrefix() + format, arg);
        }
    }

    /**
     * arg1 fills the first {} and arg2 the second; SLF4J leaves any further placeholders as
     * written.
     */
    @Override
    public void info(String format, Object arg1, Object arg2) {

        if (this.marker == null) {
            this.logger.info(getPrefix() + format, arg1, arg2);
        } else {
            this.logger.info(marker, getPrefix() + format, arg1, arg2);
        }
    }

    /**
     * The arguments array goes to SLF4J unchanged; only the pattern gains the prefix.
     */
    @Override
    public void info(String format, Object... arguments) {

        if (this.marker == null) {
            this.logger.info(getPrefix() + format, arguments);
        } else {
            this.logger.info(marker, getPrefix() + format, arguments);
        }
    }

    /**
     * SLF4J does no {} substitution on this message because it arrives as a finished string.
     */
    @Override
    public void info(String msg, Throwable t) {

        if (this.marker == null) {
            this.logger.info(format(msg), t);
        } else {
            this.logger.info(marker, format(msg), t);
        }
    }

    @Override
    public void info(String msg, Map<String, ?> params, Throwable t) {

        if (this.marker == null) {
            this.logger.info(format(msg, params), t);
        } else {
            this.logger.info(marker, format(msg, params), t);
        }
    }

    /**
     * WARN rendering mirrors INFO; only the SLF4J level method differs.
     */
    @Override
    public void warn(String msg) {

        if (this.marker == null) {
            this.logger.warn(format(msg));
        } else {
            this.logger.warn(marker, format(msg));
        }
    }

    @Override
    public void warn(String msg, Map<String, ?> params) {

        if (this.marker == null) {
            this.logger.warn(format(msg, params));
        } else {
            this.logger.warn(marker, format(msg, params));
        }
    }

    @Override
    public void warn(String format, Object arg) {

        if (this.marker == null) {
            this.logger.warn(getPrefix() + format, arg);
        } else {
            this.logger.warn(marker, getPrefix() + format, arg);
        }
    }

    @Override
    public void warn(String format, Object arg1, Object arg2) {

        if (this.marker == null) {
            this.logger.warn(getPrefix() + format, arg1, arg2);
        } else {
            this.logger.warn(marker, getPrefix() + format, arg1, arg2);
        }
    }

    @Override
    public void warn(String format, Object... arguments) {

        if (this.marker == null) {
            this.logger.warn(getPrefix() + format, arguments);
        } else {
            this.logger.warn(marker, getPrefix() + format, arguments);
        }
    }

    @Override
    public void warn(String msg, Throwable t) {

        if (this.marker == null) {
            this.logger.warn(format(msg), t);
        } else {
            this.logger.warn(marker, format(msg), t);
        }
    }

    @Override
    public void warn(String msg, Map<String, ?> params, Throwable t) {

        if (this.marker == null) {
            this.logger.warn(format(msg, params), t);
        } else {
            this.logger.warn(marker, format(msg, params), t);
        }
    }

    /**
     * ERROR lines take the same "[system|module]message" shape, with an empty parameter suffix.
     */
    @Override
    public void error(String msg) {

        if (this.marker == null) {
            this.logger.error(format(msg));
        } else {
            this.logger.error(marker, format(msg));
        }
    }

    @Override
    public void error(String msg, Map<String, ?> params) {

        if (this.marker == null) {
            this.logger.error(format(msg, params));
        } else {
            this.logger.error(marker, format(msg, params));
        }
    }

    @Override
    public void error(String format, Object arg) {

        if (this.marker == null) {
            this.logger.error(getPrefix() + format, arg);
        } else {
            this.logger.error(marker, getPrefix() + format, arg);
        }
    }

    @Override
    public void error(String format, Object arg1, Object arg2) {

        if (this.marker == null) {
            this.logger.error(getPrefix() + format, arg1, arg2);
        } else {
            this.logger.error(marker, getPrefix() + format, arg1, arg2);
        }
    }

    @Override
    public void error(String format, Object... arguments) {

        if (this.marker == null) {
            this.logger.error(getPrefix() + format, arguments);
        } else {
            this.logger.error(marker, getPrefix() + format, arguments);
        }
    }

    @Override
    public void error(String msg, Throwable t) {

        if (this.marker == null) {
            this.logger.error(format(msg), t);
        } else {
            this.logger.error(marker, format(msg), t);
        }
    }

    /**
     * Marker-enabled calls let SLF4J backends filter or route these lines by the marker name
     * passed to LoggerFactory.
     */
    @Override
    public void error(String msg, Map<String, ?> params, Throwable t) {

        if (this.marker == null) {
            this.logger.error(format(msg, params), t);
        } else {
            this.logger.error(marker, format(msg, params), t);
        }
    }

}
