/*
 * Sends two teen-mode settings through UserPolicyApi, each as its own request: agreeTeenPolicy
 * records policy agreement and setTeenMode switches teen mode on or off. After handleResult, each
 * result Boolean is posted to its own event, policyAgreed or teenModeResult. Failures only show a
 * toast and leave the event untouched.
 */
package com.welraria.user.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.livedata.ClearableViewModel;
import app.livedata.SingleLiveEvent;

import app.network.ApiObserver;
import app.network.RetrofitManager;
import app.network2.UserPolicyApi;
import rx.RxTransformers;

import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.base.utils.XUtil;
import com.welraria.kernel.http.bean.AgreePolicyRequest;
import com.welraria.kernel.http.bean.TeenModeRequest;
import com.welraria.kernel.http.exception.BaseException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class OpenTeenageModeViewModel extends BaseViewModel<ClearableViewModel> {

    public SingleLiveEvent<Boolean> teenModeResult = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> policyAgreed = new SingleLiveEvent<>();

    public OpenTeenageModeViewModel(@NonNull Application application) {
        super(application);
    }

    public void agreeTeenPolicy() {
        AgreePolicyRequest request = new AgreePolicyRequest(1);
        RetrofitManager.getInstance().createService(UserPolicyApi.class)
                .agreePolicy(request)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        policyAgreed.postValue(data);
                    }

                    @Override
                    public void onFiled(BaseException exception) {
                        // A failed agreement posts nothing, so observers of policyAgreed see no
                        // event for it.
                        XUtil.showToast(exception.message);
                    }
                });
    }

    public void setTeenMode(boolean open) {
        // The open flag goes into the request unchanged.
        TeenModeRequest request = new TeenModeRequest(open);
        RetrofitManager.getInstance().createService(UserPolicyApi.class)
                .updateTeenMode(request)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        teenModeResult.postValue(data);
                    }

                    @Override
                    public void onFiled(BaseException exception) {
                        // A failed call posts nothing, so observers of teenModeResult see no event
                        // for it.
                        XUtil.showToast(exception.message);
                    }
                });
    }
}
