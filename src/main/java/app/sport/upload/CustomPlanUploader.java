/*
 * Uploads one custom-plan exercise record and reports the outcome through an UploadState.
 * parseParam turns the JSON payload into a validated CustomPlanUploadingParam. toExerciseRecord
 * and createCache then turn that param into a cached request body. upload takes such a cache,
 * retypes it, runs the request that buildUploadRequest builds and hands the result to the observer
 * from createObserver. Bad input posts -2 or -3 to errorCode; a successful upload posts the AI
 * result as JSON to resultData, and a failed one posts the exception's error code.
 */
package app.sport.upload;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.Norberio;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.task.bean.CustomPlanUploadingParam;
import com.welraria.train.db.SportUploadingCache;
import com.welraria.train.request.UploadSportRecordBody;
import com.welraria.train.response.GetSportRecordInfoAIResult;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import app.network.ApiObserver;

import app.train.upload.SportUploader;
import app.train.upload.UploadState;
import app.train.upload.UploadingSportProxy;

import rx.RxTransformers;

public class CustomPlanUploader implements SportUploader<CustomPlanUploadingParam, UploadSportRecordBody> {

    /**
     * Receives every outcome: resultData for the success JSON, errorCode for both local and server
     * failures.
     */
    public final UploadState viewModel;
    /**
     * Passed to each doOnSubscribe, so the caller is handed the Disposable of every subscription
     * started here.
     */
    public final Consumer<? super Disposable> disposer;
    /**
     * Set by parseParam as soon as the JSON is parsed, so it holds the last parsed value even when
     * validation then rejects it.
     */
    public CustomPlanUploadingParam param;

    public CustomPlanUploader(UploadState viewModel, Consumer<? super Disposable> disposer) {
        this.viewModel = viewModel;
        this.disposer = disposer;
    }

    @Override
    public void upload(SportUploadingCache unpackCache) {
        // The incoming cache is raw; wrapping it gives the typed param and body that the request
        // and the observer need.
        SportUploadingCache<CustomPlanUploadingParam, UploadSportRecordBody> createCache = wrapPlanCache(unpackCache);
        buildUploadRequest(createCache)
                .compose(RxTransformers.applySchedulers())
                .doOnSubscribe(disposer)
                .subscribe(createObserver(createCache.getParam()));
    }

    public SportUploadingCache<CustomPlanUploadingParam, UploadSportRecordBody> wrapPlanCache(SportUploadingCache cache) {
        return cache.wrapper(CustomPlanUploadingParam.class, UploadSportRecordBody.class);
    }

    @Override
    public Observable<String> buildUploadRequest(SportUploadingCache<CustomPlanUploadingParam, UploadSportRecordBody> cache) {
        // The proxy's observable yields a GetSportRecordInfoAIResult, which is serialized to a
        // JSON string for the observer.
        return UploadingSportProxy.buildUploadObservable(disposer, cache)
                .doOnSubscribe(disposer)
                .map(CustomPlanUploader::toJsonAiResult);
    }

    public static String toJsonAiResult(GetSportRecordInfoAIResult result) throws Throwable {
        return new Gson().toJson(result);
    }

    @Override
    public CustomPlanUploadingParam parseParam(String data, String sportResult) {
        // Empty or null data is rejected before Gson sees it, with code -2 and a null return.
        if (TextUtils.isEmpty(data)) {
            viewModel.errorCode.postValue(-2);
            return null;
        }
        param = new Gson().fromJson(data, CustomPlanUploadingParam.class);
        // A non-empty sportResult overrides whatever value the JSON carried; an empty one keeps
        // the parsed value.
        if (XUtil.isNotEmpty(sportResult)) {
            param.setSportResult(sportResult);
        }
        // Validation runs after the override, so a supplied sportResult is checked too; failure
        // posts -3 and returns null.
        if (param.isIllegal()) {
            viewModel.errorCode.postValue(-3);
            return null;
        }
        return param;
    }

    @Override
    public UploadSportRecordBody.ExerciseRecordDTO toExerciseRecord(CustomPlanUploadingParam param) {
        UploadSportRecordBody.ExerciseRecordDTO recordDTO = UploadingSportProxy.buildExerciseRecordDTO(param);
        // The plan name is written into the day-of-plan name field, and the record is tagged as a
        // PLAN exercise.
        recordDTO.setDayOfPlanName(param.getPlanName());
        recordDTO.setPlanId(param.getPlanId());
        recordDTO.setExerciseTypeEnum("PLAN");
        return recordDTO;
    }

    @Override
    public SportUploadingCache<CustomPlanUploadingParam, UploadSportRecordBody> createCache(Norberio norberio, CustomPlanUploadingParam param) {
        // This uploader is handed to the proxy together with a new, empty body to fill from the
        // user and the param.
        UploadSportRecordBody uploadSportRecordBody = UploadingSportProxy.fillUploadBody(this, norberio, param, new UploadSportRecordBody());
        return UploadingSportProxy.createUploadCache(param, uploadSportRecordBody);
    }

    @Override
    public Observer<String> createObserver(CustomPlanUploadingParam param) {
        return new ApiObserver<String>() {
            @Override
            public void onSuccess(String result) {
                // The JSON string from buildUploadRequest is posted unchanged.
                getViewModel(CustomPlanUploader.this).resultData.postValue(result);
            }

            @Override
            public void onFiled(BaseException e) {
                getViewModel(CustomPlanUploader.this).errorCode.postValue(e.errorCode);
            }
        };
    }

    public static UploadState getViewModel(CustomPlanUploader customPlanUploader) {
        return customPlanUploader.viewModel;
    }
}
