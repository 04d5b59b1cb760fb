/*
 * Defines a checked exception whose four constructors pass message and cause directly to
 * Exception.
 */
package com.welraria.bridge.exceptions;

public class LZApiException extends Exception {

    public LZApiException() {
    }

    public LZApiException(String message) {
        super(message);
    }

    public LZApiException(String message, Throwable cause) {
        super(message, cause);
    }

    public LZApiException(Throwable cause) {
        super(cause);
    }
}
