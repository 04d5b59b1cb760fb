/*
 * Loading screen at /uniapp/UniLoadingActivity that shows a loading popup while LoadingViewModel
 * waits for the page result. A finished event closes the screen. An error event replaces the popup
 * with a dialog whose single button closes the screen and releases the UniAppHost. popupView and
 * commonDialog are shared by the show and dismiss paths and are nulled after dismissal, so
 * onDestroy can call dismissProcess whatever state is left.
 */
package com.welraria.uniapp;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.framework.LZ;
import com.lxj.xpopup.core.BasePopupView;

import com.welraria.sport.BR;
import app.databinding2.AbstractProgressBarBinding;
import dialog.AlertDialogBuilder;
import com.lxj.xpopup.XPopup;
import app.util.LogUtils;
import uniapp.UniAppHost;

import app.uniapp.lambda.UniLoadingLambdaTask;
import app.util.SingleClickAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/uniapp/UniLoadingActivity")
public class UniLoadingActivity extends BaseActivity<AbstractProgressBarBinding, LoadingViewModel> {
    /**
     * Static description of the dialog button's click method, set by ajc$preClinit before any
     * click builds its JoinPoint.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }


    private BasePopupView popupView;
    private AlertDialogBuilder commonDialog;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_uni_load;
    }

    @Override
    public int initVariableId() {
        return BR.playerControllerViewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPopWindow();
        // Only the popup shows progress here; the layout's own progress bar stays hidden.
        binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * Each field is nulled after it is dismissed, so a repeated call does nothing; this covers
     * showUniDialog followed later by onDestroy.
     */
    private void dismissProcess() {
        if (popupView != null) {
            popupView.dismiss();
            popupView = null;
        }
        if (commonDialog != null) {
            commonDialog.dismiss();
            commonDialog = null;
        }
    }

    private void showPopWindow() {
        // The null check keeps a second call from stacking another popup. With touch-outside and
        // back-press dismissal turned off, dismissProcess is the only code here that closes it.
        if (popupView == null) {
            popupView = new XPopup.Builder(this).isDestroyOnDismiss(true)
                    .dismissOnTouchOutside(false).dismissOnBackPressed(Boolean.FALSE)
                    .hasShadowBg(false).asLoading();
            popupView.show();
        }
    }

    @Override
    public void onDestroy() {
        dismissProcess();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back releases the UniAppHost before the default handling runs, as the dialog's exit
        // button also does.
        LZ.apiNonNull(UniAppHost.class).release();
        super.onBackPressed();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Both observers use this activity as their lifecycle owner; the code carried by a
        // successful load is ignored and only closes the screen.
        viewModel.loadFinished.observe(this, integer -> loadSuccess());
        viewModel.loadError.observe(this, error -> showUniDialog(error));
    }

    private void loadSuccess() {
        finish();
    }

    private void showUniDialog(int error) {
        LogUtils.debug("TAG_UNI_APP", " showUniDialog " + error);
        // Removes the loading popup and any earlier dialog before commonDialog is replaced.
        dismissProcess();
        commonDialog = AlertDialogBuilder.create(this);
        // -2 is the code LoadingViewModel posts on its 17-second timeout, and it selects
        // uni_web_load_failed. Any other error code, such as one from a failed WebLoadEvent, shows
        // uni_x5_suggest instead.
        String string = getString(error == -2 ? R.string.uni_web_load_failed : R.string.uni_x5_suggest);
        commonDialog.hideTitle().setMessage(string);
        commonDialog.setCanceledOnTouchOutside(false);
        // Only the positive exit button remains. Its click goes through
        // SingleClickAspect.aroundClick with a UniLoadingLambdaTask, and
        // _lambda$showUniDialog$1_aroundBody0 holds the closing steps.
        commonDialog.hideNegativeButton().setPositiveButton(R.string.uni_exit, v -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                Object[] args = {this, v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new UniLoadingLambdaTask(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }).show();
    }

    public static final void _lambda$showUniDialog$1_aroundBody0(UniLoadingActivity thisObject, View v, JoinPoint joinPoint) {
        // Finishes the screen first, then releases the UniAppHost.
        thisObject.finish();
        LZ.apiNonNull(UniAppHost.class).release();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("UniLoadingActivity.java", UniLoadingActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$showUniDialog$1", "com.welraria.uniapp.UniLoadingActivity",
                "android.view.View", "v", "", "void"), 107);
    }

    /**
     * Throws the given Throwable unchanged without a checked-exception declaration; the return
     * type exists only so callers can write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
