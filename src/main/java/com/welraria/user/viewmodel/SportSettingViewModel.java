/*
 * Reads two settings of the current user, the force-landscape flag and the prompt-enabled flag,
 * and publishes them as separate single-shot events. The user id is read on an io thread and
 * handed to the main thread. There settingFlagG receives the landscape flag first and settingFlagC
 * the prompt flag second.
 */
package com.welraria.user.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.livedata.ClearableViewModel;
import app.livedata.SingleLiveEvent;

import com.welraria.base.mvvm.BaseViewModel;

import user.ExerciserSettingsProvider;
import user.UserInfo2;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.core2.Services;

public class SportSettingViewModel extends BaseViewModel<ClearableViewModel> {

    /**
     * Receives isPromptEnabled from the current user's settings provider.
     */
    public SingleLiveEvent<Boolean> settingFlagC = new SingleLiveEvent<>();
    /**
     * Receives isForceLandscape from the current user's settings provider.
     */
    public SingleLiveEvent<Boolean> settingFlagG = new SingleLiveEvent<>();

    public SportSettingViewModel(@NonNull Application application) {
        super(application);
    }

    public void getSettings() {
        // read the current user id and try to get setting flags for the current user
        Observable.create((ObservableEmitter<String> emitter) -> emitUserId(emitter))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(userId -> loadSettingG(userId))
            .subscribe(userId -> loadSettingC(userId));
    }

    /**
     * emits the current user id
     */
    public static void emitUserId(ObservableEmitter<String> emitter) throws Throwable {
        // The id read here is the name used for both settings lookups that follow.
        String userId = Services.getService(UserInfo2.class).getId();
        emitter.onNext(userId);
        emitter.onComplete();
    }

    private void loadSettingG(String userId) throws Throwable {
        // The settings provider is looked up as a service named by the user id, so the flags come
        // from the instance registered for that id.
        boolean flag = Services.getNamedService(ExerciserSettingsProvider.class, userId).isForceLandscape();
        settingFlagG.postValue(flag);
    }

    private void loadSettingC(String userId) throws Throwable {
        boolean flag = Services.getNamedService(ExerciserSettingsProvider.class, userId).isPromptEnabled();
        settingFlagC.postValue(flag);
    }
}
