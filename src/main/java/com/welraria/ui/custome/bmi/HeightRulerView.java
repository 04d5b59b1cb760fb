/*
 * Horizontal ruler that the user drags to pick a value; its ticks are drawn around the centre of
 * the view. scrollOffset is a non-positive pixel shift, and tick i sits at centre + scrollOffset +
 * i*lineSpaceWidth, so the tick under the centre gives selectorValue. setRange must run first,
 * because it sets lineCount, minScroll and the offset, and it stores perValue as the step in
 * tenths. Dragging shifts the offset directly. Release snaps to the nearest tick and may start a
 * Scroller fling, which computeScroll replays through the same shift and snap path, and each
 * change is reported to the listener.
 */
package com.welraria.ui.custome.bmi;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.welraria.ui.R;

public class HeightRulerView extends View {
    public Paint textPaint;
    public Paint linePaint;
    /**
     * 当前选择的值
     */
    public float selectorValue = 50;
    /**
     * 最大值
     */
    public float maxValue = 200;
    /**
     * 最小值
     */
    public float minValue = 100;
    /**
     * 分割
     */
    public float perValue = 1;
    /**
     * 刻度直接间距
     */
    public float lineSpaceWidth = 5f;
    /**
     * 刻度宽度
     */
    public float lineWidth = 4f;
    /**
     * 最大刻度高
     */
    public float lineMaxHeight = 420;
    /**
     * 中等刻度高
     */
    public float lineMidHeight = 30f;
    /**
     * 最小刻度高
     */
    public float lineMinHeight = 17f;
    /**
     * 刻度和刻度文字间距
     */
    public float textMarginTop = 10;
    /**
     * 字体大小
     */
    public float textSize = 30;

    /**
     * When true, ticks and labels fade with their distance from the centre.
     */
    public boolean alphaEnable = false;

    public int lineColor = Color.rgb(195, 194, 205);
    public int textColor = Color.rgb(195, 194, 205);
    public float textHeight;

    /**
     * 刻度总数
     */
    public int lineCount;
    /**
     * 用于滚动的Scroller
     */
    public Scroller scroller;
    /**
     * 滑动速度追踪器
     */
    public VelocityTracker velocityTracker;
    /**
     * 刻度尺滑动事件监听器
     */
    public OnValueChangeListener listener;
    /**
     * Last non-zero size from onSizeChanged; onDraw uses half the width as the centre.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * 最小滑动距离
     */
    public int minScroll;
    /**
     * 滑动后所在的刻度x值
     */
    public float scrollOffset;
    /**
     * Pixels that the next applyScrollDelta subtracts from scrollOffset; positive when the finger
     * or fling moves left.
     */
    public int scrollDelta;
    /**
     * Previous finger x, or the previous Scroller x during a fling, which starts at 0.
     */
    public int lastX;
    public int minFlingVelocity;

    public HeightRulerView(Context context) {
        this(context, null);
    }

    /**
     * 应用每次移动的滑动距离
     */
    public final void applyScrollDelta() {
        scrollOffset -= scrollDelta;
        // Clamps to [minScroll, 0] and ends any running fling at either end.
        if (scrollOffset <= minScroll) {
            scrollOffset = minScroll;
            scrollDelta = 0;
            scroller.forceFinished(true);
        } else if (scrollOffset >= 0) {
            scrollOffset = 0;
            scrollDelta = 0;
            scroller.forceFinished(true);
        }
        // Counts ticks from the start and scales by the step in tenths. E.g. an offset of -1760
        // with lineSpaceWidth 25 rounds to 70 ticks, and with perValue 10 and minValue 100 that
        // gives 170.
        selectorValue = minValue + Math.round(Math.abs(scrollOffset) * 1.0f / lineSpaceWidth) * perValue / 10;
        notifyValueChanged();
        postInvalidate();
    }

