/*
 * Stand-in for the maker's log library (cn.welraria.log), which the registry does not serve.
 * Written from the callers: CrashReportComponent installs app.core.LogManager with init(handler),
 * SportSdk calls init(null), app.util.LogUtils writes through getHandler(), and the debug screens
 * use getInstance().setOutputLogListener / reloadLogTags.
 */
package cn.welraria.log;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Holds the one LogHandler of the process.
 */
public final class LogDelegate {

    private static final LogDelegate INSTANCE = new LogDelegate();

    private volatile LogHandler handler;

    private LogDelegate() {
    }

    public static LogDelegate getInstance() {
        return INSTANCE;
    }

    /**
     * Installs the handler. With null, lines go to logcat through {@link LogcatHandler}.
     */
    public static void init(LogHandler handler) {
        INSTANCE.handler = handler != null ? handler : new LogcatHandler();
    }

    /**
     * The installed handler; before any init a logcat handler is installed.
     */
    public static LogHandler getHandler() {
        LogHandler current = INSTANCE.handler;
        if (current == null) {
            synchronized (INSTANCE) {
                if (INSTANCE.handler == null) {
                    INSTANCE.handler = new LogcatHandler();
                }
                current = INSTANCE.handler;
            }
        }
        return current;
    }

    public void setOutputLogListener(LogCallbacks.OnOutputLogListener listener) {
        getHandler().setOutputLogListener(listener);
    }

    public void setOnTagChangeListener(LogCallbacks.OnTagChangeListener listener) {
        getHandler().setOnTagChangeListener(listener);
    }

    /** Makes the handler read the stored tags again. */
    public void reloadLogTags() {
        getHandler().reloadTags();
    }

    /**
     * Handler used when the app gives none: writes every tag to logcat.
     */
    static final class LogcatHandler implements LogHandler {
        private final Set<String> tags = new HashSet<>();
        private LogCallbacks.OnOutputLogListener outputLogListener;

        @Override
        public void log(String tag, String msg, Throwable e) {
            if (outputLogListener != null) {
                outputLogListener.onOutputLog(tag, e == null ? msg : msg + "\n" + Log.getStackTraceString(e));
            }
            if (e == null) {
                Log.d(tag, String.valueOf(msg));
            } else {
                Log.e(tag, String.valueOf(msg), e);
            }
        }

        @Override
        public void reloadTags() {
        }

        @Override
        public Set<String> getTags() {
            return tags;
        }

        @Override
        public void setOnTagChangeListener(LogCallbacks.OnTagChangeListener tagChangeListener) {
        }

        @Override
        public void setOutputLogListener(LogCallbacks.OnOutputLogListener outputLogListener) {
            this.outputLogListener = outputLogListener;
        }
    }
}
