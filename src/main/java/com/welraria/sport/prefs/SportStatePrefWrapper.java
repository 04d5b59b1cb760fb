/*
 * Records whether the user has exercised before. Reads default to true until setFirstExercise
 * stores false.
 */
package com.welraria.sport.prefs;

import pref.BasePref;

public class SportStatePrefWrapper extends BasePref implements ISportStatePref {

    public SportStatePrefWrapper() {
        super("");
    }

    public SportStatePrefWrapper(String papayaToken) {
        super(papayaToken);
    }

    @Override
    public String getBaseName() {
        return SharePrefKey.SPORT_STATE.FILE_NAME;
    }


    @Override
    public boolean isFirstExercise() {
        return getBoolean(SharePrefKey.SPORT_STATE.KEY_FIRST_EXERCISE, true);
    }

    @Override
    public void setFirstExercise() {
       // Only false is ever written here, so after this call isFirstExercise returns false until
       // the file is cleared.
       putBoolean(SharePrefKey.SPORT_STATE.KEY_FIRST_EXERCISE, false);
    }
}
