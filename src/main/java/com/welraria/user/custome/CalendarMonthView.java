package com.welraria.user.custome;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

import app.util.DateUtils;

import java.util.Date;

/**
 * windowStart and windowEnd are static, so one setHighlightRange call affects every
 * CalendarMonthView. CalendarWeekView keeps its own pair and is not affected.
 */
public class CalendarMonthView extends MonthView {
    /**
     * Until set, the window runs from the epoch to class-load time.
     */
    public static Date windowStart = new Date(0);
    public static Date windowEnd = new Date();

    /**
     * Mutates the shared Date objects in place. Start and end are epoch milliseconds, and both
     * bounds are inclusive.
     */
    public static void setHighlightRange(long start, long end) {
        windowStart.setTime(start);
        windowEnd.setTime(end);
    }

    public CalendarMonthView(Context context) {
        super(context);
        h.setStyle(Paint.Style.STROKE);
    }

    @Override
    public boolean v(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // The integer division happens first. With q = 90 and p = 100, the rect starts at x + 11,
        // y + 10 and is 66 by 80, since 90 / 4 * 3 = 66.
        int cx = x + q / 8;
        int cy = y + p / 10;
        int cexr = q / 4 * 3;
        int cexb = p / 5 * 4;
        //左上右下
        i.setColor(0xFFFF8640);
        canvas.drawRoundRect(cx, cy, cx + cexr, cy + cexb, 20, 20, i);

        if (hasScheme) {
            h.setColor(Color.WHITE);
            h.setStrokeWidth(5);
            canvas.drawCircle(x + q / 2f, y + p / 5f * 4, 2, h);
        }
        return false;
    }

    @Override
    public void w(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        final float baselineY = y + r;
        final int cx = x + q / 2;

        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, k);
        } else if (hasScheme) {
            j.setColor(0xFF222222);
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? l :
                            j);
        } else {
            // The day is cut to midnight before the comparison. An end at 15:00 therefore still
            // includes its own day, while a start at 15:00 excludes its own day.
            Date date = DateUtils.normalizeByPattern(calendar.getTimeInMillis(),"yyyy-MM-dd");
            boolean inWindow = (date.after(windowStart) || date.equals(windowStart)) && (date.before(windowEnd) || date.equals(windowEnd));
            // Colours are reset on every draw, whatever set them earlier. Days outside the window
            // or outside the current month get c.
            l.setColor(0xFFFF8640);
            b.setColor(0xFF222222);
            c.setColor(0xFFBDBDBD);
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? l :
                            inWindow && calendar.isCurrentMonth() ? b :
                                    c);
        }
    }

    @Override
    public void u(Canvas canvas, Calendar calendar, int x, int y) {
        h.setColor(0xFFFF8640);
        h.setStrokeWidth(5);
        canvas.drawCircle(x + q / 2f, y + p / 5f * 4, 2, h);
    }
}
