/*
 * Loads the current user's day custom plan and the AI result of one exercise, and posts each to
 * its live value, with null posted on failure. Both methods read the user id from the UserInfo2
 * service inside an Observable and flatMap it into the request, so the id is read when the chain
 * is subscribed. getDayCustomPlan stores that id in recordId. After that, each
 * RefreshExerciseSummary event on RxBus reloads the plan, provided registerRxBus has been called.
 */
package com.welraria.task.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.livedata.ClearableViewModel;
import app.livedata.SingleLiveEvent;
import app.network.ApiObserver;
import app.network.RetrofitManager;
import app.train.api.ExerciseApi;
import recordapi.RecordQueryApi;
import rx.RxTransformers;
import app.core2.Services;
import user.UserInfo2;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;

import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.base.utils.XUtil;
import com.welraria.data.event.RefreshExerciseSummary;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.train.response.GetDayCustomPlanResult;
import com.welraria.train.response.GetSportRecordInfoAIResult;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

public class SpecialTrainDetailViewModel extends BaseViewModel<ClearableViewModel> {

    public final SingleLiveEvent<GetDayCustomPlanResult> dayCustomPlan = new SingleLiveEvent<>();

    public final SingleLiveEvent<GetSportRecordInfoAIResult> sportRecordInfo = new SingleLiveEvent<>();

    /**
     * Holds the user id that getDayCustomPlan last requested with. It stays null until that chain
     * runs, and until then RxBus events do not reload.
     */
    public String recordId;

    public SpecialTrainDetailViewModel(@NonNull Application application) {
        super(application);
    }

    // 获取专项训练方案
    public void getDayCustomPlan() {
        // Reading the id inside the Observable defers the service lookup until subscription.
        Observable.<String>create(emitter -> {
                    emitter.onNext(Services.getService(UserInfo2.class).getId());
                    emitter.onComplete();
                })
                .flatMap(s -> {
                    this.recordId = s;
                    @Nullable String id = s;
                    // The time is read at each emission, so every reload asks for the plan as of
                    // that moment.
                    long currentTimeMillis = System.currentTimeMillis();
                    return RetrofitManager.getInstance()
                            .createService(ExerciseApi.class)
                            .getDayCustomPlan(
                                    id,
                                    currentTimeMillis
                            );
                })
                .doOnSubscribe(this)
                .compose(RxTransformers.handleResult())
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<GetDayCustomPlanResult>() {
                    @Override
                    public void onSuccess(GetDayCustomPlanResult result) {
                        dayCustomPlan.postValue(result);
                    }

                    @Override
                    public void onFiled(BaseException ex) {
                        // A failure posts null with no toast, unlike getSportRecordInfo.
                        dayCustomPlan.postValue(null);
                    }
                });
    }

    // 获取训练结果
    public void getSportRecordInfo(String norberioId) {
        // The timestamp is taken when the method is called, before subscription.
        long currentTimeMillis = System.currentTimeMillis();
        Observable.<String>create(emitter -> {
                    emitter.onNext(Services.getService(UserInfo2.class).getId());
                    emitter.onComplete();
                })
                .flatMap(s -> {
                    return fetchSportRecordInfo(norberioId, currentTimeMillis, s);
                })
                .doOnSubscribe(this)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new ApiObserver<GetSportRecordInfoAIResult>() {
                    @Override
                    public void onFiled(BaseException ex) {
                        XUtil.showToast(ex.message);
                        sportRecordInfo.postValue(null);
                    }

                    @Override
                    public void onSuccess(GetSportRecordInfoAIResult getSportRecordInfoAIResult) {
                        sportRecordInfo.postValue(getSportRecordInfoAIResult);
                    }
                });
    }

    /**
     * Returns the wrapped response; the caller's handleResult unwraps it. Here s is the user id.
     */
    public static ObservableSource<com.welraria.kernel.http.bean.BaseResponse<GetSportRecordInfoAIResult>> fetchSportRecordInfo(String norberioId, long currentTimeMillis, String s) throws Throwable {
        return RetrofitManager.getInstance().createService(RecordQueryApi.class).getExerciseResult(s, norberioId, currentTimeMillis);
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // Registering lets updateExerciseSummary receive events. It must be paired with
        // removeRxBus.
        RxBus.get().register(this);
    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        RxBus.get().unregister(this);
    }

    @Subscribe
    public void updateExerciseSummary(RefreshExerciseSummary refreshExerciseSummary) {
        // The reload happens only after a getDayCustomPlan chain has set recordId.
        if (recordId != null) {
            getDayCustomPlan();
        }
    }
}
