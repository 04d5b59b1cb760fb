/*
 * Handles the exit-login confirmation dialog of the settings screen: submitting calls the activity
 * presenter's clearCacheInBackground and closes the dialog, while cancelling only closes it.
 */
package com.welraria.user.activity;

import android.app.Dialog;

import ui.dialog.MultipleItemDialog;

public class ExitLoginListener implements MultipleItemDialog.Listener {

    public final SettingActivity activity;

    public ExitLoginListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(Dialog dialog) {
        activity.getPresenter().clearCacheInBackground();
        dialog.dismiss();
    }

    @Override
    public void onCancel(Dialog dialog, boolean cancelByBack) {
        dialog.dismiss();
    }
}
