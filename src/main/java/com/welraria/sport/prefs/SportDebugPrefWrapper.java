/*
 * Implements the debug switches on top of BasePref. Every getter reads a boolean from the
 * debug-config file and defaults to false, so a fresh install has all debug behaviour off. Each
 * setter writes the same key its getter reads, so the value from the last write wins. clear() is
 * not declared here and is inherited from BasePref, which must provide it because the class is
 * concrete.
 */
package com.welraria.sport.prefs;

import pref.BasePref;

public class SportDebugPrefWrapper extends BasePref implements ISportDebugPref{

    /**
     * Passes an empty token to BasePref. The other constructor forwards a token chosen by the
     * caller.
     */
    public SportDebugPrefWrapper() {
        super("");
    }

    /**
     * Forwards the token unchanged. BasePref decides how it is used.
     */
    public SportDebugPrefWrapper(String papayaToken) {
        super(papayaToken);
    }

    @Override
    public String getBaseName() {
        // All keys below are stored in the "welraria_sport_debug_config" file.
        return SharePrefKey.SPORT_DEBUG_CONFIG.FILE_NAME;
    }

    @Override
    public boolean isForceTakeRecordVideo() {
        // Reads DEBUG_FORCE_TAKE_RECORD_VIDEO, not DEBUG_FORCE_VIDEO_MODE. Both names mention
        // video, but only this key is ever written.
        return getBoolean(SharePrefKey.SPORT_DEBUG_CONFIG.DEBUG_FORCE_TAKE_RECORD_VIDEO, false);
    }

    @Override
    public boolean isForceTakeScreen() {
        return getBoolean(SharePrefKey.SPORT_DEBUG_CONFIG.DEBUG_FORCE_TAKE_SCREEN, false);
    }

    @Override
    public boolean isForceSaveRecordFile() {
        return getBoolean(SharePrefKey.SPORT_DEBUG_CONFIG.DEBUG_FORCE_SAVE_RECORD_FILE, false);
    }

    @Override
    public boolean isForceUseBackCamera() {
        return getBoolean(SharePrefKey.SPORT_DEBUG_CONFIG.DEBUG_BACK_CAMERA, false);
    }

    /**
     * Writes the key that isForceTakeRecordVideo reads. For example, forceTakeRecordVideo(true)
     * makes the next isForceTakeRecordVideo() return true.
     */
    @Override
    public void forceTakeRecordVideo(boolean openDebug) {
        putBoolean(SharePrefKey.SPORT_DEBUG_CONFIG.DEBUG_FORCE_TAKE_RECORD_VIDEO, openDebug);
    }

    @Override
    public void forceTakeScreen(boolean openDebug) {
        putBoolean(SharePrefKey.SPORT_DEBUG_CONFIG.DEBUG_FORCE_TAKE_SCREEN, openDebug);
    }

    @Override
    public void forceUseBackCamera(boolean openDebug) {
        putBoolean(SharePrefKey.SPORT_DEBUG_CONFIG.DEBUG_BACK_CAMERA, openDebug);
    }

    @Override
    public void forceSaveRecordFile(boolean openDebug) {
        putBoolean(SharePrefKey.SPORT_DEBUG_CONFIG.DEBUG_FORCE_SAVE_RECORD_FILE, openDebug);
    }

    @Override
    public boolean isClosedSpeedSensor() {
        return getBoolean(SharePrefKey.SPORT_DEBUG_CONFIG.DEBUG_FORCE_CLOSE_SPEED_SENSOR, false);
    }

    /**
     * Writes DEBUG_RECORD_PATH, which is separate from DEBUG_FORCE_SAVE_RECORD_FILE. This switch
     * and forceSaveRecordFile can therefore be set independently.
     */
    @Override
    public void forceUseDebugRecordPath(boolean saveRecordFile) {
        putBoolean(SharePrefKey.SPORT_DEBUG_CONFIG.DEBUG_RECORD_PATH, saveRecordFile);
    }

    @Override
    public boolean isForceUseDebugRecordPath() {
        return getBoolean(SharePrefKey.SPORT_DEBUG_CONFIG.DEBUG_RECORD_PATH, false);
    }

    @Override
    public boolean isForceUseDebugMediaPath() {
        return getBoolean(SharePrefKey.SPORT_DEBUG_CONFIG.DEBUG_MEDIA_PATH, false);
    }

    @Override
    public boolean isForceShowHumanRect() {
        return getBoolean(SharePrefKey.SPORT_DEBUG_CONFIG.DEBUG_FORCE_SHOW_HUMAN_RECT, false);
    }

    @Override
    public boolean isForceAsOldDevice() {
        return getBoolean(SharePrefKey.SPORT_DEBUG_CONFIG.DEBUG_FORCE_AS_OLD_DEVICE, false);
    }

    @Override
    public void forceShowHumanRect(boolean show) {
        putBoolean(SharePrefKey.SPORT_DEBUG_CONFIG.DEBUG_FORCE_SHOW_HUMAN_RECT, show);
    }

    /**
     * The argument is stored under the speed-sensor key that isClosedSpeedSensor reads. true means
     * the sensor check is reported as closed.
     */
    @Override
    public void forceCloseSpeedSensor(boolean closeGyroscopeFilt) {
        putBoolean(SharePrefKey.SPORT_DEBUG_CONFIG.DEBUG_FORCE_CLOSE_SPEED_SENSOR, closeGyroscopeFilt);
    }

    @Override
    public void forceUseDebugMediaPath(boolean saveMediaRes) {
        putBoolean(SharePrefKey.SPORT_DEBUG_CONFIG.DEBUG_MEDIA_PATH, saveMediaRes);
    }

    @Override
    public void forceAsOldDevice(boolean asOldDevice) {
        putBoolean(SharePrefKey.SPORT_DEBUG_CONFIG.DEBUG_FORCE_AS_OLD_DEVICE, asOldDevice);
    }

    @Override
    public boolean isCloseAngleCheck() {
        return getBoolean(SharePrefKey.SPORT_DEBUG_CONFIG.DEBUG_FORCE_CLOSE_ANGLE_CHECK, false);
    }

    @Override
    public void forceCloseAngleCheck(boolean b) {
        // true here makes isCloseAngleCheck return true. The meaning is "the check is off", not
        // "the check is on".
        putBoolean(SharePrefKey.SPORT_DEBUG_CONFIG.DEBUG_FORCE_CLOSE_ANGLE_CHECK, b);
    }

    @Override
    public boolean isShowMotionPauseFunc() {
        return getBoolean(SharePrefKey.SPORT_DEBUG_CONFIG.DEBUG_SHOW_MOTION_PAUSE, false);
    }

    @Override
    public void setShowMotionPauseFunc(boolean show) {
        // Pairs with isShowMotionPauseFunc. The pause feature stays hidden until this is called
        // with true.
        putBoolean(SharePrefKey.SPORT_DEBUG_CONFIG.DEBUG_SHOW_MOTION_PAUSE, show);
    }
}
