package com.welraria.framework;

import androidx.annotation.Keep;

/**
 * 组件接口
 */
@Keep
public interface IComponent {
    /**
     * init task
     * @return 组件的初始化任务
     */
    ICompInitTask initTask();

    /**
     * 组件的id
     * @return 组件id
     */
    int id();

    /**
     * CompLoader matches dependencies by class canonical name, not by name().
     */
    String name();
}
