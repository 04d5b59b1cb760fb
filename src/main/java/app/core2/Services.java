/*
 * Static shortcuts that fetch ServiceLookup through LZ.apiNonNull on every call and pass the
 * arguments on unchanged, caching nothing.
 */
package app.core2;

import androidx.annotation.NonNull;

import com.welraria.framework.LZ;

public final class Services {
  public static <T> T getService(@NonNull Class<T> serviceClass) {
    return LZ.apiNonNull(ServiceLookup.class).getService(serviceClass);
  }

  public static <T> T getNamedService(@NonNull Class<T> serviceClass, String serviceName) {
    return LZ.apiNonNull(ServiceLookup.class).getNamedService(serviceClass, serviceName);
  }
}
