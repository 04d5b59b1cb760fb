/*
 * Draws a row of mCount equal segments separated by gaps in the background color. It then fills
 * the segments before the current one fully, and the current one partly, in the progress color.
 * Segment width and gap are recomputed from the inner width whenever that width or the count
 * changes, in setCount, onMeasure and onSizeChanged, and onDraw reads the cached values. Progress
 * comes from mItemIndex, mItemCount and mCurProgress, which can be set together through
 * setViewParameter or one at a time.
 */
package com.welraria.sport.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.welraria.sport.R;

/**
 * 带间隔进度
 */
public class SpaceProgressItemView extends View {
    public Paint mPaint = new Paint();
    public Paint mCirPaint = new Paint();
    public float mRealWidth;
    /**
     * Gap between segments in px: an eighth of one segment's share of the width, capped at
     * mDefaultOffset.
     */
    public float mOffset = 0;
    public float mDefaultOffset = 20;
    public int mProgressBarHeight = dp2px(DEFAULT_HEIGHT_PROGRESS_BAR);
    private static final int DEFAULT_HEIGHT_PROGRESS_BAR = 10;
    private int defaultBackgroundColor = Color.parseColor("#DDE4F4");
    private int defaultProgressBarColor = Color.parseColor("#3D7EFE");
    /**
     * Width of one segment; stays 0 until both the inner width and a positive count are known.
     */
    private float progressWith = 0;
    private int mCount = 0; //总个数
    private int mCurProgress = 0; //当前个数进度
    private int mItemCount = 0; //当前大项时长或个数
    private int mItemIndex = 0; //当前大项下标
    public SpaceProgressItemView(Context context) {
        this(context,null);
    }

    public SpaceProgressItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpaceProgressItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaultValues(context, attrs, defStyleAttr);
    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SpaceProgressItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initDefaultValues(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Converts a dp value to pixels for the current display, dropping any fraction.
     */
    private int dp2px(int px) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                px,
                getResources().getDisplayMetrics());
    }

    private void initDefaultValues(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        initDefaultValues(context, attrs, defStyleAttr, 0);
    }

    /**
     * Attribute values override the default colors, and the TypedArray is recycled once both have
     * been read.
     */
    private void initDefaultValues(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.ProgressItemBar,
                defStyleAttr, defStyleRes);
        defaultBackgroundColor = ta.getColor(R.styleable.ProgressItemBar_progressItemBackground,
                Color.parseColor("#DDE4F4"));
        defaultProgressBarColor=ta.getColor(R.styleable.ProgressItemBar_progressItemBarColor,
                Color.parseColor("#3D7EFE"));
        ta.recycle();
        mPaint.setColor(defaultBackgroundColor);
        mCirPaint.setColor(defaultBackgroundColor);
        mPaint.setStyle(Paint.Style.FILL);
        mCirPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mCirPaint.setAntiAlias(true);
    }


    /**
     * 此方法计算进度条的高度，需要考虑内边距以及进度条的高度
     *
     * @return int 高度的像素值
     */
    private int measureProgressHeight(int heightMeasureSpec) {
        int result = 0;
        int specSize = 0;
        // EXACTLY uses the given size. AT_MOST uses padding plus bar height, but no more than the
        // limit, and UNSPECIFIED uses padding plus bar height. For example, no padding and a 10dp
        // bar at density 3 need 30px, so an AT_MOST limit of 20px gives 20px.
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        specSize = MeasureSpec.getSize(heightMeasureSpec);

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


    public void drawAll(){
        // Fills every segment. Setting the index to mCount makes the last segment the partial one,
        // and setting the progress to mItemCount makes it full.
        mItemIndex=mCount;
        mCurProgress=mItemCount;
        invalidate();
    }

    public void drawItemAll(){
        // Fills only the current segment and leaves the index unchanged.
        mCurProgress=mItemCount;
        invalidate();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // One segment or none draws nothing, not even the background.
        if(mCount<=1){
            return;
        }

        canvas.save();
        // Shifts right by the left padding only; the bars span the full view height starting at 0.
        canvas.translate(getPaddingLeft(), 0);
        mPaint.setColor(defaultBackgroundColor);
        for(int i =0;i<mCount;i++){
            canvas.drawRect(i*(progressWith+mOffset), 0,
                    i*(mOffset+progressWith)+progressWith,
                    getHeight(), mPaint);
        }

        mPaint.setColor(defaultProgressBarColor);
        // mItemIndex counts the segments reached, so it is one past the current segment's
        // position. With index 3, item count 10 and progress 4, segments 0 and 1 are full and
        // segment 2 is 40% filled.
        for(int i =0;i<mItemIndex;i++){
            if(i==mItemIndex-1){
                float proportion=mCurProgress*1.0f/mItemCount;
                canvas.drawRect(i*(progressWith+mOffset), 0,
                        i*(progressWith+mOffset)+proportion*progressWith,
                        getHeight(), mPaint);
            }else if(i<mItemIndex-1){
                canvas.drawRect(i*(progressWith+mOffset), 0,
                        i*(mOffset+progressWith)+progressWith,
                        getHeight(), mPaint);
            }
        }
        canvas.restore();
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Width is taken from the spec size in every mode; only the height is computed.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = measureProgressHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
        mRealWidth=(getMeasuredWidth() - getPaddingRight() - getPaddingLeft());
        if(mCount > 0){
            // Example: a 400px inner width and 5 segments give a 10px gap and 72px segments. With
            // 2 segments the share would be 25px, which exceeds the cap, so the gap is 20px and
            // each segment is 190px.
            mOffset=mRealWidth/mCount/8;
            if(mOffset>mDefaultOffset){
                mOffset=mDefaultOffset;
            }
            float sum=mRealWidth-(mCount-1)*mOffset;
            progressWith=sum/mCount;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRealWidth = w - getPaddingRight() - getPaddingLeft();
        if(mCount > 0){
            mOffset=mRealWidth/mCount/8;
            if(mOffset>mDefaultOffset){
                mOffset=mDefaultOffset;
            }
            float sum=mRealWidth-(mCount-1)*mOffset;
            progressWith=sum/mCount;
        }
        invalidate();
    }

    /**
     * Does not redraw. If called before measuring, the width is 0, so segments stay 0 wide until
     * onMeasure or onSizeChanged recomputes them.
     */
    public void setCount(int count){
        mCount=count;
        if(mCount > 0){
            mOffset=mRealWidth/mCount/8;
            if(mOffset>mDefaultOffset){
                mOffset=mDefaultOffset;
            }
            float sum=mRealWidth-(mCount-1)*mOffset;
            progressWith=sum/mCount;
        }
    }

    /**
     * Does not redraw, so set it before setItemCount or setCurProgress, which both invalidate.
     */
    public void setItemIndex(int index){
        mItemIndex=index;
    }

    public void setItemCount(int itemCount){
        mItemCount=itemCount;
        invalidate();
    }

    public void setCurProgress(int curProgress){
        mCurProgress=curProgress;
        invalidate();
    }

    public void setViewParameter(int count,int index,int itemCount,int curProgress){
        setCount(count);
        // Returns early for one segment or none, leaving index and progress unchanged, since
        // nothing is drawn for that count.
        if(mCount<=1){
            return;
        }
        mItemIndex=index;
        mItemCount=itemCount;
        mCurProgress=curProgress;
        invalidate();
    }


}
