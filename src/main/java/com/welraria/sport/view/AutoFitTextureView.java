/*
 * Keeps a TextureView at a fixed width-to-height ratio: setAspectRatio stores the ratio and
 * requests a new layout, and onMeasure then shrinks one side of the size the parent offers so the
 * view fits inside it at that ratio.
 */
package com.welraria.sport.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

public class AutoFitTextureView extends TextureView {

    /**
     * Ratio parts set by setAspectRatio; while either one is 0, onMeasure keeps the offered size
     * unchanged.
     */
    private int mRatioWidth = 0;
    private int mRatioHeight = 0;

    public AutoFitTextureView(Context context) {
        this(context,null);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (mRatioWidth == 0 || mRatioHeight == 0) {
            setMeasuredDimension(width, height);
        } else {
            // Integer math, so results truncate. Example with ratio 4:3 and an offered 1080x1920:
            // 1080 < 1920*4/3 = 2560, so the width stays and the height becomes 1080*3/4 = 810.
            if (width < height * mRatioWidth / mRatioHeight) {
                setMeasuredDimension(width, width * mRatioHeight / mRatioWidth);
            } else {
                setMeasuredDimension(height * mRatioWidth / mRatioHeight, height);
            }
        }
    }

    public void setAspectRatio(int width, int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        mRatioWidth = width;
        mRatioHeight = height;
        requestLayout();
    }
}
