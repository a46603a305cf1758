/*
 * Builds log lines of the form "[system|module]message[params]" for concrete loggers, with the
 * system and module names fixed at construction.
 */
package shadow.org.jbooster.logging;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import shadow.org.jbooster.logging.utils.StringUtils;

/**
 * 基础Logger，该类实现了一些基础的工具方法
 *
 */
public abstract class BaseLogger implements Logger {

    //[system|module]msg[param]
    private static final MessageFormat LOG_FORMAT = new MessageFormat("[{0}|{1}]{2}{3}");
    private static final String NULL = "null";

    /**
     * 系统名
     */
    protected String system;

    /**
     * 模块名
     */
    protected String module;

    /**
     * Each name falls back from the argument to the jlogging.system or jlogging.module system
     * property, then to "Unknown".
     */
    protected BaseLogger(String system, String module) {
        this.system = StringUtils.defaultIfBlank(system, StringUtils.defaultIfBlank(System.getProperty("jlogging.system"), "Unknown"));
        this.module = StringUtils.defaultIfBlank(module, StringUtils.defaultIfBlank(System.getProperty("jlogging.module"), "Unknown"));
    }

    protected String getPrefix() {
        return String.format("[%s|%s]", system, module);
    }

    /**
     * The message is passed as a MessageFormat argument, not as part of the pattern, so braces in
     * it print literally; system "pay", module "order", message "created" and params {id=7} give
     * "[pay|order]created[id=7]".
     */
    protected String format(String msg) {
        return LOG_FORMAT.format(new Object[]{system, module, msg, formatParams(Collections.emptyMap())});
    }

    protected String format(String msg, Map<String, ?> params) {
        return LOG_FORMAT.format(new Object[]{system, module, msg, formatParams(params)});
    }

    protected String formatParams(Map<String, ?> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder sbuilder = new StringBuilder("[");
        params.forEach((k, v) -> {
            sbuilder.append(k).append("=");
            if (v == null) {
                sbuilder.append(NULL);
            }
            else if (v instanceof Object[]) {
                sbuilder.append(Arrays.asList((Object[]) v).toString());
            }
            else {
                sbuilder.append(v.toString());
            }
            sbuilder.append(", ");
        });
        // Each entry appends ", ", so the last two characters are cut before the closing bracket;
        // entries follow the map's iteration order.
        return sbuilder.substring(0, sbuilder.length() - 2) + "]";
    }
}
