package config;

import app.core2.SettingKeys;
import pref.BasePref;

/**
 * App-wide settings in welraria_setting: whether the user agreement and privacy policy were
 * accepted, teen mode, and whether the teen-mode policy was agreed.
 */
public class ClientConfig extends BasePref {

    public ClientConfig() {
        super("");
    }

    public ClientConfig(String id) {
        super(id);
    }

    @Override
    public String getBaseName() {
        return SettingKeys.prefsName;
    }

    /**
     * True once the user accepted the user agreement and privacy policy.
     */
    public boolean getPrivacyState() {
        return getBoolean(SettingKeys.agreementStateKey, false);
    }

    public void setPrivacyAgreed(boolean agreed) {
        putBoolean(SettingKeys.agreementStateKey, agreed);
    }

    public boolean isTeenageMode() {
        return getBoolean(SettingKeys.teenageModeKey, false);
    }

    public void setTeenMode(boolean teenMode) {
        putBoolean(SettingKeys.teenageModeKey, teenMode);
    }

    public void setTeenPolicyAgreed(boolean agreed) {
        putBoolean(SettingKeys.teenageModeStateKey, agreed);
    }

    /**
     * Drops the opened store, so the next read opens the file again and sees what was last
     * written to it.
     */
    public void refresh() {
        sp = null;
    }
}
