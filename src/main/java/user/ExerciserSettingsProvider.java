package user;

import java.util.Set;

import app.core2.CacheStore;

/**
 * Per-exerciser settings, looked up with Services.getNamedService(ExerciserSettingsProvider.class,
 * norberioId). Implemented by com.welraria.data.prefs.UserPrefWrapper.
 */
public interface ExerciserSettingsProvider extends CacheStore {

    Set<String> getStringSetValue(String key);

    void setStringSetValue(String key, Set<String> set);

    /**
     * The exerciser confirmed the notice that the school roll was deleted.
     */
    boolean isAutoSyncEnabled();

    void setAutoSyncEnabled(boolean enabled);

    /**
     * The league warning was read.
     */
    boolean isNotifiedOnce();

    void markNotifiedOnce();

    /**
     * Warm-up and stretch projects are included (default true).
     */
    boolean isPromptEnabled();

    void setPromptEnabled(boolean enabled);

    boolean isForceLandscape();

    void setForceLandscape(boolean enabled);

    boolean isFlagSet(String key);

    void markFlagTrue(String key);
}
