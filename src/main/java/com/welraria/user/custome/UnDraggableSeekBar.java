/*
 * A SeekBar that ignores all touch input, so the user cannot drag or tap it and its progress
 * changes only through code.
 */
package com.welraria.user.custome;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

@SuppressLint("AppCompatCustomView")
public class UnDraggableSeekBar extends SeekBar {

    public UnDraggableSeekBar(Context context) {
        this(context, null);
    }

    public UnDraggableSeekBar(Context context, AttributeSet attrs) {
        // Chains with the theme's default seekBarStyle as defStyleAttr.
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public UnDraggableSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false without calling super, so the SeekBar's own touch handling never runs and
        // the touch goes back to the parent.
        return false;
    }

}
