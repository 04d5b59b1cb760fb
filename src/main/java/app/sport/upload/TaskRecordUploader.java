/*
 * Uploads one task exercise record by one of two routes chosen by the param's flavor, then reports
 * through an UploadState and RxBus events. parseParam validates the JSON payload into a
 * TaskUploadingParam, toExerciseRecord and createCache build the cached body, and upload retypes a
 * raw cache, runs buildUploadRequest and feeds createObserver's observer. Flavor 1 sends the body
 * to RecordUploadApi and, on success, marks the cache uploaded and posts summary and report
 * events; on failure it records the failure and posts a status-0 report. Other flavors use the
 * proxy's AI upload and then send stored screen snaps.
 */
package app.sport.upload;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.google.gson.Gson;
import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.Norberio;
import com.welraria.data.event.RefreshExerciseSummary;
import com.welraria.data.event.RefreshReportResult;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.sport.impl.record.RecordUtil;
import com.welraria.sport.param.ExerciseRecord;
import com.welraria.task.bean.TaskUploadingParam;
import com.welraria.train.bean.UploadingParam;
import com.welraria.train.db.SportUploadingCache;
import com.welraria.train.request.UploadScreenSnapRequest;
import com.welraria.train.request.UploadSportRecordBody;
import com.welraria.train.response.GetSportRecordInfoAIResult;
import com.welraria.train.response.GetSportRecordInfoResult;

import app.util.CacheFileUtils;
import app.util.LogUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import app.network.RetrofitManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.train.upload.SportUploader;
import app.train.upload.UploadState;
import app.train.upload.UploadingSportProxy;

import recordapi.RecordUploadApi;

import com.hwangjr.rxbus.RxBus;
import app.network.ApiObserver;
import rx.RxTransformers;

public class TaskRecordUploader implements SportUploader<TaskUploadingParam,UploadSportRecordBody> {

    /**
     * Receives every outcome; which LiveData gets a success depends on the flavor, see
     * createObserver.
     */
    public final UploadState viewModel;
    /**
     * Handed the Disposable of each subscription made here, including the fire-and-forget
     * screen-snap upload.
     */
    public final Consumer<? super Disposable> disposer;
    /**
     * Set by parseParam right after parsing, so it keeps the parsed value even when validation
     * fails.
     */
    public TaskUploadingParam param;

    public TaskRecordUploader(UploadState viewModel, Consumer<? super Disposable> disposer){
        this.disposer = disposer;
        this.viewModel = viewModel;
    }

    @Override
    public TaskUploadingParam parseParam(String data, String sportResult) {
        // Empty or null data posts -2 and returns null without parsing.
        if (TextUtils.isEmpty(data)) {
            viewModel.errorCode.postValue(-2);
            return null;
        }
        param = new Gson().fromJson(data, TaskUploadingParam.class);
        // A non-empty sportResult replaces the one in the JSON before validation, so it is checked
        // too.
        if (XUtil.isNotEmpty(sportResult)) {
            param.setSportResult(sportResult);
        }
        // Rejected params post -3 and return null.
        if (param.isIllegal()) {
            viewModel.errorCode.postValue(-3);
            return null;
        }
        return param;
    }

    @Override
    public UploadSportRecordBody.ExerciseRecordDTO toExerciseRecord(TaskUploadingParam param) {
        UploadSportRecordBody.ExerciseRecordDTO recordDTO = UploadingSportProxy.buildExerciseRecordDTO(param);
        // Copies the task fields onto the proxy's base DTO and tags it as a TASK exercise; the
        // value from getTaskSix goes into taskSex.
        recordDTO.setNorberioSelectedPlanRecordId(param.getSelectedPlanRecordId());
        recordDTO.setExerciseTypeEnum("TASK");
        recordDTO.setTaskSex(param.getTaskSix());
        recordDTO.setTaskId(param.getTaskId());
        recordDTO.setWeek(param.getWeekIndex());
        recordDTO.setPlanName(param.getPlanName());
        recordDTO.setDayOfPlanName(param.getDayOfPlanName());
        recordDTO.setRedo(param.getRedo());
        recordDTO.setTargetDate(param.getTargetDate());
        return recordDTO;
    }

    public SportUploadingCache<TaskUploadingParam, UploadSportRecordBody> wrapTaskCache(SportUploadingCache cache) {
        // Retypes a raw cache to the task param and upload body types.
        return cache.wrapper(TaskUploadingParam.class, UploadSportRecordBody.class);
    }

