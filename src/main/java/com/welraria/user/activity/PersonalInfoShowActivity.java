/*
 * Shows a summary of the user's personal information: the phone number, masked when it has eleven
 * characters, and a count label for the list published by getRelativeNorberio. onCreate sets up
 * the views and listeners first, then has the view model load its local source; the observer turns
 * each list it emits into the count text. Taps lead to the role-switch screen or to the email
 * download screen.
 */
package com.welraria.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.user.R;
import com.welraria.user.viewmodel.PersonalInfoShowViewModel;

import app.util.ClickDebouncer;

import user.UserInfo2;

import app.core2.Services;

import java.util.Locale;

import app.databinding3.PersonalInfoShowBinding;

import com.welraria.sport.BR;

@Route(path = "/user/personalInfoShowActivity")
public class PersonalInfoShowActivity extends BaseActivity<PersonalInfoShowBinding, PersonalInfoShowViewModel> implements View.OnClickListener {

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_personal_info_show;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        viewModel.initLocalSource(this);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.getRelativeNorberio().observe(this, relativeEntities -> {
            // A null list is shown as zero, so null and empty both give a count of 0.
            int size = relativeEntities == null ? 0 : relativeEntities.size();
            String sizeValue = String.format(Locale.getDefault(), "收集%d条", size);
            binding.relativeCountText.setText(sizeValue);
        });
    }

    private void initView() {
        UserInfo2 userInfo = Services.getService(UserInfo2.class);
        String phoneNumber = userInfo.getPhone();
        // Hide the middle four digits of an 11-digit phone number.
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 11) {
            // For example, 13812345678 becomes 138****5678. If the eleven characters are not all
            // digits, the pattern fails to match and the number is shown unmasked; numbers of any
            // other length are never masked.
            phoneNumber = phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        }
        binding.phoneText.setText(phoneNumber);
        binding.backImage.setOnClickListener(this);
        binding.roleContentText.setOnClickListener(this);
        binding.downloadButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_personal_info_show_back) {
            finish();
        } else if (viewId == R.id.tv_personal_info_show_content_role_content) {
            if (ClickDebouncer.isRepeatClick(viewId)) {
                return;
            }
            // Passes 1 under roll.auth.switch.key to the role-switch screen, which decides what
            // that value selects.
            ARouter.getInstance().build("/auth/SwitchRollUserActivity")
                    .withInt("roll.auth.switch.key", 1)
                    .navigation();
        } else if (viewId == R.id.btn_personal_info_show_download) {
            if (ClickDebouncer.isRepeatClick(viewId)) {
                return;
            }
            ARouter.getInstance().build("/user/personalInfoDownloadActivity")
                    .navigation();
        }
    }
}
