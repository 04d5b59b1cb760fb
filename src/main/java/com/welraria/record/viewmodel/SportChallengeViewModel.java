/*
 * View model for the challenge result screen. It loads data and hands each result or failure to
 * the screen through public SingleLiveEvent fields. initData reads the AI sport record JSON from
 * the launching intent. The two network calls fetch the challenged-myself list and a concise
 * exercise result. On success each posts its response to its own field, and on failure it posts
 * the BaseException to the shared exceptionData. While registered on RxBus, it also asks the UI to
 * finish when a FinishActivityEvent names this screen's route.
 */
package com.welraria.record.viewmodel;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.livedata.ClearableViewModel;
import app.livedata.SingleLiveEvent;

import com.google.gson.Gson;
import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.data.event.FinishActivityEvent;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.train.response.GetChallengedMySelfListResult;
import com.welraria.train.response.GetSportRecordInfoAIResult;
import com.welraria.train.response.GetSportRecordInfoResult;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import app.network.RetrofitManager;
import app.network.ApiObserver;
import app.api.ExerciseApi;
import rx.RxTransformers;
import recordapi.RecordQueryApi;

public class SportChallengeViewModel extends BaseViewModel<ClearableViewModel> {

    public SingleLiveEvent<GetSportRecordInfoAIResult> aiSportRecordInfo = new SingleLiveEvent<>();
    public SingleLiveEvent<GetChallengedMySelfListResult> challengedMyselfList = new SingleLiveEvent<>();
    /**
     * Shared by initData and both network calls, so an observer of this field alone cannot tell
     * which load failed.
     */
    public SingleLiveEvent<BaseException> exceptionData = new SingleLiveEvent<>();
    public SingleLiveEvent<GetSportRecordInfoResult> sportRecordInfo = new SingleLiveEvent<>();


    public SportChallengeViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Results are posted with postValue, which accepts values from any thread, whichever thread
     * the observer callbacks run on.
     */
    public void getChallengedMyselfList(String workUnitId, String sportId) {
        RetrofitManager.getInstance().createService(ExerciseApi.class)
                .getChallengedMySelfList(workUnitId, sportId)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.exceptionTransformer())
                .subscribe(new ApiObserver<GetChallengedMySelfListResult>() {
                    @Override
                    public void onSuccess(GetChallengedMySelfListResult response) {
                        challengedMyselfList.postValue(response);
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        exceptionData.postValue(e);
                    }
                });
    }

    /**
     * Unlike getChallengedMyselfList, this call passes the view model to doOnSubscribe, and it
     * composes exceptionTransformer before applySchedulers.
     */
    public void getExerciseResultConcise(String workUnitId, String exerciseRecordId, long challengeId) {
        RetrofitManager.getInstance().createService(RecordQueryApi.class)
                .getExerciseResultConcise(workUnitId, exerciseRecordId, challengeId)
                .doOnSubscribe(this)
                .compose(RxTransformers.exceptionTransformer())
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<GetSportRecordInfoResult>() {
                    @Override
                    public void onSuccess(GetSportRecordInfoResult response) {
                        sportRecordInfo.postValue(response);
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        exceptionData.postValue(e);
                    }
                });
    }

    /**
     * Expects the extra that LeagueUploadingActivity writes with the serialised exercise result. A
     * null intent or a missing extra posts a BaseException with code -1. If the extra is present
     * but its value is null, Gson returns null and null is posted to aiSportRecordInfo.
     */
    public void initData(Intent intent){
        if (intent != null && intent.hasExtra("sportResultInfoStr")) {
            String json = intent.getStringExtra("sportResultInfoStr");
            GetSportRecordInfoAIResult sportRecordInfo = new Gson().fromJson(json, GetSportRecordInfoAIResult.class);
            aiSportRecordInfo.postValue(sportRecordInfo);
        } else {
            exceptionData.postValue(new BaseException("数据错误", -1));
        }
    }


    @Subscribe
    public void receiveFinishActivityEvent(FinishActivityEvent event) {
        // "/record/challengedResult" is the route LeagueUploadingActivity opens to show this
        // screen, so events naming it close the screen.
        if (event.contains("/record/challengedResult")) {
            getUC().getFinishEvent().call();
        }
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // Registering lets the @Subscribe method above receive events; removeRxBus must unregister
        // so the bus stops delivering to this view model.
        RxBus.get().register(this);
    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        RxBus.get().unregister(this);
    }

    /**
     * Takes a ClearableViewModel model and passes it to the base class along with the application.
     */
    public SportChallengeViewModel(@NonNull Application application, ClearableViewModel model) {
        super(application, model);
    }
}
