package service;

import com.google.gson.Gson;
import com.welraria.data.resultBody.CheckVersionUpdateResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.core2.GlobalKeys;
import pref.BasePref;

/**
 * App-wide flags in welraria_global: the PK share id and activity id carried in by a deep link,
 * the one-time FPS warning and home guide, the stored version check result, and the debug switch
 * for the update check.
 */
public class PkShareService extends BasePref {

    /**
     * Home popup checks 1 and 8 share one pop per process start.
     */
    private boolean pendingPop = true;

    public PkShareService() {
        super("");
    }

    public PkShareService(String id) {
        super(id);
    }

    @Override
    public String getBaseName() {
        return GlobalKeys.prefsName;
    }

    public String getPkShareId() {
        return getString(GlobalKeys.pkShareIdKey, "");
    }

    public void setShareId(String shareId) {
        putString(GlobalKeys.pkShareIdKey, shareId);
    }

    /**
     * The activity id from a deep link; the home page opens it as a banner.
     */
    public String getShareId() {
        return getString(GlobalKeys.urlActivityIdKey, "");
    }

    public void openActivity(String activityId) {
        putString(GlobalKeys.urlActivityIdKey, activityId);
    }

    public boolean isWarnShown() {
        return getBoolean(GlobalKeys.showFpsWarningKey, false);
    }

    public void markWarnShown() {
        putBoolean(GlobalKeys.showFpsWarningKey, true);
    }

    /**
     * True once the home guide was shown.
     */
    public boolean isRollIdBound() {
        return getBoolean(GlobalKeys.showGuideViewKey, false);
    }

    public void stopShare() {
        putBoolean(GlobalKeys.showGuideViewKey, true);
    }

    public boolean hasPendingPop() {
        return pendingPop;
    }

    public void consumePendingPop() {
        pendingPop = false;
    }

    /**
     * The update check runs unless the debug switch turns it off.
     */
    public boolean needsVersionCheck() {
        return !isDebugEnabled();
    }

    public boolean isDebugEnabled() {
        return getBoolean(GlobalKeys.updateAppLimitKey, false);
    }

    public void setDebugEnabled(boolean enabled) {
        putBoolean(GlobalKeys.updateAppLimitKey, enabled);
    }

    public void saveVersionInfo(CheckVersionUpdateResult result) {
        putString(GlobalKeys.updateAppInfoKey, result == null ? "" : new Gson().toJson(result));
    }

    /**
     * The update popup is offered once a day: true when it was already offered today. Each call
     * records today.
     */
    public boolean isVersionDismissed() {
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        boolean offered = today.equals(getString(GlobalKeys.homeCheckLimitKey, ""));
        putString(GlobalKeys.homeCheckLimitKey, today);
        return offered;
    }
}
