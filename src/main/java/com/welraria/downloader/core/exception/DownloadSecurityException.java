/*
 * An IOException subtype that carries only a caller-supplied detail message.
 */
package com.welraria.downloader.core.exception;

import java.io.IOException;

public class DownloadSecurityException extends IOException {
    public DownloadSecurityException(String detailMessage) {
        super(detailMessage);
    }
}
