/*
 * Token holder that reports tokens and expiry and takes refreshed values.
 */
package account;

public interface SessionListener {

    String getAccessToken();

    String getRefreshToken();

    boolean isExpired();

    void onTokenRefreshed(String accessToken, String refreshToken, int expire);
}
