/*
 * Sends a log message named "uploadSelfSelectClickEvent" to the version service and then fires
 * signal. The message carries a timestamp, the current user's id, the platform, the client's
 * versionMin and its model. Both the success handler and the error handler call signal, so
 * observers learn that the upload ended but not how.
 */
package com.welraria.comb.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.livedata.SingleLiveEvent;

import com.google.gson.JsonObject;
import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.data.requestBody.PostLogRequest;
import com.welraria.kernel.http.bean.BaseResponse;

import app.train.upload.UploadingStore;

import app.core2.Services;

import user.UserInfo2;

import app.device.info.DeviceInfoProvider;

import app.context.AppUtils;

import app.network.RetrofitManager;
import rx.RxTransformers;

import app.version.VersionApi;

public class TrainViewModel extends BaseViewModel<UploadingStore> {

    public TrainViewModel(@NonNull Application application) {
        super(application);

    }

    public TrainViewModel(@NonNull Application application, UploadingStore repos) {
        super(application, repos);
    }

    /**
     * Typed Void, so it carries no value; it fires once per finished upload, whether it succeeded
     * or failed.
     */
    public SingleLiveEvent<Void> signal = new SingleLiveEvent<>();

    public void uploadingByClick() {
        PostLogRequest request = new PostLogRequest<>();
        JsonObject params = new JsonObject();
        // Milliseconds since the epoch, taken when the request is built rather than when it is
        // sent.
        params.addProperty("timeStamp", System.currentTimeMillis());
        params.addProperty("norberioId", Services.getService(UserInfo2.class).getId());
        params.addProperty("platform", "android");
        // The versionCode property is filled from the client info's versionMin.
        params.addProperty("versionCode", DeviceInfoProvider.getClientInfo(AppUtils.getContext()).versionMin);
        params.addProperty("platformModel", DeviceInfoProvider.getClientInfo(AppUtils.getContext()).platformModel);
        request.setMessage("uploadSelfSelectClickEvent");
        request.setParams(params);
        // No handleResult here, so any response that arrives counts as success whatever it
        // contains.
        RetrofitManager.getInstance().createService(VersionApi.class)
                .postLog(request).doOnSubscribe(this).compose(RxTransformers.applySchedulers())
                .subscribe(response -> onUploadSuccess(response), throwable -> onUploadError(throwable));
    }

    private void onUploadError(Throwable e) throws Throwable {
        signal.call();
    }

    private void onUploadSuccess(BaseResponse response) throws Throwable {
        signal.call();
    }
}
