/*
 * Uploads a manually entered jump-rope result (plan record id, count and duration) and reports
 * progress on uploadStatus as 0, then 1 or -1. The body is sent through uploadManualRecord on the
 * io scheduler. Back on the main thread, doOnNext broadcasts a RefreshRopeDataEvent over RxBus
 * only when the server answers true, and this happens before the observer posts the final status.
 */
package com.welraria.rope.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.livedata.ClearableViewModel;
import app.livedata.SingleLiveEvent;
import app.network.ApiObserver;
import app.network.RetrofitManager;
import com.hwangjr.rxbus.RxBus;
import api.rope.RopeApi;

import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.base.utils.XUtil;
import com.welraria.kernel.http.bean.BaseResponse;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.rope.bean.RefreshRopeDataEvent;
import com.welraria.rope.bean.UploadRopeRecordByUserBody;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Holds one event field and no other state; each call to uploadRopeDataByUser starts its own
 * independent request.
 */
public class RopeUploadByUserViewModel extends BaseViewModel<ClearableViewModel> {

    /**
     * 0 when a request starts, 1 when the server returns true, and -1 for false, missing data or a
     * failed request.
     */
    public SingleLiveEvent<Integer> uploadStatus = new SingleLiveEvent<>();

    public RopeUploadByUserViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 人工上传跳绳数据
     * @param recordId 计划记录id
     * @param count 个数
     * @param time 时间
     */
    public void uploadRopeDataByUser(String recordId, int count, int time) {
        uploadStatus.postValue(0);
        // The body is built inside create, so it is assembled only on subscription, on the io
        // scheduler. No norberio id is set here, unlike the device upload.
        Observable.<UploadRopeRecordByUserBody>create(emitter -> {
            UploadRopeRecordByUserBody body = new UploadRopeRecordByUserBody();
            // recordId, time and count are put into the body unchanged; time is stored as
            // ropeKeepTime.
            body.setNorberioSelectedPlanRecordId(recordId);
            body.setRopeKeepTime(time);
            body.setCount(count);
            emitter.onNext(body);
            emitter.onComplete();
        })
                .flatMap((Function<UploadRopeRecordByUserBody, ObservableSource<BaseResponse<Boolean>>>) body ->
                        RetrofitManager.getInstance().createService(RopeApi.class).uploadManualRecord(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(RopeUploadByUserViewModel::postRefreshEventIfSuccess)
                .subscribe(new ApiObserver<BaseResponse<Boolean>>() {
                    @Override
                    public void onSuccess(BaseResponse<Boolean> response) {
                        // Null data is treated like false here, the same as in
                        // postRefreshEventIfSuccess, so the refresh event and the 1 status go
                        // together.
                        if (Boolean.TRUE.equals(response.getData())) {
                            uploadStatus.postValue(1);
                        } else {
                            uploadStatus.postValue(-1);
                        }
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        // Transport or server errors show the message and post -1; no refresh
                        // event is sent, because doOnNext sees no response.
                        XUtil.showToast(e.message);
                        uploadStatus.postValue(-1);
                    }
                });
    }

    /**
     * Unlike the device upload in RopeSportViewModel, the refresh is sent only for a true result,
     * so false or missing data leaves RxBus listeners untouched.
     */
    private static void postRefreshEventIfSuccess(BaseResponse<Boolean> response) throws Throwable {
        if (Boolean.TRUE.equals(response.getData())) {
            RxBus.get().post(new RefreshRopeDataEvent());
        }
    }
}
