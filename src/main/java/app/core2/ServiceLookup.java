/*
 * Contract for resolving a service by class, or by class and name.
 */
package app.core2;

public interface ServiceLookup {

  <T> T getService(Class<T> serviceClass);

  <T> T getNamedService(Class<T> serviceClass, String serviceName);
}
