/*
 * Session listener that keeps the tokens and their lifetime in memory, seeded from UserInfo2 at
 * construction. onTokenRefreshed writes the new values to UserInfo2 first, then to the in-memory
 * references. isExpired compares the seconds since the last save with expiresIn.
 */
package app.core;

import account.SessionListener;

import app.core2.Services;
import app.util.LogUtils;

import user.UserInfo2;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class TokenManager implements SessionListener {


    public final UserInfo2 userInfo;

    // token获取及更新相关
    public AtomicReference<String> accessToken;
    public AtomicReference<String> refreshToken;
    public AtomicReference<Integer> expiresIn;
    public AtomicReference<Long> savedTimeMillis;


    public TokenManager() {
        userInfo = Services.getService(UserInfo2.class);
        accessToken = new AtomicReference<>(userInfo.getAccessToken());
        refreshToken = new AtomicReference<>(userInfo.getRefreshToken());
        expiresIn = new AtomicReference<>(userInfo.getExpiresIn());
        savedTimeMillis = new AtomicReference<>(userInfo.getSavedTimeMillis());
    }

    @Override
    public boolean isExpired() {
        long currentTime = System.currentTimeMillis();
        // Seconds are truncated. With expiresIn 3600, 3,600,500 ms after the save gives 3600,
        // which is not expired; 3,601,000 ms gives 3601, which is expired.
        long diffSeconds = TimeUnit.MILLISECONDS.toSeconds(currentTime - savedTimeMillis.get());
        return diffSeconds > expiresIn.get();
    }

    @Override
    public void onTokenRefreshed(String accessToken, String refreshToken, int expiresIn) {
        // One timestamp is shared by storage and memory, so both agree on when the lifetime
        // starts.
        long currentTime = System.currentTimeMillis();

        //同步到本地
        userInfo.setAccessToken(accessToken);
        userInfo.setRefreshToken(refreshToken);
        userInfo.setExpiresIn(expiresIn);
        userInfo.setSavedTimeMillis(currentTime);

        //更新内存中的值
        this.accessToken.set(accessToken);
        this.refreshToken.set(refreshToken);
        this.expiresIn.set(expiresIn);
        this.savedTimeMillis.set(currentTime);

        LogUtils.debug("TAG_FOCUS_LOG", "tokenManager update by refresh");


    }

    @Override
    public String getAccessToken() {
        return refreshToken.get();
    }

    @Override
    public String getRefreshToken() {
        return accessToken.get();
    }
}
