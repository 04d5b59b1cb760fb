// Stands in for AVLoadingIndicatorView (com.wang.avi, not served by the registry): a small
// replacement written from this project's callers. An animated Drawable: subclasses draw one
// frame in draw(Canvas, Paint) and supply the looping animators that change their fields.
package com.wang.avi;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public abstract class Indicator extends Drawable implements Animatable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayList<ValueAnimator> animators;
    private int alpha = 255;

    public Indicator() {
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.FILL);
    }

    /** Draws one frame inside getBounds(), with the canvas moved to the bounds' top-left corner. */
    public abstract void draw(Canvas canvas, Paint paint);

    /** The animators of this indicator; they are created once and started by start(). */
    public abstract ArrayList<ValueAnimator> onCreateAnimators();

    public void setColor(int color) {
        paint.setColor(color);
    }

    public int getColor() {
        return paint.getColor();
    }

    /** Lets the animator update this indicator's fields. */
    public void addUpdateListener(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener listener) {
        animator.addUpdateListener(listener);
    }

    public int getWidth() {
        return getBounds().width();
    }

    public int getHeight() {
        return getBounds().height();
    }

    /** Asks the host view to draw again. */
    public void postInvalidate() {
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setAlpha(alpha);
        int save = canvas.save();
        canvas.translate(getBounds().left, getBounds().top);
        draw(canvas, paint);
        canvas.restoreToCount(save);
    }

    @Override
    public void start() {
        if (animators == null) {
            animators = onCreateAnimators();
        }
        if (animators == null || isRunning()) {
            return;
        }
        for (ValueAnimator a : animators) {
            a.start();
        }
        invalidateSelf();
    }

    @Override
    public void stop() {
        if (animators == null) {
            return;
        }
        for (ValueAnimator a : animators) {
            if (a.isStarted()) {
                a.end();
            }
        }
    }

    @Override
    public boolean isRunning() {
        if (animators == null) {
            return false;
        }
        for (ValueAnimator a : animators) {
            if (a.isStarted()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
