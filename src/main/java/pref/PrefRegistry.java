/*
 * Looks up registered CacheStore instances by their class's canonical name and, when a token is
 * given, builds and caches a separate instance per token. getNamedService derives a suffix from
 * the transformed token's hash and, on a miss, creates a new object of the registered instance's
 * class with that suffix as its constructor argument. getService only returns what is already
 * registered.
 */
package pref;

import com.welraria.base.utils.XUtil;
import com.welraria.framework.LZ;

import account.TokenTransformer;
import app.core2.CacheStore;
import app.core2.CacheStoreContainer;
import app.core2.ServiceLookup;
import app.registry.NamedRegistry;
import app.util.LogUtils;
import app.util.ReflectUtils;

public class PrefRegistry extends NamedRegistry<CacheStore> implements ServiceLookup, CacheStoreContainer {
    public TokenTransformer prefService;

    @Override
    public <T> T getNamedService(Class<T> className, String token) {
        if (className == null) {
            throw new RuntimeException("pref class can not be null");
        }

        String rawName = className.getCanonicalName();

        CacheStore basePref = null;
        if (XUtil.isNotEmpty(rawName)) {
            String tokenSuffix = "";
            if (XUtil.isNotEmpty(token)) {
                initPrefService();
                // The suffix is the decimal hashCode of the transformed token, e.g. a hash of -42
                // gives "-42"; with no token the suffix is empty, so cacheKey equals rawName and
                // the registered instance itself is returned.
                tokenSuffix = String.valueOf(prefService.transformToken(token).hashCode());
            }

            final String cacheKey = rawName + tokenSuffix;
            basePref = entries.get(cacheKey);
            if (basePref == null) {
                // A per-token instance can only be made if a plain instance was registered under
                // the bare class name.
                CacheStore actualPref = entries.get(rawName);
                if (actualPref == null) {
                    throw new RuntimeException("should register pref: " + className.getSimpleName() + " in combiner");
                }

                // Per-token instance created from the registered pref's class
                basePref = (CacheStore) ReflectUtils.tryNewInstanceWithArgs(actualPref.getClass(), tokenSuffix);
                if (basePref != null) {
                    // Caching under cacheKey makes later calls with the same token return this
                    // same object.
                    entries.put(cacheKey, basePref);
                } else {
                    LogUtils.error("TAG_FOCUS_LOG", "ReflectorUtil basePref failed " + actualPref.getClass().getCanonicalName());
                }
            }
        }

        // Null reaches the caller when the canonical name is empty or reflective creation failed.
        if (basePref != null) {
            return (T) basePref;
        } else {
            return (T) basePref;
        }
    }

    @Override
    public <T> T getService(Class<T> className) {
        if (className == null) {
            throw new RuntimeException("pref class can not be null");
        }

        String rawName = className.getCanonicalName();

        CacheStore basePref = null;
        if (XUtil.isNotEmpty(rawName)) {
            // Lookup uses the bare class name only; nothing is created on a miss.
            basePref = entries.get(rawName);
            if (basePref != null) {
                return (T) basePref;
            }
        }

        return null;
    }

    public final void initPrefService() {
        if (prefService == null) {
            prefService = LZ.apiNonNull(TokenTransformer.class);
        }
    }
}
