/*
 * Reads and writes the enabled log tags as a string set under DebugConfigKeys.logcatTagsKey, in
 * the prefs file named by getBaseName.
 */
package app.core;

import app.core2.DebugConfigKeys;

import pref.BasePref;

import java.util.HashSet;
import java.util.Set;

/**
 * 日志标记存储相关，负责辅助更新选项以及设置最新标记
 *
 */
public class LogTagPrefs extends BasePref implements LogTagStore {

    @Override
    public Set<String> getLogTags() {
        Set<String> logTags = getStringSet(DebugConfigKeys.logcatTagsKey, null);
        // When nothing is stored, a new empty HashSet is returned instead of null.
        if (logTags == null) {
            logTags = new HashSet<>();
        }
        return logTags;
    }

    public LogTagPrefs() {
        super("");
    }

    @Override
    public String getBaseName() {
        return DebugConfigKeys.configFileName;
    }

    @Override
    public void saveLogTags(Set<String> tags) {
        putStringSet(DebugConfigKeys.logcatTagsKey, tags);
    }
}