    @Override
    public SportUploadingCache<TaskUploadingParam, UploadSportRecordBody> createCache(Norberio norberio, TaskUploadingParam param) {
        // This uploader and a fresh body are handed to the proxy, which fills the body from the
        // user and the param.
        UploadSportRecordBody uploadSportRecordBody = UploadingSportProxy.fillUploadBody(this, norberio, param, new UploadSportRecordBody());
        return UploadingSportProxy.createUploadCache(param, uploadSportRecordBody);
    }

    @Override
    public Observer<String> createObserver(TaskUploadingParam param) {
        return new ApiObserver<String>() {
            @Override
            public void onSuccess(String result) {
                // For flavor 1 the success JSON is posted to errorMessage; every other flavor
                // posts it to resultData.
                if (param.getFlavor() == 1) {
                    getViewModel(TaskRecordUploader.this).errorMessage.postValue(result);
                } else {
                    getViewModel(TaskRecordUploader.this).resultData.postValue(result);
                }
            }

            @Override
            public void onFiled(BaseException e) {
                // Both routes report failure the same way, with the exception's error code.
                getViewModel(TaskRecordUploader.this).errorCode.postValue(e.errorCode);
            }
        };
    }

    @Override
    public Observable<String> buildUploadRequest(SportUploadingCache<TaskUploadingParam, UploadSportRecordBody> cache) {
        // Flavor 1 uses the record upload; other flavors also upload screen snaps after the AI result
        if (cache.getParam().getFlavor() == 1) {
            // The record route yields a GetSportRecordInfoResult, which is serialized to JSON for
            // the observer.
            return uploadRecord(cache)
                    .doOnSubscribe(disposer)
                    .map(TaskRecordUploader::toJsonResult);
        } else {
            // Screen snaps are sent in doOnNext, before the map, so they can use the AI result's
            // record id; the AI result is then serialized to JSON.
            return UploadingSportProxy.buildUploadObservable(disposer, cache)
                    .doOnSubscribe(disposer)
                    .doOnNext(result -> uploadAiScreenSnaps(cache, result))
                    .map(TaskRecordUploader::toJsonAiResult);
        }
    }

    @Override
    public void upload(SportUploadingCache unpackCache) {
        // Same sequence as in CustomPlanUploader: wrap, build, compose
        // RxTransformers.applySchedulers, then subscribe the observer.
        SportUploadingCache<TaskUploadingParam, UploadSportRecordBody> createCache = wrapTaskCache(unpackCache);
        buildUploadRequest(createCache)
                .compose(RxTransformers.applySchedulers())
                .doOnSubscribe(disposer)
                .subscribe(createObserver(createCache.getParam()));
    }

    /**
     * handleResult runs before the doOnNext steps, so they only see results that passed it. The
     * cache is marked uploaded before any event is posted. On failure the failure is recorded on
     * the cache and a status-0 report event is posted, after which the error still reaches the
     * subscriber.
     */
    public <T extends UploadingParam, B extends UploadSportRecordBody> Observable<GetSportRecordInfoResult> uploadRecord(SportUploadingCache<T, B> cache) {
        // Body and param are read from the cache once, before the chain is built, and each step's
        // lambda captures them.
        B body = cache.getBody();
        T record = cache.getParam();
        // Generic over any UploadingParam and body, so this route does not depend on task-specific
        // fields.
        return RetrofitManager.getInstance()
                .createService(RecordUploadApi.class)
                .uploadExerciseDataByVideo(body)
                .compose(RxTransformers.handleResult())
                .doOnNext(result -> UploadingSportProxy.markCacheUploaded(cache))
                .doOnNext(result -> notifyRecordInfo(body, result))
                .doOnNext(result -> refreshExerciseSummary(body, result))
                .doOnNext(result -> refreshReportResult(body, record, result))
                .doOnError(throwable -> onUploadError(cache, body, record, throwable));
    }

    public static void onUploadError(SportUploadingCache cache, UploadSportRecordBody body, UploadingParam param, Throwable it) throws Throwable {
        // Records the failure on the cache first, then posts a status-0 report that carries the
        // param's source and the whole param as JSON in its value.
        UploadingSportProxy.recordUploadFailure(it, cache);
        RefreshReportResult event = new RefreshReportResult(body.getId(), 0);
        event.setFrom(param.getFrom());
        event.setValue(new Gson().toJson(param));
        RxBus.get().post(event);
    }

    public static void refreshReportResult(UploadSportRecordBody body, UploadingParam param, GetSportRecordInfoResult it) throws Throwable {
        // The success report uses status 1 and sets no value, unlike the failure event.
        RxBus.get().post(
                new RefreshReportResult(body.getId(), 1).setFrom(param.getFrom()));
    }

