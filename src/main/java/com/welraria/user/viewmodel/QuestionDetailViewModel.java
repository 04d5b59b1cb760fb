/*
 * Sends a question's new state to the server, identified by its id. A successful reply is ignored,
 * so the caller gets no confirmation and no event. A failure is shown to the user as a toast of
 * the error's message. The request is not tied to this view model through doOnSubscribe.
 */
package com.welraria.user.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.livedata.ClearableViewModel;

import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.base.utils.XUtil;
import com.welraria.data.requestBody.UpdateQuestionStatusRequest;
import com.welraria.kernel.http.exception.BaseException;

import app.network.ApiObserver;
import app.network.RetrofitManager;
import data.api.NorberioApi;
import rx.RxTransformers;

public class QuestionDetailViewModel extends BaseViewModel<ClearableViewModel> {
    public QuestionDetailViewModel(@NonNull Application application) {
        super(application);
    }

    public void updateQuestionStatus(String id, boolean state) {
        UpdateQuestionStatusRequest request = new UpdateQuestionStatusRequest();
        request.setId(id);
        request.setState(state);
        RetrofitManager.getInstance().createService(NorberioApi.class)
                .updateQuestionStatus(request)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new ApiObserver<Boolean>() {
                    // Nothing is published on success, whatever Boolean the server returns.
                    @Override
                    public void onSuccess(Boolean success) {
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        XUtil.showToast(e.message);
                    }
                });
    }
}
