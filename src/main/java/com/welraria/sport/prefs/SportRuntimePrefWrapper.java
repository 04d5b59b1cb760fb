/*
 * Stores what a sport session needs to resume: the last mode, the orientation, a sign key and a
 * serialized runtime backup. Everything lives in the runtime preferences file. The string getters
 * differ in their defaults: the mode defaults to null, the others to "".
 */
package com.welraria.sport.prefs;

import pref.BasePref;

public class SportRuntimePrefWrapper extends BasePref implements ISportRuntimePref{
    public SportRuntimePrefWrapper() {
        super("");
    }

    public SportRuntimePrefWrapper(String papayaToken) {
        super(papayaToken);
    }

    @Override
    public String getBaseName() {
        return SharePrefKey.SPORT_RUNTIME.FILE_NAME;
    }

    @Override
    public String getLastSportMode() {
        // Returns null when no mode was ever saved, so callers must null-check it.
        return getString(SharePrefKey.SPORT_RUNTIME.KEY_RUNTIME_MODE, null);
    }

    @Override
    public void setLastSportMode(String mode) {
        putString(SharePrefKey.SPORT_RUNTIME.KEY_RUNTIME_MODE, mode);
    }


    @Override
    public void setSignKey(String key) {
        // Stored under KEY_START_TIME ("start_time"). getSignKey reads the same key.
        putString(SharePrefKey.SPORT_RUNTIME.KEY_START_TIME, key);
    }

    @Override
    public String getSignKey() {
        return getString(SharePrefKey.SPORT_RUNTIME.KEY_START_TIME, "");
    }

    @Override
    public boolean lastIsLandSport() {
        // false when nothing was saved, so landscape must be stored explicitly.
        return getBoolean(SharePrefKey.SPORT_RUNTIME.KEY_RUNTIME_IS_LAND, false);
    }

    @Override
    public void setLastSportOrient(boolean isLand) {
        putBoolean(SharePrefKey.SPORT_RUNTIME.KEY_RUNTIME_IS_LAND, isLand);
    }

    @Override
    public void setRuntimeBackup(String runtimeData) {
        putString(SharePrefKey.SPORT_RUNTIME.KEY_RUNTIME_DATA, runtimeData);
    }

    @Override
    public String getRuntimeBackup() {
        return getString(SharePrefKey.SPORT_RUNTIME.KEY_RUNTIME_DATA, "");
    }


}
