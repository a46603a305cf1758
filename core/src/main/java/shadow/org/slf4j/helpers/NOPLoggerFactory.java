package shadow.org.slf4j.helpers;

import shadow.org.slf4j.ILoggerFactory;
import shadow.org.slf4j.Logger;

/**
 * NOPLoggerFactory is a trivial implementation of ILoggerFactory which always returns the unique instance of NOPLogger.
 * 
 */
public class NOPLoggerFactory implements ILoggerFactory {

    /**
     * The name is ignored; every caller shares the one NOP_LOGGER instance.
     */
    public Logger getLogger(String name) {
        return NOPLogger.NOP_LOGGER;
    }
}
