package app.util;

import android.content.Context;

import storage.AppPathProvider;

/**
 * 存储目录初始化
 */
public final class StorageHelper {

    private StorageHelper() {
    }

    /**
     * Creates the app's log, media and record directories up front.
     */
    public static void init(Context context) {
        AppPathProvider.getLogDir(context);
        AppPathProvider.getLogCacheDir(context);
        AppPathProvider.getMediaDir(context);
        AppPathProvider.getRecordDir(context);
    }
}
