/*
 * STAND-IN for the maker's string cipher cn.welraria.ai.util.XXYY (part of its AI SDK, which no
 * registry serves). The real algorithm is not known and is not reproduced here. This stand-in only
 * lets the prefs and tokens round-trip (app.core.StringCodec, pref.MmkvPref): e() is the URL-safe
 * Base64 of the UTF-8 bytes, d() is its inverse, so d(e(x)) equals x. It is no encryption.
 * Values written by the real SDK cannot be read back by it.
 */
package cn.welraria.ai.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class XXYY {

    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

    private XXYY() {
    }

    /**
     * Encodes text; null stays null.
     */
    public static String e(String plain) {
        if (plain == null) {
            return null;
        }
        return Base64.encodeToString(plain.getBytes(StandardCharsets.UTF_8), FLAGS);
    }

    /**
     * Decodes what e() produced; null stays null.
     */
    public static String d(String encoded) {
        if (encoded == null) {
            return null;
        }
        return new String(Base64.decode(encoded, FLAGS), StandardCharsets.UTF_8);
    }
}
