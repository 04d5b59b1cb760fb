/*
 * Draws a ring whose filled arc shows progress as a share of max, and can animate that progress.
 * All drawing happens in onDraw from the public fields. The setters change those fields and then
 * ask for a redraw, and animateProgress writes progress the same way on each animator frame. The
 * single animator field is shared by animateProgress and onDetachedFromWindow, so starting a new
 * animation or leaving the window stops the old one without its end callback.
 */
package com.welraria.rope.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

/**
 * Ring progress of the rope sport screens: a full ring in the normal color with the progress arc
 * on top, drawn clockwise from 12 o'clock, and the percent in the middle only when
 * setShowPercentText(true) asks for it, as the pages hold their own texts there.
 * animateProgress moves the arc over time and reports each step and the end to the
 * {@link OnChangeListener}.
 */
public class CircleProgressView extends View {

    public float max = 100;
    public float progress = 0;
    /**
     * Both colors are opaque ARGB ints.
     */
    public int normalColor = 0xFFFFE9DD;
    public int progressColor = 0xFFFF7A2F;
    public boolean showPercentText = false;
    /**
     * Stroke width in pixels. onDraw also uses it to inset the ring, so the stroke stays inside
     * the view.
     */
    public float strokeWidth;
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF ringRect = new RectF();
    public ValueAnimator animator;
    public OnChangeListener onChangeListener;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This converts 8 dp to pixels; at a density of 3 it gives 24 px.
        strokeWidth = 8 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring fits the smaller side of the padded area: a 300x200 px view with 10 px padding
        // on each side gives size 180.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // Skips drawing when the area cannot hold the stroke, which also keeps the radius
        // positive.
        if (size <= strokeWidth) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Half the stroke lies outside the radius, so subtracting the full stroke keeps the ring
        // inside the area: size 180 with a 24 px stroke gives radius 78.
        float radius = (size - strokeWidth) / 2f;
        ringRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setColor(normalColor);
        // The full track is drawn first, so the progress arc paints over it.
        canvas.drawArc(ringRect, 0, 360, false, ringPaint);
        // Progress is capped at max, and a max of 0 or less draws no arc. Progress 25 of max 100
        // sweeps 90 degrees; a negative progress gives a negative sweep, which the check below
        // skips.
        float sweep = max > 0 ? 360f * Math.min(progress, max) / max : 0;
        if (sweep > 0) {
            ringPaint.setColor(progressColor);
            canvas.drawArc(ringRect, -90, sweep, false, ringPaint);
        }
        if (showPercentText) {
            // The text size follows the ring: radius 78 gives about 31 px.
            textPaint.setTextSize(radius / 2.5f);
            // The percent is not capped, so progress 150 of max 100 shows 150%. Math.round turns
            // 33.3 into 33.
            String text = Math.round(max > 0 ? progress * 100f / max : 0) + "%";
            // Ascent is negative and descent positive, so subtracting half their sum moves the
            // baseline down until the text is centered on cy.
            canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Listeners are removed before cancel, because cancel would otherwise deliver
        // onAnimationEnd to the listener after the view has left the window.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    /**
     * Animates from 0 to the given progress, so repeated calls sweep the ring again each time.
     */
    public void animateProgress(float to, long duration) {
        animateProgress(0, to, duration);
    }

    /**
     * Animates the progress from one value to another; onAnimationEnd follows when it finishes.
     */
    public void animateProgress(float from, float to, long duration) {
        // Same order as on detach: the old animation stops without calling onAnimationEnd, so only
        // the newest animation reports its end.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        // The progress jumps to from on the first frame, whatever the ring showed before.
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            // Progress is written to the field directly rather than through setProgress;
            // invalidate then requests the redraw.
            progress = (float) animation.getAnimatedValue();
            invalidate();
            if (onChangeListener != null) {
                // Called on every frame with values between from and to. These may exceed max,
                // which onDraw caps only for the arc.
                onChangeListener.onProgressChange(progress, max);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onChangeListener != null) {
                    onChangeListener.onAnimationEnd();
                }
            }
        });
        animator.start();
    }

    public void setMax(float max) {
        // A max of 0 or less hides the arc and makes the percent text read 0%.
        this.max = max;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public void setShowPercentText(boolean showPercentText) {
        this.showPercentText = showPercentText;
        invalidate();
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        // The callbacks read this field each time they fire, so setting a new listener also
        // applies to a running animation.
        this.onChangeListener = onChangeListener;
    }

    public interface OnChangeListener {
        /**
         * Each animation step, with the current progress and the max.
         */
        void onProgressChange(float progress, float max);

        /**
         * Called when an animation runs to its end, but not when a new animateProgress call or
         * detaching from the window stops it.
         */
        void onAnimationEnd();
    }
}
