/*
 * Thin lookups of Android system services; the sensor and app-ops getters use the app-wide context
 * and turn any thrown error into a logged null.
 */
package app.device.info;

import android.app.AppOpsManager;
import android.content.Context;
import android.hardware.SensorManager;
import android.view.WindowManager;

import app.context.AppUtils;
import app.util.LogUtils;
import app.util.OverlayCompat;

public final class SystemServices {
    /**
     * 获得当前窗口管理
     *
     * @param context 上下文
     * @return WindowManager
     */
    public static WindowManager getWindowManager(Context context) {
        // Requires a non-null context; unlike the other getters it catches nothing.
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * @return SensorManager
     */
    public static SensorManager getSensorManager() {
        try {
            return (SensorManager) AppUtils.getContext().getSystemService(Context.SENSOR_SERVICE);
        } catch (Throwable error) {
            LogUtils.logException(error);
            return null;
        }
    }

    /**
     * 获取 appOps 管理器
     */
    public static AppOpsManager getAppOpsManager() {
        try {
            // Returns null when app ops are reported unsupported as well as on failure, so callers
            // must null-check.
            if (OverlayCompat.supportsAppOps()) {
                return (AppOpsManager) AppUtils.getContext().getSystemService(Context.APP_OPS_SERVICE);
            }
        } catch (Throwable e) {
            LogUtils.logException(e);
        }
        return null;
    }
}
