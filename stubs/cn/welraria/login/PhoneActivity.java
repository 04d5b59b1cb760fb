/*
 * STAND-IN for the request signing of the maker's sign-in module (cn.welraria.login.PhoneActivity),
 * which no registry serves. The callers (login CodeLoginViewModel, ResetViewModel) put
 * createSign(phone, AppConfig.getSignKey(), "", type) into the "send me a code" request. The real
 * signature algorithm is not known and is not reproduced: this stand-in gives the lower-case hex
 * SHA-256 of "phone|extra|type|signKey", so that each request carries a sign that depends on its
 * fields and the key. A server that checks the real signature will refuse it, and the callers
 * show that error as for any refused request.
 */
package cn.welraria.login;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class PhoneActivity {

    private PhoneActivity() {
    }

    public static String createSign(String phone, String signKey, String extra, int type) {
        String text = phone + "|" + extra + "|" + type + "|" + signKey;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
