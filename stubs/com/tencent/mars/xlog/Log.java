/*
 * Stand-in for Tencent Mars xlog's com.tencent.mars.xlog.Log, which the registry does not serve.
 * The project calls only appenderFlush() and appenderClose(), before zipping the log folder
 * (user OtherViewModel, client SuperUserViewModel). This build opens no Mars file appender: the
 * app's log files are written by app.core.LogManager, and a Mars log line would go straight to
 * android.util.Log, which keeps no buffer. So there is nothing to flush or close.
 */
package com.tencent.mars.xlog;

public final class Log {

    private Log() {
    }

    /**
     * Writes out buffered log lines: this stand-in buffers none.
     */
    public static void appenderFlush() {
    }

    /**
     * Closes the log file appender: this stand-in opens none.
     */
    public static void appenderClose() {
    }
}
