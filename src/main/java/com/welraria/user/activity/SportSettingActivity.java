/*
 * Shows two sport settings as switches: the view model's settingFlagC and settingFlagG set the
 * checked states, and each toggle writes straight to the ExerciserSettingsProvider registered
 * under the current user's id rather than through the view model. onCreate asks the view model for
 * the settings before wiring the listeners.
 */
package com.welraria.user.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.user.R;
import com.welraria.user.viewmodel.SportSettingViewModel;

import user.UserInfo2;
import user.ExerciserSettingsProvider;

import app.core2.Services;

import app.databinding3.AccountBaseBinding2;

import com.welraria.sport.BR;

@Route(path = "/user/sportSetting")
public class SportSettingActivity extends BaseActivity<AccountBaseBinding2, SportSettingViewModel> {

    private void initView() {
        // The provider is looked up on every toggle, keyed by the id from the UserInfo2 service,
        // so each write goes to whichever user is current at that moment.
        binding.switchSettingC.setOnCheckedChangeListener(isChecked ->
                (Services.getNamedService(ExerciserSettingsProvider.class,Services.getService(UserInfo2.class).getId())).setPromptEnabled(isChecked));
        binding.switchSettingG.setOnCheckedChangeListener(isChecked ->
                (Services.getNamedService(ExerciserSettingsProvider.class,Services.getService(UserInfo2.class).getId())).setForceLandscape(isChecked));
        binding.ivBack.setOnClickListener(v->finish());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.settingFlagC.observe(this, aBoolean -> binding.switchSettingC.setChecked(aBoolean));
        viewModel.settingFlagG.observe(this, aBoolean -> binding.switchSettingG.setChecked(aBoolean));
    }

    @Override
    public int initVariableId() {
        return BR.sportSettingViewModel;
    }

    @Override
    public int initContentView(Bundle savedInstance) {
        return R.layout.activity_sport_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel.getSettings();
        initView();
    }
}
