/*
 * Closes the birthday popup without reading the wheels or notifying the listener, so the
 * selector's fields keep their last values.
 */
package com.welraria.ui.custome.birthdaySelector;

import android.view.View;

import util.SingleClick;

public class CancelClickListener implements View.OnClickListener {
    private final BirthdaySelector selector;

    public CancelClickListener(BirthdaySelector selector) {
        super();
        this.selector = selector;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        selector.popupWindow.dismiss();
    }
}
