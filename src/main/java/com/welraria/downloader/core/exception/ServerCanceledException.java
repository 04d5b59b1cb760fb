/*
 * An IOException for a response code that can't be handled; the message also records the current
 * offset, and getResponseCode() returns the code.
 */
package com.welraria.downloader.core.exception;

import java.io.IOException;

public class ServerCanceledException extends IOException {
    private final int responseCode;

    public ServerCanceledException(int responseCode, long currentOffset) {
        super("Response code can't handled on internal " + responseCode
                + " with current offset " + currentOffset);
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
