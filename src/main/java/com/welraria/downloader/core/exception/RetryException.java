/*
 * An IOException subtype carrying only a caller-supplied detail message.
 */
package com.welraria.downloader.core.exception;

import java.io.IOException;

public class RetryException extends IOException {

    public RetryException(String detailMessage) {
        super(detailMessage);
    }

}
