// Stands in for haibin CalendarView (com.haibin.calendarview, not served by the registry): a
// small replacement written from this project's callers. Draws one month as six rows of seven
// cells through the hooks that the app's subclasses implement, under the library's names.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MonthView extends BaseView {
    public MonthView(Context context) {
        super(context);
    }

    /** Called once before each drawing pass, after the cell sizes are known. */
    protected void onPreviewHook() {
    }

    /** Called at the start of every cell, with its top-left corner. */
    protected void onLoopStart(int x, int y) {
    }

    /** Draws the mark of a day that has a scheme. */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    /**
     * Draws the selected day's background. Returning true also draws the scheme mark of a
     * selected day that has one.
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    /** Draws the day number. */
    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rows = Math.max(1, (items.size() + 6) / 7);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(rows * mItemHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty() || mItemWidth == 0) {
            return;
        }
        onPreviewHook();
        for (int index = 0; index < items.size(); index++) {
            int x = (index % 7) * mItemWidth;
            int y = (index / 7) * mItemHeight;
            onLoopStart(x, y);
            Calendar day = items.get(index);
            boolean hasScheme = day.hasScheme();
            boolean selected = isSelected(day);
            if (hasScheme) {
                boolean drawScheme = !selected || onDrawSelected(canvas, day, x, y, true);
                if (drawScheme) {
                    prepareSchemePaint(day);
                    onDrawScheme(canvas, day, x, y);
                }
            } else if (selected) {
                onDrawSelected(canvas, day, x, y, false);
            }
            onDrawText(canvas, day, x, y, hasScheme, selected);
        }
    }
}
