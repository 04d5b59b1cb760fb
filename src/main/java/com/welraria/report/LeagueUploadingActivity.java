/*
 * Screen shown while a league result uploads. On create it shows a loading popup and passes its
 * launching intent to the view model's parse method, then reacts to two view model events. A
 * result closes any popup and dialog, then either finishes at once for one specific league id or
 * opens the result pages and finishes. An error code also closes them and shows a dialog: code
 * 1002 gets a network message with only a continue button, and any other code gets a message with
 * the code plus close and continue buttons. Continue shows the loading popup again and calls
 * retryUploading.
 */
package com.welraria.report;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.league.resopnse.LeagueRank;
import com.welraria.league.resopnse.LeagueUploadResult;
import com.lxj.xpopup.core.BasePopupView;

import dialog.AlertDialogBuilder;

import com.lxj.xpopup.XPopup;
import router.Router;

import com.welraria.sport.BR;

import databinding.ActivityUploadResultBinding;

/**
 * 联赛上传 Activity
 */
public class LeagueUploadingActivity extends BaseActivity<ActivityUploadResultBinding, UploadingViewModel> {

    /**
     * Null means no loading popup is open; showPopWindow checks this so repeated calls never stack
     * popups.
     */
    private BasePopupView popupView;
    private AlertDialogBuilder commonDialog;


    /**
     * The field is cleared only when the dialog is showing, so a dialog that is not showing stays
     * referenced until the next dialog replaces it.
     */
    private void dismissCommonDialog() {
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
            commonDialog = null;
        }
    }

    private void dismissPopWindow() {
        if (popupView != null) {
            popupView.dismiss();
            popupView = null;
        }
    }

    /**
     * The popup is destroyed on dismiss, which is why dismissPopWindow nulls the field so that a
     * later call builds a new popup.
     */
    private void showPopWindow() {
        if (popupView == null) {
            popupView = new XPopup.Builder(this)
                    .isDestroyOnDismiss(true)
                    .asLoading()
                    .show();
        }
    }

    /**
     * Opens the challenge result screen with exerciseResult re-serialised under
     * "sportResultInfoStr", which SportChallengeViewModel.initData reads. When a league rank is
     * present, the rank screen opens on top of it with the raw result JSON. Nothing opens when
     * the result parses to null.
     */
    public void gotoSportRecordResultPage(String result) {
        LeagueUploadResult uploadResult = new Gson().fromJson(result, LeagueUploadResult.class);
        if (uploadResult == null) {
            return;
        }
        Router.getInstance().build("/record/challengedResult")
                .withString("sportResultInfoStr", new Gson().toJson(uploadResult.getExerciseResult()))
                .navigation();
        if (uploadResult.getLeagueRank() != null) {
            Router.getInstance().build("/league/LeagueRankActivity")
                    .withString("key_league_report_result", result)
                    .navigation();
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The result is the raw JSON string; it is parsed here only to check the league id, and
        // gotoSportRecordResultPage parses it again.
        viewModel.events.resultData.observe(this, result -> {
            dismissPopWindow();
            dismissCommonDialog();
            LeagueUploadResult uploadResult = new Gson().fromJson(result, LeagueUploadResult.class);
            if (uploadResult != null) {
                LeagueRank leagueRank = uploadResult.getLeagueRank();
                // A result whose league rank has exactly this league id finishes the screen
                // without opening any result page. A result that parses to null, or one with no
                // rank, takes the normal path below.
                if (leagueRank != null && TextUtils.equals(leagueRank.getLeagueId(), "63eca2e58b3ac20da70b3942")) {
                    finish();
                    return;
                }
            }
            gotoSportRecordResultPage(result);
            finish();
        });
        viewModel.events.errorCode.observe(this, code -> {
            dismissPopWindow();
            dismissCommonDialog();
            // Code 1002 gets the network dialog; every other code gets the generic dialog with the
            // code shown.
            if (code == 1002) {
                showNetErrorDialog();
            } else {
                showCommonErrorDialog(code);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        // The loading popup opens before parsing starts, so it is already showing when the view
        // model begins its work. viewModel is used only after super.onCreate.
        showPopWindow();
        viewModel.parse(getIntent());
    }

    @Override
    public void onDestroy() {
        // Closes both the dialog and the popup before the activity is destroyed, so neither
        // outlives its window.
        dismissCommonDialog();
        dismissPopWindow();
        super.onDestroy();
    }

    public void showNetErrorDialog() {
        // Replaces commonDialog; the button lambda uses the field, so it dismisses this new
        // dialog.
        commonDialog = AlertDialogBuilder.create(this);
        commonDialog.setMessage(getString(R.string.string_uploading_net_error_msg));
        // With no negative button and cancelling turned off, the only choice is to retry.
        commonDialog.hideNegativeButton();
        commonDialog.setPositiveButton(getString(R.string.string_reporting_fail_continue), dialog -> {
            commonDialog.dismiss();
            showPopWindow();
            viewModel.retryUploading();
        });
        commonDialog.setCancelable(false);
        commonDialog.show();
    }

    private void showCommonErrorDialog(int code) {
        commonDialog = AlertDialogBuilder.create(this);
        commonDialog.setCancelable(false);
        // The error code is passed as the format argument of the message string.
        commonDialog.setMessage(getString(R.string.string_uploading_error_msg, code));
        // Close finishes the screen without retrying.
        commonDialog.setNegativeButton(R.string.string_close, v -> {
            commonDialog.dismiss();
            finish();
        });
        // Continue hides the dialog, reopens the loading popup and retries; the next result or
        // error event closes both again.
        commonDialog.setPositiveButton(R.string.string_reporting_fail_continue, v -> {
            commonDialog.dismiss();
            showPopWindow();
            viewModel.retryUploading();
        });
        commonDialog.show();
    }

    /**
     * The body is empty, so the back key does nothing while this screen is open.
     */
    @Override
    public void onBackPressed() {
        // 防止用户返回前一页面
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_upload_result;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
