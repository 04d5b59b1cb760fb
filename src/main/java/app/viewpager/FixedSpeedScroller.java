/*
 * Replaces a ViewPager's internal scroller through reflection, so that every page scroll uses this
 * instance's duration field instead of the duration that ViewPager asks for.
 */
package app.viewpager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * 控制ViewPager的滑动速度
 */
public class FixedSpeedScroller extends Scroller {
    public int duration = 500;

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void attachToPager(ViewPager pager) {
        try {
            Field mScroller;
            // Reaches the private mScroller field by reflection; if this fails, the exception is
            // printed and the pager keeps its own scroller.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            mScroller.set(pager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is ignored and this.duration (500 ms by default) is used instead,
        // so changing the field affects all later scrolls.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
