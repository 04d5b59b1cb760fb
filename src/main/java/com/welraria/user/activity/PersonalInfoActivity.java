/*
 * Personal-information menu that routes each row tap to another screen through ARouter. onCreate
 * inflates the layout with data binding and then wires the back icon and three rows to the single
 * onClick handler, which branches on the view id. The back icon closes the screen at once, while
 * each other row is first checked for a repeat click before navigating.
 */
package com.welraria.user.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welraria.base.archit.activity.BaseTitleBarActivity;
import com.welraria.user.R;

import app.util.ClickDebouncer;

import app.databinding3.PersonalInfoBaseBinding;

import presenter.PersonalInfoPresenter;

@Route(path = "/user/personalInfoActivity")
public class PersonalInfoActivity extends BaseTitleBarActivity<PersonalInfoPresenter> implements View.OnClickListener {

    public PersonalInfoBaseBinding viewBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewBinding must be assigned before initView runs, because initView dereferences its
        // views.
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_personal_info);
        initView();
    }

    public final void initView() {
        viewBinding.backImage.setOnClickListener(this);
        viewBinding.browseDownloadLayout.setOnClickListener(this);
        viewBinding.deviceInfoLayout.setOnClickListener(this);
        viewBinding.usageInfoLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_personal_info_back) {
            finish();
        } else if (viewId == R.id.rl_personal_info_browse_download) {
            // When isRepeatClick reports a repeat for this view id, the tap is dropped before any
            // navigation happens.
            if (ClickDebouncer.isRepeatClick(viewId)) {
                return;
            }
            ARouter.getInstance().build("/user/personalInfoShowActivity").navigation();
        } else if (viewId == R.id.rl_personal_device_info) {
            if (ClickDebouncer.isRepeatClick(viewId)) {
                return;
            }
            // Both policy rows reuse the same web activity with different title and URL extras, so
            // this screen chooses which page is shown.
            ARouter.getInstance().build("/login/webActivity")
                    .withString("webTitle", "设备信息")
                    .withString("webUrl", "https://policy.example/PolicyProgram/deviceInformation.html")
                    .navigation();
        } else if (viewId == R.id.rl_personal_usage_info) {
            if (ClickDebouncer.isRepeatClick(viewId)) {
                return;
            }
            ARouter.getInstance().build("/login/webActivity")
                    .withString("webTitle", "使用过程信息")
                    .withString("webUrl", "https://policy.example/PolicyProgram/userUseprogram.html")
                    .navigation();
        }
    }

    @Nullable
    @Override
    public PersonalInfoPresenter createPresenter() {
        return new PersonalInfoPresenter();
    }
}
