/*
 * Fetches all questions from the server and publishes the list through questions. On failure it
 * posts null and shows the error message as a toast, so observers must treat a null list as the
 * failure signal. On success the server's list is passed through as delivered.
 */
package com.welraria.user.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.livedata.ClearableViewModel;
import app.livedata.SingleLiveEvent;

import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.base.utils.XUtil;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.user.bean.resultBody.NormalQuestionResult;

import java.util.List;

import app.network.ApiObserver;
import app.network.RetrofitManager;
import data.api.NorberioApi;
import rx.RxTransformers;

public class QuestionListViewModel extends BaseViewModel<ClearableViewModel> {

    public SingleLiveEvent<List<NormalQuestionResult>> questions = new SingleLiveEvent<>();

    public QuestionListViewModel(@NonNull Application application) {
        super(application);
    }

    public void getQuestionList() {
        RetrofitManager.getInstance().createService(NorberioApi.class)
                .getAllQuestions()
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new ApiObserver<List<NormalQuestionResult>>() {
                    @Override
                    public void onFiled(BaseException e) {
                        // null marks failure here, which sets it apart from an empty list returned
                        // on success.
                        questions.postValue(null);
                        XUtil.showToast(e.message);
                    }

                    @Override
                    public void onSuccess(List<NormalQuestionResult> result) {
                        questions.postValue(result);
                    }
                });
    }
}
