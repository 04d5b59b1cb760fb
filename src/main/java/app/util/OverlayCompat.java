package app.util;

import android.os.Build;

/**
 * 系统版本兼容判断
 */
public final class OverlayCompat {

    private OverlayCompat() {
    }

    /** Display.getRealSize exists (Android 4.2). */
    public static boolean supportsRealSize() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    /** AppOpsManager exists (Android 4.4). */
    public static boolean supportsAppOps() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /** Between Android 4.4 and 5.1 the overlay right can only be read from the app-op. */
    public static boolean needsOpsCheck() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    /** From Android 6.0 on, drawing over other apps needs the user's grant. */
    public static boolean requiresOverlayPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** TYPE_APPLICATION_OVERLAY exists (Android 8.0). */
    public static boolean supportsApplicationOverlay() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /** Android 12 splits BLUETOOTH_SCAN/CONNECT from the location permission. */
    public static boolean requiresBluetoothScanPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /** Devices from Android 7.0 on record through MediaRecorder; older ones count as low-end. */
    public static boolean isHighPerformanceDevice() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
