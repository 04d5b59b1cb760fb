/*
 * Store name and key strings for app-wide values, such as shown-once flags for the FPS warning and
 * guide view, a PK share id, update info and several limits.
 */
package app.core2;

public class GlobalKeys {
  public static String prefsName = "welraria_global";
  public static String showFpsWarningKey = "has_show_fps_warning";
  public static String showGuideViewKey = "has_show_guide_view";
  public static String pkShareIdKey = "key_pk_share_id";
  public static String urlActivityIdKey = "key_url_activity_id";
  public static String updateAppInfoKey = "key_update_app_info";
  public static String updateAppLimitKey = "key_update_app_limit";
  public static String neverShowUploadDialogKey = "neverShowUploadDialog";
  public static String homeCheckLimitKey = "key_home_check_limit";
}
