package app.util;

import android.util.Log;

import cn.welraria.log.LogDelegate;

/**
 * 日志工具类
 * <p>
 * Every line goes to {@code LogDelegate.getHandler()}, which keeps only the tags in its set. With
 * the console enabled, lines are also written to logcat.
 */
public final class LogUtils {
    public static final String TAG_FOCUS_LOG = "TAG_FOCUS_LOG";
    public static final String TAG_EXCEPTION = "TAG_EXCEPTION";
    public static final String TAG_LIFE_CYCLE = "TAG_LIFE_CYCLE";

    private static volatile boolean consoleEnabled;

    private LogUtils() {
    }

    /**
     * @param console also write to logcat
     */
    public static void init(boolean console) {
        consoleEnabled = console;
    }

    /**
     * Turns the logcat output on or off (debug "initLogConsole").
     */
    public static void setEnabled(boolean console) {
        consoleEnabled = console;
    }

    /**
     * True when the handler keeps lines of this tag.
     */
    public static boolean isLoggable(String tag) {
        return LogDelegate.getHandler().getTags().contains(tag);
    }

    public static void debug(String tag, String msg) {
        if (consoleEnabled) {
            Log.d(tag, String.valueOf(msg));
        }
        LogDelegate.getHandler().log(tag, msg, null);
    }

    public static void error(String tag, String msg) {
        if (consoleEnabled) {
            Log.e(tag, String.valueOf(msg));
        }
        LogDelegate.getHandler().log(tag, msg, null);
    }

    /**
     * Writes the throwable with its stack trace under TAG_EXCEPTION.
     */
    public static void logException(Throwable e) {
        String msg = String.valueOf(e);
        if (consoleEnabled) {
            Log.e(TAG_EXCEPTION, msg, e);
        }
        LogDelegate.getHandler().log(TAG_EXCEPTION, msg, e);
    }

    public static void logLifeCycle(String msg) {
        debug(TAG_LIFE_CYCLE, msg);
    }

    public static void focusLog(String msg) {
        debug(TAG_FOCUS_LOG, msg);
    }
}
