// Stands in for haibin CalendarView (com.haibin.calendarview, not served by the registry): a
// small replacement written from this project's callers. Draws one week as a row of seven cells
// through the hooks that the app's subclasses implement. The hooks keep the short names under
// which this project's subclasses override them.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class WeekView extends BaseView {
    public WeekView(Context context) {
        super(context);
    }

    /** Called once before each drawing pass, after the cell sizes are known. */
    protected void p() {
    }

    /** Draws the mark of a day that has a scheme. */
    protected abstract void u(Canvas canvas, Calendar calendar, int x);

    /**
     * Draws the selected day's background. Returning true also draws the scheme mark of a
     * selected day that has one.
     */
    protected abstract boolean v(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    /** Draws the day number. */
    protected abstract void w(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(p, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty() || q == 0) {
            return;
        }
        p();
        for (int index = 0; index < items.size() && index < 7; index++) {
            int x = index * q;
            Calendar day = items.get(index);
            boolean hasScheme = day.hasScheme();
            boolean selected = isSelected(day);
            if (hasScheme) {
                boolean drawScheme = !selected || v(canvas, day, x, true);
                if (drawScheme) {
                    prepareSchemePaint(day);
                    u(canvas, day, x);
                }
            } else if (selected) {
                v(canvas, day, x, false);
            }
            w(canvas, day, x, hasScheme, selected);
        }
    }
}
