/*
 * Wraps one lazily opened MmkvPref store behind typed get and put calls keyed by string. The store
 * name is getBaseName() followed by the id given at construction, so each id gets its own store.
 * Every accessor calls initIfNeed first, and every write applies the editor the store returns, so
 * callers never handle an editor.
 */
package pref;

import java.util.Map;
import java.util.Set;

import app.context.AppUtils;
import app.core2.CacheStore;

public abstract class BasePref implements CacheStore {
    public MmkvPref sp;
    public String fileName;

    /**
     * The file name is fixed here, but no store is opened until the first accessor call.
     */
    public BasePref(String id) {
        this.fileName = this.getBaseName() + id;
    }

    /**
     * Opening is deferred, so AppUtils.getContext() is only consulted on the first read or write,
     * not when the object is built.
     */
    private void initIfNeed() {
        if (sp == null) {
            sp = new MmkvPref(AppUtils.getContext(), fileName);
        }
    }

    @Override
    public void clear() {
        initIfNeed();
        sp.clear();
    }

    public boolean contains(String key) {
        initIfNeed();
        return sp.contains(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        initIfNeed();
        return sp.getBoolean(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        initIfNeed();
        return sp.getFloat(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        initIfNeed();
        return sp.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        initIfNeed();
        return sp.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        initIfNeed();
        return sp.getString(key, defaultValue);
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        initIfNeed();
        return sp.getStringSet(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        initIfNeed();
        // apply() is called on the editor returned by the store, so each put takes effect without
        // the caller chaining it.
        sp.putBoolean(key, value).apply();
    }

    public void putFloat(String key, float value) {
        initIfNeed();
        sp.putFloat(key, value).apply();
    }

    public void putInt(String key, int value) {
        initIfNeed();
        sp.putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        initIfNeed();
        sp.putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        initIfNeed();
        sp.putString(key, value).apply();
    }

    public void putStringSet(String key, Set<String> values) {
        initIfNeed();
        sp.putStringSet(key, values).apply();
    }

    public void remove(String key) {
        initIfNeed();
        sp.remove(key).apply();
    }

    @Deprecated
    public Map<String, ?> getAll() {
        // Listing every entry is not offered; any call throws.
        throw new UnsupportedOperationException("mmkv not support");
    }

    /**
     * Returns null until some other method on this object has opened the store.
     */
    public MmkvPref getSp() {
        return sp;
    }
}
