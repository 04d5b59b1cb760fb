/*
 * Draws one hollow rounded rectangle around a person's bounding box; setRectSingle hands in a
 * rectangle and resetSingle clears it, each triggering a redraw, and onDraw strokes whatever
 * rectangle is held at that moment.
 */
package com.welraria.sport.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.welraria.sport.R;

import app.util.DensityUtil;

public class HumanRectView extends View {

    public Paint mPaint;
    public RectF mSRect = new RectF();


    public HumanRectView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // A 10dp stroke in STROKE style keeps the box hollow, so only its outline is painted.
        mPaint.setStrokeWidth(DensityUtil.dpToPx(context,10));
        mPaint.setColor(context.getResources().getColor(R.color.progress_end_color));
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public HumanRectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HumanRectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 根据单人姿态绘制该人的矩形
     * @param canvas canvas
     */
    public void SinglePerson(Canvas canvas) {
        // mSRect starts as an empty RectF but becomes null after resetSingle, and the null is what
        // suppresses drawing.
        if (mSRect != null) {
            // The 20 corner radii are raw pixels, not dp, so corners look smaller on denser
            // screens.
            canvas.drawRoundRect(mSRect, 20, 20, mPaint);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        SinglePerson(canvas);
    }

    public void resetSingle(){
        mSRect = null;
        invalidate();
    }

    public void setRectSingle(RectF rect) {
        // Keeps the caller's object by reference, so later changes to that RectF show up at the
        // next redraw.
        this.mSRect=rect;
        invalidate();
    }

    public RectF getMSRect() {
        return mSRect;
    }
}
