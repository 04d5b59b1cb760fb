/*
 * Reads the current tokens and expiry, stores a token refresh response and attaches the
 * token-holding listener.
 */
package account;

import com.welraria.kernel.http.bean.RefreshTokenResponse;

public interface SessionApi {

    String getAccessToken();

    String getRefreshToken();

    boolean isExpired();

    void updateToken(RefreshTokenResponse response);

    void setListener(SessionListener listener);
}
