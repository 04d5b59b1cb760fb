/*
 * Shows a loading popup that cannot be dismissed by the user while the view model uploads a sport
 * record, then reacts to the view model's three event streams. A result string from resultData or
 * errorMessage opens one of two router pages with that string and closes this screen. An errorCode
 * replaces the popup with a non-cancelable dialog whose buttons either close the screen or reopen
 * the popup and call retryUploading. The screen finishes itself only from a close button or right
 * after navigating to a result page.
 */
package com.welraria.report;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.welraria.base.mvvm.BaseActivity;
import com.lxj.xpopup.core.BasePopupView;

import dialog.AlertDialogBuilder;

import com.lxj.xpopup.XPopup;

import databinding.ActivityUploadResultBinding;

import router.Router;

import com.welraria.sport.BR;

public class UploadingActivity extends BaseActivity<ActivityUploadResultBinding, UploadingViewModel> {

    /*
    备注：
        1. 如果网络断开，则提示重试
    */
    private AlertDialogBuilder commonDialog;
    private BasePopupView popupView;

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_upload_result;
    }

    @Override
    public void onBackPressed() {
        // 不支持回退
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Each observer clears both windows first so no old popup or dialog stays over the next
        // step. Calling finish after navigating removes this screen from the back stack.
        viewModel.events.resultData.observe(this, resultInfo -> {
            dismissPopWindow();
            dismissCommonDialog();
            gotoSportRecordResultPage(resultInfo);
            finish();
        });

        viewModel.events.errorMessage.observe(this, resultInfo -> {
            dismissPopWindow();
            dismissCommonDialog();
            gotoSportVideoRecordResultPage(resultInfo);
            finish();
        });

        viewModel.events.errorCode.observe(this, errorCode -> {
            dismissPopWindow();
            dismissCommonDialog();
            // Example: parse posts -1 when no uploader matches, which takes the negative branch
            // and offers only a close button. 1002 offers only retry, and any other code offers
            // both.
            if (errorCode == 1002) {
                showNetErrorDialog();
            } else if (errorCode < 0) {
                showLocalErrorDialog(errorCode);
            } else {
                showCommonErrorDialog(errorCode);
            }
        });
    }

    public void showNetErrorDialog() {
        commonDialog = AlertDialogBuilder.create(this);
        commonDialog.setMessage(getString(R.string.string_uploading_net_error_msg));

        commonDialog.hideNegativeButton();
        // Retry reopens the loading popup before calling the view model, so the next event from
        // initViewObservable dismisses it again.
        commonDialog.setPositiveButton(getString(R.string.string_reporting_fail_continue), dialog -> {
            commonDialog.dismiss();
            showPopWindow();
            viewModel.retryUploading();
        });

        commonDialog.setCancelable(false);
        commonDialog.show();
    }

    private void showCommonErrorDialog(int errorCode) {
        commonDialog = AlertDialogBuilder.create(this);
        commonDialog.setCancelable(false);
        commonDialog.setMessage(getString(R.string.string_uploading_error_msg, errorCode));
        commonDialog.setNegativeButton(R.string.string_close, v -> {
            finish();
        });
        commonDialog.setPositiveButton(R.string.string_reporting_fail_continue, v -> {
            commonDialog.dismiss();
            showPopWindow();
            viewModel.retryUploading();
        });
        commonDialog.show();
    }

    private void showLocalErrorDialog(int errorCode) {
        commonDialog = AlertDialogBuilder.create(this);
        commonDialog.setCancelable(false);
        commonDialog.setMessage(getString(R.string.string_uploading_error_msg, errorCode));
        // Negative codes get no retry button, so the only way out is finishing the screen.
        commonDialog.hidePositiveButton();
        commonDialog.setNegativeButton(R.string.string_close, v -> {
            finish();
        });
        commonDialog.show();
    }

    private void dismissCommonDialog() {
        if (commonDialog != null) {
            commonDialog.dismiss();
            commonDialog = null;
        }
    }

    private void showPopWindow() {
        if (popupView == null) {
            // Touch outside and back press are both disabled, so only dismissPopWindow removes the
            // popup.
            popupView = new XPopup.Builder(this)
                    .hasShadowBg(true)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .animationDuration(0)
                    .asLoading()
                    .show();
        }
    }

    private void dismissPopWindow() {
        if (popupView != null) {
            popupView.dismiss();
            popupView = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        // The popup goes up before parse so it covers the upload that parse starts. If no uploader
        // matches, the -1 error arrives as an event and the observer swaps the popup for a dialog.
        showPopWindow();
        viewModel.parse(getIntent());
    }

    public void gotoSportRecordResultPage(String sportResultInfoStr) {
        // The result string is passed on unchanged under the key sportResultInfoStr. The route is
        // the only difference from gotoSportVideoRecordResultPage.
        Router.getInstance()
                .build("/record/challengedResult")
                .withString("sportResultInfoStr", sportResultInfoStr)
                .navigation();
    }

    public void gotoSportVideoRecordResultPage(String sportResultInfoStr) {
        Router.getInstance()
                .build("/record/resultVideo")
                .withString("sportResultInfoStr", sportResultInfoStr)
                .navigation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here stops either window from outliving the activity. Both helpers null their
        // field, so repeating a dismissal an observer already did is a no-op.
        dismissCommonDialog();
        dismissPopWindow();
    }

}
