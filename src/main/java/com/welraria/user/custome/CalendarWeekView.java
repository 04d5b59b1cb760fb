/*
 * Draws week-row cells with the same look as CalendarMonthView: an orange block on the selected
 * day, scheme dots, and day colours chosen by a highlight window. Its window is its own pair of
 * static Dates, separate from CalendarMonthView's. Both setHighlightRange methods must be called
 * to keep month and week views in step. The scheme paint is set to stroke in onPreviewHook, not in
 * the constructor.
 */
package com.welraria.user.custome;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

import app.util.DateUtils;

import java.util.Date;

public class CalendarWeekView extends WeekView {
    public static Date windowStart = new Date(0);
    public static Date windowEnd = new Date();

    /**
     * Epoch milliseconds with inclusive bounds. The Date objects are changed in place, so every
     * instance sees the new range on its next draw.
     */
    public static void setHighlightRange(long start, long end) {
        windowStart.setTime(start);
        windowEnd.setTime(end);
    }

    public CalendarWeekView(Context context) {
        super(context);
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // A week row has no y argument, so vertical positions count from the top of the row. With
        // a width of 90 and a height of 100, the block spans x + 11 to x + 77 across and 10 to 90
        // down.
        int cx = x + mItemWidth / 8;
        int cy = mItemHeight / 10;
        int cexr = mItemWidth / 4 * 3;
        int cexb = mItemHeight / 5 * 4;
        //左上右下
        mSelectedPaint.setColor(0xFFFF8640);
        canvas.drawRoundRect(cx, cy, cx + cexr, cy + cexb, 20, 20, mSelectedPaint);

        if (hasScheme) {
            mSchemePaint.setColor(Color.WHITE);
            mSchemePaint.setStrokeWidth(5);
            // The white dot sits at 80 down, inside the orange block, so it stays visible on a
            // selected day.
            canvas.drawCircle(x + mItemWidth / 2f, mItemHeight / 5f * 4, 2, mSchemePaint);
        }
        return false;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // The baseline is mTextBaseLine alone, because the row is drawn from its own top.
        float baselineYs = mTextBaseLine;
        int cx = x + mItemWidth / 2;

        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineYs, mSelectTextPaint);
        } else if (hasScheme) {
            mSchemeTextPaint.setColor(0xFF222222);
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineYs,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            mSchemeTextPaint);
        } else {
            // Same inclusive, midnight-normalised window test as CalendarMonthView. There is no
            // current-month check here, so any in-window day gets mCurMonthTextPaint.
            Date date = DateUtils.normalizeByPattern(calendar.getTimeInMillis(), "yyyy-MM-dd");
            boolean inWindow = (date.after(windowStart) || date.equals(windowStart)) && (date.before(windowEnd) || date.equals(windowEnd));
            mCurDayTextPaint.setColor(0xFFFF8640);
            mCurMonthTextPaint.setColor(0xFF222222);
            mOtherMonthTextPaint.setColor(0xFFBDBDBD);
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineYs,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            inWindow  ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        // The ring sits at x plus half the width, four fifths down the row. With a width of 90 and
        // a height of 100, that is x + 45, 80.
        mSchemePaint.setColor(0xFFFF8640);
        mSchemePaint.setStrokeWidth(5);
        canvas.drawCircle(x + mItemWidth / 2f, mItemHeight / 5f * 4, 2, mSchemePaint);
    }

    @Override
    public void onPreviewHook() {
        // Sets the stroke style on every preview hook, so any other style put on mSchemePaint
        // before the hook runs is overwritten.
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }
}
