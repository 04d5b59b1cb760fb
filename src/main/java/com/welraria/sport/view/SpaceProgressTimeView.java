/*
 * Draws one segment per entry of timeList, each as wide as its share of the total time, with a
 * fixed gap between segments. It then overlays progress: every segment before mItemIndex in full,
 * and that segment by the fraction mCurProgress. setTimeList must be called before setCurProgress,
 * which reads the time at the given index. onMeasure and onSizeChanged cache the inner width, and
 * onDraw uses it.
 */
package com.welraria.sport.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.welraria.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 带间隔进度
 */
public class SpaceProgressTimeView extends View {

    public Paint mPaint;
    public float mRealWidth;
    public float mOffset;
    public int mProgressBarHeight;
    private static final int DEFAULT_HEIGHT_PROGRESS_BAR = 10;
    private int bgColor;
    private int progressColor;
    private int mTotalCount; //总个数
    private int mTotalTime; //总时长
    private float mCurProgress; //当前个数进度
    private int mItemIndex; //当前大项下标
    /**
     * Holds the view's own copy of the durations, refilled by setTimeList, so later additions or
     * removals on the caller's list do not affect it.
     */
    private final List<Integer> timeList;

    public SpaceProgressTimeView(Context context) {
        this(context, null);
    }

    public SpaceProgressTimeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpaceProgressTimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bgColor = Color.parseColor("#DDE4F4");
        progressColor = Color.parseColor("#3D7EFE");
        mPaint = new Paint();
        mOffset = 0;
        mProgressBarHeight = dp2px(DEFAULT_HEIGHT_PROGRESS_BAR);
        mTotalCount = 0;
        mTotalTime = 0;
        mCurProgress = 0;
        mItemIndex = 0;
        timeList = new ArrayList<>();
        initDefaultValues(context, attrs, defStyleAttr);
    }

    private int dp2px(int px) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                px,
                getResources().getDisplayMetrics());
    }

    private void initDefaultValues(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.SpaceProgressTimeView,
                defStyleAttr, defStyleAttr);
        bgColor = ta.getColor(R.styleable.SpaceProgressTimeView_BgColor,
                Color.parseColor("#DDE4F4"));
        progressColor = ta.getColor(R.styleable.SpaceProgressTimeView_progressColor,
                Color.parseColor("#3D7EFE"));
        // Gap in px from the attribute, or 2 when the attribute is absent; this replaces the 0 set
        // in the constructor.
        mOffset = ta.getDimension(R.styleable.SpaceProgressTimeView_progressOffset, 2);
        ta.recycle();
        mPaint.setColor(bgColor);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
    }


    /**
     * 此方法计算进度条的高度，需要考虑内边距以及进度条的高度
     *
     * @return int 高度的像素值
     */
    private int measureProgressHeight(int heightMeasureSpec) {
        // EXACTLY returns the spec size; otherwise the result is padding plus bar height, no more
        // than the limit under AT_MOST.
        int result;
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);

        //初始化高度
        int heightNeeded = getPaddingTop() + getPaddingBottom() + mProgressBarHeight;

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = heightNeeded;
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(heightNeeded, specSize);
            }
        }
        return result;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(bgColor);
        // Width left for segments after the gaps. For example, 204px with 3 entries and a 2px gap
        // leaves 200px, so times 30, 60 and 10 give segments spanning 0–60, 62–182 and 184–204.
        float sum = mRealWidth - (mTotalCount - 1) * mOffset;
        // a and b are the left and right edges of the current segment; each segment after the
        // first starts one gap past the previous right edge.
        float a = 0;
        float b = 0;
        // An empty list draws nothing, in this loop or the next.
        for (int i = 0; i < mTotalCount; i++) {
            Integer time = timeList.get(i);
            float v = time / (mTotalTime * 1.0f) * sum;
            if (i == 0) {
                a = 0;
                b = v;
            } else {
                a = b + mOffset;
                b = a + v;
            }

            canvas.drawRect(a, 0, b, getHeight(), mPaint);
        }

        // Stops early when timeList holds fewer than mItemIndex + 1 entries. b carries each segment's right
        // edge into the next one's start. Segments before mItemIndex are full, and that one is
        // scaled by mCurProgress.
        mPaint.setColor(progressColor);
        for (int i = 0; i <= mItemIndex && i < timeList.size(); i++) {
            Integer time = timeList.get(i);
            float v = time / (mTotalTime * 1.0f) * sum;
            float a1;
            if (i == 0) {
                a1 = 0;
            } else {
                a1 = b + mOffset;
            }
            if (i == mItemIndex) {
                v = v * mCurProgress;
            }
            b = a1 + v;
            canvas.drawRect(a1, 0, b, getHeight(), mPaint);
        }
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = measureProgressHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Cached for onDraw, which divides it among the segments.
        mRealWidth = (getMeasuredWidth() - getPaddingRight() - getPaddingLeft());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRealWidth = w - getPaddingRight() - getPaddingLeft();
        invalidate();
    }

    /**
     * itemIndex must be a valid position in timeList, or get throws. Progress is stored as a
     * fraction: 15 of a 60 entry gives 0.25, so a quarter of that segment is drawn.
     */
    public void setCurProgress(int itemIndex, int itemProgress) {
        mItemIndex = itemIndex;
        float itemSum = timeList.get(itemIndex) * 1.0f;
        mCurProgress = itemProgress / itemSum;
        invalidate();
    }

    /**
     * Elements must not be null, since they are unboxed when summed. There is no redraw here, so
     * the new layout appears on the next invalidate, such as the one from setCurProgress.
     */
    public void setTimeList(List<Integer> timeList) {
        this.timeList.clear();
        this.timeList.addAll(timeList);
        this.mTotalCount = timeList.size();
        this.mTotalTime = 0;
        for (Integer time : timeList) {
            this.mTotalTime += time;
        }
    }

}
