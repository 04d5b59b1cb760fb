/*
 * Deletes, measures and writes files for the app's cache. deleteFile removes a tree depth-first;
 * clearCache empties both cache directories through deleteChildren but keeps the directories
 * themselves. getCacheSizeText adds up both trees and formats the byte count with
 * StringFormatUtils. saveBitmap and readImageAsBase64 log an IOException with LogUtils, return
 * false or null, and always close their stream with CloseUtils in finally.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 缓存文件工具类
 */
public final class CacheFileUtils {

    private CacheFileUtils() {
    }

    /**
     * Deletes the file, or the directory with everything in it. Null or missing does nothing.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // A directory's contents go first, since File.delete fails on a directory that is not
        // empty; a child that cannot be deleted leaves the parent's delete returning false.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        // Only the result for this file or directory is returned; child results are ignored.
        return file.delete();
    }

    /**
     * Empties the app's internal and external cache directories.
     */
    public static void clearCache(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    private static void deleteChildren(File dir) {
        // getExternalCacheDir may return null, and listFiles returns null for a path it cannot
        // list; both leave nothing to delete.
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
    }

    /**
     * Total size of the cache directories as text, e.g. "12.3MB".
     */
    public static String getCacheSizeText(Context context) {
        // A missing directory counts as 0, so 1000 bytes internal plus no external cache gives
        // 1000.
        long size = getSize(context.getCacheDir()) + getSize(context.getExternalCacheDir());
        return StringFormatUtils.formatFileSize(size);
    }

    private static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        // Plain files give their length; directories give the recursive sum of their children.
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    /**
     * Writes the bitmap as JPEG (quality 100) to the file, creating its parent directory.
     */
    public static boolean saveBitmap(File file, Bitmap bitmap) {
        if (file == null || bitmap == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The mkdirs result is not checked; if the directory is still missing,
            // FileOutputStream throws and the method returns false.
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // compress returns false when the bitmap cannot be written to the stream.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            LogUtils.logException(e);
            return false;
        } finally {
            CloseUtils.close(out);
        }
    }

    /**
     * The file's bytes as Base64 without line breaks, or null when it cannot be read.
     */
    public static String readImageAsBase64(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from the file's length when it is opened.
            byte[] data = new byte[(int) file.length()];
            int offset = 0;
            int read;
            // read may return fewer bytes than asked, so it loops until the buffer is full or the
            // stream ends; a 10-byte file read as 6 then 4 bytes ends with offset 10.
            while (offset < data.length && (read = in.read(data, offset, data.length - offset)) > 0) {
                offset += read;
            }
            // Only the first offset bytes are encoded, so a file that got shorter meanwhile gives
            // no trailing zeros.
            return Base64.encodeToString(data, 0, offset, Base64.NO_WRAP);
        } catch (IOException e) {
            LogUtils.logException(e);
            return null;
        } finally {
            CloseUtils.close(in);
        }
    }
}
