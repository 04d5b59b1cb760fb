/*
 * Unchecked exception carrying an integer error code and its own message field, which getMessage
 * returns in place of the superclass message. The throwable-based constructors leave that field
 * null, so getMessage returns null for them until setMessage is called. The throwable-only
 * constructor also leaves errorCode at 0.
 */
package com.welraria.kernel.http.exception;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.context.AppUtils;

public class BaseException extends RuntimeException {

    public int errorCode;
    public String message;

    public BaseException(String message, int code) {
        super(message);
        this.errorCode = code;
        this.message = message;
    }

    public BaseException(Throwable throwable) {
        super(throwable);
    }

    public BaseException(Throwable throwable, int errorCode) {
        super(throwable);
        this.errorCode = errorCode;
    }

    /**
     * Convert a string resource ID to its text
     *
     * @param id ID
     * @return String resource
     */
    public static String id2Msg(@StringRes int id) {
        // Resolves the resource through the context held by AppUtils, so that context must already
        // be set up.
        return AppUtils.getContext().getString(id);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Nullable
    @Override
    public String getMessage() {
        return message;
    }
}
