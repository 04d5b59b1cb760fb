/*
 * LogHandler that writes log lines through XLog and drops any line whose tag is not enabled.
 * initLogger must run before logging to choose a printer. That is either a debug file printer that
 * cleans files older than two days, or the release printer; both prefix file names with the
 * process suffix. The enabled tag set is built lazily from stored prefs, four fixed tags and
 * server extras. It is cached in a volatile field guarded by lock and rebuilt by reloadTags.
 */
package app.core;

import android.text.TextUtils;
import android.util.Log;

import app.context.AppUtils;

import com.welraria.base.utils.XUtil;

import cn.welraria.log.LogCallbacks;
import cn.welraria.log.LogHandler;
import cn.welraria.log.XlogPrinter;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.backup.NeverBackupStrategy;
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy;

import config.AppConfig;
import storage.AppPathProvider;

import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * 日志调用日志管理
 *
 */
public class LogManager implements LogHandler {
    public final Object lock = new Object();
    /**
     * null means the tags are not loaded yet; getTags reads the field without the lock as its fast
     * path.
     */
    public volatile Set<String> tags;


    public LogCallbacks.OnTagChangeListener tagChangeListener;
    public LogCallbacks.OnOutputLogListener outputLogListener;


    public static void initLogger(boolean useDebugLog) {
        String processName = AppUtils.getProcessName();
        LogConfiguration globalLog = new LogConfiguration.Builder().logLevel(3).build();
        String process = "main";
        if (!TextUtils.isEmpty(processName)) {
            // The text after ':' names the log files, so "pkg:push" gives "log_push_". The main
            // process, whose name has no colon, or an unreadable name gives "log_main_".
            int index = processName.indexOf(':');
            if (index >= 0) {
                process = processName.substring(index + 1);
            }
        }

        String logPrefix = "log_" + process + "_";
        XLog.init(globalLog, useDebugLog ? new FilePrinter.Builder(AppPathProvider.getDebugLogDir(AppUtils.getContext()).getPath())
                .fileNameGenerator(new PrefixFileNameGenerator(logPrefix))
                .backupStrategy(new NeverBackupStrategy())
                .cleanStrategy(new FileLastModifiedCleanStrategy(TimeUnit.DAYS.toMillis(2)))
                .build() : new XlogPrinter.Builder(AppPathProvider.getLogDir(AppUtils.getContext()).getPath())
                .namePrefix(logPrefix)
                .cacheDir(AppPathProvider.getLogCacheDir(AppUtils.getContext()).getPath())
                .build());

    }


    @Override
    public void log(String tag, String msg, Throwable e) {
        // Lines with a disabled tag reach neither the output listener nor XLog.
        if (getTags().contains(tag)) {
            if (outputLogListener != null) {
                // The listener gets the message with the stack trace appended after a newline;
                // XLog receives the message and the throwable separately.
                outputLogListener.onOutputLog(tag, e == null
                        ? msg
                        : msg + "\n" + Log.getStackTraceString(e));
            }
            // Every accepted line is written at debug level, whatever the caller intended.
            XLog.tag(tag).d(msg, e);
        }
    }

    @Override
    public void reloadTags() {
        synchronized (lock) {
            // Clearing the field and rebuilding under the lock means the next log call sees the
            // fresh set, and the tag listener fires again.
            tags = null;
            getTags();
        }
    }

    @Override
    public Set<String> getTags() {
        // Copying to a local makes the null check and the return use the same reference even if
        // reloadTags clears the field in between.
        Set<String> currentTags = tags;
        if (currentTags != null) {
            return currentTags;
        }
        synchronized (lock) {
            // Checking again inside the lock ensures that concurrent first callers build the set
            // only once.
            if (tags == null) {
                LogTagPrefs tagPrefs = new LogTagPrefs();

                Set<String> newTags = tagPrefs.getLogTags();
                // These four tags are added on every build, even when prefs hold nothing.
                newTags.add("TAG_FOCUS_LOG");
                newTags.add("TAG_EXCEPTION");
                newTags.add("TAG_NET");
                newTags.add("TAG_DB");

                Set<String> serverTags = AppConfig.getExtraLogTags();
                // The merged set, fixed tags included, is written back only when the server sends
                // extras. Those tags then persist in later loads.
                if (XUtil.isNotEmpty(serverTags)) {
                    newTags.addAll(serverTags);
                    tagPrefs.saveLogTags(newTags);
                }
                tags = newTags;

                if (tagChangeListener != null) {
                    tagChangeListener.onTagsChanged(tags);
                }
            }
            return tags;
        }
    }

    @Override
    public void setOnTagChangeListener(LogCallbacks.OnTagChangeListener tagChangeListener) {
        this.tagChangeListener = tagChangeListener;
    }

    @Override
    public void setOutputLogListener(LogCallbacks.OnOutputLogListener outputLogListener) {
        this.outputLogListener = outputLogListener;
    }

}
