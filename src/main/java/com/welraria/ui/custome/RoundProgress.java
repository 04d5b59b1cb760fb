/*
 * Draws a two-color progress bar with one reused Paint: a full background rectangle in bgColor and
 * a fill in progressColor sized by an integer percent. percent is set from a value and max, set
 * directly as an int, or set to 100 or 0 by setComplete and reset; show and hide also call reset
 * before changing visibility. onDraw scales percent by the size stored in onMeasure. The fill
 * grows right when barOrientation is 0 and up otherwise, with rounded corners when fillet is true.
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

public class RoundProgress extends View {
    public int width,height,progressColor,bgColor;
    public float max = 100;
    public float progressValue = 30;
    /**
     * Whole percent that onDraw divides by 100; setComplete and reset set it without touching
     * progressValue.
     */
    public int percent = 0;
    /**
     * Overwritten by each horizontal rounded draw.
     */
    public int radius = 30;
    /**
     * Shared across draws, so each branch sets the color before every draw call.
     */
    public Paint paint = new Paint();
    public boolean fillet;
    public int barOrientation;

    public RoundProgress(Context context) {
        this(context, null);
    }

    public RoundProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RoundProgress);
        progressColor = attributes.getColor(R.styleable.RoundProgress_rbar_pgColor, Color.GREEN);
        bgColor = attributes.getColor(R.styleable.RoundProgress_rbar_bgColor, Color.BLUE);
        barOrientation = attributes.getInt(R.styleable.RoundProgress_rbarOrientation, 0);
        fillet = attributes.getBoolean(R.styleable.RoundProgress_isFillet,true);
        attributes.recycle(); // 回收
    }

    /**
     * 设置成完成状态
     */
    public void setComplete(){
        percent = 100;
        invalidate();
    }

    /**
     * 设置成未完成状态
     */
    public void reset(){
        percent = 0;
        invalidate();
    }

    /**
     * Shows the bar, empty, when a download starts.
     */
    public void show(){
        reset();
        setVisibility(VISIBLE);
    }

    /**
     * Hides the bar and empties it, when a download ends or is reset.
     */
    public void hide(){
        reset();
        // INVISIBLE keeps the bar's layout space.
        setVisibility(INVISIBLE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);
        if(barOrientation == 0){
            try {
                //画背景
                paint.setColor(bgColor);
                RectF rectF = new RectF(0, 0, width, height);
                // The background is always a plain rectangle; only the fill can be rounded.
                canvas.drawRect(rectF,paint);

                float percent_tmp = percent/100f;
                RectF progressRectF = new RectF(0,0,width * percent_tmp, height);
                //画进度条上的数据
                if(percent_tmp != 0){
                    paint.setColor(progressColor);
                }else{
                    // At 0 percent the fill is drawn transparent.
                    paint.setColor(Color.TRANSPARENT);
                }
                if(fillet){
                    // Half the height gives fully round ends: height 24 gives radius 12.
                    radius = height/2;
                    canvas.drawRoundRect(progressRectF,radius,radius,paint);
                }else{
                    canvas.drawRect(progressRectF,paint);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            try {
                //画背景
                paint.setColor(bgColor);
                RectF rectF = new RectF(0, 0, width, height);
                canvas.drawRect(rectF,paint);

                float percent_tmp = percent/100f;
                // Example: height 120 and percent 25 give a fill from y 90 to 120.
                RectF progressRectF = new RectF(0,height - height*percent_tmp, width, height);
                //画进度条上的数据
                if(percent_tmp != 0){
                    paint.setColor(progressColor);
                }else{
                    paint.setColor(Color.TRANSPARENT);
                }
                if(fillet){
                    // Uses radius as last set: 30 by default, or height / 2 after a horizontal
                    // rounded draw.
                    canvas.drawRoundRect(progressRectF,radius,radius,paint);
                }else{
                    canvas.drawRect(progressRectF,paint);
                }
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

    public synchronized void setMax(float max) {
        if(max < 0.0){
            throw new IllegalArgumentException("value can not be negative");
        }
        this.max = max;
    }

    /**
     * Example: max 50 and progress 20 give (int)(2000 / 50) = 40; progress 70 is first capped to
     * 50, giving 100.
     */
    public synchronized void setProgress(float progress) {
        if(progress < 0.0){
            throw new IllegalArgumentException("value can not be negative");
        }
        if(progress > max){
            this.progressValue = max;
        }else{
            this.progressValue = progress;
        }
        this.percent = (int)((this.progressValue * 100f)/this.max);
        invalidate();
    }

    /**
     * An int argument, e.g. setProgress(40), selects this overload and sets percent directly,
     * while setProgress(40f) goes through max instead. Only negative values are rejected.
     */
    public synchronized void setProgress(int percent) {
        if(percent < 0 ){
            throw new IllegalArgumentException("value can not be negative");
        }
        this.percent = percent;
        invalidate();
    }

    public void setBarOrientation(int barOrientation) {
        this.barOrientation = barOrientation;
    }
    /**
     * The color setters and setBarOrientation do not call invalidate, so changes show on the next
     * redraw.
     */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }
    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }
}
