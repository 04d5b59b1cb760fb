/*
 * Name of the debug configuration store and the key under which logcat tags are kept.
 */
package app.core2;

public class DebugConfigKeys {
  public static String configFileName = "welraria_debug_config";
  public static String logcatTagsKey = "debug_logcat_tags";
}
