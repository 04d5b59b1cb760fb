/*
 * Stores typed preference values in an MMKV instance, passing every key and every stored value
 * through a TokenTransformer first. Scalar values are written as transformed strings and string
 * sets as sets of transformed elements; reads restore them and parse back to the requested type,
 * falling back to the caller's default when the key is absent or parsing fails. The transformer is
 * fetched lazily by initCipher and kept in the cipher field. Write methods return the MMKV editor,
 * leaving the apply step to the caller.
 */
package pref;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.welraria.framework.LZ;
import com.tencent.mmkv.MMKV;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import account.TokenTransformer;

// Keys and values are stored transformed through TokenTransformer.
public class MmkvPref {

    public static final Charset charset = StandardCharsets.UTF_8;

    public TokenTransformer cipher;
    public final MMKV sp;

    public MmkvPref(Context mContext, String fileName) {
        // MMKV must be initialized before an instance is obtained, so this runs on each
        // construction ahead of mmkvWithID.
        MMKV.initialize(mContext);
        sp = MMKV.mmkvWithID(fileName);
    }

    public boolean contains(String key) {
        // The key is transformed the same way as on write, so lookups match stored entries.
        return sp.contains(encryptKey(key));
    }

    @Nullable
    public String readValue(String ekey) {
        String value = sp.getString(ekey, null);
        if (value != null) {
            return decryptValue(ekey, value);
        } else {
            return null;
        }
    }

    public String decryptValue(String key, String value) {
        initCipher();
        return cipher.restoreToken(String.valueOf(value));
    }

    public String encryptKey(String key) {
        initCipher();
        return cipher.transformToken(key);
    }

    public String encryptValue(String key, Object value) {
        // Null stays null rather than becoming the text "null" through String.valueOf.
        if (value == null) {
            return null;
        }

        initCipher();
        return cipher.transformToken(String.valueOf(value));
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String ekey = encryptKey(key);
        String sValue = readValue(ekey);

        if (sValue != null) {
            // Any restored text other than "true" (case ignored) yields false rather than the
            // default, e.g. "1" gives false.
            boolean value = Boolean.parseBoolean(sValue);
            return value;
        } else {
            return defaultValue;
        }
    }

    public float getFloat(String key, float defaultValue) {
        String ekey = encryptKey(key);
        String sValue = readValue(ekey);

        // A missing key leaves sValue null, which makes the parse throw; that and any unparsable
        // text such as "abc" return defaultValue.
        try {
            return Float.parseFloat(sValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public int getInt(String key, int defaultValue) {
        String ekey = encryptKey(key);
        String sValue = readValue(ekey);

        try {
            return Integer.parseInt(sValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public long getLong(String key, long defaultValue) {
        String ekey = encryptKey(key);
        String sValue = readValue(ekey);

        try {
            return Long.parseLong(sValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public String getString(String key, String defaultValue) {
        String ekey = encryptKey(key);
        String sValue = readValue(ekey);

        if (sValue != null) {
            return sValue;
        } else {
            return defaultValue;
        }
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        String ekey = encryptKey(key);

        Set<String> sValue = sp.getStringSet(ekey, null);
        if (sValue == null) {
            return defaultValue;
        } else {
            Set<String> result = new HashSet<>();
            // Each element was transformed separately on write, so each is restored separately
            // here.
            for (String v : sValue) {
                String dv = decryptValue(ekey, v);
                result.add(dv);
            }
            return result;
        }
    }

    public final void initCipher() {
        if (cipher == null) {
            // Resolved once and cached; both key and value transforms depend on it.
            cipher = LZ.apiNonNull(TokenTransformer.class);
        }
    }

    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        String ekey = encryptKey(key);
        // The boolean is boxed and turned into "true" or "false" before transforming, which is the
        // text getBoolean parses back.
        String evalue = encryptValue(ekey, value);
        return sp.putString(ekey, evalue);
    }

    public SharedPreferences.Editor putFloat(String key, float value) {
        String ekey = encryptKey(key);
        String evalue = encryptValue(ekey, value);
        return sp.putString(ekey, evalue);
    }

    public SharedPreferences.Editor putInt(String key, int value) {
        String ekey = encryptKey(key);
        String evalue = encryptValue(ekey, value);
        return sp.putString(ekey, evalue);
    }

    public SharedPreferences.Editor putLong(String key, long value) {
        String ekey = encryptKey(key);
        String evalue = encryptValue(ekey, value);
        return sp.putString(ekey, evalue);
    }

    public SharedPreferences.Editor putString(String key, String value) {
        String ekey = encryptKey(key);
        String evalue = encryptValue(ekey, value);
        return sp.putString(ekey, evalue);
    }

    public SharedPreferences.Editor putStringSet(String key, Set<String> values) {
        String ekey = encryptKey(key);

        Set<String> dvalues = new HashSet<>();
        // values must not be null; each element is transformed on its own and gathered into a new
        // set.
        for (String v : values) {
            String ev = encryptValue(ekey, v);
            dvalues.add(ev);
        }

        return sp.putStringSet(ekey, dvalues);
    }

    public SharedPreferences.Editor clear() {
        // Removes every entry without any key transformation.
        return sp.clear();
    }

    public SharedPreferences.Editor remove(String key) {
        return sp.remove(encryptKey(key));
    }
}
