/*
 * Adapts BasePref's boolean and string-set storage to ExerciserSettingsProvider. Each named
 * setting becomes a getBoolean or putBoolean call on a key from UserPreferenceKeys, while
 * isFlagSet and markFlagTrue accept any key the caller chooses.
 */
package com.welraria.data.prefs;

import app.core2.UserPreferenceKeys;
import user.ExerciserSettingsProvider;
import pref.BasePref;

import java.util.HashSet;
import java.util.Set;

/**
 * Exposes norberio settings over BasePref storage. Each getter reads the same key its setter
 * writes, so a key change must be made in both.
 */
public class UserPrefWrapper extends BasePref implements ExerciserSettingsProvider {
    public UserPrefWrapper() {
        super("");
    }

    public UserPrefWrapper(String name) {
        super(name);
    }

    @Override
    public String getBaseName() {
        // Returns the shared prefix constant whatever name the constructor received.
        return UserPreferenceKeys.prefsNamePrefix;
    }

    @Override
    public Set<String> getStringSetValue(String key) {
        // A new empty HashSet is built on each call as the fallback handed to getStringSet, so no
        // two calls pass the same fallback instance.
        return getStringSet(key, new HashSet<>());
    }

    @Override
    public boolean isAutoSyncEnabled() {
        return getBoolean(UserPreferenceKeys.hasReadStudentStatusDeletedKey, false);
    }

    @Override
    public boolean isNotifiedOnce() {
        return getBoolean(UserPreferenceKeys.hasReadWarningsKey, false);
    }

    @Override
    public boolean isPromptEnabled() {
        // Unlike the other named getters, this falls back to true. So on an unset key
        // isFlagSet(hasWarmUpAndStretchKey) gives false while isPromptEnabled gives true.
        return getBoolean(UserPreferenceKeys.hasWarmUpAndStretchKey, true);
    }

    @Override
    public boolean isForceLandscape() {
        return getBoolean(UserPreferenceKeys.forceLandscapeKey, false);
    }

    @Override
    public void markNotifiedOnce() {
        putBoolean(UserPreferenceKeys.hasReadWarningsKey, true);
    }

    @Override
    public void setAutoSyncEnabled(boolean enabled) {
        putBoolean(UserPreferenceKeys.hasReadStudentStatusDeletedKey, enabled);
    }

    @Override
    public void setPromptEnabled(boolean enabled) {
        putBoolean(UserPreferenceKeys.hasWarmUpAndStretchKey, enabled);
    }

    @Override
    public void setForceLandscape(boolean enabled) {
        putBoolean(UserPreferenceKeys.forceLandscapeKey, enabled);
    }

    @Override
    public boolean isFlagSet(String key) {
        // Falls back to false. Together with markFlagTrue it gives one-way flags, since no method
        // here that takes an arbitrary key writes false.
        return getBoolean(key, false);
    }

    @Override
    public void markFlagTrue(String key) {
        putBoolean(key, true);
    }

    @Override
    public void setStringSetValue(String prefix, Set<String> set) {
        // The prefix argument is used as the storage key, so getStringSetValue must be given the
        // same string to read the set back.
        putStringSet(prefix, set);
    }

}
