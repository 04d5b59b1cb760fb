/*
 * Lets the user request their personal data by email. The download button reads the typed address
 * and validates it, then asks for confirmation in a dialog before the view model sends the
 * request. When the view model's emailResult emits, the observer opens the result screen with that
 * boolean and closes this one.
 */
package com.welraria.user.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.base.utils.XUtil;
import com.welraria.user.R;
import com.welraria.user.viewmodel.PersonalInfoDownloadViewModel;

import app.util.ClickDebouncer;
import app.util.EmailValidator;

import app.databinding3.PersonalInfoDownloadBaseBinding;

import com.welraria.sport.BR;

@Route(path = "/user/personalInfoDownloadActivity")
public class PersonalInfoDownloadActivity extends BaseActivity<PersonalInfoDownloadBaseBinding, PersonalInfoDownloadViewModel> implements View.OnClickListener {

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_personal_info_download;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        binding.backImage.setOnClickListener(this);
        binding.downloadButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_personal_info_download_back) {
            finish();
        } else if (viewId == R.id.btn_personal_info_download_download) {
            if (ClickDebouncer.isRepeatClick(viewId)) {
                return;
            }
            String email = binding.emailEdit.getText().toString();
            // An invalid address only shows a toast: no dialog opens and nothing is sent.
            if (EmailValidator.isValid(email)) {
                showEnsureDialog(email);
            } else {
                XUtil.showToast("请输入正确的E-mail地址");
            }
        }
    }

    /**
     * Echoes the entered address back to the user so a typo can be caught before anything is sent.
     */
    private void showEnsureDialog(String email) {
        String message = String.format("文件将会被发送到以下邮箱：\n%s,\n请确认邮箱地址是否正确，避免信息泄漏。", email);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        // The cancel listener is empty because AlertDialog dismisses itself on a button click, and
        // nothing else needs to happen.
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
        });
        builder.setPositiveButton(R.string.ensure, (dialog, which) -> {
            viewModel.sendInfoByEmail(email);
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each emission, true or false, leads to the result screen. The boolean is passed under
        // send.email.result.key so that screen can tell which outcome occurred.
        viewModel.emailResult.observe(this, aBoolean -> {
            ARouter.getInstance().build("/user/SendEmailResultActivity")
                    .withBoolean("send.email.result.key", aBoolean)
                    .navigation();
            finish();
        });
    }
}