    public static void refreshExerciseSummary(UploadSportRecordBody body, GetSportRecordInfoResult it) throws Throwable {
        // Keyed by the body id, the same id that the screen-snap request sends as its norberio id.
        RxBus.get().post(new RefreshExerciseSummary(body.getId()));
    }

    private void notifyRecordInfo(UploadSportRecordBody body, GetSportRecordInfoResult result) throws Throwable {
        // Asks the proxy to mark the norberio with the body's id as active, handing it the
        // disposer as well.
        UploadingSportProxy.markNorberioActive(disposer, body.getId());
    }

    public static String toJsonResult(GetSportRecordInfoResult result) throws Throwable {
        return new Gson().toJson(result);
    }

    private void uploadAiScreenSnaps(SportUploadingCache cache, GetSportRecordInfoAIResult result) throws Throwable {
        // Accepts the raw cache from the doOnNext lambda and passes it on to the typed
        // uploadScreenSnaps.
        uploadScreenSnaps(cache, result);
    }

    @WorkerThread
    public final void uploadScreenSnaps(SportUploadingCache<TaskUploadingParam, UploadSportRecordBody> cache, GetSportRecordInfoAIResult result) {
        // The record summary id keys the local image lookup; zero means there is none, so the
        // method logs and sends nothing.
        long recordSumId = cache.getBody().getExerciseRecord().getRecordSummaryId();
        if (recordSumId == 0) {
            LogUtils.debug("TAG_NET", "uploadScreenSnap recordSumId is null");
            return;
        }
        List<ExerciseRecord.ImageRecord> imageRecords =
                RecordUtil.queryExerciseImageRecord(recordSumId);
        if (XUtil.isNotEmpty(imageRecords)) {
            LogUtils.debug("TAG_NET", "uploadScreenSnap find records size " + imageRecords.size());
            // Sized to the record count, but it can end up shorter: three records with one missing
            // file give two snaps.
            List<UploadScreenSnapRequest.ScreenSnap> screenSnapList = new ArrayList<>(imageRecords.size());
            for (ExerciseRecord.ImageRecord imageRecord : imageRecords) {
                File imageFile = new File(imageRecord.getImageUrl());
                // A missing or unreadable file is logged and skipped instead of failing the whole
                // request; if every file is skipped, the request still goes out with an empty
                // list.
                if (!imageFile.exists() || !imageFile.canRead()) {
                    LogUtils.debug("TAG_NET", "uploadScreenSnap error imageFile " + imageRecord.toString());
                    continue;
                }
                UploadScreenSnapRequest.ScreenSnap screenSnap = new UploadScreenSnapRequest.ScreenSnap();
                screenSnap.projectCode = imageRecord.getProjectCode();
                // The project number becomes the snap's index, and the image is read into a Base64
                // string.
                screenSnap.projectIndex = imageRecord.getProjectNumber();
                screenSnap.snapImageBase64 = CacheFileUtils.readImageAsBase64(imageRecord.getImageUrl());
                screenSnapList.add(screenSnap);
            }
            UploadScreenSnapRequest screenSnapRequest = new UploadScreenSnapRequest();
            screenSnapRequest.setProjectSnapVOs(screenSnapList);
            // The summary id is also sent as the exercise date.
            screenSnapRequest.setExerciseDate(recordSumId);
            // The record id comes from the AI result. The task id and norberio id come from the
            // cached body.
            screenSnapRequest.setRecordId(result.getExerciseRecordId());
            // The task id and norberio id come from the cached body, not from the AI result.
            screenSnapRequest.setTaskId(cache.getBody().getExerciseRecord().getTaskId());
            screenSnapRequest.setNorberioId(cache.getBody().getId());

            // Subscribed without callbacks, so its outcome never reaches the outer stream; the
            // disposer still receives its Disposable.
            RetrofitManager.getInstance().createService(RecordUploadApi.class)
                    .uploadScreenSnap(screenSnapRequest)
                    .doOnSubscribe(disposer)
                    .compose(RxTransformers.handleResult())
                    .subscribe();
        } else {
            // With no stored images, no screen-snap request is made.
            LogUtils.debug("TAG_NET", "uploadScreenSnap no ImageRecord ==> recordSumId: " + recordSumId);
        }
    }

    public static String toJsonAiResult(GetSportRecordInfoAIResult result) throws Throwable {
        // A new Gson is created on each call to serialize the AI result.
        return new Gson().toJson(result);
    }

    public static UploadState getViewModel(TaskRecordUploader taskRecordUploader) {
        // Static accessor that the anonymous observer uses to reach this uploader's state.
        return taskRecordUploader.viewModel;
    }
}
