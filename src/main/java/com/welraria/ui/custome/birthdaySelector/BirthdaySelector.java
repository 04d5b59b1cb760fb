/*
 * Shows a bottom popup with year, month and day wheels and reports the chosen date to a listener.
 * The constructor builds the string lists, inflates the popup and binds the wheels, in that order,
 * because the wheels need both the views and the lists. The month and year listeners swap the day
 * wheel's list to match the month's length and clamp the day index. The public fields hold the
 * current choice for the click listeners to read. handleTouch toggles the popup from touch events,
 * and showing it dims the activity until any dismissal restores it.
 */
package com.welraria.ui.custome.birthdaySelector;

import callback.OnBirthdaySelectedListener;
import app.util.DensityUtil;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welraria.ui.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BirthdaySelector {
    public PopupWindow popupWindow;
    public WheelView yearWheel;
    public WheelView dayWheel;
    public OnBirthdaySelectedListener birthdaySelectedListener;
    public WheelView monthWheel;
    /**
     * The day lists hold "1" up to 31, 30, 29 and 28; the day wheel is switched between them by
     * month and leap year.
     */
    public List<String> months, days31, days30, days29, days28, years;
    public ImageView cancelButton;
    public TextView commitButton;
    public final Activity activity;

    public String selectedYear = "";
    public String selectedMonth = "";
    public String selectedDay = "";
    /**
     * Indices are zero-based positions in the lists, so monthIndex 7 and dayIndex 7 start the
     * wheels on month "8" and day "8"; yearIndex is set in initData.
     */
    public int yearIndex = -1;
    public int monthIndex = 7;
    public int dayIndex = 7;

    public BirthdaySelector(Activity activity) {
        this.activity = activity;
        // initData must run before initWheels, which hands these lists to the wheels, and initView
        // must also precede initWheels because it looks the wheels up.
        initData();
        initView(activity);
        initWheels();
    }

    /**
     * The popup is placed using the window token of the activity's decor view. Dims the activity to
     * 0.7; the dismiss listener in initView restores 1.
     */
    public void showPopup(int resId) {
        View contentView = LayoutInflater.from(activity).inflate(resId, null, false);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = 0.7f;
        activity.getWindow().setAttributes(layoutParams);
    }

    /**
     * On ACTION_DOWN, an open popup is dismissed and the event is consumed by returning true.
     * Otherwise a touch inside the trigger view opens the popup, and returning false lets the
     * event continue. Any other action returns false untouched.
     */
    public boolean handleTouch(MotionEvent event, Activity activity, int triggerResourceId, int triggerViewId) {
        boolean isTouchInsideView = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The hit test runs before the showing check, but its result is only used when the
            // popup is closed.
            isTouchInsideView = isTouchInside(activity.findViewById(triggerViewId), event);
            if (popupWindow.isShowing()) {
                dismiss();
                return true;
            }
            if (isTouchInsideView) {
                showPopup(triggerResourceId);
            }
        }
        return false;
    }
    //初始化数据源
    public final void initData() {
        years = new ArrayList<>();
        months = new ArrayList<>();
        days31 = new ArrayList<>();
        days30 = new ArrayList<>();
        days29 = new ArrayList<>();
        days28 = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int maxYear = calendar.get(Calendar.YEAR);
        int minYear = maxYear-120;
        //初始化默认选中时间
        yearIndex = 2008 - minYear;
        // The default yearIndex above points at "2008" because index i holds minYear+i. Years run
        // from minYear through maxYear-2, since the loop stops before maxYear-1.
        for (int i = minYear; i < maxYear-1; i++) {
            years.add("" + i);
        }
        // Months and days are stored without leading zeros, so February is later matched as "2".
        for (int i = 1; i < 13; i++) {
            months.add("" + i);
        }
        for (int i = 1; i < 32; i++) {
            days31.add("" + i);
        }
        for (int i = 1; i < 31; i++) {
            days30.add("" + i);
        }
        for (int i = 1; i < 30; i++) {
            days29.add("" + i);
        }
        for (int i = 1; i < 29; i++) {
            days28.add("" + i);
        }
    }

    public final void initView(Activity activity) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.birthday_selector_layout, null, false);
        popupWindow = new PopupWindow(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Division comes before multiplication, so the truncation happens first, e.g. 1920 / 7 =
        // 274, times 4 gives 1096.
        int height = DensityUtil.getScreenHeight(activity) / 7 * 4;
        popupWindow.setHeight(height);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);//点击外部不消失
        popupWindow.setAnimationStyle(R.style.pop_window_anim);
        yearWheel = contentView.findViewById(R.id.wheel_birthday_selector_year);
        monthWheel = contentView.findViewById(R.id.wheel_birthday_selector_month);
        dayWheel = contentView.findViewById(R.id.wheel_birthday_selector_day);
        commitButton = contentView.findViewById(R.id.btn_birthday_selector_commit);
        commitButton.setOnClickListener(new CommitClickListener(this));
        cancelButton = contentView.findViewById(R.id.iv_birthday_selector_cancel);
        cancelButton.setOnClickListener(new CancelClickListener(this));
        // Restoring alpha here covers every dismissal path, since cancel, commit and handleTouch
        // all dismiss this popup.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
                layoutParams.alpha = 1f;
                activity.getWindow().setAttributes(layoutParams);
            }
        });
    }

    public final void initWheels() {
        yearWheel.setOffset(2);
        monthWheel.setOffset(2);
        dayWheel.setOffset(2);
        // Items are set before selections so the indices refer to the loaded lists; the day wheel
        // starts with the 31-day list, matching month "8".
        yearWheel.setItems(years);
        monthWheel.setItems(months);
        dayWheel.setItems(days31);
        yearWheel.setSelection(yearIndex);
        monthWheel.setSelection(monthIndex);
        dayWheel.setSelection(dayIndex);
        // Reading back from the wheels makes the string fields and indices match the wheels' state
        // before any listener fires.
        selectedYear = yearWheel.getSelectedItem();
        selectedMonth = monthWheel.getSelectedItem();
        selectedDay = dayWheel.getSelectedItem();
        yearIndex = yearWheel.getSelectedIndex();
        monthIndex = monthWheel.getSelectedIndex();
        dayIndex = dayWheel.getSelectedIndex();
        yearWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                if (item.equals("")) {
                    return;
                }
                selectedYear = item;
                if (selectedMonth.equals("2")) {
                    //如果是闰年
                    if (isLeapYear(selectedYear)) {
                        dayWheel.setItems(days29);
                        // dayIndex 29 or more means day 30 or 31, which a leap February lacks, so
                        // it is clamped to index 28, day "29".
                        if (dayIndex >= 29) {
                            dayIndex = 28;
                            selectedDay = "29";
                        } else {
                            dayIndex = dayWheel.getSelectedIndex();
                        }
                    } else {
                        dayWheel.setItems(days28);
                        if (dayIndex >= 28) {
                            dayIndex = 27;
                            selectedDay = "28";
                        } else {
                            dayIndex = dayWheel.getSelectedIndex();
                        }
                    }
                    // After the new list is applied, the stored index is reselected so the wheel
                    // shows the kept or clamped day.
                    dayWheel.postInvalidate();
                    dayWheel.setSelection(dayIndex);
                    dayWheel.postInvalidate();
                }
            }
        });
        monthWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                if (item.equals("")) {
                    return;
                }
                selectedMonth = item;
                int temp_month = Integer.parseInt(selectedMonth);
                boolean isLeapYear = isLeapYear(selectedYear);
                int index = dayWheel.getSelectedIndex();
                String day = dayWheel.getSelectedItem();
                if (temp_month == 1 || temp_month == 3 || temp_month == 5 || temp_month == 7 || temp_month == 8
                        || temp_month == 10 || temp_month == 12) {
                    dayWheel.setItems(days31);
                    if (dayIndex >= 31) {
                        dayIndex = 30;
                        selectedDay = "31";
                    } else {
                        // When the index is within range, it is re-read from the wheel after
                        // setItems.
                        dayIndex = dayWheel.getSelectedIndex();
                    }
                    dayWheel.postInvalidate();
                    dayWheel.setSelection(dayIndex);
                    dayWheel.postInvalidate();
                } else if (temp_month == 4 || temp_month == 6 || temp_month == 9 || temp_month == 11) {
                    dayWheel.setItems(days30);
                    if (dayIndex >= 30) {
                        dayIndex = 29;
                        selectedDay = "30";
                    } else {
                        dayIndex = dayWheel.getSelectedIndex();
                    }
                    dayWheel.postInvalidate();
                    dayWheel.setSelection(dayIndex);
                    dayWheel.postInvalidate();
                } else {
                    if (isLeapYear) {
                        dayWheel.setItems(days29);
                        if (dayIndex >= 29) {
                            dayIndex = 28;
                            selectedDay = "29";
                        } else {
                            dayIndex = dayWheel.getSelectedIndex();
                        }
                    } else {
                        dayWheel.setItems(days28);
                        if (dayIndex >= 28) {
                            dayIndex = 27;
                            selectedDay = "28";
                        } else {
                            dayIndex = dayWheel.getSelectedIndex();
                        }
                    }
                    dayWheel.postInvalidate();
                    dayWheel.setSelection(dayIndex);
                    dayWheel.postInvalidate();
                }
            }
        });

        // Keeps selectedDay and dayIndex in step with the wheel so that month and year changes
        // clamp from the latest day.
        dayWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                if (item.equals("")) {
                    return;
                }
                selectedDay = item;
                dayIndex = dayWheel.getSelectedIndex();
            }
        });
    }

    /**
     * Takes a year string as listed on the wheel; a non-numeric string makes parseInt throw
     * NumberFormatException.
     */
    public final boolean isLeapYear(String year) {
        int y = Integer.parseInt(year);
        //普通闰年:能被4整除 但是不能被100整除的为闰年
        //世纪闰年:能被400整除的是闰年(如2000年是闰年，1900年不是闰年)
        return ((y % 4 == 0) && (y % 100 != 0)) || (y % 400 == 0);
    }

    //判断触摸点是否在指定的View内
    public final boolean isTouchInside(View view, MotionEvent touchEvent) {
        // getLocationInWindow fills location with the view's left and top in window coordinates.
        // The bounds are exclusive, so a touch exactly on an edge counts as outside.
        int[] location = new int[]{0, 0};
        view.getLocationInWindow(location);
        int left = location[0], top = location[1], right = left + view.getWidth(), bottom = top + view.getHeight();
        return touchEvent.getY() > top
                && touchEvent.getY() < bottom
                && touchEvent.getX() > left
                && touchEvent.getX() < right;
    }


    public void dismiss() {
        // Dismissing also fires the dismiss listener set in initView, which restores the
        // activity's alpha.
        popupWindow.dismiss();
    }

    /**
     * Only CommitClickListener calls this listener. It may be null, in which case commit just
     * closes the popup.
     */
    public void setBirthdaySelectedListener(OnBirthdaySelectedListener birthdaySelectedListener) {
        this.birthdaySelectedListener = birthdaySelectedListener;
    }

}
