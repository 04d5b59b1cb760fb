/*
 * Draws a horizontal bar whose split point moves linearly across the width each time a progress
 * value is set. Colors and animation length come from XML attributes or from the setters.
 * onMeasure stores the bar size that onDraw paints. setProgress builds a ValueAnimator whose
 * updates write mPercent and invalidate the view. pauseDraw, resumeDraw and release act on that
 * animator, so they do nothing before the first setProgress call.
 */
package com.welraria.sport.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.welraria.sport.R;

public class AnimatorProgressView extends View {

    /**背景色*/
    private int bgColor;
    /**进度条颜色*/
    private int pgColor;
    /**总时长*/
    private int totalDuration;
    /**背景色画笔*/
    private Paint bgPaint;
    /**进度画笔*/
    private Paint pgPaint;
    /**最大值，默认100*/
    private float max = 100;
    /**当前进度*/
    private float progress = 30;
    /**当前动画百分比（0-100）*/
    private float mPercent = 0;
    /**
     * Bar size in pixels, set in onMeasure and read by onDraw; both stay 0 until the view is
     * measured.
     */
    private int rectHeight;
    private int rectWidth;

    private ValueAnimator animator;

    public AnimatorProgressView(Context context){
        this(context,null);
    }

    public AnimatorProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimatorProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes not given in XML fall back to blue, green and 2000 ms, and the array is
        // recycled once all three are read.
        TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.AnimatorProgressView);
        bgColor = ta.getColor(R.styleable.AnimatorProgressView_bg_Color, Color.BLUE);
        pgColor = ta.getColor(R.styleable.AnimatorProgressView_pg_Color, Color.GREEN);
        totalDuration = ta.getInt(R.styleable.AnimatorProgressView_total_Duration, 2000);
        ta.recycle();
        initPaint();
    }

    private void initPaint(){
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(bgColor);
        // setColor also replaces the alpha, so the fixed alpha must be applied after it.
        bgPaint.setAlpha(176);

        pgPaint = new Paint();
        pgPaint.setAntiAlias(true);
        pgPaint.setColor(pgColor);
        pgPaint.setAlpha(255);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        RectF rectBg = new RectF(0.0f, 0.0f, rectWidth, rectHeight);
        canvas.drawRect(rectBg,bgPaint);
        // Example: mPercent 25 on a 400 px bar gives mWidth 100, so the pgPaint rect spans 100 to
        // 400 and the bgPaint area left of x=100 shows.
        float mWidth = (mPercent / 100) * rectWidth;
        RectF rectPg = new RectF(mWidth, 0.0f, rectWidth, rectHeight);
        canvas.drawRect(rectPg,pgPaint);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // In UNSPECIFIED mode the size is 0, so the view only gets a size when its parent bounds
        // it.
        rectWidth = (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) ? widthSize : 0;
        rectHeight = (heightMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.AT_MOST) ? heightSize : 0;
        setMeasuredDimension(rectWidth,rectHeight);
    }

    public void pauseDraw(){
        if(animator != null && animator.isRunning())
            animator.pause();
    }

    public void resumeDraw(){
        if(animator != null && animator.isPaused())
            animator.resume();
    }

    public void release(){
        if (animator != null) {
            if(animator.isRunning())
                animator.pause();
            // end() jumps to the final value, so the listener sets mPercent to the target before
            // the animation stops.
            animator.end();
        }
    }

    public synchronized void setProgress(float mProgress){
        if (mProgress < 0) throw new IllegalArgumentException("value can not be negative");
        // Values above max are clamped to max; negative values are rejected above.
        progress = Math.min(mProgress, max);
        // Cancelling first leaves only one animator writing mPercent, and each call restarts from
        // 0.
        if (animator != null) animator.cancel();
        // Animates a 0–100 percentage: progress 50 with max 200 gives an end value of 25.
        animator = ValueAnimator.ofFloat(0.0f, progress * 100 / max);
        animator.setDuration(totalDuration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener( animation -> {
            mPercent = (float)animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        bgPaint.setColor(bgColor);
        bgPaint.setAlpha(176);
    }

    /**
     * Setter of max value.
     *
     * @param max max value
     */
    public synchronized void setMax(float max) {
        if (max < 0) throw new IllegalArgumentException("value can not be negative");
        // The new max is only used by the next setProgress call; a running animation keeps its end
        // value.
        this.max = max;
    }

    public void setPgColor(int pgColor) {
        this.pgColor = pgColor;
        pgPaint.setColor(pgColor);
        pgPaint.setAlpha(176);
    }

    public void setTotalDuration(int totalDuration) {
        // Used only when setProgress next builds an animator.
        this.totalDuration = totalDuration;
    }
}
