/*
 * Store name and keys for the agreement state and for teenage mode and its state.
 */
package app.core2;

public class SettingKeys {
    public static String prefsName = "welraria_setting";
    public static String agreementStateKey = "agreementState";
    public static String teenageModeKey = "teenage.mode";
    public static String teenageModeStateKey = "teenage.mode.state";
}
