/*
 * Draws a bar that fills from empty up to a target percentage, animating the fill each time
 * setProgress is called. Colors, orientation and duration come from XML attributes or the setters.
 * setProgress converts progress against max into a whole percentage and starts a ValueAnimator.
 * The animator writes that value into displayProgress on every frame and invalidates, and onDraw
 * paints the background and then the filled part from displayProgress and the size stored by
 * onMeasure. pause and resume act on whichever animator setProgress last created.
 */
package com.welraria.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.Nullable;

import com.welraria.ui.R;

public class AutoIncreaseProgressIndicator extends View {

    /**
     * Replaced on every setProgress call and null until the first one, which the null checks in
     * pause and resume allow for.
     */
    public ValueAnimator animator;

    public float max = 100;
    public float progress = 30;

    public int width, height;
    public int progressColor;
    public int bgColor;
    public int orientation;
    public int totalDuration;
    /**
     * Whole percent from 0 to 100 that is currently drawn, independent of the value of max.
     */
    public int displayProgress = 0;

    public Paint paint = new Paint();

    public AutoIncreaseProgressIndicator(Context context) {
        this(context, null);
    }

    public AutoIncreaseProgressIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoIncreaseProgressIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoIncreaseProgressIndicator);

        progressColor = typedArray.getColor(R.styleable.AutoIncreaseProgressIndicator_pgColor, Color.GREEN);
        bgColor = typedArray.getColor(R.styleable.AutoIncreaseProgressIndicator_bgColor, Color.BLUE);
        // 0 selects the horizontal bar in onDraw; any other value selects the vertical one.
        orientation = typedArray.getInt(R.styleable.AutoIncreaseProgressIndicator_Orientation, 0);
        totalDuration = typedArray.getInt(R.styleable.AutoIncreaseProgressIndicator_totalDuration, 3000);
        typedArray.recycle();

    }

    public void pause() {
        if (animator != null && animator.isRunning()) {
            animator.pause();
        }
    }

    public void resume() {
        // Acts only on a paused animator; a running, ended or missing one is left alone.
        if (animator != null && animator.isPaused()) {
            animator.start();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setAntiAlias(true);

        if (orientation == 0) {
            try {
                paint.setColor(bgColor);
                canvas.drawRect(new RectF(0, 0, width, height), paint);

                // The fill grows left to right: at 40 percent on a 200 px wide view the rounded
                // rect ends at x = 80.
                float widthIndicator = (displayProgress / 100.0f) * width;
                RectF rect = new RectF(0, 0, widthIndicator, height);

                float ratio = displayProgress / 100.0f;
                // At 0 percent the empty rect is painted transparent, so only the background
                // shows.
                if (ratio == 0) {
                    paint.setColor(Color.TRANSPARENT);
                } else {
                    paint.setColor(progressColor);
                }
                canvas.drawRoundRect(rect, 4, 4, paint);

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            try {
                paint.setColor(bgColor);
                canvas.drawRect(new RectF(0, 0, width, height), paint);

                // The fill grows from the bottom up: at 40 percent on a 100 px tall view the rect
                // starts at y = 60.
                float heightIndicator = height - (displayProgress / 100.0f) * height;
                RectF rect = new RectF(0, heightIndicator, width, height);

                float ratio = displayProgress / 100.0f;
                if (ratio == 0) {
                    paint.setColor(Color.TRANSPARENT);
                } else {
                    paint.setColor(progressColor);
                }
                canvas.drawRect(rect, paint);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);

        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);

        // Takes the offered size for EXACTLY and AT_MOST; an UNSPECIFIED dimension becomes 0,
        // which leaves nothing to draw in that direction.
        width = (wMode == MeasureSpec.EXACTLY || wMode == MeasureSpec.AT_MOST) ? wSize : 0;
        height = (hMode == MeasureSpec.EXACTLY || hMode == MeasureSpec.AT_MOST) ? hSize : 0;

        setMeasuredDimension(width, height);
    }

    public void setBarOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public synchronized void setMax(float max) {
        if (max < 0) {
            throw new IllegalArgumentException("value can not be negative");
        }

        this.max = max;
    }

    public synchronized void setProgress(float progress) {

        // Negative progress is rejected, and values above max are clamped to max.
        if (progress < 0.0) {
            throw new IllegalArgumentException("value can not be negative");
        }
        if (progress > max) {
            this.progress = max;
        } else {
            this.progress = progress;
        }

        if (animator != null) {
            // Cancels the earlier animation so that only one animator writes displayProgress.
            animator.cancel();
        }
        // The animation always restarts from 0. With max 50 and progress 25 it runs from 0 to 50
        // percent over totalDuration, following an accelerating curve.
        animator = ValueAnimator.ofInt(0, (int) (this.progress * 100.0f / max));
        animator.setDuration(totalDuration);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                displayProgress = (Integer) animation.getAnimatedValue();
                AutoIncreaseProgressIndicator.this.invalidate();
            }
        });
        animator.start();

    }
}
