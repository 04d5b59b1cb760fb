/*
 * Opens from the router path on the class and shows the activity_no_plan layout under a shared
 * title bar. It sets that bar's title text from a string resource and closes the screen when the
 * bar's back control is tapped.
 */
package com.welraria.home.activity;

import android.os.Bundle;
import android.widget.TextView;

import app.databinding.BaseTitleBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.home.R;

import com.welraria.sport.BR;

@Route(path = "/home/NoPlan")
public class NoPlanActivity extends BaseActivity<BaseTitleBinding, BaseViewModel> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tvTitle = binding.titleView.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.home_today_card_title);
        // Tapping back only finishes this activity; no result is set for the caller.
        binding.titleView.findViewById(R.id.tv_back).setOnClickListener(v -> finish());

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_no_plan;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
