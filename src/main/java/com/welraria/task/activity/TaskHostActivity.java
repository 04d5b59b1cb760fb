/*
 * Hosts the task detail flow: it binds the task host layout to TaskCommonViewModel, sets a white
 * status bar font, and passes the launching intent to viewModel.initData so the view model can
 * read its extras.
 */
package com.welraria.task.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.task.R;
import com.welraria.task.model.TaskCommonViewModel;

import com.welraria.sport.BR;

import app.binding.HostFragmentBaseBinding;

/**
 * 作业宿主页
 */
@Route(path = "/task/HomeworkDetailActivity")
public class TaskHostActivity extends BaseActivity<HostFragmentBaseBinding, TaskCommonViewModel> {

    @Override
    public int initVariableId() {
        return BR.taskCommonViewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_task_host;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        whiteBarFont();
        viewModel.initData(getIntent());
    }
}
