// Stands in for haibin CalendarView (com.haibin.calendarview, not served by the registry): a
// small replacement written from this project's callers. A vertical layout holding a CalendarView
// and the content under it; shrink() folds the calendar to the week of the selected day and
// expand() opens the whole month again, each with a short height animation.
package com.haibin.calendarview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    private CalendarView calendarView;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    private CalendarView calendar() {
        if (calendarView == null) {
            for (int n = 0; n < getChildCount(); n++) {
                View child = getChildAt(n);
                if (child instanceof CalendarView) {
                    calendarView = (CalendarView) child;
                }
            }
        }
        return calendarView;
    }

    /** True while the whole month shows. */
    public boolean isExpand() {
        CalendarView c = calendar();
        return c == null || c.isMonthMode();
    }

    /** Opens the whole month; false when it already shows. */
    public boolean expand(int duration) {
        return change(true, duration);
    }

    /** Folds to the week of the selected day; false when it already shows one week. */
    public boolean shrink(int duration) {
        return change(false, duration);
    }

    private boolean change(boolean month, int duration) {
        CalendarView c = calendar();
        if (c == null || c.isMonthMode() == month) {
            return false;
        }
        int from = c.getHeight();
        c.setMonthMode(month);
        if (duration > 0 && from > 0) {
            c.measure(MeasureSpec.makeMeasureSpec(c.getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int to = c.getMeasuredHeight();
            ValueAnimator anim = ValueAnimator.ofInt(from, to);
            anim.setDuration(duration);
            anim.addUpdateListener(a -> {
                ViewGroup.LayoutParams lp = c.getLayoutParams();
                lp.height = (int) a.getAnimatedValue();
                c.setLayoutParams(lp);
            });
            final int oldHeight = c.getLayoutParams().height;
            anim.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    ViewGroup.LayoutParams lp = c.getLayoutParams();
                    lp.height = oldHeight;
                    c.setLayoutParams(lp);
                }
            });
            anim.start();
        }
        return true;
    }
}
