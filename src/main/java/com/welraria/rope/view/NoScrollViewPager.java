/*
 * A ViewPager whose swipe paging can be switched off at runtime through a flag, while child views
 * still receive touches and pages can still change in code.
 */
package com.welraria.rope.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    // 是否允许滑动的标志位，默认可以滑动
    public boolean scrollEnabled = true;

    public NoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 如果设置为可滑动，则正常处理触摸事件
        return scrollEnabled ? super.onTouchEvent(ev) : true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 不可滑动时不拦截，交给子视图处理
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    // 提供方法来控制是否可以滑动
    public void setScrollAllowed(boolean scrollAllowed) {
        this.scrollEnabled = scrollAllowed;
    }
}
