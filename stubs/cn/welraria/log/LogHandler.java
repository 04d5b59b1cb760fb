/*
 * Stand-in for the maker's log library (cn.welraria.log), which the registry does not serve.
 * Written from its implementation app.core.LogManager and the callers of LogDelegate.
 */
package cn.welraria.log;

import java.util.Set;

/**
 * Writes the log lines. The app supplies it through {@link LogDelegate#init(LogHandler)}.
 */
public interface LogHandler {

    /** Writes one line; e may be null. */
    void log(String tag, String msg, Throwable e);

    /** Drops the cached tag set and builds it again. */
    void reloadTags();

    /** The tags whose lines are written. */
    Set<String> getTags();

    void setOnTagChangeListener(LogCallbacks.OnTagChangeListener tagChangeListener);

    void setOutputLogListener(LogCallbacks.OnOutputLogListener outputLogListener);
}
