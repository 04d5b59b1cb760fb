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
	public void onLoopStart(int width, int height) {

	}

	@Override
	public void onPreviewHook() {
		// Radius is twice a fifth of the smaller of mItemWidth and mItemHeight, using integer
		// division. For example, a width of 100 and a height of 80 give 80/5=16, so the radius is 32.
		int min = Math.min(mItemWidth, mItemHeight) / 5;
		circleRadius = 2 * min;
		// mSchemePaint becomes a stroke paint, so circles drawn with it in onDrawScheme are outlines.
		mSchemePaint.setStyle(Paint.Style.STROKE);
	}

	@Override
	public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
		canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, circleRadius, mSchemePaint);
	}

	@Override
	public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
		canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, circleRadius, mSelectedPaint);
		return false;
	}

	@Override
	public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
		// A selected day uses mSelectTextPaint. Otherwise today uses mCurDayTextPaint, other days in
		// the month use mSchemeTextPaint with a scheme and mCurMonthTextPaint without, and days
		// outside the month use mOtherMonthTextPaint.
		int cx = x + mItemWidth / 2;
		float baselineY = y + mTextBaseLine;
		if (isSelected) {
			canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSelectTextPaint);
		} else if (hasScheme) {
			canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? mCurDayTextPaint : (calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint));
		} else {
			canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? mCurDayTextPaint : (calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint));

		}
	}
}
