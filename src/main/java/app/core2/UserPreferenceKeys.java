/*
 * Per-user flag keys; prefsNamePrefix is only the start of a store name, while the other fields
 * are keys.
 */
package app.core2;

public class UserPreferenceKeys {
  public static String prefsNamePrefix = "welraria_user_";
  public static String hasWarmUpAndStretchKey = "hasWarmUpAndStretch";
  public static String hasReadWarningsKey = "hasReadWarnings";
  public static String hasReadStudentStatusDeletedKey = "hasReadStudentStatusDeleted";
  public static String forceLandscapeKey = "forceLandscape";
}
