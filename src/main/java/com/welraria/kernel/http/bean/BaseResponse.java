/*
 * Holds one server reply: the numeric status code, a message and a payload of type T. isSuccess
 * compares the code with SUCCESS_CODE, so callers check it before they use data.
 */
package com.welraria.kernel.http.bean;

import java.io.Serializable;

/**
 * 接口返回的统一结构 {code, message, data}
 */
public class BaseResponse<T> implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable while the class stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The backend's success code. Business errors use other codes (e.g. 20031, 40034, 40037).
     */
    public static final int SUCCESS_CODE = 200;

    private int code;
    private String message;
    private T data;

    public BaseResponse() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * True only for code 200. A reply that never set code leaves it at 0, which reads as a
     * failure.
     */
    public boolean isSuccess() {
        return code == SUCCESS_CODE;
    }
}
