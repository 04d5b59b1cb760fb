// Stands in for haibin CalendarView (com.haibin.calendarview, not served by the registry): a
// small replacement written from this project's callers. Common part of MonthView and WeekView:
// the paints and cell sizes that the app's subclasses draw with, and day selection by touch.
// The protected members keep the short names under which this project's subclasses use them.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {
    /** Day number of days in the shown month. */
    protected final Paint b = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Day number of days outside the shown month. */
    protected final Paint c = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Marks of days that have a scheme. */
    protected final Paint h = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Background of the selected day. */
    protected final Paint i = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Day number of days that have a scheme. */
    protected final Paint j = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Day number of the selected day. */
    protected final Paint k = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Day number of today. */
    protected final Paint l = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Cell height in px. */
    protected int p;
    /** Cell width in px. */
    protected int q;
    /** Text baseline from the top of a cell. */
    protected float r;

    CalendarView owner;
    final List<Calendar> items = new ArrayList<>();

    public BaseView(Context context) {
        super(context);
        float sp = context.getResources().getDisplayMetrics().scaledDensity;
        for (Paint paint : new Paint[]{b, c, j, k, l}) {
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(15 * sp);
        }
        h.setStyle(Paint.Style.FILL);
        i.setStyle(Paint.Style.FILL);
        setClickable(true);
    }

    /** Takes the colours and the cell height of the calendar. */
    void applyStyle(CalendarView view) {
        owner = view;
        b.setColor(view.curMonthTextColor);
        c.setColor(view.otherMonthTextColor);
        l.setColor(view.curDayTextColor);
        j.setColor(view.schemeTextColor);
        k.setColor(view.selectedTextColor);
        i.setColor(view.selectedThemeColor);
        h.setColor(view.schemeThemeColor);
        p = view.itemHeight;
        Paint.FontMetrics fm = b.getFontMetrics();
        r = p / 2f - (fm.ascent + fm.descent) / 2f;
        requestLayout();
        invalidate();
    }

    /** Replaces the shown days, marking them with the calendar's schemes. */
    void setItems(List<Calendar> days) {
        items.clear();
        items.addAll(days);
        if (owner != null) {
            for (Calendar d : items) {
                d.mergeScheme(owner.schemeFor(d));
            }
        }
        invalidate();
    }

    int columns() {
        return 7;
    }

    @Override
    protected void onSizeChanged(int w, int hh, int oldw, int oldh) {
        super.onSizeChanged(w, hh, oldw, oldh);
        q = w / columns();
    }

    /** Sets the scheme paint to the day's scheme colour, or the calendar's scheme colour. */
    void prepareSchemePaint(Calendar day) {
        if (owner != null) {
            h.setColor(day.getSchemeColor() != 0 ? day.getSchemeColor() : owner.schemeThemeColor);
        }
    }

    boolean isSelected(Calendar day) {
        return owner != null && day.equals(owner.getSelectedCalendar());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && q > 0 && p > 0) {
            int col = (int) (event.getX() / q);
            int row = (int) (event.getY() / p);
            int index = row * columns() + col;
            if (col < columns() && index >= 0 && index < items.size() && owner != null) {
                owner.onDayClicked(items.get(index));
            }
        }
        return super.onTouchEvent(event);
    }
}
