/*
 * Draws one week row of the calendar. A type 1 scheme gives a heart bitmap in the top-right
 * corner, type 2 an orange dot and type 3 a grey dot, and other types are not drawn. A selected
 * day gets an orange rounded rectangle, with white dots and the heart drawn over it. The current
 * day is labelled with a string resource instead of its number, and its time is kept in
 * todayMillis.
 */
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

public class SimpleWeekView extends WeekView {
	/**
	 * Decoded once in the constructor and reused on every draw.
	 */
	public final Bitmap likeBitmap;
	/**
	 * Stays 0 until onDrawText draws the current day.
	 */
	public long todayMillis;

	public SimpleWeekView(Context context) {
		super(context);
		likeBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_like_red);
	}

	@Override
	public void onPreviewHook() {
		// Dots drawn with this paint are outlined circles of radius 2 with a stroke width of 5.
		mSchemePaint.setStyle(Paint.Style.STROKE);
	}

	@Override
	public void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
		List<Calendar.Scheme> schemes = calendar.getSchemes();
		// A day without schemes gets nothing drawn.
		if (!XUtil.isNotEmpty(schemes)) {
			return;
		}
		for (Calendar.Scheme scheme : schemes) {
			int type = scheme.getType();
			if (type == 1) {
				Rect src = new Rect(0, 0, likeBitmap.getWidth(), likeBitmap.getHeight());
				// Drawn at natural size, with its right edge at x + mItemWidth and its top at 0.
				Rect dst = new Rect(x + mItemWidth - likeBitmap.getWidth(), 0, x + mItemWidth, likeBitmap.getHeight());
				canvas.drawBitmap(likeBitmap, src, dst, null);
			} else if (type == 2) {
				// mSchemePaint is shared, so its colour and width are set again for each scheme.
				mSchemePaint.setColor(0xFFFF8640);
				mSchemePaint.setStrokeWidth(5);
				// The dot centre is four fifths of the way down; for example, a height of 100 puts
				// it at 80.
				canvas.drawCircle(x + mItemWidth / 2f, mItemHeight / 5f * 4, 2, mSchemePaint);
			} else if (type == 3) {
				mSchemePaint.setColor(0xFFC3C2CC);
				mSchemePaint.setStrokeWidth(5);
				canvas.drawCircle(x + mItemWidth / 2f, mItemHeight / 5f * 4, 2, mSchemePaint);
			}
		}
	}

	@Override
	public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean isSelected) {
		// For example, a width of 80 and a height of 100 give a rectangle from (x+10, 10) to (x+70, 90).
		int selectedLeft = x + mItemWidth / 8;
		int selectedTop = mItemHeight / 10;
		int selectRight = selectedLeft + mItemWidth / 4 * 3;
		int selectBottom = selectedTop + mItemHeight / 5 * 4;
		mSelectedPaint.setColor(0xFFFF8640);
		canvas.drawRoundRect(selectedLeft, selectedTop, selectRight, selectBottom, 20f, 20f, mSelectedPaint);
		List<Calendar.Scheme> schemes = calendar.getSchemes();
		if (!XUtil.isNotEmpty(schemes)) {
			return false;
		}
		for (Calendar.Scheme scheme : schemes) {
			int type = scheme.getType();
			if (type == 1) {
				Rect src = new Rect(0, 0, likeBitmap.getWidth(), likeBitmap.getHeight());
				// 此处x轴起始与WeekView onDrawScheme一致
				Rect dst = new Rect(x + mItemWidth - likeBitmap.getWidth(), 0, x + mItemWidth, likeBitmap.getHeight());
				canvas.drawBitmap(likeBitmap, src, dst, null);
			} else if (type == 2 || type == 3) {
				// The white dots stay visible over the orange selection.
				mSchemePaint.setColor(0xFFFFFFFF);
				mSchemePaint.setStrokeWidth(5);
				canvas.drawCircle(x + mItemWidth / 2f, mItemHeight / 5f * 4, 2, mSchemePaint);
			}
		}
		return false;
	}

	@Override
	public void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
		float baselineY = mTextBaseLine;
		int cx = x + mItemWidth / 2;
		// The current day shows the string resource text; every other day shows its number.
		String text = calendar.isCurrentDay() ? getResources().getString(R.string.train_plan_calendar_today) : String.valueOf(calendar.getDay());
		if (calendar.isCurrentDay()) {
			todayMillis = calendar.getTimeInMillis();
		}
		if (todayMillis != 0) {
			long calendarTime = calendar.getTimeInMillis();
			int compareToToday = calendarTime < todayMillis ? -1 : calendarTime == todayMillis ? 0 : 1;
		}
		if (isSelected) {
			canvas.drawText(text, cx, baselineY, mSelectTextPaint);
		} else {
			// The mCurDayTextPaint and mOtherMonthTextPaint colours are set again on every unselected draw.
			mCurDayTextPaint.setColor(getResources().getColor(R.color.color_text_orange));
			mOtherMonthTextPaint.setColor(getResources().getColor(R.color.color_text_bd));
			// Every unselected day other than today uses mSchemeTextPaint, whether or not it has a
			// scheme and whatever month it is in.
			canvas.drawText(text, cx, baselineY, calendar.isCurrentDay() ? mCurDayTextPaint
				: mSchemeTextPaint);
		}
	}
}
