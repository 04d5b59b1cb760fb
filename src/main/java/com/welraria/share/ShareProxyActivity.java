/*
 * Shows a loading popup, reads a ShareUniDataBean from the intent extra "key_share_bean", and
 * hands it together with this activity to the ShareListener implementation, finishing at once when
 * no bean is present. The activity finishes itself whenever it is paused and dismisses the loading
 * popup when it is destroyed.
 */
package com.welraria.share;

import android.os.Bundle;
import android.view.WindowManager;

import com.welraria.base.mvvm.BaseActivity;
import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.client.share.R;
import com.welraria.framework.LZ;
import com.welraria.share.bean.ShareUniDataBean;
import com.lxj.xpopup.core.BasePopupView;

import databinding.ActivityShareBinding;

import com.lxj.xpopup.XPopup;

import app.share.api.ShareListener;

import com.welraria.sport.BR;

public class ShareProxyActivity extends BaseActivity<ActivityShareBinding, BaseViewModel> {

    private BasePopupView popupView;
    private void dismissPopWindow() {
        if (this.popupView != null)this.popupView.dismiss();
    }
    private void showPopWindow() {
        // This guard keeps the loading popup to a single instance, and a back press dismisses it.
        if (this.popupView == null) {
            this.popupView = new XPopup.Builder(this).dismissOnBackPressed(true).asLoading().show();
        }
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_share;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The translucent status flag is added before super.onCreate runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        showPopWindow();
        ShareUniDataBean shareBean = (ShareUniDataBean) getIntent().getSerializableExtra("key_share_bean");
        if (shareBean != null) {
            startShare(shareBean);
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the loading popup from outliving the activity.
        dismissPopWindow();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Finishes on any pause, for example when another app comes to the front to share, so the
        // activity is not left behind in the back stack.
        finish();
    }

    private void startShare(ShareUniDataBean shareBean) {
        LZ.apiNonNull(ShareListener.class).share(this, shareBean);
    }
    
}
