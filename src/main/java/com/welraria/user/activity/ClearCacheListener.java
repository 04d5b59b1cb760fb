/*
 * Handles the two outcomes of the settings screen's clear-cache dialog: submitting clears the
 * cache and shows the recomputed size through the activity's public binding, while cancelling only
 * closes the dialog.
 */
package com.welraria.user.activity;

import android.app.Dialog;

import app.util.CacheFileUtils;

import ui.dialog.MultipleItemDialog;

public class ClearCacheListener implements MultipleItemDialog.Listener {

    public final SettingActivity activity;

    public ClearCacheListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(Dialog dialog) {
        CacheFileUtils.clearCache(activity);
        activity.binding.tvCacheSize.setText(CacheFileUtils.getCacheSizeText(activity));
        dialog.dismiss();
    }

    @Override
    public void onCancel(Dialog dialog, boolean cancelByBack) {
        dialog.dismiss();
    }
}
