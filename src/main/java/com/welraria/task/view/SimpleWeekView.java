package com.welraria.task.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;
import com.welraria.base.utils.XUtil;
import com.welraria.train.R;

import java.util.List;

/**
 * Week row with scheme markers. Type 1 draws the like bitmap at the cell's top right. Type 2 draws
 * an orange dot and type 3 a grey one; both are white on a selected cell.
 */
public class SimpleWeekView extends WeekView {
	public final Bitmap likeBitmap;
	public long todayMillis;

	public SimpleWeekView(Context context) {
		super(context);
		// Decoded once per view and reused for every cell.
		likeBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_like_red);
	}

	@Override
	public void p() {
		h.setStyle(Paint.Style.STROKE);
	}

	@Override
	public void u(Canvas canvas, Calendar calendar, int x) {
		List<Calendar.Scheme> schemes = calendar.getSchemes();
		if (!XUtil.isNotEmpty(schemes)) {
			return;
		}
		for (Calendar.Scheme scheme : schemes) {
			int type = scheme.getType();
			if (type == 1) {
				Rect src = new Rect(0, 0, likeBitmap.getWidth(), likeBitmap.getHeight());
				// Drawn at natural size, with its right edge at x + q and its top at 0.
				Rect dst = new Rect(x + q - likeBitmap.getWidth(), 0, x + q, likeBitmap.getHeight());
				canvas.drawBitmap(likeBitmap, src, dst, null);
			} else if (type == 2) {
				// h is shared, so its colour and width are set again for each scheme.
				h.setColor(0xFFFF8640);
				h.setStrokeWidth(5);
				canvas.drawCircle(x + q / 2f, p / 5f * 4, 2, h);
			} else if (type == 3) {
				h.setColor(0xFFC3C2CC);
				h.setStrokeWidth(5);
				canvas.drawCircle(x + q / 2f, p / 5f * 4, 2, h);
			}
		}
	}

	@Override
	public boolean v(Canvas canvas, Calendar calendar, int x, boolean isSelected) {
		// For example, q=80 and p=100 give a rectangle from (x+10, 10) to (x+70, 90).
		int selectedLeft = x + q / 8;
		int selectedTop = p / 10;
		int selectRight = selectedLeft + q / 4 * 3;
		int selectBottom = selectedTop + p / 5 * 4;
		i.setColor(0xFFFF8640);
		canvas.drawRoundRect(selectedLeft, selectedTop, selectRight, selectBottom, 20f, 20f, i);
		List<Calendar.Scheme> schemes = calendar.getSchemes();
		if (!XUtil.isNotEmpty(schemes)) {
			return false;
		}
		for (Calendar.Scheme scheme : schemes) {
			int type = scheme.getType();
			if (type == 1) {
				Rect src = new Rect(0, 0, likeBitmap.getWidth(), likeBitmap.getHeight());
				// 此处x轴起始与WeekView u一致
				Rect dst = new Rect(x + q - likeBitmap.getWidth(), 0, x + q, likeBitmap.getHeight());
				canvas.drawBitmap(likeBitmap, src, dst, null);
			} else if (type == 2 || type == 3) {
				h.setColor(0xFFFFFFFF);
				h.setStrokeWidth(5);
				canvas.drawCircle(x + q / 2f, p / 5f * 4, 2, h);
			}
		}
		return false;
	}

	@Override
	public void w(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
		float baselineY = r;
		int cx = x + q / 2;
		// Today's cell shows the "today" string instead of its day number.
		String text = calendar.isCurrentDay() ? getResources().getString(R.string.train_plan_calendar_today) : String.valueOf(calendar.getDay());
		if (calendar.isCurrentDay()) {
			// Stays 0 until the current-day cell has been drawn.
			todayMillis = calendar.getTimeInMillis();
		}
		if (todayMillis != 0) {
			long calendarTime = calendar.getTimeInMillis();
			int compareToToday = calendarTime < todayMillis ? -1 : calendarTime == todayMillis ? 0 : 1;
		}
		if (isSelected) {
			canvas.drawText(text, cx, baselineY, k);
		} else {
			// The l and c colours are set again on every unselected draw.
			l.setColor(getResources().getColor(R.color.color_text_orange));
			c.setColor(getResources().getColor(R.color.color_text_bd));
			canvas.drawText(text, cx, baselineY, calendar.isCurrentDay() ? l
				: j);
		}
	}
}
