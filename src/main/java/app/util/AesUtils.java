/*
 * Encrypts and decrypts with AES in ECB mode with PKCS5 padding, carrying ciphertext as Base64
 * text, and derives a numeric code from a timestamp; both cipher methods get their key from
 * buildKey.
 */
package app.util;

import android.annotation.SuppressLint;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {

    /**
     * content must be Base64 text; it is decoded first and the raw plaintext bytes are returned.
     */
    public static byte[] decrypt(byte[] content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, buildKey(key));
        byte[] decoded = Base64.decode(content, Base64.DEFAULT);
        return cipher.doFinal(decoded);
    }

    public static String encrypt(byte[] content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, buildKey(key));
        return Base64.encodeToString(cipher.doFinal(content), Base64.DEFAULT);
    }

    @SuppressLint("DefaultLocale")
    public static String generateCode(long t) {
        String timestamp = String.valueOf(t);
        // The timestamp needs at least 8 digits or substring throws; e.g. 12345678 gives 345 and
        // 5678, a difference of 5333, shifted left by the last digit 8 to 1365248, then the fixed
        // suffix is appended.
        String str1 = timestamp.substring(2, 5);
        String str2 = timestamp.substring(4, 8);
        String last = timestamp.substring(timestamp.length() - 1);
        int abs = Math.abs(Integer.parseInt(str1) - Integer.parseInt(str2));
        int result = abs << Integer.parseInt(last);
        return String.format("%d%s", result, "YOUR_APP_SECRET");
    }

    public static SecretKeySpec buildKey(String key) {
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        // Key bytes are cut or zero-padded to exactly 16, an AES-128 key, so keys alike in their
        // first 16 bytes behave the same.
        return new SecretKeySpec(Arrays.copyOf(keyBytes, 16), "AES");
    }
}
