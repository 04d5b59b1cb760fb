package com.welraria.user.custome;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

import app.util.DateUtils;

import java.util.Date;

/**
 * Same drawing rules as CalendarMonthView, with its own static window that must be set separately.
 */
public class CalendarWeekView extends WeekView {
    /**
     * Until set, the window runs from the epoch to class-load time.
     */
    public static Date windowStart = new Date(0);
    public static Date windowEnd = new Date();

    public static void setHighlightRange(long start, long end) {
        windowStart.setTime(start);
        windowEnd.setTime(end);
    }

    public CalendarWeekView(Context context) {
        super(context);
    }

    @Override
    public boolean v(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        int cx = x + q / 8;
        // Unlike CalendarMonthView, no y offset is added; vertical positions are measured from 0.
        int cy = p / 10;
        int cexr = q / 4 * 3;
        int cexb = p / 5 * 4;
        //左上右下
        i.setColor(0xFFFF8640);
        canvas.drawRoundRect(cx, cy, cx + cexr, cy + cexb, 20, 20, i);

        if (hasScheme) {
            h.setColor(Color.WHITE);
            h.setStrokeWidth(5);
            canvas.drawCircle(x + q / 2f, p / 5f * 4, 2, h);
        }
        return false;
    }

    @Override
    public void w(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        float baselineYs = r;
        int cx = x + q / 2;

        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineYs, k);
        } else if (hasScheme) {
            j.setColor(0xFF222222);
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineYs,
                    calendar.isCurrentDay() ? l :
                            j);
        } else {
            // Same inclusive, midnight-normalised window test as CalendarMonthView. There is no
            // current-month check here, so any in-window day gets b.
            Date date = DateUtils.normalizeByPattern(calendar.getTimeInMillis(), "yyyy-MM-dd");
            boolean inWindow = (date.after(windowStart) || date.equals(windowStart)) && (date.before(windowEnd) || date.equals(windowEnd));
            l.setColor(0xFFFF8640);
            b.setColor(0xFF222222);
            c.setColor(0xFFBDBDBD);
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineYs,
                    calendar.isCurrentDay() ? l :
                            inWindow  ? b : c);
        }
    }

    @Override
    public void u(Canvas canvas, Calendar calendar, int x) {
        h.setColor(0xFFFF8640);
        h.setStrokeWidth(5);
        canvas.drawCircle(x + q / 2f, p / 5f * 4, 2, h);
    }

    @Override
    public void p() {
        h.setStyle(Paint.Style.STROKE);
    }
}
