/*
 * Confirms the date on the birthday wheels: it copies each wheel's current item and index into the
 * selector's public fields, closes the popup and passes the year, month and day strings to the
 * listener if one is set.
 */
package com.welraria.ui.custome.birthdaySelector;

import android.annotation.SuppressLint;
import android.view.View;

import util.SingleClick;

public class CommitClickListener implements View.OnClickListener {
    private final BirthdaySelector selector;
    public CommitClickListener(BirthdaySelector selector) {
        this.selector = selector;
    }

    @SuppressLint("SetTextI18n")
    @SingleClick
    @Override
    public void onClick(View v) {
        // The wheels are read directly, so the result reflects their positions at the moment of
        // the click.
        selector.selectedYear = selector.yearWheel.getSelectedItem();
        selector.selectedMonth = selector.monthWheel.getSelectedItem();
        selector.selectedDay = selector.dayWheel.getSelectedItem();
        selector.yearIndex = selector.yearWheel.getSelectedIndex();
        selector.monthIndex = selector.monthWheel.getSelectedIndex();
        selector.dayIndex = selector.dayWheel.getSelectedIndex();
        // Dismissing first restores the activity's alpha before the listener runs.
        selector.popupWindow.dismiss();
        if (selector.birthdaySelectedListener != null)
            selector.birthdaySelectedListener.onBirthdaySelected(selector.selectedYear, selector.selectedMonth, selector.selectedDay);
    }
}
