/*
 * Makes a VideoView fill the whole space its parent offers instead of keeping the video's aspect
 * ratio, by replacing the size that VideoView measures.
 */
package com.welraria.train.view.videoPlayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class FullVideoView extends VideoView {
    public FullVideoView(Context context) {
        super(context);
    }

    public FullVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getDefaultSize with 0 gives the spec's size under AT_MOST or EXACTLY, and 0 under
        // UNSPECIFIED. The size that super.onMeasure computed from the video is overwritten.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

}
