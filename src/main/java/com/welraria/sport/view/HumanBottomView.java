/*
 * Lottie animation view that a caller centres horizontally over a rectangle and shows or hides by
 * alpha.
 */
package com.welraria.sport.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

public class HumanBottomView extends LottieAnimationView {

    public HumanBottomView(Context context) {
        super(context);
    }

    public HumanBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HumanBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Centres the view horizontally on the rectangle and leaves its vertical position alone.
     * Example: rect 100–300 with measured width 80 gives 100 + (100 − 40) = 160. It relies on the
     * current measured width.
     */
    public void setRectSingle(RectF rectF) {
        int newWidth = (int) (rectF.right - rectF.left);
        int currentLeft = (newWidth >> 1) - (getMeasuredWidth() >> 1);
        setX(rectF.left + currentLeft);
        setAlpha(1);
        invalidate();
    }

    public void resetSingle() {
        setAlpha(0);
    }
}
