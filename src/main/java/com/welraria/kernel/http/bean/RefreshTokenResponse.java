/*
 * Serialisable bean for a token-refresh answer. It holds expiry, user id, whether the password is
 * still the initial one, the phone number, the refresh token and the token. It exposes getters
 * only, and toString prints every field, both tokens included.
 */
package com.welraria.kernel.http.bean;

import java.io.Serializable;

public class RefreshTokenResponse implements Serializable {

    private int    expired;
    private String id;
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

    @Override
    public String toString() {
        return "RefreshTokenResponse{" +
                "expired=" + expired +
                ", id='" + id + '\'' +
                ", initPassword=" + initPassword +
                ", mobile='" + mobile + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
