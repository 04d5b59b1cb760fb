/*
 * Parses upload parameters from JSON and reports upload outcomes through a shared UploadState. To
 * upload, wrapCache types a raw SportUploadingCache. buildUploadRequest then turns its body,
 * timestamp, state code and error message into an uploadFailedEvent log request. The response
 * updates the cache state through UploadingSportProxy and is serialised back to JSON. The observer
 * from createObserver posts that JSON to resultData, or posts the error code on failure.
 */
package app.train.upload;

import android.text.TextUtils;

import app.version.VersionApi;
import app.context.AppUtils;
import app.device.info.DeviceInfoProvider;
import app.network.ApiObserver;
import app.network.RetrofitManager;
import rx.RxTransformers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.Norberio;
import com.welraria.data.requestBody.PostLogRequest;
import com.welraria.kernel.http.bean.BaseResponse;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.train.bean.UploadingParam;
import com.welraria.train.db.SportUploadingCache;
import com.welraria.train.request.UploadSportRecordBody;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public class DefaultSportUploader implements SportUploader<UploadingParam, UploadSportRecordBody> {
    public final UploadState state;
    /**
     * Set by parseParam on every non-empty input, including parameters later rejected as illegal.
     */
    public UploadingParam uploadParam;
    public final Consumer<? super Disposable> onSubscribe;


    public DefaultSportUploader(UploadState state, Consumer<? super Disposable> onSubscribe) {
        this.onSubscribe = onSubscribe;
        this.state = state;
    }

    @Override
    public SportUploadingCache<UploadingParam, UploadSportRecordBody> createCache(Norberio norberio, UploadingParam param) {
        return null;
    }

    @Override
    public UploadSportRecordBody.ExerciseRecordDTO toExerciseRecord(UploadingParam param) {
        return null;
    }

    @Override
    public UploadingParam parseParam(String paramJson, String sportResult) {
        // Error code -2 marks missing parameter JSON and -3 parameters rejected by isIllegal; both
        // post to errorCode and return null.
        if (TextUtils.isEmpty(paramJson)) {
            state.errorCode.postValue(-2);
            return null;
        }
        uploadParam = new Gson().fromJson(paramJson, UploadingParam.class);
        // A non-empty sportResult replaces the parsed one and is set before validation, so it
        // takes part in the isIllegal check.
        if (XUtil.isNotEmpty(sportResult)) {
            uploadParam.setSportResult(sportResult);
        }
        if (uploadParam.isIllegal()) {
            state.errorCode.postValue(-3);
            return null;
        }
        return uploadParam;
    }

    @Override
    public void upload(SportUploadingCache cache) {
        // The raw cache is typed first so buildUploadRequest and the observer work with
        // UploadingParam and UploadSportRecordBody.
        SportUploadingCache<UploadingParam, UploadSportRecordBody> uploadingCache = wrapCache(cache);
        buildUploadRequest(uploadingCache).compose(RxTransformers.applySchedulers())
                .doOnSubscribe(onSubscribe)
                .subscribe(createObserver(uploadingCache.getParam()));
    }

    public SportUploadingCache<UploadingParam, UploadSportRecordBody> wrapCache(SportUploadingCache cache) {
        return cache.wrapper(UploadingParam.class, UploadSportRecordBody.class);
    }

    @Override
    public Observable<String> buildUploadRequest(SportUploadingCache<UploadingParam, UploadSportRecordBody> cache) {
        PostLogRequest<JsonObject> request = new PostLogRequest<>();
        JsonObject jsonObject = new JsonObject();
        // Each cache field becomes one property of the params object sent with the message
        // uploadFailedEvent.
        jsonObject.addProperty("uploadSportRecordBody", cache.getBodyString());
        jsonObject.addProperty("uploadTimeStamp", cache.getTimeStamp());
        jsonObject.addProperty("stateCode", cache.getStateCode());
        jsonObject.addProperty("stackTraceString", cache.getErrorMsg());
        jsonObject.addProperty("platform", "android");
        jsonObject.addProperty("platformModel", DeviceInfoProvider.getClientInfo(AppUtils.getContext()).platformModel);
        request.setMessage("uploadFailedEvent");
        request.setParams(jsonObject);
        // doOnNext marks the cache with state 2 before map turns the response into JSON, and
        // doOnError records the failure before the error reaches the observer.
        return RetrofitManager.getInstance()
                .createService(VersionApi.class)
                .postLog(request)
                .doOnSubscribe(onSubscribe)
                .doOnNext(response -> onUploadSuccess(cache, response))
                .doOnError(throwable -> onUploadError(cache, throwable))
                .map(response -> toJson2(response));
    }

    public static void onUploadSuccess(SportUploadingCache cache, BaseResponse response) throws Throwable {
        UploadingSportProxy.saveCacheState(cache, 2);
    }

    public static void onUploadError(SportUploadingCache cache, Throwable throwable) throws Throwable {
        UploadingSportProxy.recordUploadFailure(throwable, cache);
    }

    public static String toJson2(BaseResponse o) throws Throwable {
        return new Gson().toJson(o);
    }

    @Override
    public Observer<String> createObserver(UploadingParam uploadingParam) {
        // Successes post the JSON from toJson2 to resultData; failures post the exception's
        // errorCode to errorCode.
        return new ApiObserver<String>() {
            @Override
            public void onSuccess(String jsonResult) {
                getState(DefaultSportUploader.this).resultData.postValue(jsonResult);
            }

            @Override
            public void onFiled(BaseException e) {
                getState(DefaultSportUploader.this).errorCode.postValue(e.errorCode);
            }
        };
    }

    public static UploadState getState(DefaultSportUploader uploader) {
        return uploader.state;
    }


}
