package user;

import app.core2.UserRuntimeKeys;
import pref.BasePref;

/**
 * The signed-in account's runtime state in welraria_user_runtime: the current exerciser id, the
 * tokens with their lifetime, the phone, the password and the login state.
 */
public class UserInfo2 extends BasePref {

    public UserInfo2() {
        super("");
    }

    public UserInfo2(String id) {
        super(id);
    }

    @Override
    public String getBaseName() {
        return UserRuntimeKeys.prefsName;
    }

    /**
     * The current exerciser (Norberio) id; empty when none is chosen.
     */
    public String getId() {
        return getString(UserRuntimeKeys.idKey, "");
    }

    public void setId(String id) {
        putString(UserRuntimeKeys.idKey, id);
    }

    public String getAccessToken() {
        return getString(UserRuntimeKeys.accessTokenKey, "");
    }

    public void setAccessToken(String accessToken) {
        putString(UserRuntimeKeys.accessTokenKey, accessToken);
    }

    public String getRefreshToken() {
        return getString(UserRuntimeKeys.refreshTokenKey, "");
    }

    public void setRefreshToken(String refreshToken) {
        putString(UserRuntimeKeys.refreshTokenKey, refreshToken);
    }

    /**
     * Token lifetime in seconds.
     */
    public int getExpiresIn() {
        return getInt(UserRuntimeKeys.tokenExpiredTimeKey, 0);
    }

    public void setExpiresIn(int expiresIn) {
        putInt(UserRuntimeKeys.tokenExpiredTimeKey, expiresIn);
    }

    /**
     * When the token was saved, in epoch milliseconds.
     */
    public long getSavedTimeMillis() {
        return getLong(UserRuntimeKeys.tokenStartTimeKey, 0L);
    }

    public void setSavedTimeMillis(long savedTimeMillis) {
        putLong(UserRuntimeKeys.tokenStartTimeKey, savedTimeMillis);
    }

    public String getPhone() {
        return getString(UserRuntimeKeys.phoneNumberKey, "");
    }

    public void setPhone(String phone) {
        putString(UserRuntimeKeys.phoneNumberKey, phone);
    }

    public void setPassword(String password) {
        putString(UserRuntimeKeys.pwdKey, password);
    }

    public void setStatus(int status) {
        putInt(UserRuntimeKeys.loginStateKey, status);
    }
}
