/*
 * Loads a user's jump-rope history pages and overall summary from the server and hands each result
 * to the UI through one-shot events. Every method uses the same pipeline: create emits the current
 * user's norberio id, flatMap turns it into a RopeApi call, the work runs on the io scheduler, and
 * an ApiObserver on the main thread posts either the response data or null. First-page and
 * further-page loads send the same request but post to ropeHistory and moreRopeHistory, so
 * observers can treat the two differently.
 */
package com.welraria.rope.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.livedata.ClearableViewModel;
import app.livedata.SingleLiveEvent;
import app.network.ApiObserver;
import app.network.RetrofitManager;
import app.core2.Services;
import user.UserInfo2;
import api.rope.RopeApi;

import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.base.utils.XUtil;
import com.welraria.kernel.http.bean.BaseResponse;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.rope.bean.GetRopeHistoryRequestBody;
import com.welraria.rope.bean.GetRopeHistoryResponse;
import com.welraria.rope.bean.RopeSportSummary;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 跳绳记录相关逻辑
 */
public class RopeRecordViewModel extends BaseViewModel<ClearableViewModel> {

    /**
     * Result of getTotalRopeSportSummary, or null when the request fails or the response has no
     * data.
     */
    public SingleLiveEvent<RopeSportSummary> totalSummary = new SingleLiveEvent<>();

    /**
     * Result of getRopeSportRecord; null stands for both a failed request and a response without
     * data, so observers cannot tell those two apart.
     */
    public SingleLiveEvent<GetRopeHistoryResponse> ropeHistory = new SingleLiveEvent<>();

    /**
     * Result of loadMoreRopeSportRecord. It is fed by the same endpoint as ropeHistory but kept
     * separate, so a further page never arrives as a first-page result.
     */
    public SingleLiveEvent<GetRopeHistoryResponse> moreRopeHistory = new SingleLiveEvent<>();

    public RopeRecordViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取运动记录
     * @param page 页码
     * @param size 大小
     */
    public void getRopeSportRecord(int page, int size) {
        // The norberio id is read inside create, so the lookup runs on the io scheduler chosen by
        // subscribeOn and not on the caller's thread.
        Observable.<String>create(emitter -> {
            String norberioId = Services.getService(UserInfo2.class).getId();
            emitter.onNext(norberioId);
            emitter.onComplete();
        })
                .flatMap((Function<String, ObservableSource<BaseResponse<GetRopeHistoryResponse>>>) norberioId -> {
                    // page and size go into the body unchecked, together with the id read above;
                    // for example, getRopeSportRecord(1, 20) sends page 1 and size 20.
                    GetRopeHistoryRequestBody requestBody = new GetRopeHistoryRequestBody();
                    requestBody.setPage(page);
                    requestBody.setSize(size);
                    requestBody.setNorberioId(norberioId);
                    // A service is created on each call from the RetrofitManager singleton, and
                    // the response of the returned Observable is the item the observer receives.
                    return RetrofitManager.getInstance().createService(RopeApi.class).getRecordList(requestBody);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse<GetRopeHistoryResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<GetRopeHistoryResponse> response) {
                        // Both branches post the value of getData(), as-is when present and as
                        // null when missing, so a successful call also yields exactly one event.
                        if (response.getData() != null) {
                            ropeHistory.postValue(response.getData());
                        } else {
                            ropeHistory.postValue(null);
                        }
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        // Null is still posted after XUtil.showToast, so a failed request also ends in
                        // exactly one ropeHistory event.
                        XUtil.showToast(e.message);
                        ropeHistory.postValue(null);
                    }
                });
    }

    /**
     * 获取数据总结
     */
    public void getTotalRopeSportSummary() {
        // Same id-then-request pipeline as getRopeSportRecord, but the id is passed straight to
        // getAllStatistic with no page or size.
        Observable.<String>create(emitter -> {
            String norberioId = Services.getService(UserInfo2.class).getId();
            emitter.onNext(norberioId);
            emitter.onComplete();
        })
                .flatMap((Function<String, ObservableSource<BaseResponse<RopeSportSummary>>>) s -> RetrofitManager.getInstance().createService(RopeApi.class).getAllStatistic(s))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse<RopeSportSummary>>() {
                    @Override
                    public void onSuccess(BaseResponse<RopeSportSummary> response) {
                        if (response.getData() != null) {
                            totalSummary.postValue(response.getData());
                        } else {
                            totalSummary.postValue(null);
                        }
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        // A failure shows the error message and still posts null, so an observer
                        // waiting on totalSummary is answered on failure as well.
                        XUtil.showToast(e.message);
                        totalSummary.postValue(null);
                    }
                });
    }

    /**
     * 更多运动历史
     * @param page 页码
     * @param size 页大小
     */
    public void loadMoreRopeSportRecord(int page, int size) {
        // Sends the same request as getRopeSportRecord; only the event that receives the result
        // differs.
        Observable.<String>create(emitter -> {
            String norberioId = Services.getService(UserInfo2.class).getId();
            emitter.onNext(norberioId);
            emitter.onComplete();
        })
                .flatMap((Function<String, ObservableSource<BaseResponse<GetRopeHistoryResponse>>>) norberioId -> {
                    GetRopeHistoryRequestBody requestBody = new GetRopeHistoryRequestBody();
                    requestBody.setPage(page);
                    requestBody.setSize(size);
                    requestBody.setNorberioId(norberioId);
                    return RetrofitManager.getInstance().createService(RopeApi.class).getRecordList(requestBody);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse<GetRopeHistoryResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<GetRopeHistoryResponse> response) {
                        if (response.getData() != null) {
                            moreRopeHistory.postValue(response.getData());
                        } else {
                            moreRopeHistory.postValue(null);
                        }
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        // As in the first-page load, a failure posts null after the toast, so a
                        // load-more spinner can be stopped either way.
                        XUtil.showToast(e.message);
                        moreRopeHistory.postValue(null);
                    }
                });
    }

}
