/*
 * Declares the debug switches of the sport module. Each switch is a boolean with one getter and
 * one setter. The store's name and clearing come from CacheStore. In SportDebugPrefWrapper each
 * pair reads and writes one shared key, and a switch that was never written reads as off.
 */
package com.welraria.sport.prefs;

import app.core2.CacheStore;

public interface ISportDebugPref extends CacheStore {

    /**
     * Redeclared from CacheStore. It is meant to wipe every debug switch at once.
     */
    @Override
    void clear();

    /**
     * Names the preferences file that holds the debug switches. The shown implementation returns
     * the debug-config file name.
     */
    @Override
    String getBaseName();

    /**
     * 是否强制开启视频模式
     */
    boolean isForceTakeRecordVideo();

    /**
     * 是否强制截图
     */
    boolean isForceTakeScreen();

    /**
     * 是否强制记录文件路径
     */
    boolean isForceSaveRecordFile();

    /**
     * 是否使用后置镜头
     */
    boolean isForceUseBackCamera();

    /**
     * 强制视频模式
     */
    void forceTakeRecordVideo(boolean debug);

    /**
     * 强制截图
     */
    void forceTakeScreen(boolean openDebug);

    /**
     * 强制使用后置镜头
     */
    void forceUseBackCamera(boolean openDebug);

    /**
     * 强制记录文件路径
     */
    void forceSaveRecordFile(boolean openDebug);

    /**
     * 是否关闭传感器限制
     */
    boolean isClosedSpeedSensor();


    /**
     * 强制使用记录文件路径
     */
    void forceUseDebugRecordPath(boolean saveRecordFile);

    /**
     * 是否使用记录文件路径
     */
    boolean isForceUseDebugRecordPath();

    /**
     * 是否使用素材路径
     */
    boolean isForceUseDebugMediaPath();

    /**
     * 是否强制显示人体框
     */
    boolean isForceShowHumanRect();

    /**
     * 是否强制作为低规格手机
     */
    boolean isForceAsOldDevice();


    /**
     * Sets the switch that isForceShowHumanRect reads back. Passing false turns the forced display
     * off again.
     */
    void forceShowHumanRect(boolean show);

    /**
     * 强制关闭此传感器
     */
    void forceCloseSpeedSensor(boolean closeGyroscopeFilt);

    /**
     * 强制使用素材路径
     */
    void forceUseDebugMediaPath(boolean saveMediaRes);

    /**
     * 强制作为低规格手机
     */
    void forceAsOldDevice(boolean asOldDevice);

    /**
     * 是否关闭角度校验
     */
    boolean isCloseAngleCheck();

    /**
     * 关闭角度校验
     */
    void forceCloseAngleCheck(boolean b);

    /**
     * 是否显示运动暂停功能
     */
    boolean isShowMotionPauseFunc();

    /**
     * 设置是否显示运动暂停功能
     */
    void setShowMotionPauseFunc(boolean show);

}
