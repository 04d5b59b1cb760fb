/*
 * Shows the account settings screen: it fills a layout through data binding, shows the stored
 * phone number with its middle digits masked, and sends every tapped row through one onClick that
 * opens a confirmation dialog, a reset screen or a popup. When a result comes back with code 308
 * it re-reads the phone number and masks it again. Two public methods show a logged-out toast and,
 * on an expired refresh token, clear the local repository and then open the auth screen.
 */
package com.welraria.user.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welraria.base.archit.activity.BaseTitleBarActivity;
import com.welraria.base.utils.XUtil;
import com.welraria.user.R;
import com.welraria.user.custome.AccountLogoutPopWindow;
import com.welraria.user.custome.RevokeRightWindow;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import app.norberio.repo.NorberioRepository;

import app.core2.Services;

import app.databinding3.AccountBaseBinding;

import ui.dialog.MultipleItemDialog;

import io.reactivex.rxjava3.core.Observable;

import presenter.AccountSettingPresenter;

import rx.RxTransformers;

import user.UserInfo2;

import app.util.LogUtils;

@Route(path = "/user/accountActivity")
public class AccountSettingActivity extends BaseTitleBarActivity<AccountSettingPresenter> implements View.OnClickListener {


    /**
     * Set in onCreate before any listener is attached, and read again in onActivityResult to
     * replace the phone text.
     */
    private AccountBaseBinding accountBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountBinding = DataBindingUtil.setContentView(this, R.layout.activity_account_setting);
        String mobile = Services.getService(UserInfo2.class).getPhone();
        StringBuilder showMobile = new StringBuilder();
        // A null or empty phone leaves the builder empty, so the text view shows nothing;
        // otherwise the first three and last four characters are kept around a fixed four-star
        // mask, e.g. 12345678901 becomes 123****8901.
        if(!TextUtils.isEmpty(mobile)){
            showMobile.append(mobile.substring(0, 3));
            showMobile.append("****");
            showMobile.append(mobile.substring(mobile.length() - 4));
        }
        accountBinding.phoneText.setText(showMobile);
        // All five views share this activity as their listener, and onClick tells them apart only
        // by view id, so the ids in the layout must match the R.id constants checked there.
        accountBinding.backImage.setOnClickListener(this);
        accountBinding.modifyPhoneLayout.setOnClickListener(this);
        accountBinding.modifyPwdLayout.setOnClickListener(this);
        accountBinding.logoutLayout.setOnClickListener(this);
        accountBinding.revokeRightLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.rl_account_modify_phone){
            // Only onSubmit navigates: it dismisses the dialog and opens the reset screen with
            // getCodeType 1, while onCancel only dismisses, including when the dialog is dragged
            // closed.
            new MultipleItemDialog(AccountSettingActivity.this, new MultipleItemDialog.Listener() {
                @Override
                public void onSubmit(Dialog dialog) {
                    dialog.dismiss();
                    ARouter.getInstance().build("/login/ResetHostActivity")
                            .withInt("getCodeType", 1)
                            .navigation();
                }

                @Override
                public void onCancel(Dialog dialog, boolean isDragToClose) {
                    dialog.dismiss();
                }
            }).withMessage(getString(R.string.user_string_modify_phone_waring))
                    .withCancelText(getString(R.string.user_string_continue))
                    .withSubmitText(getString(R.string.user_string_cancel))
                    .show();
        }else if(id == R.id.rl_account_modify_pwd){
            // Same reset screen as the phone change but with getCodeType 2, and no confirmation
            // dialog first.
            ARouter.getInstance().build("/login/ResetHostActivity")
                    .withInt("getCodeType", 2)
                    .navigation();
        }else if(id == R.id.iv_account_back){
            finish();
        }else if(id == R.id.rl_account_logout){
            // The duration is set through a static XPopup setter before the builder runs, so it
            // applies to this popup and to popups created afterward.
            XPopup.setAnimationDuration(650);
            BasePopupView popupView = new XPopup.Builder(AccountSettingActivity.this).asCustom(new AccountLogoutPopWindow(AccountSettingActivity.this));
            popupView.show();
        }else if(id == R.id.rl_account_revoke_right){
            XPopup.setAnimationDuration(650);
            BasePopupView popupView = new XPopup.Builder(AccountSettingActivity.this).asCustom(new RevokeRightWindow(AccountSettingActivity.this));
            popupView.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 308 refreshes the text; the phone is read again from the UserInfo2
        // service and masked the same way as in onCreate.
        if (resultCode == 308) {
            String mobile = Services.getService(UserInfo2.class).getPhone();
            String showMobile = mobile.substring(0, 3)
                    + "****" + mobile.substring(mobile.length() - 4);
            accountBinding.phoneText.setText(showMobile);
        }
    }

    public void showLoggedOutToast() {
        XUtil.showToast(getString(R.string.string_logged_out));
    }

    public void handleRefreshTokenExpire() {
        // Clearing runs in the first doOnNext, before the stream passes through
        // RxTransformers.applySchedulers(); navigation is chained after it, so goToAuthHost is
        // called only once clearAllData has returned.
        Observable.just(true)
                .doOnNext(value -> {
                    LogUtils.debug("TAG_DB", "clearAccountInfo in refreshTokenExpire");
                    NorberioRepository.clearAllData();
                })
                .compose(RxTransformers.applySchedulers())
                .doOnNext(value -> goToAuthHost())
                .subscribe();
    }
    public void goToAuthHost() {
        ARouter.getInstance().build("/login/AuthHostActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
    }

    @Override
    @Nullable
    public AccountSettingPresenter createPresenter() {
        return new AccountSettingPresenter();
    }



}
