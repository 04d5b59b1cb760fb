/*
 * The host screen routed at "/login/AuthHostActivity". It shows activity_login_host bound to an
 * AccountViewModel under the BR.viewModel variable. initContentView and initVariableId supply the
 * layout and the variable id to BaseActivity. After the base onCreate, the view model's
 * initLocalSource is given this activity.
 */
package com.welraria.login.activity;

import login.databinding.HostFragmentBinding;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.data.viewModel.AccountViewModel;
import com.welraria.login.R;

import com.welraria.sport.BR;

@Route(path = "/login/AuthHostActivity")
public class LoginHostActivity extends BaseActivity<HostFragmentBinding, AccountViewModel> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel.initLocalSource(this);
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login_host;
    }

}
