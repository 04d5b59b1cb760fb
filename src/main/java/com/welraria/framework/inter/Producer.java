package com.welraria.framework.inter;

import androidx.annotation.Keep;

/**
 * 对象工厂
 */
@Keep
public interface Producer<T> {

    /**
     * 产生对象
     * @return 目标对象
     */
    @Keep
    T send();
}
