/*
 * Provides static helpers for showing toasts and for testing strings, collections, maps and arrays
 * for null or emptiness. Every toast path ends in showToast(Context, String, boolean), which shows
 * nothing unless this process's name equals the package name, and then hands the text to the
 * ToastHelper enum singleton. ToastHelper keeps one Toast together with the last shown text and
 * its time, so the same text repeated within 2000 ms is dropped. The overloads without a context
 * use the application context from AppUtils, and the short isEmpty/isNotEmpty overloads forward to
 * the longer-named checks.
 */
package com.welraria.base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import app.context.AppUtils;

import java.util.Collection;
import java.util.Map;

/**
 * XX工具类
 */
public class XUtil {

    /**
     * Compares the name AppUtils reports for this process with the package name. TextUtils.equals
     * treats two nulls as equal, so a null process name matches only a null package name.
     */
    public static boolean isMainProcess(Context context) {
        String packageName = context.getPackageName();
        String processName = AppUtils.getProcessName();
        return TextUtils.equals(processName, packageName);
    }

    /**
     * 显示Toast
     *
     * @param context
     * @param str
     * @param isShort
     */
    public static void showToast(Context context, String str, boolean isShort) {
        // A toast requested from a secondary process is skipped without any error, so the caller
        // there gets no feedback.
        if (isMainProcess(context)) {
            ToastHelper.INSTANCE.toast(context, str, isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        }
    }

    /**
     * Null and "" both count as empty here, so such calls show nothing instead of a blank toast.
     */
    public static void showToastIfNotEmpty(Context context, String str, boolean isShort) {
        if (!TextUtils.isEmpty(str)) {
            showToast(context, str, isShort);
        }
    }

    /**
     * 单例的Toast
     */
    public enum ToastHelper {
        /**
         * The three fields below are shared by every toast shown through XUtil, from any context.
         */
        INSTANCE;

        private CharSequence lastMessage;
        private long lastTime;
        private Toast toast;

        // 此方法为主要实现代码
        @SuppressLint("WrongConstant")
        public void toast(Context context, CharSequence message, int duration) {
            // The Toast is built once, from the first context and message. Later calls reuse it
            // and only change its text, duration and gravity, so it keeps that first context.
            if (toast == null) {
                toast = Toast.makeText(context, message, duration);
            }
            long currentTime = System.currentTimeMillis();
            // A toast shows when the text differs or when at least 2000 ms have passed since the
            // last shown toast. For the same text: shown at t=0, dropped at t=1500, shown at
            // t=2100. A dropped call does not update lastTime, so the window always counts from
            // the last toast actually shown.
            if (!TextUtils.equals(lastMessage, message) || currentTime - lastTime >= 2000) {
                lastMessage = message;
                lastTime = currentTime;
                // 如果两次提示的文本不同，或者虽然相同但是已经过了一定的间隔时间，则显示Toast的提示框
                toast.setText(message);
                toast.setDuration(duration);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            // 如果两次提示的文本相同，并且还没超过一定的间隔时间，则不显示Toast的提示框，防止重复提示，避免引起用户心烦
        }
    }


    /**
     * 字符串是否为空
     *
     * @param str
     * @return 为空返回true
     */
    public static boolean isStringEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * 集合是否为空
     *
     * @param str
     * @return 为空返回true
     */
    public static boolean isCollectionEmpty(Collection<?> str) {
        return str == null || str.isEmpty();
    }

    /**
     * 数组是否为空
     *
     * @param str
     * @return 为空返回true
     */
    public static boolean isArrayEmpty(Object[] str) {
        return str == null || str.length == 0;
    }

    /**
     * 字符串是否不为空
     *
     * @param str
     * @return 不为空返回true
     */
    public static boolean isStringNotEmpty(String str) {
        return str != null && !TextUtils.isEmpty(str);
    }

    /**
     * 集合是否不为空
     *
     * @param str
     * @return 不为空返回true
     */
    public static boolean isCollectionNotEmpty(Collection<?> str) {
        return str != null && !str.isEmpty();
    }

    /**
     * Map是否不为空
     *
     * @param str
     * @return 不为空返回true
     */
    public static boolean isMapNotEmpty(Map<?, ?> str) {
        return str != null && !str.isEmpty();
    }

    /**
     * 数组是否不为空
     *
     * @param str
     * @return 不为空返回true
     */
    public static boolean isArrayNotEmpty(Object[] str) {
        return str != null && str.length != 0;
    }

/**
     * 显示Toast
     *
     * @param str
     */

    public static void showLongToast(String str) {

        // This is the only helper in this class that fixes isShort to false, so it is the one that
        // uses Toast.LENGTH_LONG.
        showToastIfNotEmpty(AppUtils.getContext(), str, false);

    }

    /**
     * 显示Toast
     *
     * @param str
     */

    public static void showShortToast(int str) {

        // The resource id is resolved through the application context before the empty check, so
        // an unknown id throws from getString instead of being skipped.
        showToastIfNotEmpty(AppUtils.getContext(), AppUtils.getContext().getString(str), true);

    }

    /**
     * 显示Toast
     *
     * @param str
     */
    public static void showShortToast(String str) {
        showToastIfNotEmpty(AppUtils.getContext(), str, true);
    }

    /** Same as {@link #isStringNotEmpty(String)}. */
    public static boolean isNotEmpty(String str) {
        return isStringNotEmpty(str);
    }

    /** Same as {@link #isCollectionNotEmpty(Collection)}. */
    public static boolean isNotEmpty(Collection<?> collection) {
        return isCollectionNotEmpty(collection);
    }

    /** Same as {@link #isMapNotEmpty(Map)}. */
    public static boolean isNotEmpty(Map<?, ?> map) {
        return isMapNotEmpty(map);
    }

    /** Same as {@link #isArrayNotEmpty(Object[])}. */
    public static boolean isNotEmpty(Object[] array) {
        return isArrayNotEmpty(array);
    }

    /** Same as {@link #isStringEmpty(String)}. */
    public static boolean isEmpty(String str) {
        return isStringEmpty(str);
    }

    /** Same as {@link #isCollectionEmpty(Collection)}. */
    public static boolean isEmpty(Collection<?> collection) {
        return isCollectionEmpty(collection);
    }

    /** Same as {@link #isArrayEmpty(Object[])}. */
    public static boolean isEmpty(Object[] array) {
        return isArrayEmpty(array);
    }

    /** Same as {@link #showShortToast(String)}. */
    public static void showToast(String str) {
        // The showToast overloads that take no context always use the short duration.
        showShortToast(str);
    }

    /** Same as {@link #showShortToast(int)}. */
    public static void showToast(int str) {
        showShortToast(str);
    }
}
