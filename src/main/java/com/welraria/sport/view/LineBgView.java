/*
 * Draws a background grid of evenly spaced horizontal lines, each with a text label at its left,
 * plus an optional column of colored bands down the right edge. setTexts supplies the labels and
 * their x offsets and redraws. onMeasure records the width and height that onDraw lays the lines
 * out in, so drawing relies on measurement having run first. setDrawGradient only flips a flag
 * that the next draw reads.
 */
package com.welraria.sport.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.util.DensityUtil;

public class LineBgView extends View {

    private final Context context;

    private int width;
    private int height;
    private Paint linePaint;
    private Paint textPaint;
    private String[] texts;
    private float[] textsOffset;
    public  boolean drawGradient=false;
    private Paint fullPaint;


    public LineBgView(Context context) {
        this(context, null);
    }

    public LineBgView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineBgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    private void initPaint() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(0xB2D8D8D8);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DensityUtil.sp2px(context, 12f));
        textPaint.setColor(0xE6FFFFFF);

        fullPaint = new Paint();
        fullPaint.setStyle(Paint.Style.FILL);
        fullPaint.setAntiAlias(true);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // one horizontal line and one label per text, spread evenly over the height
        float x0 = DensityUtil.dpToPx(context, 26f);
        float x1 =  width;
        // Label baselines start at 12dp, 4.5dp below the first line at 7.5dp, and move down by the
        // same step as the lines.
        float texty=  DensityUtil.dpToPx(context, 12f);
        float y=DensityUtil.dpToPx(context, 7.5f);
        if(texts==null||texts.length==0){
            return;
        }
        // The height minus a 7.5dp margin at top and bottom is split into texts.length - 1 gaps,
        // and Math.max keeps a single label from dividing by zero. Example at density 3 (7.5dp =
        // 22.5px, 15dp = 45px) with height 300px and 5 labels: dy = 255 / 4 = 63.75, so lines fall
        // at 22.5, 86.25, 150, 213.75 and 277.5.
        float dy=1f*(height-DensityUtil.dpToPx(context, 15f))/ Math.max(1, texts.length-1);
        for (int i = 0; i < texts.length; i++) {
            float temy=y+i*dy;
            canvas.drawLine(x0, temy, x1, temy, linePaint);
            float tempX = 0f;
            // Offsets are read by label index, so a non-empty offsets array is read at every index
            // up to texts.length - 1; a null or empty one puts every label at x = 0.
            if (textsOffset != null && textsOffset.length != 0) {
                tempX = textsOffset[i];
            }
            canvas.drawText(texts[i], tempX, texty+i*dy, textPaint);
        }
        if (drawGradient){
            // Bands fill the rightmost 46dp, one per line gap starting at the first line, each
            // fading from fully transparent on the left to a faint tint at the right edge.
            int gradientStartX = width-DensityUtil.dpToPx(context, 46f);
            int gradientEndX = width;
            LinearGradient gradient5 = new LinearGradient(gradientStartX, y, gradientEndX, y, 0x00FF503D,  0x26FF503D, Shader.TileMode.CLAMP);
            LinearGradient gradient4 = new LinearGradient(gradientStartX, y + dy, gradientEndX, y + dy, 0x00FF900D,
                    0x26FF900D, Shader.TileMode.CLAMP);
            LinearGradient gradient3 = new LinearGradient(gradientStartX, y + 2*dy, gradientEndX, y + 2*dy, 0x00FF503D,
                    0x2628C434, Shader.TileMode.CLAMP);
            LinearGradient gradient2= new LinearGradient(gradientStartX, y + 3*dy, gradientEndX, y + 3*dy, 0x00FF503D,
                    0x263F76FF, Shader.TileMode.CLAMP);
            LinearGradient gradient1 = new LinearGradient(gradientStartX, y + 4*dy, gradientEndX, y + 4*dy, 0x00FF503D,
                    0x26AAAAAD, Shader.TileMode.CLAMP);

            fullPaint.setShader(gradient5);
            canvas.drawRect(gradientStartX, y, gradientEndX,  y + dy, fullPaint);

            fullPaint.setShader(gradient4);
            canvas.drawRect(gradientStartX, y + dy, gradientEndX, y + 2*dy, fullPaint);

            fullPaint.setShader(gradient3);
            canvas.drawRect(gradientStartX, y + 2*dy, gradientEndX, y + 3*dy, fullPaint);

            fullPaint.setShader(gradient2);
            canvas.drawRect(gradientStartX, y + 3*dy, gradientEndX, y + 4*dy, fullPaint);

            fullPaint.setShader(gradient1);
            canvas.drawRect(gradientStartX, y + 4*dy, gradientEndX, y + 5*dy, fullPaint);


            // A 3dp solid strip at the very right edge repeats each band's color at full opacity,
            // with a sixth, darker strip one gap below the fifth.
            Paint paint1 = new Paint();
            paint1.setStyle(Paint.Style.FILL);
            paint1.setAntiAlias(true);
            paint1.setColor(0xFFFF503D);
            canvas.drawRect(width - DensityUtil.dpToPx(context, 3f), y, width, y + dy, paint1);

            paint1.setColor(0xFFFF900D);
            canvas.drawRect(width - DensityUtil.dpToPx(context, 3f), y + dy, width,  y + 2*dy, paint1);

            paint1.setColor(0xFF28C434);
            canvas.drawRect(width - DensityUtil.dpToPx(context, 3f),  y + 2*dy, width, y + 3*dy, paint1);

            paint1.setColor(0xFF3F76FF);
            canvas.drawRect(width - DensityUtil.dpToPx(context, 3f),  y + 3*dy, width, y + 4*dy, paint1);

            paint1.setColor(0xFFAAAAAD);
            canvas.drawRect(width - DensityUtil.dpToPx(context, 3f),  y + 4*dy, width, y + 5*dy, paint1);

            paint1.setColor(0xFF3B3957);
            canvas.drawRect(width - DensityUtil.dpToPx(context, 3f), y + 5*dy, width, y + 6*dy, paint1);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int wl = MeasureSpec.getSize(widthMeasureSpec);
        int hl = MeasureSpec.getSize(heightMeasureSpec);

        // EXACTLY and AT_MOST both take the full offered size, so the view fills its slot rather
        // than wrapping its content; UNSPECIFIED gives 0.
        if (wMode == MeasureSpec.EXACTLY || wMode == MeasureSpec.AT_MOST) {
            width = wl;
        } else {
            width = 0;
        }

        if (hMode == MeasureSpec.EXACTLY || hMode == MeasureSpec.AT_MOST) {
            height = hl;
        } else {
            height = 0;
        }

        setMeasuredDimension(width, height);
    }

    public void setTexts(String[] texts, float[] textsOffset) {
        this.texts = texts;
        this.textsOffset = textsOffset;
        invalidate();
    }

    public void setDrawGradient(boolean isDraw){

        // No invalidate here, so the change appears only at the next redraw, for example after the
        // next setTexts.
        drawGradient=isDraw;
    }
}
