/*
 * Contract for a cache with a base name that can be emptied.
 */
package app.core2;

public interface CacheStore {
  String getBaseName();
  void clear();
}
