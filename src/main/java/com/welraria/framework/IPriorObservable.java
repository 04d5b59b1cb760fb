/*
 * Contract for adding and removing observers of type T, keyed by an int task id.
 */
package com.welraria.framework;

import androidx.annotation.Keep;

@Keep
public interface IPriorObservable<T> {
    /**
     * 注册观察者
     */
    void registerObserver(int taskId, T target);
    void unregisterObserver(int taskId, T target);
}
