// Stands in for haibin CalendarView (com.haibin.calendarview, not served by the registry): a
// small replacement written from this project's callers. Common part of MonthView and WeekView:
// the paints and cell sizes that the app's subclasses draw with, and day selection by touch.
// The protected members keep the library's names.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {
    /** Day number of days in the shown month. */
    protected final Paint mCurMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Day number of days outside the shown month. */
    protected final Paint mOtherMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Marks of days that have a scheme. */
    protected final Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Background of the selected day. */
    protected final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Day number of days that have a scheme. */
    protected final Paint mSchemeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Day number of the selected day. */
    protected final Paint mSelectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Day number of today. */
    protected final Paint mCurDayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Cell height in px. */
    protected int mItemHeight;
    /** Cell width in px. */
    protected int mItemWidth;
    /** Text baseline from the top of a cell. */
    protected float mTextBaseLine;

    CalendarView owner;
    final List<Calendar> items = new ArrayList<>();

    public BaseView(Context context) {
        super(context);
        float sp = context.getResources().getDisplayMetrics().scaledDensity;
        for (Paint paint : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mSchemeTextPaint, mSelectTextPaint, mCurDayTextPaint}) {
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(15 * sp);
        }
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        setClickable(true);
    }

    /** Takes the colours and the cell height of the calendar. */
    void applyStyle(CalendarView view) {
        owner = view;
        mCurMonthTextPaint.setColor(view.curMonthTextColor);
        mOtherMonthTextPaint.setColor(view.otherMonthTextColor);
        mCurDayTextPaint.setColor(view.curDayTextColor);
        mSchemeTextPaint.setColor(view.schemeTextColor);
        mSelectTextPaint.setColor(view.selectedTextColor);
        mSelectedPaint.setColor(view.selectedThemeColor);
        mSchemePaint.setColor(view.schemeThemeColor);
        mItemHeight = view.itemHeight;
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (fm.ascent + fm.descent) / 2f;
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
        mItemWidth = w / columns();
    }

    /** Sets the scheme paint to the day's scheme colour, or the calendar's scheme colour. */
    void prepareSchemePaint(Calendar day) {
        if (owner != null) {
            mSchemePaint.setColor(day.getSchemeColor() != 0 ? day.getSchemeColor() : owner.schemeThemeColor);
        }
    }

    boolean isSelected(Calendar day) {
        return owner != null && day.equals(owner.getSelectedCalendar());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0 && mItemHeight > 0) {
            int col = (int) (event.getX() / mItemWidth);
            int row = (int) (event.getY() / mItemHeight);
            int index = row * columns() + col;
            if (col < columns() && index >= 0 && index < items.size() && owner != null) {
                owner.onDayClicked(items.get(index));
            }
        }
        return super.onTouchEvent(event);
    }
}
