/*
 * Network-failure subtype of BaseException that adds only constructors passing a message or cause
 * along with an error code.
 */
package com.welraria.kernel.http.exception;

public class NetWorkException extends BaseException {

    public NetWorkException(String message, int code) {
        super(message, code);
    }

    public NetWorkException(Throwable throwable, int errorCode) {
        super(throwable, errorCode);
    }
}
