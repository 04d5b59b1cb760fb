package app.util;

import java.io.Closeable;

/**
 * 关闭流工具类
 */
public final class CloseUtils {

    private CloseUtils() {
    }

    /**
     * Closes each non-null closeable, ignoring close failures.
     */
    public static void close(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (Exception ignored) {
                    // nothing to do
                }
            }
        }
    }
}
