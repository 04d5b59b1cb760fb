package com.welraria.sport.prefs;

/**
 * 健康运动参数
 */
public interface ISportStatePref {

    /**
     * 标识第一次运动
     */
    boolean isFirstExercise();

    /**
     * 完成第一次运动
     */
    void setFirstExercise();

}
