/*
 * Stand-in for the maker's log library (cn.welraria.log), which the registry does not serve.
 * Written from the callers in this project: app.core.LogManager implements LogHandler and gets
 * these listeners; the debug screens (LogDebugView, LogSwitchActivity) set them through LogDelegate.
 */
package cn.welraria.log;

import java.util.Set;

/**
 * Listener types of the log library.
 */
public final class LogCallbacks {

    private LogCallbacks() {
    }

    /** Told the whole tag set each time the handler rebuilds it. */
    public interface OnTagChangeListener {
        void onTagsChanged(Set<String> tags);
    }

    /** Told every line the handler outputs (message plus stack trace, if any). */
    public interface OnOutputLogListener {
        void onOutputLog(String tag, String log);
    }
}
