/*
 * Draws a progress bar whose background and fill are both multi-color linear gradients, taken from
 * arrays set through setBgColor and setProgressColor. setProgress turns a value into a whole
 * percent of max, and onDraw turns that percent into a fraction of the size measured in onMeasure.
 * With barOrientation 0 the fill grows right with rounded corners over a top-to-bottom gradient.
 * Otherwise it grows up as a plain rectangle over a left-to-right gradient.
 */
package com.welraria.ui.custome;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.welraria.ui.R;

public class LinearGradientRoundProgress extends View {
    public int width,height;
    public float max = 100;
    public float progressValue = 30;
    /**
     * Null until setProgressColor is called; a linear gradient needs at least two colors.
     */
    public int progressColors[];
    public int bgColors[];
    /**
     * Whole percent of max, truncated; onDraw uses only this, not progressValue.
     */
    public int percent = 0;
    public int cornerRadius = 30;

    public int barOrientation;
    public boolean fillet;

    public LinearGradientRoundProgress(Context context) {
        this(context, null);
    }

    public LinearGradientRoundProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearGradientRoundProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.LinearGradientRoundProgress);
        barOrientation = attributes.getInt(R.styleable.LinearGradientRoundProgress_linear_rbar_orientation, 0);
        fillet = attributes.getBoolean(R.styleable.LinearGradientRoundProgress_linear_is_fillet,true);
        attributes.recycle();
    }

    /**
     * Takes effect on the next redraw, as this setter does not call invalidate.
     */
    public void setProgressColor(int[] progressColors) {
        this.progressColors = progressColors;
    }

    public void setBgColor(int[] bgColors) {
        this.bgColors = bgColors;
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
                // Any exception raised while building a gradient or drawing is caught and printed,
                // which leaves the rest of this branch undrawn.
                bgPaint.setShader(new LinearGradient(0, 0, 0, height, bgColors,null, Shader.TileMode.CLAMP));
                canvas.drawRect(new RectF(0,0,width,height),bgPaint);
                float percent_tmp = percent/100f;
                // Example: width 200 and percent 37 give a fill from x 0 to 74.
                RectF progressRectF = new RectF(0,0,width * percent_tmp,height);
                // At 0 percent, the zero-width rect is drawn with a transparent paint instead of
                // the gradient.
                if(percent_tmp != 0){
                    pgPaint.setShader(new LinearGradient(0, 0, 0, height, progressColors,null, Shader.TileMode.CLAMP));
                }else{
                    pgPaint.setColor(Color.TRANSPARENT);
                }
                canvas.drawRoundRect(progressRectF,cornerRadius,cornerRadius,pgPaint);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            try {
                bgPaint.setShader(new LinearGradient(0, 0, width, 0, bgColors, null, Shader.TileMode.CLAMP));
                canvas.drawRect(new RectF(0,0,width,height),bgPaint);

                float percent_tmp = percent/100f;
                // The vertical fill rises from the bottom: height 100 and percent 25 give a rect
                // from y 75 to 100.
                RectF progressRectF = new RectF(0,height - height*percent_tmp,width,height);
                if(percent_tmp != 0){
                    pgPaint.setShader(new LinearGradient(0, 0, width, 0, progressColors,null, Shader.TileMode.CLAMP));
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
        // Both sized modes take the spec size; UNSPECIFIED leaves the bar 0 wide or high.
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
     * percent is recomputed only in setProgress, so call setMax before setProgress.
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
        // Example: max 80 and progress 30 give (int)(3000 / 80) = 37. With max 0, progress is
        // capped to 0, and 0 / 0 is NaN, which the int cast turns into 0.
        this.percent = (int)((this.progressValue * 100f)/this.max);
        invalidate();
    }

    public void setBarOrientation(int barOrientation) {
        this.barOrientation = barOrientation;
    }
}
