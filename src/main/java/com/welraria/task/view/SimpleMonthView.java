package com.welraria.task.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

/**
 * 月视图
 */
public class SimpleMonthView extends MonthView {
	public int circleRadius;

	public SimpleMonthView(Context context) {
		super(context);
	}

	@Override
	public void p(int width, int height) {

	}

	@Override
	public void q() {
		// Radius is twice a fifth of the smaller of q and p, using integer division. For example,
		// q=100 and p=80 gives 80/5=16, so the radius is 32.
		int min = Math.min(q, p) / 5;
		circleRadius = 2 * min;
		// h becomes a stroke paint, so circles drawn with it in u are outlines.
		h.setStyle(Paint.Style.STROKE);
	}

	@Override
	public void u(Canvas canvas, Calendar calendar, int x, int y) {
		canvas.drawCircle(x + q / 2, y + p / 2, circleRadius, h);
	}

	@Override
	public boolean v(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
		canvas.drawCircle(x + q / 2, y + p / 2, circleRadius, i);
		return false;
	}

	@Override
	public void w(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
		// A selected day uses k. Otherwise today uses l, other days in the month use j with a
		// scheme and b without, and days outside the month use c.
		int cx = x + q / 2;
		float baselineY = y + r;
		if (isSelected) {
			canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, k);
		} else if (hasScheme) {
			canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? l : (calendar.isCurrentMonth() ? j : c));
		} else {
			canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? l : (calendar.isCurrentMonth() ? b : c));

		}
	}
}
