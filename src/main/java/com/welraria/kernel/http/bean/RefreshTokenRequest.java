package com.welraria.kernel.http.bean;

/**
 * Body of authorization/user/refreshToken: the refresh token handed out with the last token set
 * (RefreshTokenResponse.refreshToken).
 */
public class RefreshTokenRequest extends BaseRequest {
    private String refreshToken;

    public RefreshTokenRequest(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
