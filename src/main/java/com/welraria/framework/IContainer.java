package com.welraria.framework;

import androidx.annotation.Keep;

/**
 * 依赖注入容器
 */
@Keep
public interface IContainer<T> {

    /**
     * 注册一个任务节点到容器中
     * @param taskId 对应任务节点的id
     * @param target 目标组件
     */
    void register(String taskId, T target);

    /**
     * 反注册
     * @param taskId 任务节点id
     * @param target 目标组件
     */
    void unRegister(String taskId, T target);

}
