/*
 * Draws month cells. A rounded orange block marks the selected day, dots mark days with a scheme,
 * and the colour of each day number depends on selection, scheme, today, and a highlight window.
 * The window is two static Date objects shared by every CalendarMonthView. setHighlightRange
 * changes them in place, and cells use the new range the next time they are drawn. Until it is
 * called, the window runs from the epoch to the moment the class loaded.
 */
package com.welraria.user.custome;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

import app.util.DateUtils;

import java.util.Date;

public class CalendarMonthView extends MonthView {
    public static Date windowStart = new Date(0);
    public static Date windowEnd = new Date();

    /**
     * Takes epoch milliseconds, and both bounds are inclusive. A start later than end leaves no
     * day in the window, so every unscheduled non-today day gets the grey paint.
     */
    public static void setHighlightRange(long start, long end) {
        windowStart.setTime(start);
        windowEnd.setTime(end);
    }

    public CalendarMonthView(Context context) {
        super(context);
        // A stroked scheme paint makes each scheme dot a ring of radius 2 with stroke width 5, not
        // a filled disc.
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // The integer division happens first. With a width of 90 and a height of 100, the rect
        // starts at x + 11, y + 10 and is 66 by 80, since 90 / 4 * 3 = 66.
        int cx = x + mItemWidth / 8;
        int cy = y + mItemHeight / 10;
        int cexr = mItemWidth / 4 * 3;
        int cexb = mItemHeight / 5 * 4;
        //左上右下
        mSelectedPaint.setColor(0xFFFF8640);
        canvas.drawRoundRect(cx, cy, cx + cexr, cy + cexb, 20, 20, mSelectedPaint);

        // On a selected day with a scheme, the dot is white so it shows against the orange block.
        // With a height of 100, it sits at y + 80, inside the block, which ends at y + 90.
        if (hasScheme) {
            mSchemePaint.setColor(Color.WHITE);
            mSchemePaint.setStrokeWidth(5);
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 5f * 4, 2, mSchemePaint);
        }
        return false;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        final float baselineY = y + mTextBaseLine;
        final int cx = x + mItemWidth / 2;

        // Selection is checked first, so a selected day that is also today or has a scheme still
        // uses mSelectTextPaint.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSelectTextPaint);
        } else if (hasScheme) {
            mSchemeTextPaint.setColor(0xFF222222);
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            mSchemeTextPaint);
        } else {
            // A day counts as in the window when its normalised date is neither before windowStart
            // nor after windowEnd. If both bounds hold the same day's normalised time, only that
            // day passes.
            Date date = DateUtils.normalizeByPattern(calendar.getTimeInMillis(),"yyyy-MM-dd");
            boolean inWindow = (date.after(windowStart) || date.equals(windowStart)) && (date.before(windowEnd) || date.equals(windowEnd));
            // Colours are reset on every draw, whatever set them earlier. Days outside the window
            // or outside the current month get mOtherMonthTextPaint.
            mCurDayTextPaint.setColor(0xFFFF8640);
            mCurMonthTextPaint.setColor(0xFF222222);
            mOtherMonthTextPaint.setColor(0xFFBDBDBD);
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            inWindow && calendar.isCurrentMonth() ? mCurMonthTextPaint :
                                    mOtherMonthTextPaint);
        }
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // Draws an orange ring centred across the cell and four fifths down. With a width of 90
        // and a height of 100, it is at x + 45, y + 80.
        mSchemePaint.setColor(0xFFFF8640);
        mSchemePaint.setStrokeWidth(5);
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 5f * 4, 2, mSchemePaint);
    }
}
