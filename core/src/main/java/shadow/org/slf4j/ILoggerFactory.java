package shadow.org.slf4j;

/**
 * An interface for creating Slf4j {@code Logger} instances by name.
 *
 * 
 * @see LoggerFactory
 */
public interface ILoggerFactory {
    /**
     * Return an appropriate {@code Logger} instance by name.
     * 
     * @param name the name of the {@code Logger} instance to get
     * @return Logger instance
     */
    Logger getLogger(String name);
}
