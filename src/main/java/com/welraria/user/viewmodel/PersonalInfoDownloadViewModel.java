/*
 * Asks the server to email the user's personal information to the given address and reports the
 * outcome through emailResult. On success it posts the server's Boolean, and on failure it posts
 * false, so observers see a failed request and a false answer the same way.
 */
package com.welraria.user.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.livedata.ClearableViewModel;
import app.livedata.SingleLiveEvent;

import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.data.requestBody.SendInfoToEmailRequest;
import com.welraria.kernel.http.exception.BaseException;

import io.reactivex.rxjava3.schedulers.Schedulers;

import app.network.ApiObserver;
import app.network.RetrofitManager;
import data.api.NorberioApi;
import rx.RxTransformers;

public class PersonalInfoDownloadViewModel extends BaseViewModel<ClearableViewModel> {

    /**
     * Each completed send posts one value: the server's answer, or false on failure.
     */
    public SingleLiveEvent<Boolean> emailResult = new SingleLiveEvent<>();

    public PersonalInfoDownloadViewModel(@NonNull Application application) {
        super(application);
    }

    public void sendInfoByEmail(String email) {
        SendInfoToEmailRequest request = new SendInfoToEmailRequest();
        request.setEmail(email);
        // doOnSubscribe(this) ties the request to this view model's subscriptions. subscribeOn(io)
        // is set before applySchedulers composes its own scheduling.
        RetrofitManager.getInstance().createService(NorberioApi.class)
                .sendInfoToEmail(request)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        emailResult.postValue(result);
                    }

                    @Override
                    public void onFiled(BaseException error) {
                        emailResult.postValue(false);
                    }
                });
    }

}
