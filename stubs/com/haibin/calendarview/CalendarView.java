// Stands in for haibin CalendarView (com.haibin.calendarview, not served by the registry): a
// small replacement written from this project's callers. A bar of weekday names over either a
// month (six weeks, starting on Sunday) or, once a CalendarLayout shrinks it, a single week.
// Tapping a day selects it; a horizontal swipe moves to the next or previous month (week) and
// selects today or its first day. Days outside the set range are reported as out of range.
// The cells are drawn by MonthView/WeekView subclasses named in XML (month_view, week_view) or set
// with setMonthView/setWeekView.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends FrameLayout {
    public interface OnCalendarSelectListener {
        /** A day outside the range of setRange was tapped. */
        void onCalendarOutOfRange(Calendar calendar);

        /** A day was selected, by a tap (isClick) or by the code. */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnViewChangeListener {
        /** The calendar now shows a whole month (true) or one week (false). */
        void onViewChange(boolean isMonthView);
    }

    int curMonthTextColor = 0xFF111111;
    int otherMonthTextColor = 0xFFE1E1E1;
    int curDayTextColor = 0xFFFF4040;
    int schemeTextColor = 0xFF111111;
    int selectedTextColor = 0xFFFFFFFF;
    int selectedThemeColor = 0xFF4A90E2;
    int schemeThemeColor = 0xFF4A90E2;
    int itemHeight;

    private final LinearLayout weekBar;
    private final FrameLayout container;
    private MonthView monthView;
    private WeekView weekView;
    private boolean monthMode = true;
    private final GestureDetector gestures;

    private OnCalendarSelectListener selectListener;
    OnViewChangeListener viewChangeListener;
    private Map<String, Calendar> schemes = new HashMap<>();
    private Calendar selected;
    /** Year and month (1-12) of the shown month; the shown week is the one holding weekAnchor. */
    private int shownYear;
    private int shownMonth;
    private Calendar weekAnchor;
    private Calendar min = day(1971, 1, 1);
    private Calendar max = day(2055, 12, 31);

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = (int) (46 * density);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        weekBar = new LinearLayout(context);
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView t = new TextView(context);
            t.setText(name);
            t.setGravity(Gravity.CENTER);
            t.setTextColor(0xFF333333);
            weekBar.addView(t, new LinearLayout.LayoutParams(0, (int) (40 * density), 1f));
        }
        column.addView(weekBar);
        container = new FrameLayout(context);
        column.addView(container);
        addView(column);

        String monthClass = null;
        String weekClass = null;
        if (attrs != null) {
            monthClass = stringAttr(context, attrs, "month_view");
            weekClass = stringAttr(context, attrs, "week_view");
            itemHeight = dimenAttr(context, attrs, "calendar_height", itemHeight);
            selectedThemeColor = colorAttr(context, attrs, "selected_theme_color", selectedThemeColor);
            selectedTextColor = colorAttr(context, attrs, "selected_text_color", selectedTextColor);
            schemeThemeColor = colorAttr(context, attrs, "scheme_theme_color", schemeThemeColor);
            schemeTextColor = colorAttr(context, attrs, "scheme_text_color", schemeTextColor);
            curDayTextColor = colorAttr(context, attrs, "current_day_text_color", curDayTextColor);
            curMonthTextColor = colorAttr(context, attrs, "current_month_text_color", curMonthTextColor);
            otherMonthTextColor = colorAttr(context, attrs, "other_month_text_color", otherMonthTextColor);
        }

        Calendar today = today();
        selected = today;
        shownYear = today.getYear();
        shownMonth = today.getMonth();
        weekAnchor = today;
        setMonthView(loadClass(monthClass, SimpleDefaultMonthView.class));
        setWeekView(loadClass(weekClass, SimpleDefaultWeekView.class));

        // Swipes are caught here as a single fling over the whole view, which jumps to the next
        // month or week at once. The library instead pages months and weeks in view pagers that
        // follow the finger while dragging.
        final float minFling = 50 * density;
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (e1 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                if (Math.abs(dx) > minFling && Math.abs(dx) > Math.abs(e2.getY() - e1.getY())) {
                    move(dx < 0 ? 1 : -1);
                    return true;
                }
                return false;
            }
        });
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        this.viewChangeListener = listener;
    }

    /** The class (a MonthView with a Context constructor) that draws the month. */
    public void setMonthView(Class<?> cls) {
        MonthView v = (MonthView) create(cls);
        if (v == null) {
            return;
        }
        if (monthView != null) {
            container.removeView(monthView);
        }
        monthView = v;
        container.addView(v);
        v.setVisibility(monthMode ? VISIBLE : GONE);
        v.applyStyle(this);
        refresh();
    }

    /** The class (a WeekView with a Context constructor) that draws the week. */
    public void setWeekView(Class<?> cls) {
        WeekView v = (WeekView) create(cls);
        if (v == null) {
            return;
        }
        if (weekView != null) {
            container.removeView(weekView);
        }
        weekView = v;
        container.addView(v);
        v.setVisibility(monthMode ? GONE : VISIBLE);
        v.applyStyle(this);
        refresh();
    }

    /** Only days from min to max (both included) can be selected. */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        min = day(minYear, minMonth, minDay);
        max = day(maxYear, maxMonth, maxDay);
        if (!inRange(selected)) {
            select(selected.compareTo(min) < 0 ? min : max, false, false);
        } else {
            refresh();
        }
    }

    /** Colours of the day numbers: today, days of the shown month, other days. Lunar colours are not drawn. */
    public void setTextColor(int curDayTextColor, int curMonthTextColor, int otherMonthTextColor,
                             int curMonthLunarTextColor, int otherMonthLunarTextColor) {
        this.curDayTextColor = curDayTextColor;
        this.curMonthTextColor = curMonthTextColor;
        this.otherMonthTextColor = otherMonthTextColor;
        restyle();
    }

    /** Marks days: each value's scheme goes on the day with the same yyyyMMdd key (Calendar#toString). */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates == null ? new HashMap<>() : schemeDates;
        selected.mergeScheme(schemeFor(selected));
        refresh();
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    /** Shows and selects that day, if it is in range. */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar c = day(year, month, day);
        if (inRange(c)) {
            select(c, false, true);
        }
    }

    /** Shows and selects today, if it is in range. */
    public void scrollToCurrent() {
        Calendar t = today();
        scrollToCalendar(t.getYear(), t.getMonth(), t.getDay());
    }

    // ---- used by MonthView, WeekView and CalendarLayout ----

    Calendar schemeFor(Calendar d) {
        return schemes.get(d.toString());
    }

    void onDayClicked(Calendar d) {
        if (!inRange(d)) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(d);
            }
            return;
        }
        select(d, true, true);
    }

    boolean isMonthMode() {
        return monthMode;
    }

    /** Switches between the month and the single week holding the selected day. */
    void setMonthMode(boolean month) {
        if (monthMode == month) {
            return;
        }
        monthMode = month;
        weekAnchor = selected;
        if (monthView != null) {
            monthView.setVisibility(month ? VISIBLE : GONE);
        }
        if (weekView != null) {
            weekView.setVisibility(month ? GONE : VISIBLE);
        }
        refresh();
        if (viewChangeListener != null) {
            viewChangeListener.onViewChange(month);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestures.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    private void select(Calendar d, boolean isClick, boolean notify) {
        Calendar c = day(d.getYear(), d.getMonth(), d.getDay());
        c.mergeScheme(schemeFor(c));
        c.setCurrentDay(c.equals(today()));
        c.setCurrentMonth(true);
        selected = c;
        shownYear = c.getYear();
        shownMonth = c.getMonth();
        weekAnchor = c;
        refresh();
        if (notify && selectListener != null) {
            selectListener.onCalendarSelect(c, isClick);
        }
    }

    /** One month (or week) forward for +1, back for -1; selects today there, or its first day. */
    private void move(int step) {
        Calendar first;
        Calendar last;
        if (monthMode) {
            java.util.Calendar j = java.util.Calendar.getInstance();
            j.clear();
            j.set(shownYear, shownMonth - 1 + step, 1);
            first = of(j);
            j.set(java.util.Calendar.DAY_OF_MONTH, j.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
            last = of(j);
        } else {
            List<Calendar> week = weekOf(addDays(weekAnchor, 7 * step));
            first = week.get(0);
            last = week.get(6);
        }
        if (last.compareTo(min) < 0 || first.compareTo(max) > 0) {
            return;
        }
        Calendar today = today();
        Calendar target = today.compareTo(first) >= 0 && today.compareTo(last) <= 0 ? today : first;
        if (target.compareTo(min) < 0) {
            target = min;
        }
        if (target.compareTo(max) > 0) {
            target = max;
        }
        select(target, false, true);
    }

    private void refresh() {
        Calendar today = today();
        if (monthView != null) {
            List<Calendar> days = monthOf(shownYear, shownMonth);
            for (Calendar d : days) {
                d.setCurrentMonth(d.getYear() == shownYear && d.getMonth() == shownMonth);
                d.setCurrentDay(d.equals(today));
            }
            monthView.setItems(days);
            monthView.requestLayout();
        }
        if (weekView != null) {
            List<Calendar> days = weekOf(weekAnchor);
            for (Calendar d : days) {
                d.setCurrentMonth(d.getYear() == weekAnchor.getYear() && d.getMonth() == weekAnchor.getMonth());
                d.setCurrentDay(d.equals(today));
            }
            weekView.setItems(days);
        }
    }

    private void restyle() {
        if (monthView != null) {
            monthView.applyStyle(this);
        }
        if (weekView != null) {
            weekView.applyStyle(this);
        }
    }

    private boolean inRange(Calendar d) {
        return d.compareTo(min) >= 0 && d.compareTo(max) <= 0;
    }

    private static List<Calendar> monthOf(int year, int month) {
        java.util.Calendar j = java.util.Calendar.getInstance();
        j.clear();
        j.set(year, month - 1, 1);
        j.add(java.util.Calendar.DAY_OF_MONTH, -(j.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY));
        List<Calendar> days = new ArrayList<>(42);
        for (int n = 0; n < 42; n++) {
            days.add(of(j));
            j.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    private static List<Calendar> weekOf(Calendar anchor) {
        java.util.Calendar j = java.util.Calendar.getInstance();
        j.clear();
        j.set(anchor.getYear(), anchor.getMonth() - 1, anchor.getDay());
        j.add(java.util.Calendar.DAY_OF_MONTH, -(j.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY));
        List<Calendar> days = new ArrayList<>(7);
        for (int n = 0; n < 7; n++) {
            days.add(of(j));
            j.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    private static Calendar addDays(Calendar d, int days) {
        java.util.Calendar j = java.util.Calendar.getInstance();
        j.clear();
        j.set(d.getYear(), d.getMonth() - 1, d.getDay());
        j.add(java.util.Calendar.DAY_OF_MONTH, days);
        return of(j);
    }

    private static Calendar of(java.util.Calendar j) {
        return day(j.get(java.util.Calendar.YEAR), j.get(java.util.Calendar.MONTH) + 1,
                j.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private static Calendar day(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c;
    }

    private static Calendar today() {
        return of(java.util.Calendar.getInstance());
    }

    private BaseView create(Class<?> cls) {
        if (cls == null) {
            return null;
        }
        try {
            Constructor<?> ctor = cls.getConstructor(Context.class);
            return (BaseView) ctor.newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + cls.getName(), e);
        }
    }

    private static Class<?> loadClass(String name, Class<?> fallback) {
        if (name == null || name.isEmpty()) {
            return fallback;
        }
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return fallback;
        }
    }

    // XML attributes are looked up by name, so the app declares them (declare-styleable
    // "CalendarView") without this class needing its R.
    private static int attrId(Context context, String name) {
        return context.getResources().getIdentifier(name, "attr", context.getPackageName());
    }

    private static String stringAttr(Context context, AttributeSet attrs, String name) {
        int id = attrId(context, name);
        if (id == 0) {
            return null;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        try {
            return a.getString(0);
        } finally {
            a.recycle();
        }
    }

    private static int dimenAttr(Context context, AttributeSet attrs, String name, int def) {
        int id = attrId(context, name);
        if (id == 0) {
            return def;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        try {
            return a.getDimensionPixelSize(0, def);
        } finally {
            a.recycle();
        }
    }

    private static int colorAttr(Context context, AttributeSet attrs, String name, int def) {
        int id = attrId(context, name);
        if (id == 0) {
            return def;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        try {
            return a.getColor(0, def);
        } finally {
            a.recycle();
        }
    }

    /** Month drawn when no month_view is given: a filled circle for the selection, a dot for schemes. */
    static final class SimpleDefaultMonthView extends MonthView {
        public SimpleDefaultMonthView(Context context) {
            super(context);
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - mItemHeight / 8f, mItemHeight / 16f, mSchemePaint);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 2f - 4, mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            android.graphics.Paint paint = isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint
                    : !calendar.isCurrentMonth() ? mOtherMonthTextPaint : hasScheme ? mSchemeTextPaint : mCurMonthTextPaint;
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine, paint);
        }
    }

    /** Week drawn when no week_view is given, like SimpleDefaultMonthView. */
    static final class SimpleDefaultWeekView extends WeekView {
        public SimpleDefaultWeekView(Context context) {
            super(context);
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
            canvas.drawCircle(x + mItemWidth / 2f, mItemHeight - mItemHeight / 8f, mItemHeight / 16f, mSchemePaint);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 2f - 4, mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
            android.graphics.Paint paint = isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint : hasScheme ? mSchemeTextPaint : mCurMonthTextPaint;
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, mTextBaseLine, paint);
        }
    }
}
