// Stands in for haibin CalendarView (com.haibin.calendarview, not served by the registry): a
// small replacement written from this project's callers. Draws one week as a row of seven cells
// through the hooks that the app's subclasses implement, under the library's names.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class WeekView extends BaseView {
    public WeekView(Context context) {
        super(context);
    }

    /** Called once before each drawing pass, after the cell sizes are known. */
    protected void onPreviewHook() {
    }

    /** Draws the mark of a day that has a scheme. */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    /**
     * Draws the selected day's background. Returning true also draws the scheme mark of a
     * selected day that has one.
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    /** Draws the day number. */
    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty() || mItemWidth == 0) {
            return;
        }
        onPreviewHook();
        for (int index = 0; index < items.size() && index < 7; index++) {
            int x = index * mItemWidth;
            Calendar day = items.get(index);
            boolean hasScheme = day.hasScheme();
            boolean selected = isSelected(day);
            if (hasScheme) {
                boolean drawScheme = !selected || onDrawSelected(canvas, day, x, true);
                if (drawScheme) {
                    prepareSchemePaint(day);
                    onDrawScheme(canvas, day, x);
                }
            } else if (selected) {
                onDrawSelected(canvas, day, x, false);
            }
            onDrawText(canvas, day, x, hasScheme, selected);
        }
    }
}
