/*
 * A view model with no fields or requests of its own; its constructor only passes the Application
 * on to BaseViewModel.
 */
package com.welraria.rope.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.livedata.ClearableViewModel;

import com.welraria.base.mvvm.BaseViewModel;

/**
 * 跳绳设备相关逻辑
 */
public class RopeDevicesViewModel extends BaseViewModel<ClearableViewModel> {

    public RopeDevicesViewModel(@NonNull Application application) {
        super(application);
    }
}
