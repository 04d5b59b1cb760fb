// Stands in for AVLoadingIndicatorView (com.wang.avi, not served by the registry): a small
// replacement written from this project's callers. A view that draws an animated Indicator in its
// centre and runs its animation while it is shown. XML attributes indicatorName and indicatorColor
// are read by name when the app declares them.
package com.wang.avi;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.wang.avi.indicators.BallSpinFadeLoaderIndicator;

/**
 * Draws the current Indicator centred in the largest square that fits inside the padding, and ties
 * its animation to the view's life: it starts when an indicator is set or the view is attached
 * while shown, and stops on hide, on detach, or when the view or an ancestor is no longer visible.
 */
public class AVLoadingIndicatorView extends View {
    private Indicator indicator;
    private int indicatorColor = 0xFFFFFFFF;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        String name = null;
        if (attrs != null) {
            int nameId = context.getResources().getIdentifier("indicatorName", "attr", context.getPackageName());
            int colorId = context.getResources().getIdentifier("indicatorColor", "attr", context.getPackageName());
            if (nameId != 0) {
                TypedArray a = context.obtainStyledAttributes(attrs, new int[]{nameId});
                name = a.getString(0);
                a.recycle();
            }
            if (colorId != 0) {
                TypedArray a = context.obtainStyledAttributes(attrs, new int[]{colorId});
                indicatorColor = a.getColor(0, indicatorColor);
                a.recycle();
            }
        }
        if (name != null) {
            setIndicator(name);
        } else {
            // Without an indicatorName this stub falls back to BallSpinFadeLoaderIndicator, unlike
            // the library, whose default is BallPulseIndicator.
            setIndicator(new BallSpinFadeLoaderIndicator());
        }
    }

    /**
     * An Indicator class by name: a full class name, or a simple one in
     * com.wang.avi.indicators. An unknown name keeps the current indicator.
     */
    public void setIndicator(String indicatorName) {
        if (indicatorName == null || indicatorName.isEmpty()) {
            return;
        }
        String cls = indicatorName.contains(".") ? indicatorName
                : "com.wang.avi.indicators." + indicatorName;
        try {
            setIndicator((Indicator) Class.forName(cls).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException | ClassCastException e) {
            // Unknown indicator: keep the current one.
        }
    }

    public void setIndicator(Indicator d) {
        if (indicator == d) {
            return;
        }
        if (indicator != null) {
            indicator.setCallback(null);
            indicator.stop();
        }
        indicator = d;
        if (d != null) {
            d.setColor(indicatorColor);
            d.setCallback(this);
            updateBounds(getWidth(), getHeight());
            if (isShown() && isAttachedToWindow()) {
                d.start();
            }
        }
        postInvalidate();
    }

    public Indicator getIndicator() {
        return indicator;
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        if (indicator != null) {
            indicator.setColor(color);
        }
        postInvalidate();
    }

    /** Makes the view visible and starts the animation. */
    public void show() {
        // Shows at once, unlike the library's show(), which posts the showing after a short delay.
        setVisibility(VISIBLE);
        if (indicator != null) {
            indicator.start();
        }
    }

    /** Hides the view and stops the animation. */
    public void hide() {
        if (indicator != null) {
            indicator.stop();
        }
        setVisibility(GONE);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == indicator || super.verifyDrawable(who);
    }

    @Override
    public void invalidateDrawable(Drawable dr) {
        if (dr == indicator) {
            postInvalidate();
        } else {
            super.invalidateDrawable(dr);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBounds(w, h);
    }

    private void updateBounds(int w, int h) {
        if (indicator == null) {
            return;
        }
        int side = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        int left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - side) / 2;
        int top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - side) / 2;
        indicator.setBounds(left, top, left + Math.max(0, side), top + Math.max(0, side));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indicator != null) {
            indicator.draw(canvas);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (indicator != null && getVisibility() == VISIBLE) {
            indicator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (indicator != null) {
            indicator.stop();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (indicator == null) {
            return;
        }
        if (visibility == VISIBLE && getVisibility() == VISIBLE) {
            indicator.start();
        } else {
            indicator.stop();
        }
    }
}
