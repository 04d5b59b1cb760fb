package storage;

import android.content.Context;

import java.io.File;

/**
 * 应用存储目录
 * <p>
 * All directories sit under the app's external files dir (the internal files dir when there is no
 * external storage). The debug screens switch to the same layout under "debug".
 */
public final class AppPathProvider {
    private static final String DIR_LOG = "log";
    private static final String DIR_LOG_CACHE = "log_cache";
    private static final String DIR_LOG_ZIP = "log_zip";
    private static final String DIR_MEDIA = "media";
    private static final String DIR_RECORD = "record";
    private static final String DIR_DEBUG = "debug";

    private AppPathProvider() {
    }

    /** The base directory of the app's files. */
    public static File getBaseDir(Context context) {
        File base = context.getExternalFilesDir(null);
        return base != null ? base : context.getFilesDir();
    }

    private static File dir(File parent, String name) {
        File file = new File(parent, name);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /** 日志目录 */
    public static File getLogDir(Context context) {
        return dir(getBaseDir(context), DIR_LOG);
    }

    /** 日志缓存目录 (mmap buffer of the log printer) */
    public static File getLogCacheDir(Context context) {
        return dir(getBaseDir(context), DIR_LOG_CACHE);
    }

    /** 日志压缩包目录 */
    public static File getLogZipDir(Context context) {
        return dir(getBaseDir(context), DIR_LOG_ZIP);
    }

    /** 运动资源(音视频)目录 */
    public static File getMediaDir(Context context) {
        return dir(getBaseDir(context), DIR_MEDIA);
    }

    /** 运动记录目录 */
    public static File getRecordDir(Context context) {
        return dir(getBaseDir(context), DIR_RECORD);
    }

    /** 调试根目录 */
    public static File getDebugRoot(Context context) {
        return dir(getBaseDir(context), DIR_DEBUG);
    }

    public static File getDebugLogDir(Context context) {
        return dir(getDebugRoot(context), DIR_LOG);
    }

    public static File getDebugMediaDir(Context context) {
        return dir(getDebugRoot(context), DIR_MEDIA);
    }

    public static File getDebugRecordDir(Context context) {
        return dir(getDebugRoot(context), DIR_RECORD);
    }
}