    /**
     * 手指抬起时贴近最近的刻度
     */
    public final void snapToNearest() {
        if (scrollOffset <= minScroll) {
            scrollOffset = minScroll;
        } else if (scrollOffset >= 0) {
            scrollOffset = 0;
        }
        // Reset to 0 because a fling that follows starts at Scroller x 0.
        lastX = 0;
        scrollDelta = 0;
        selectorValue = minValue + Math.round(Math.abs(scrollOffset) * 1.0f / lineSpaceWidth) * perValue / 10;
        // Rebuilds the offset from the rounded value so the ruler rests exactly on a tick; e.g.
        // -1760 becomes -1750.
        scrollOffset = (minValue - selectorValue) * 10 / perValue * lineSpaceWidth;
        notifyValueChanged();
        postInvalidate();
    }

    /**
     * 滑动速度帮助开始滑动
     */
    public final void startFling() {
        // Velocity is in pixels per second. The fling has no bounds here, because applyScrollDelta
        // does the clamping.
        velocityTracker.computeCurrentVelocity(1000);
        float velocityX = velocityTracker.getXVelocity();
        if (Math.abs(velocityX) > minFlingVelocity) {
            scroller.fling(0, 0, (int) velocityX, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        }
    }


    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            // On the final frame the ruler snaps to a tick instead of applying the last step.
            if (scroller.getCurrX() == scroller.getFinalX()) { // over
                snapToNearest();
            } else {
                final int x = scroller.getCurrX();
                // Delta since the previous frame, so each frame applies only its own change.
                scrollDelta = lastX - x;
                applyScrollDelta();
                lastX = x;
            }
        }
    }

    public static int dpToPx(float dp) {
        // Adds 0.5 and truncates, which rounds a non-negative input to the nearest integer; e.g.
        // 2.6 gives 3.
        return (int) (dp * 1.0f + 0.5f);
    }

    public HeightRulerView(Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        init(mContext, attrs);
    }

    public HeightRulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 获取字体高度
     *
     * @param paint 画笔
     */
    public final float getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative, so this is the full glyph height.
        return fm.descent - fm.ascent;
    }

    public void init(Context context, AttributeSet attrs) {
        scroller = new Scroller(context);

        lineSpaceWidth = dpToPx(25);
        lineWidth = dpToPx(2);
        lineMaxHeight = dpToPx(100);
        lineMidHeight = dpToPx(60);
        lineMinHeight = dpToPx(40);
        textHeight = dpToPx(40);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(),"oswald_bold.ttf");
        // XML attributes override the defaults set above. When the range attributes are absent,
        // they replace the field initializers with 0, 0, 100 and 0.1.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeightRulerView);
        alphaEnable = typedArray.getBoolean(R.styleable.HeightRulerView_alphaEnable, alphaEnable);
        lineSpaceWidth = typedArray.getDimension(R.styleable.HeightRulerView_lineSpaceWidth, lineSpaceWidth);
        lineWidth = typedArray.getDimension(R.styleable.HeightRulerView_lineWidth, lineWidth);
        lineMaxHeight = typedArray.getDimension(R.styleable.HeightRulerView_lineMaxHeight, lineMaxHeight);
        lineMidHeight = typedArray.getDimension(R.styleable.HeightRulerView_lineMidHeight, lineMidHeight);
        lineMinHeight = typedArray.getDimension(R.styleable.HeightRulerView_lineMinHeight, lineMinHeight);
        lineColor = typedArray.getColor(R.styleable.HeightRulerView_lineColor, lineColor);
        textSize = typedArray.getDimension(R.styleable.HeightRulerView_textSize, textSize);
        textColor = typedArray.getColor(R.styleable.HeightRulerView_textColor, textColor);
        textMarginTop = typedArray.getDimension(R.styleable.HeightRulerView_textMarginTop, textMarginTop);
        selectorValue = typedArray.getFloat(R.styleable.HeightRulerView_selectorValue, 0f);
        minValue = typedArray.getFloat(R.styleable.HeightRulerView_minValue, 0f);
        maxValue = typedArray.getFloat(R.styleable.HeightRulerView_maxValue, 100f);
        perValue = typedArray.getFloat(R.styleable.HeightRulerView_perValue, 0.1f);

        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setTypeface(typeface);
        // Replaces the dpToPx(40) placeholder with the real height for this size and font.
        textHeight = getTextHeight(textPaint);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(lineColor);

        typedArray.recycle();
    }

    /**
     * 通知刻度变化
     */
    public final void notifyValueChanged() {
        if (listener != null) {
            listener.onValueChanged(selectorValue);
        }
    }

    /**
     * 设置刻度尺的范围
     *
     * @param select 当前显示在中间位置的刻度值
     * @param min    刻度尺最小值
     * @param max    刻度尺最大值
     * @param step   刻度精度，必须是正数，如1，0.1，0.5
     */
    public void setRange(float select, float min, float max, float step) {
        selectorValue = select;
        maxValue = max;
        minValue = min;
        // E.g. setRange(170, 100, 250, 1) gives diff 1500, perValue 10 and 151 ticks, with
        // minScroll at -150*lineSpaceWidth and the offset at -70*lineSpaceWidth, which puts 170 at
        // the centre.
        float diff = 10 * maxValue - 10 * minValue;
        // Stored in tenths as a whole number, so a step of 0.5 becomes 5 and each tick is half a
        // unit.
        perValue = (int) (step * 10);
        lineCount = (int) (diff / perValue) + 1;

        minScroll = (int) ((-(lineCount - 1)) * lineSpaceWidth);
        scrollOffset = (minValue - selectorValue) / perValue * lineSpaceWidth * 10;

        invalidate();
        setVisibility(VISIBLE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int mid = viewWidth / 2;
        int alpha = 0;
        for (int i = 0; i < lineCount; i++) {
            float x = mid + scrollOffset + i * lineSpaceWidth;
            // Ticks outside the view are skipped, but the loop still walks all lineCount ticks.
            if (x < 0 || x > viewWidth) {
                continue;
            }
            float lineHeight;
            // Every tenth tick is tallest and gets a label; every fifth is mid height.
            if (i % 10 == 0) {
                lineHeight = lineMaxHeight;
            } else if (i % 5 == 0) {
                lineHeight = lineMidHeight;
            } else {
                lineHeight = lineMinHeight;
            }
            float alphaDistance = Math.abs(x - mid) / mid;
            if (alphaEnable) {
                // Opacity falls with the square of the distance ratio: 255 at the centre, 63
                // halfway to an edge, 0 at the edge.
                alpha = (int) (255 * (1 - alphaDistance) * (1 - alphaDistance));
                linePaint.setAlpha(alpha);
            }
            canvas.drawLine(x, 0, x, lineHeight, linePaint);
            if (i % 10 == 0) {
                // The label is truncated to an integer; with perValue 5, tick 10 reads minValue+5.
                String text = String.valueOf((int) (minValue + i * perValue / 10));
                if (alphaEnable) {
                    textPaint.setAlpha(alpha);
                }
                // Centred on the tick, with the baseline one text height below the tick's end plus
                // the margin.
                canvas.drawText(text, (x - textPaint.measureText(text) / 2), lineHeight + textMarginTop + textHeight, textPaint);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are ignored, so the last real width stays in use.
        if (w > 0 && h > 0) {
            viewWidth = w;
            viewHeight = h;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int curX = (int) event.getX();
        // The tracker is obtained on the first event and reused for all later gestures.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Touching stops any running fling, so the finger takes over.
                scroller.forceFinished(true);
                lastX = curX;
                scrollDelta = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left gives a positive delta, which lowers the offset and raises
                // the value.
                scrollDelta = lastX - curX;
                applyScrollDelta();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps first so the fling starts from a tick; the fling then snaps again on its
                // last frame.
                snapToNearest();
                startFling();
                // Returning false reports the up or cancel event as not consumed.
                return false;
            default:
                lastX = curX;
                break;
        }
        // Each handled event stores the current x for the next delta.
        lastX = curX;
        return true;
    }

    public interface OnValueChangeListener {
        void onValueChanged(float value);
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

}
