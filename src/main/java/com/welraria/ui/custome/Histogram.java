/*
 * Draws one round-cornered bar filled with a two-color gradient. Its length along one axis is a
 * fraction of the view size, growing right from the left edge when orientation is 0 and up from
 * the bottom otherwise. onMeasure stores the size in width and height, and onDraw reads them
 * together with percent. The color, radius and percent setters call invalidate to redraw.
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

public class Histogram extends View {

    public int width,height;//控件宽高
    public Paint paint; //画笔
    public int startColor,endColor; //绘制的起始颜色和终点颜色
    /**
     * Fraction from 0 to 1 of the view that is filled; setPercent clamps it to that range.
     */
    public float percent = 0.0f;  //控件百分比
    /**
     * Corner radius in pixels, used for both x and y.
     */
    public float radius = 16f;  //圆角 单位像素
    public int orientation;  //方向 0为横

    public Histogram(Context context) {
        this(context, null);
    }

    public Histogram(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Histogram(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.Histogram);
        startColor = attributes.getColor(R.styleable.Histogram_startColor, Color.GREEN);
        endColor = attributes.getColor(R.styleable.Histogram_endColor, Color.BLUE);
        orientation = attributes.getInt(R.styleable.Histogram_orientation, 0);
        attributes.recycle(); // 回收
        initPaint();
    }

    /**
     * 初始化画笔
     */
    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(10.0f);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(orientation == 0){//横
            try {
                // The gradient spans only the filled part, so the full start-to-end color range
                // shows at any percent: with width 300 and percent 0.5 it runs from x 0 to 150.
                LinearGradient linearGradient=new LinearGradient(0, height/2f, width*percent, height/2f, startColor,endColor,Shader.TileMode.CLAMP);
                paint.setShader(linearGradient);
                RectF rectF = new RectF(0,0,width*percent,height);
                canvas.drawRoundRect(rectF,radius,radius,paint);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }else{//竖
            try {
                // The vertical fill runs from height * (1 - percent) down to the bottom, with
                // startColor at its top: height 200 and percent 0.25 give a rect from y 150 to
                // 200.
                LinearGradient linearGradient=new LinearGradient(width/2f, height - height*percent, width/2f, height, startColor,endColor,Shader.TileMode.CLAMP);
                paint.setShader(linearGradient);
                RectF rectF = new RectF(0,height - height*percent,width,height);
                canvas.drawRoundRect(rectF,radius,radius,paint);
            }catch (Exception e) {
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
        // EXACTLY and AT_MOST both take the full spec size, so wrap_content fills the space
        // offered; UNSPECIFIED gives 0 and nothing visible is drawn.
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

    public void setStartColor(int startColor) {
        this.startColor = startColor;
        invalidate();
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
        invalidate();
    }

    /**
     * Out-of-range values are clamped: -0.2 becomes 0 and 1.5 becomes 1.
     */
    public synchronized void setPercent(float percent) {
        if(percent < 0){
            this.percent = 0;
        }else if(percent > 1){
            this.percent = 1;
        }else{
            this.percent = percent;
        }
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }
}
