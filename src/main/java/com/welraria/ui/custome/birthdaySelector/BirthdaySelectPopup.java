/*
 * Shows a bottom sheet with year, month and day wheels for picking a birth date and reports the
 * choice as strings to an OnBirthdaySelectedListener. onCreate builds the number lists, binds the
 * views, then loads the wheels and seeds the selection. Wheel listeners keep the selected fields
 * and dayIndex current, and swap the day list when the month changes, or when the year changes
 * while February is shown, so the day never passes the month's length. Commit reads every wheel
 * again before dismissing and notifying; cancel only dismisses.
 */
package com.welraria.ui.custome.birthdaySelector;

import callback.OnBirthdaySelectedListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welraria.ui.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BirthdaySelectPopup extends BottomPopupView {

    // 数据
    public List<String> years;
    public List<String> months;
    public List<String> days31;
    public List<String> days30;
    public List<String> daysLeap;
    public List<String> days28;

    // ui
    public WheelView yearWheel;
    public WheelView monthWheel;
    public WheelView dayWheel;
    public TextView btnCommit;
    public ImageView cancelIcon;

    // 选中的年月日
    public String selectedYear = "";
    public String selectedMonth = "";
    public String selectedDay = "";
    public int yearIndex  = -1;
    /**
     * Index 7 in the 1-based month list is "8", and index 7 in a day list is day "8".
     */
    public int monthIndex = 7; // 默认选中的月份下标
    public int dayIndex = 7; // 默认选中的日下标

    /**
     * May be null; commit then closes the popup without reporting.
     */
    public OnBirthdaySelectedListener listener;

    public BirthdaySelectPopup(@NonNull Context context, OnBirthdaySelectedListener l) {
        super(context);
        this.listener = l;
    }

    public void setOnBirthdaySelectedListener(OnBirthdaySelectedListener l) {
        this.listener = l;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.birthday_selector_layout;
    }

    @Override
    public int getMaxHeight() {
        // Caps the sheet at half the screen height.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 0.5f);
    }

    @Override
    public void onCreate() {
        // Order matters: setupWheels needs both the lists from initData and the wheel references
        // from initViews.
        super.onCreate();
        initData();
        initViews();
        setupWheels();
    }

    public final void initData() {
        this.years = new ArrayList<>();
        this.months = new ArrayList<>();
        this.days31 = new ArrayList<>();
        this.days30 = new ArrayList<>();
        this.daysLeap = new ArrayList<>();
        this.days28 = new ArrayList<>();

        // 初始化年月
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Oldest selectable year, 120 years before the current one.
        int recentYears = year - 120;
        int recentMonth = 1;
        int selectedYearNumber = 2008; // 默认选中2008年,=recentYear的话就是选中120年前
        // With current year Y the list starts at Y-120, so 2008 sits at index 2008-(Y-120) =
        // 2128-Y.
        yearIndex = selectedYearNumber - recentYears;
        // Runs from Y-120 up to Y-2 inclusive, 119 entries; the current and previous years are not
        // offered.
        for(int i=recentYears; i< (year-1); i++) {
            this.years.add(i+"");
        }
        for(int i=1; i<13; i++) {
            this.months.add(i+"");
        }

        for(int i=1; i<32; i++) {
            this.days31.add(i + "");
        }

        for(int i=1; i<31; i++) {
            this.days30.add(i+"");
        }

        for(int i=1; i<30; i++) {
            this.daysLeap.add(i+"");
        }

        // recentMonth is 1, so this fills days 1 to 28.
        for(int i=recentMonth; i<29; i++) {
            this.days28.add(i + "");
        }

    }

    public final void initViews() {
        yearWheel = findViewById(R.id.wheel_birthday_selector_year);
        monthWheel = findViewById(R.id.wheel_birthday_selector_month);
        dayWheel = findViewById(R.id.wheel_birthday_selector_day);
        btnCommit = findViewById(R.id.btn_birthday_selector_commit);
        btnCommit.setOnClickListener(new CommitClickListener(this));
        cancelIcon = findViewById(R.id.iv_birthday_selector_cancel);
        cancelIcon.setOnClickListener(new CancelClickListener(this));

    }

    /**
     * Gregorian rule: 2000 and 2024 are leap, 1900 is not. Throws NumberFormatException if the
     * string is not an integer.
     */
    public final boolean isLeapYear(String year) {
        int y = Integer.parseInt(year);
        return y % 4 == 0 && y % 100 != 0 || y % 400 == 0;
    }

    public final void setupWheels() {
        yearWheel.setOffset(2);
        monthWheel.setOffset(2);
        dayWheel.setOffset(2);

        yearWheel.setItems(years);
        monthWheel.setItems(months);
        dayWheel.setItems(days31);

        // The seeded indexes are read back from the wheels below, so whatever position each wheel
        // actually settles on becomes the starting state.
        yearWheel.setSelection(yearIndex);
        monthWheel.setSelection(monthIndex);
        dayWheel.setSelection(dayIndex);

        selectedYear = yearWheel.getSelectedItem();
        selectedMonth = monthWheel.getSelectedItem();
        selectedDay = dayWheel.getSelectedItem();
        yearIndex = yearWheel.getSelectedIndex();
        monthIndex = monthWheel.getSelectedIndex();
        dayIndex = dayWheel.getSelectedIndex();

        // 监听滑动选中日期
        yearWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int i, String item) {

                // 做校验
                // ①如果年改变、月为二月，将日根据平年闰年切换成28或者29
                if(!item.equals("")) {
                    selectedYear = item;
                    String month = selectedMonth;
                    // Only February depends on the year, so other months keep their day list when
                    // the year changes.
                    if(month.equals("2")) {
                        boolean isLeapYear = isLeapYear(selectedYear);
                        if(isLeapYear) {
                            dayWheel.setItems(daysLeap);
                            // 判断一下存在的index是否大于当前list的数量
                            if(dayIndex >= 29) {
                                dayIndex = 28; // 29的index
                                selectedDay = "29";
                            } else {
                                // Otherwise takes the index the wheel reports after the new list
                                // is set.
                                dayIndex = dayWheel.getSelectedIndex();
                            }

                        } else {
                            dayWheel.setItems(days28);
                            // 判断一下存在的index是否大于当前list的数量
                            if(dayIndex >= 28) {
                                dayIndex = 27; // 28号的index
                                selectedDay = "28";
                            } else {
                                dayIndex = dayWheel.getSelectedIndex();
                            }
                        }
                        dayWheel.postInvalidate();
                        // Moves the wheel to the clamped or kept index so the display matches
                        // dayIndex.
                        dayWheel.setSelection(dayIndex);
                        dayWheel.postInvalidate();
                    }

                }
            }
        });


        monthWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int i, String item) {

                // 做校验,
                // ①如果月改变、日>29大于平闰年范围的，将日滑到平闰年对应31、30、29日
                if(!item.equals("")) {
                    selectedMonth = item;
                    int mon = Integer.parseInt(item);
                    // Uses the year held from setupWheels or the last year scroll, needed only for
                    // the February branch.
                    boolean isLeapYear = isLeapYear(selectedYear);
                    int currentSelectedIndexDay = dayWheel.getSelectedIndex();
                    String currentSelectedDay = dayWheel.getSelectedItem();

                    // Months with 31 days; since 31 is the longest list, dayIndex stays below 31
                    // here and the clamp does not fire.
                    if(mon == 1 || mon == 3 || mon == 5 || mon == 7 || mon == 8 || mon == 10 || mon == 12) {
                        dayWheel.setItems(days31);
                        if(dayIndex >= 31) {
                            dayIndex = 30;
                            selectedDay = "31";
                        }  else {
                            dayIndex = dayWheel.getSelectedIndex();
                        }
                        dayWheel.postInvalidate();
                        dayWheel.setSelection(dayIndex);
                        dayWheel.postInvalidate();
                    }
                    else if(mon == 4 || mon == 6 || mon == 9 || mon == 11) {
                        dayWheel.setItems(days30);
                        // E.g. moving from 31 March (index 30) to April clamps to index 29, day
                        // 30.
                        if(dayIndex >= 30) {
                            dayIndex = 29;
                            selectedDay = "30";
                        } else {
                            dayIndex = dayWheel.getSelectedIndex();
                        }
                        dayWheel.postInvalidate();
                        dayWheel.setSelection(dayIndex);
                        dayWheel.postInvalidate();
                    } else {
                        // 二月，根据平闰年切换
                        if(isLeapYear) {
                            dayWheel.setItems(daysLeap);

                            // February: 30 or 31 from the previous month drop to 29 in a leap year
                            // or to 28 otherwise.
                            if(dayIndex >= 29) {
                                // index 28 = 二十九号
                                dayIndex = 28;
                                selectedDay = "29";
                            } else {
                                dayIndex = dayWheel.getSelectedIndex();
                            }
                        } else {
                            dayWheel.setItems(days28);

                            if(dayIndex >= 28) {
                                // index 27 = 二十八号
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
            }
        });

        dayWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int i, String item) {

                // 获取当前item,判空
                if(!item.equals("")) {
                    // The only place a plain day scroll updates selectedDay and dayIndex; the
                    // month and year listeners rely on this dayIndex for clamping.
                    selectedDay = item;
                    dayIndex = dayWheel.getSelectedIndex();
                }

            }
        });

    }


    /**
     * Inner class, so it reads the outer wheels and fields directly rather than through popup.
     */
    public class CommitClickListener implements View.OnClickListener {

        private final BirthdaySelectPopup popup;

        public CommitClickListener(BirthdaySelectPopup popup) {
            this.popup = popup;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onClick(View view) {
            // Reads every wheel again instead of trusting the listener-maintained fields, so the
            // reported values are whatever is shown at the moment of the tap.
            selectedYear = yearWheel.getSelectedItem();
            selectedMonth = monthWheel.getSelectedItem();
            selectedDay = dayWheel.getSelectedItem();

            yearIndex = yearWheel.getSelectedIndex();
            monthIndex = monthWheel.getSelectedIndex();
            dayIndex = dayWheel.getSelectedIndex();

            // Dismisses before notifying, so the listener runs after the sheet has been asked to
            // close.
            dismiss();
            if(listener != null) {
                listener.onBirthdaySelected(selectedYear, selectedMonth, selectedDay);
            }
        }
    }

    /**
     * Closes the popup without calling the listener, so no selection is reported.
     */
    public class CancelClickListener implements View.OnClickListener {

        private final BirthdaySelectPopup popup;

        public CancelClickListener(BirthdaySelectPopup popup) {
            this.popup = popup;
        }

        @Override
        public void onClick(View view) {
            popup.dismiss();
        }
    }



}
