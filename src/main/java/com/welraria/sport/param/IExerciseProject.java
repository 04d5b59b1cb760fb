/*
 * Declares the read-only data a sport project supplies: identity, counting mode, timing limits,
 * metabolic coefficient, media resources and instruction text, along with shared default and mode
 * constants.
 */
package com.welraria.sport.param;

import java.util.List;

/**
 * 运动项目相关基本数据
 *
 */
public interface IExerciseProject {

    /**
     * Interface fields are implicitly public static final; DEFAULT_MET_FACTOR is a double while
     * getMet returns a long.
     */
    double DEFAULT_MET_FACTOR = 0.0175d;
    int DEFAULT_ACTION_KEEP_TIME = 1;

    /**
     * The values getCountType documents; the same three strings appear in
     * ExerciseRecord.ProjectRecord.countType.
     */
    String TYPE_COUNT = "COUNT";//计数
    String TYPE_TIME = "TIME";//计时
    String TYPE_COUNT_TIME = "COUNTANDTIME";//计数和计时


    //屏幕方向
    String VERTICAL_PROJECT = "VERTICAL";
    String HORIZONTAL_PROJECT = "HORIZONTAL";

    /**
     * 项目Id
     */
    String getId();

    /**
     * 名称
     */
    String getName();

    String getAbility();

    /**
     * 计数类型, COUNT--计数,TIME--计时,COUNTANDTIME--计数&计时
     */
    String getCountType();

    /**
     * 单项时间
     */
    int getKeepTime();

    /**
     * 项目类型
     */
    String getType();

    /**
     * 项目code
     */
    String getCode();

    /**
     * 项目计数
     */
    int getCount();

    /**
     * 动作计数最小阈值
     */
    int getMinCount();

    /**
     * 最小保持时间
     */
    int getMinKeepTime();

    /**
     * 最大时长
     */
    int getMaxKeepTime();

    /**
     * 代谢当量系数
     */
    long getMet();

    /**
     * 休息时间
     */
    int getRestTime();

    /**
     * 完成一个动作预计时长
     */
    double getActionKeepTime();

    /**
     * 运动项目准备资源地址
     */
    String getProfileUri();

    /**
     * 项目器材
     */
    String getEquipment();

    /**
     * 项目图片地址
     */
    String getImage();

    /**
     * 讲解音频资源
     */
    AudioBean getExplainAudio();

    /**
     * 屏幕方向
     */
    String getScreenOrientation();

    /**
     * 动作描述
     */
    String getActionExplain();

    /**
     * 静态帧
     */
    String getPrepareFrameImage();

    /**
     * 步骤
     */
    List<String> getStep();

}
