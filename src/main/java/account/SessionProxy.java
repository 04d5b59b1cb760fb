/*
 * Forwards each SessionApi call to a replaceable SessionListener; with no listener, tokens read as
 * null, the session counts as expired and updates are dropped.
 */
package account;

import com.welraria.kernel.http.bean.RefreshTokenResponse;

public class SessionProxy implements SessionApi {

    public SessionListener listener;

    @Override
    public String getAccessToken() {
        return listener != null ? listener.getAccessToken() : null;
    }

    @Override
    public String getRefreshToken() {
        return listener != null ? listener.getRefreshToken() : null;
    }

    @Override
    public boolean isExpired() {
        // A missing listener reports expired, so callers treat having no session like a stale one.
        return listener == null || listener.isExpired();
    }

    @Override
    public void updateToken(RefreshTokenResponse response) {
        if (listener != null) {
            // response must be non-null once a listener is set; getExpired becomes the expire
            // argument.
            listener.onTokenRefreshed(response.getToken(), response.getRefreshToken(), response.getExpired());
        }
    }

    @Override
    public void setListener(SessionListener listener) {
        this.listener = listener;
    }
}
