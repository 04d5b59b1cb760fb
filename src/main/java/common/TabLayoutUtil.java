package common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

/**
 * TabLayout 工具类
 */
public final class TabLayoutUtil {

    private TabLayoutUtil() {
    }

    /**
     * Gives every tab view the left and right margins (in dp), which narrows the indicator under
     * it by the same amount. Runs after the tabs are laid out.
     */
    public static void setIndicatorMargin(final int leftDp, final int rightDp, final TabLayout tabLayout) {
        tabLayout.post(() -> {
            if (tabLayout.getChildCount() == 0 || !(tabLayout.getChildAt(0) instanceof ViewGroup)) {
                return;
            }
            float density = tabLayout.getResources().getDisplayMetrics().density;
            int left = (int) (leftDp * density + 0.5f);
            int right = (int) (rightDp * density + 0.5f);
            ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
            for (int i = 0; i < strip.getChildCount(); i++) {
                View tab = strip.getChildAt(i);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
                params.leftMargin = left;
                params.rightMargin = right;
                tab.setLayoutParams(params);
            }
            tabLayout.invalidate();
        });
    }
}
