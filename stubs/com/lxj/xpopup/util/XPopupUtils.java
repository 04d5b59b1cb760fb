// Stands in for XPopup (com.lxj.xpopup, not served by the registry): a small replacement written
// from this project's callers. Screen measurements used to size popups.
package com.lxj.xpopup.util;

import android.content.Context;
import android.util.DisplayMetrics;

public final class XPopupUtils {
    private XPopupUtils() {
    }

    /** Height of the display in pixels. */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /** Width available to the app in pixels. */
    public static int getAppWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
