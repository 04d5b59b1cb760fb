/*
 * Draws a two-color progress bar: a rounded background in bgColor and a fill in progressColor
 * whose length is a whole percent of max. Colors come from XML attributes, with color resources as
 * defaults. setProgress computes percent, and onDraw scales it by the width and height stored in
 * onMeasure. With barOrientation 0, the fill grows right with the same corner radius as the
 * background; otherwise it grows up from the bottom as a plain rectangle.
 */
package com.welraria.ui.custome;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.welraria.ui.R;

public class LinearRoundProgress extends View {
    public int width,height;
    public float max = 100;
    public float progressValue = 30;
    /**
     * Whole percent, truncated from progressValue / max; the only value onDraw reads.
     */
    public int percent = 0;
    /**
     * Corner radius in pixels for the background and the horizontal fill.
     */
    public int radius = 30;
    public int barOrientation;
    public int progressColor;
    public int bgColor;

    public LinearRoundProgress(Context context) {
        this(context, null);
    }

    public LinearRoundProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearRoundProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.LinearRoundProgress);
        barOrientation = attributes.getInt(R.styleable.LinearRoundProgress_linear_progress_orientation, 0);
        progressColor = attributes.getColor(R.styleable.LinearRoundProgress_linear_progress_progress_color, context.getResources().getColor(R.color.color_bg_white));
        // Reads the attributes from the LinearRoundProgress styleable using its own indices.
        bgColor = attributes.getColor(R.styleable.LinearRoundProgress_linear_progress_background_color, context.getResources().getColor(R.color.color_bg_white_4d));
        attributes.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        Paint pgPaint = new Paint();
        pgPaint.setAntiAlias(true);
        if(barOrientation == 0){
            try {
                bgPaint.setColor(bgColor);
                RectF rectF = new RectF(0, 0, width, height);
                // The background is drawn at full size behind the fill in both orientations.
                canvas.drawRoundRect(rectF,radius,radius,bgPaint);
                float percent_tmp = percent/100f;
                // Example: width 300 and percent 40 give a fill 120 px wide.
                RectF progressRectF = new RectF(0,0,width * percent_tmp, height);
                if(percent_tmp != 0){
                    pgPaint.setColor(progressColor);
                }else{
                    // At 0 percent the empty rect is drawn with a transparent paint.
                    pgPaint.setColor(Color.TRANSPARENT);
                }
                canvas.drawRoundRect(progressRectF,radius,radius,pgPaint);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            try {
                bgPaint.setColor(bgColor);
                RectF rectF = new RectF(0, 0, width, height);
                canvas.drawRoundRect(rectF,radius,radius,bgPaint);
                float percent_tmp = percent/100f;
                // Example: height 100 and percent 60 give a fill from y 40 to 100.
                RectF progressRectF = new RectF(0,height - height*percent_tmp, width, height);
                if(percent_tmp != 0){
                    pgPaint.setColor(progressColor);
                }else{
                    pgPaint.setColor(Color.TRANSPARENT);
                }
                canvas.drawRect(progressRectF,pgPaint);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specHeight = MeasureSpec.getSize(heightMeasureSpec);
        // EXACTLY and AT_MOST take the spec size; UNSPECIFIED gives 0 and nothing visible is
        // drawn.
        if(widthModel == MeasureSpec.EXACTLY || widthModel == MeasureSpec.AT_MOST){ //包含了match和auto wrap
            width = specWidth;
        }else{
            width = 0; //如果小于等于0无法绘制
        }
        if(heightModel == MeasureSpec.EXACTLY || heightModel == MeasureSpec.AT_MOST){
            height = specHeight;
        }else{
            height = 0; //如果小于等于0无法绘制
        }
        setMeasuredDimension(width,height);
    }

    /**
     * Changing max does not update percent, so call this before setProgress.
     */
    public synchronized void setMax(float max) {
        if(max < 0.0){
            throw new IllegalArgumentException("value can not be negative");
        }
        this.max = max;
    }

    public synchronized void setProgress(float progress) {
        if(progress < 0.0){
            throw new IllegalArgumentException("value can not be negative");
        }
        this.progressValue = Math.min(progress,this.max);
        // Example: max 200 and progress 250 is capped to 200, giving percent 100.
        this.percent = (int)((this.progressValue * 100f)/this.max);
        invalidate();
    }

    public void setBarOrientation(int barOrientation) {
        this.barOrientation = barOrientation;
    }

    /**
     * Takes effect on the next redraw; this setter and setBarOrientation do not call invalidate.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }
}
