package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 屏幕密度与尺寸工具类
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    /** dp to px, rounded to the nearest pixel. */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** sp to px, rounded to the nearest pixel. */
    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /** Screen height in px from the display metrics. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The view's measured height; a view not laid out yet is measured unconstrained first. */
    public static int getViewHeight(View view) {
        if (view.getMeasuredHeight() == 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
        }
        return view.getMeasuredHeight();
    }

    /** The view's measured width; a view not laid out yet is measured unconstrained first. */
    public static int getViewWidth(View view) {
        if (view.getMeasuredWidth() == 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
        }
        return view.getMeasuredWidth();
    }

    /** Draws the view into a new ARGB_8888 bitmap of its laid-out size. */
    public static Bitmap captureViewBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
