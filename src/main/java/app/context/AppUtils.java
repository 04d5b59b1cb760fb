package app.context;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.List;

/**
 * 应用上下文工具类
 * <p>
 * Holds the context given to {@link #init(Context)}; the application calls it from
 * attachBaseContext with the base context and again from onCreate with itself.
 */
public final class AppUtils {
    private static Context context;
    private static String processName;

    private AppUtils() {
    }

    public static void init(Context ctx) {
        context = ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static String getString(@StringRes int resId) {
        return context.getString(resId);
    }

    public static String getFormattedString(@StringRes int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    /**
     * True only in the process whose name equals the package name.
     */
    public static boolean isMainProcess() {
        return TextUtils.equals(getProcessName(), context.getPackageName());
    }

    /**
     * The name of the current process, or null when it cannot be read. Read once and kept.
     */
    public static String getProcessName() {
        if (processName == null) {
            processName = readProcessName();
        }
        return processName;
    }

    private static String readProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String name = Application.getProcessName();
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
            if (processes != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        }
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/" + Process.myPid() + "/cmdline"))) {
            String name = reader.readLine();
            return name == null ? null : name.trim();
        } catch (Exception e) {
            return null;
        }
    }
}
