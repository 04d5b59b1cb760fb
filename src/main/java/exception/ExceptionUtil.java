package exception;

import android.util.Log;

/**
 * 异常信息工具类
 */
public final class ExceptionUtil {

    private ExceptionUtil() {
    }

    /**
     * The throwable's class, message and stack trace as text ("" for null).
     */
    public static String getStackTraceString(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
