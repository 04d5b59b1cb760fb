package com.welraria.framework;

import androidx.annotation.Keep;

import java.util.List;

/**
 * CompLoader calls getComponentClass with null, so implementations must accept a null filterComps.
 */
@Keep
public interface CompLoaderSource {
    /**
     * 获取实现的组件类
     * @param filterComps 过滤列表
     * @throws Exception 异常
     */
    List<IComponent> getComponentClass(List<Class<?>> filterComps) throws Exception;
}
