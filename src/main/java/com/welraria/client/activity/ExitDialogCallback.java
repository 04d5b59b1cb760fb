/*
 * Listens to a two-button dialog: submitting only dismisses it, while cancelling dismisses it and
 * also finishes the owning UserAgreementActivity.
 */
package com.welraria.client.activity;

import android.app.Dialog;

import ui.dialog.MultipleItemDialog;

public class ExitDialogCallback implements MultipleItemDialog.Listener {
    private final UserAgreementActivity activity;

    public ExitDialogCallback(UserAgreementActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSubmit(Dialog dialog) {
        dialog.dismiss();
    }
    @Override
    public void onCancel(Dialog dialog, boolean byUser) {
        dialog.dismiss();
        activity.finish();
    }
}
