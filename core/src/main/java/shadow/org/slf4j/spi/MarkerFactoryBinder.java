package shadow.org.slf4j.spi;

import shadow.org.slf4j.IMarkerFactory;

/**
 * Provides the {@link IMarkerFactory} instance that
 * {@link shadow.org.slf4j.MarkerFactory} binds to.
 * 
 */
public interface MarkerFactoryBinder {

  /**
   * Return the IMarkerFactory instance which {@link shadow.org.slf4j.MarkerFactory} is supposed to bind to.
   * 
   * @return IMarkerFactory
   */
  IMarkerFactory getMarkerFactory();
  
  /**
   * The String form of {@link IMarkerFactory} object that this
   * {@link MarkerFactoryBinder} instance is intended to bind with.
   * <p>
   * This method allows the developer to interrogate this binder's intention which may be different from the
   * {@link IMarkerFactory} instance it is able to yield in practice.
   * 
   * @return the class name of the intended {@link IMarkerFactory} instance
   */
  String getMarkerFactoryClassStr();

}
