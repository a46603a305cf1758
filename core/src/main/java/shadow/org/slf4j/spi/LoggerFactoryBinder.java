package shadow.org.slf4j.spi;

import shadow.org.slf4j.ILoggerFactory;

/**
 * The string and the factory instance can disagree, so the intended class cannot be inferred from
 * getLoggerFactory alone; callers can compare both.
 */
public interface LoggerFactoryBinder {
  /**
   * Return the instance of {@link ILoggerFactory} that
   * {@link shadow.org.slf4j.LoggerFactory} class should bind to.
   *
   * @return the instance of {@link ILoggerFactory} that
   * {@link shadow.org.slf4j.LoggerFactory} class should bind to.
   * @see ILoggerFactory
   */
  ILoggerFactory getLoggerFactory();

  /**
   * The String form of {@link ILoggerFactory} object that this
   * {@link LoggerFactoryBinder} instance is intended to return.
   * 
   * <p>This method allows the developer to interrogate this binder's intention
   * which may be different from the {@link ILoggerFactory} instance it is able to yield in practice.
   * 
   *
   * @return the class name of the intended {@link ILoggerFactory} instance
   */
  String getLoggerFactoryClassStr();
}
