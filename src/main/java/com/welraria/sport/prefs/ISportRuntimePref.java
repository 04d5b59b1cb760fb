package com.welraria.sport.prefs;

import app.core2.CacheStore;

/**
 * 健康运动运行时使用的工具类
 */
public interface ISportRuntimePref extends CacheStore {

    @Override
    void clear();

    /**
     * Names the preferences file. The shown implementation uses "welraria_sport_", which is separate
     * from the state and debug files.
     */
    @Override
    String getBaseName();

    /**
     * 取出上次运动模式
     */
    String getLastSportMode();

    /**
     * 存储[运动模式]模式
     */
    void setLastSportMode(String mode);

    /**
     * 存储[备份数据]key
     */
    void setSignKey(String key);

    /**
     * 获取[备份数据]key
     */
    String getSignKey();

    /**
     * 读取[强制横竖屏]备份数据
     */
    boolean lastIsLandSport();

    /**
     * 存储[强制横竖屏]备份数据
     */
    void setLastSportOrient(boolean isLand);

    /**
     * 存储：数据备份
     */
    void setRuntimeBackup(String runtimeData);

    /**
     * 读取：数据备份
     */
    String getRuntimeBackup();
}
