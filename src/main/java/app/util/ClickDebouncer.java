/*
 * Suppresses repeated taps on one view: a tap is a repeat when it hits the last recorded view id
 * within 500 ms, and only non-repeat taps update the shared static record.
 */
package app.util;

import androidx.annotation.MainThread;

/**
 * 快速重复点击防抖工具类
 */
public class ClickDebouncer {
    private static final long FORBID_QUICK_CLICK_TIME = 500L;
    public static volatile long lastClickTime;
    public static volatile int lastClickId;


    /**
     * 根据控件的id获取上次点击的时间,判断是否是快速重复点击
     * @param viewId 记录点击的控件Id
     * @return true 控件重复点击
     *         false  控件第一次点击或正常点击
     */
    @MainThread
    public static boolean isRepeatClick(int viewId) {
        boolean isRepeat = false;
        // 获得这次点击的时间
        long clickTime = System.currentTimeMillis();
        long timeD = clickTime - lastClickTime;

        // A zero or negative gap, as after the clock moves back, is not treated as a repeat.
        if (lastClickId == viewId && 0L<timeD && timeD < FORBID_QUICK_CLICK_TIME){
            isRepeat = true;
        }else {
            lastClickTime = clickTime;
            lastClickId = viewId;
            isRepeat = false;
        }

        return isRepeat;
    }

}
