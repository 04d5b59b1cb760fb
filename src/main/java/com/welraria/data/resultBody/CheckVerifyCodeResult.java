/*
 * Serializable holder for the result of a verify code check: an id and mobile, a token with a
 * refreshToken, an int expired value and an initPassword flag.
 */
package com.welraria.data.resultBody;

import java.io.Serializable;

public class CheckVerifyCodeResult implements Serializable {
    /**
     * Plain int with no unit stated here; it reads 0 if the field was never set.
     */
    private int expired;
    private String id;
    /**
     * Read through isInitPassword, not a get method; it is false when never set.
     */
    private boolean initPassword;
    private String mobile;
    private String refreshToken;
    private String token;

    public int getExpired() {
        return expired;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getToken() {
        return token;
    }

    public boolean isInitPassword() {
        return initPassword;
    }

    public void setExpired(int expired) {
        this.expired = expired;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInitPassword(boolean initPassword) {
        this.initPassword = initPassword;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
