package com.welraria.sport.param;

/**
 * Reports one outcome: onSuccess carries the result, onFile the failure's cause.
 */
public interface IDataCallback<T> {

    /**
     * 回调
     *
     * @param t
     */
    void onSuccess(T t);

    /**
     * 失败回调
     *
     * @param e
     */
    void onFile(Throwable e);

}
