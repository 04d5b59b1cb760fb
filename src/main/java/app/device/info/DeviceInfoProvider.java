/*
 * Builds a ClientInfo record of app version, OS, device model and vendor, screen size, first CPU
 * line, a random native id and a tablet flag, and caches it for the process. getClientInfo returns
 * the cache or has the shared provider build a record with the given or app-wide context.
 * buildClientInfo drops the whole record if the package lookup fails, then fills the rest from
 * Build, the display and the three static helpers.
 */
package app.device.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.welraria.base.hardware.ClientInfo;

import config.AppConfig;
import app.context.AppUtils;
import app.util.CloseUtils;
import app.util.LogUtils;
import app.util.OverlayCompat;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Random;

public class DeviceInfoProvider {
    public static final DeviceInfoProvider provider = new DeviceInfoProvider();
    public static ClientInfo cachedInfo;

    public static ClientInfo getClientInfo(Context context) {
        // A failed build leaves the cache null, so later calls retry rather than keep a null
        // result.
        if (null != cachedInfo) {
            return cachedInfo;
        }

        context = null == context ? AppUtils.getContext() : context;
        cachedInfo = provider.buildClientInfo(context);

        return cachedInfo;
    }

    @Nullable
    public final ClientInfo buildClientInfo(Context context) {
        if (null == context) {
            return null;
        }

        ClientInfo clientInfo = new ClientInfo();
        String versionName;
        int versionMin;
        try {
            // Version name and code come from the app's own package entry; any exception here
            // aborts the build with null.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 16384);
            versionName = packageInfo.versionName;
            versionMin = packageInfo.versionCode;
        } catch (Exception error) {
            LogUtils.logException(error);
            return null;
        }

        clientInfo.clientType = 1;
        clientInfo.edition = AppConfig.getEdition();
        clientInfo.osName = System.getProperty("os.name");
        clientInfo.osVersion = Build.VERSION.RELEASE;
        clientInfo.platformModel = Build.MODEL;
        clientInfo.platformVendor = Build.MANUFACTURER;
        clientInfo.versionMin = versionMin;
        clientInfo.versionMajor = versionName;

        // When real size is supported the display's full size is read; otherwise width and height
        // come from the resources' display metrics.
        if (OverlayCompat.supportsRealSize()) {
            Point size = new Point();
            WindowManager wm = SystemServices.getWindowManager(context);
            Display display = wm.getDefaultDisplay();
            display.getRealSize(size);
            clientInfo.screenWidth = size.x;
            clientInfo.screenHeight = size.y;
        } else {
            clientInfo.screenHeight = context.getResources().getDisplayMetrics().heightPixels;
            clientInfo.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        }

        // Each build draws a new id, so only the caching in getClientInfo keeps it the same across
        // calls.
        clientInfo.clientNativeId = generateNativeId();
        clientInfo.cpuInfo = readCpuInfo();
        clientInfo.browserVersion = 23;
        clientInfo.isPad = isPadLayout(context);

        return clientInfo;
    }

    public static String readCpuInfo() {
        // An I/O error yields an empty string; an empty file yields null, since readLine then
        // returns null and isEmpty accepts it.
        String cpuCore = "";
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/cpuinfo"), 512);
            cpuCore = reader.readLine();
        } catch (IOException e) {
            LogUtils.logException(e);
        } finally {
            CloseUtils.close(reader);
        }
        if (!TextUtils.isEmpty(cpuCore)) {
            // Takes the text between the first and second colon, then its second space-separated
            // token: for "key : A B" the colon split gives " A B", whose space split is ["", "A",
            // "B"], so the result is "A"; with no colon the whole line is split instead.
            String[] arr = cpuCore.split(":");
            if (arr.length >= 2) {
                cpuCore = arr[1];
            }
            cpuCore = cpuCore.split(" ")[1];
        }
        return cpuCore;
    }

    /**
     * 生成15位native id
     */
    public static String generateNativeId() {
        StringBuilder builder = new StringBuilder();
        builder.append("46088");

        Random random = new SecureRandom();
        for (int i = 0; i < 10; i++) {
            builder.append(random.nextInt(10));
        }

        return builder.toString();
    }

    /**
     * 通过layout config判断，是否为pad设备
     */
    public static boolean isPadLayout(Context context) {
        // Masks screenLayout down to its size class and counts large and above as pad: extra-large
        // gives 4, which is at least large's 3, so true; normal's 2 gives false.
        int screensize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screensize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
