/*
 * Shows the result of a personal-information email request, chosen by a boolean intent extra.
 * onCreate reads the flag, inflates the layout through data binding, and then calls initView.
 * initView picks the icon, title and subtitle from the flag, so the flag must be read first.
 */
package com.welraria.user.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welraria.base.archit.activity.BaseTitleBarActivity;
import com.welraria.user.R;

import app.databinding3.CardLayoutBinding;

import presenter.PersonalInfoPresenter;

@Route(path = "/user/SendEmailResultActivity")
public class SendEmailResultActivity extends BaseTitleBarActivity<PersonalInfoPresenter> implements View.OnClickListener {

    public boolean success = false;
    public CardLayoutBinding layoutBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra counts as failure, so the failure icon and texts are shown.
        success = getIntent().getBooleanExtra("send.email.result.key",false);
        layoutBinding =  DataBindingUtil.setContentView(this, R.layout.activity_send_email_result);
        initView();
    }

    public final void initView() {
        layoutBinding.leftIcon.setImageResource(success?R.drawable.ic_success:R.drawable.ic_failure);
        layoutBinding.titleText.setText(success?"提交成功":"提交失败");
        layoutBinding.subtitleText.setText(success?"我们将在72小时内将个人信息文件发送至您的邮箱":
                "未知错误，您可以重新申请提交");
        layoutBinding.rightIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only a view whose id is iv_send_email_result_back closes the screen; clicks from any
        // other view do nothing.
        if (view.getId() == R.id.iv_send_email_result_back) {
            finish();
        }
    }

    @Nullable
    @Override
    public PersonalInfoPresenter createPresenter() {
        return new PersonalInfoPresenter();
    }
}
