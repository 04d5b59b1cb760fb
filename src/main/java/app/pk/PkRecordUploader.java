/*
 * Uploads the score of a finished pk match and then records the match itself. parseParam turns the
 * stored JSON into a PkUploadingParam, createCache fills an UploadSportRecordBody from it, and
 * upload subscribes to buildUploadRequest. That chain sends the sport record, starts the pk data
 * request and the screenshot upload for each result, and maps the result to JSON. The outcome
 * reaches the UploadState: the JSON goes into resultData on success and the error code into
 * errorCode on failure. Each request's subscription is passed to subscribeConsumer.
 */
package app.pk;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import app.network.ApiObserver;
import app.network.RetrofitManager;
import app.train.upload.SportUploader;
import app.train.upload.UploadState;
import app.train.upload.UploadingSportProxy;
import app.util.CacheFileUtils;
import app.util.LogUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.Norberio;
import com.welraria.data.requestBody.PostLogRequest;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.pk.bean.PkUploadingParam;
import com.welraria.pk.bean.Recipient;
import com.welraria.pk.bean.TaskInfoForPk;
import com.welraria.pk.request.CreatePkDataRequest;
import com.welraria.sport.impl.record.RecordUtil;
import com.welraria.sport.param.ExerciseRecord;
import com.welraria.train.db.SportUploadingCache;
import com.welraria.train.request.UploadScreenSnapRequest;
import com.welraria.train.request.UploadSportRecordBody;
import com.welraria.train.response.GetSportRecordInfoAIResult;
import com.welraria.train.response.PkRecordResult;

import app.version.VersionApi;

import app.pkapi.PkDataApi;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import rx.RxTransformers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import recordapi.RecordUploadApi;

/**
 * pk成功结束，上传成绩。
 **/
public class PkRecordUploader implements SportUploader<PkUploadingParam, UploadSportRecordBody> {
    /**
     * Receives the Disposable of each request started here; the main upload chain applies it at
     * two doOnSubscribe calls, so one upload reports to it more than once.
     */
    public final Consumer<? super Disposable> subscribeConsumer;
    /**
     * Shared with callers through viewModelOf; errorCode and resultData are updated with
     * postValue, so they can be set from any thread.
     */
    public final UploadState viewModel;
    /**
     * Overwritten by each parseParam call, including calls that then return null for an illegal
     * param.
     */
    public PkUploadingParam uploadParam;

    public PkRecordUploader(UploadState viewModel, Consumer<? super Disposable> subscribeConsumer) {
        this.subscribeConsumer = subscribeConsumer;
        this.viewModel = viewModel;
    }

    @Override
    public SportUploadingCache<PkUploadingParam, UploadSportRecordBody> createCache(Norberio norberio, PkUploadingParam uploadParam) {
        // The body is filled before the cache is created so that the cache holds the completed
        // body.
        UploadSportRecordBody uploadBody = UploadingSportProxy.fillUploadBody(this, norberio, uploadParam, new UploadSportRecordBody());
        return UploadingSportProxy.createUploadCache(uploadParam, uploadBody);
    }

    /**
     * Returns null after posting -2 for empty input or -3 for an illegal param, so callers must
     * check for null. sportResult replaces the parsed value only when XUtil.isNotEmpty accepts it.
     */
    @Override
    public PkUploadingParam parseParam(String uploadingParam, String sportResult) {
        if (TextUtils.isEmpty(uploadingParam)) {
            viewModel.errorCode.postValue(-2);
            return null;
        }
        // The parsed value goes into the shared field as well as being returned, so later reads of
        // uploadParam see the latest parse.
        uploadParam = new Gson().fromJson(uploadingParam, PkUploadingParam.class);
        if (XUtil.isNotEmpty(sportResult)) {
            // The sport result is applied before isIllegal runs, so the check sees the replaced
            // value.
            uploadParam.setSportResult(sportResult);
        }
        if (uploadParam.isIllegal()) {
            viewModel.errorCode.postValue(-3);
            return null;
        }
        return uploadParam;
    }

    @Override
    public UploadSportRecordBody.ExerciseRecordDTO toExerciseRecord(PkUploadingParam param) {
        UploadSportRecordBody.ExerciseRecordDTO record = UploadingSportProxy.buildExerciseRecordDTO(param);
        // Example: with no last score the record becomes TASK with redo false; with a last score
        // of 80 and a quality score of 90 it becomes TASK with redo true; with 90 against 90, or
        // with no pk task info, it becomes MIX for two or more projects and SINGLE for one.
        TaskInfoForPk taskInfoForPk = param.getTaskInfoForPk();
        record.setDayOfPlanName(param.getPlanName());
        // 比赛语义的任务，之前没做到这个任务；或者之前比分小于本次分数，则替换为 task
        if (taskInfoForPk != null && (taskInfoForPk.getLastScore() == null || taskInfoForPk.getLastScore() < record.getQualityScore())) {
            record.setExerciseTypeEnum("TASK");
            record.setNorberioSelectedPlanRecordId(taskInfoForPk.getNorberioSelectedPlanRecordId());
            record.setTaskSex(taskInfoForPk.getTaskSex());
            record.setTaskId(taskInfoForPk.getTaskId());
            record.setWeek(taskInfoForPk.getWeek());
            record.setRedo(taskInfoForPk.getLastScore() != null);
        } else {
            record.setExerciseTypeEnum(record.getProjects().size() > 1 ? "MIX" : "SINGLE");
        }
        return record;
    }

    @Override
    public void upload(SportUploadingCache cache) {
        // The raw cache is retyped first, since both the request chain and the observer need its
        // typed param and body.
        SportUploadingCache<PkUploadingParam, UploadSportRecordBody> wrapperCache = wrapCache(cache);
        buildUploadRequest(wrapperCache).compose(RxTransformers.applySchedulers())
                .doOnSubscribe(subscribeConsumer)
                .subscribe(createObserver(wrapperCache.getParam()));
    }

    @Override
    public Observable<String> buildUploadRequest(SportUploadingCache<PkUploadingParam, UploadSportRecordBody> wrapperCache) {
        PkUploadingParam param = wrapperCache.getParam();
        // Both doOnNext steps run in order for every result the base observable emits, before map
        // turns it into the string the observer posts; an exception thrown in either step ends the
        // chain with an error instead.
        return UploadingSportProxy.buildUploadObservable(subscribeConsumer, wrapperCache)
                .doOnSubscribe(subscribeConsumer)
                .doOnNext(result -> uploadPkRecordStep(param, result))
                // 在worker线程执行上传截图逻辑
                .doOnNext(result -> uploadScreenSnapStep(wrapperCache, result))
                .map(PkRecordUploader::toJsonString);
    }

    // 保存pk数据
    public final void uploadPkData(PkUploadingParam uploadParam, GetSportRecordInfoAIResult uploadResult) {
        // Recipient fields are copied only when the param has a recipient, and challenger fields
        // only when an upload result is present; otherwise they stay unset on the request. The
        // request is subscribed on its own, so its outcome never reaches the main upload chain,
        // and a failure is only logged.
        CreatePkDataRequest pkRecordApi = new CreatePkDataRequest();
        Recipient recipient = uploadParam.getRecipient();
        if (recipient != null) {
            pkRecordApi.setRecipientRecordId(recipient.getRecipientRecordId());
            pkRecordApi.setRecipientId(recipient.getRecipientId());
            pkRecordApi.setRecipientDate(recipient.getRecipientDate());
        }
        if (uploadResult != null) {
            pkRecordApi.setChallengerId(uploadResult.getNorberioId());
            pkRecordApi.setChallengeRecordId(uploadResult.getExerciseRecordId());
            pkRecordApi.setChallengeDate(uploadResult.getExerciseDate());
        }
        // handleResult sits before doOnNext, so postPkSuccessLog only sees results that
        // handleResult lets through.
        RetrofitManager.getInstance().createService(PkDataApi.class).createPkData(pkRecordApi)
                .doOnSubscribe(subscribeConsumer)
                .compose(RxTransformers.applySchedulers()).compose(RxTransformers.handleResult())
                .doOnNext(this::postPkSuccessLog)
                .subscribe(new ApiObserver<PkRecordResult>() {
                    @Override
                    public void onSuccess(PkRecordResult result) {
                        LogUtils.debug("TAG_NET", "uploadPkData success");
                    }

                    @Override
                    public void onFiled(BaseException exception) {
                        LogUtils.logException(exception);
                    }
                });
    }

    public final void postPkSuccessLog(PkRecordResult result) {
        PostLogRequest<JsonObject> request = new PostLogRequest<>();
        // Example: a challenger id of 42 gives the message "norberioId: 42完成pk"; %1s sets a width
        // of 1, so any non-empty id is printed unchanged.
        String message = String.format("norberioId: %1s完成pk", result.getChallengerId());
        JsonObject paramJson = new JsonObject();
        paramJson.addProperty("challengerId", result.getChallengerId());
        paramJson.addProperty("recipientId", result.getRecipientId());
        request.setMessage(message);
        request.setParams(paramJson);
        // Subscribed with no callbacks, so nothing acts on the log request's response.
        RetrofitManager.getInstance().createService(VersionApi.class).postLog(request)
                .doOnSubscribe(subscribeConsumer).subscribe();
    }

    /**
     * worker线程
     **/
    @WorkerThread
    public final void uploadScreenSnaps(SportUploadingCache<PkUploadingParam, UploadSportRecordBody> cache, GetSportRecordInfoAIResult uploadResult) {
        // Snaps go up only for TASK records, and toExerciseRecord sets TASK only when the pk
        // result qualifies as a task.
        if (!TextUtils.equals(cache.getBody().getExerciseRecord().getExerciseTypeEnum(), "TASK")) {
            return;
        }
        // An id of 0 ends the step before any image lookup.
        long recordId = cache.getBody().getExerciseRecord().getRecordSummaryId();
        if (recordId == 0) {
            return;
        }
        // Images come from the local record with that id; an empty list sends no request.
        List<ExerciseRecord.ImageRecord> images = RecordUtil.queryExerciseImageRecord(recordId);
        if (XUtil.isCollectionNotEmpty(images)) {
            List<UploadScreenSnapRequest.ScreenSnap> snaps =
                    new ArrayList<>(images.size());
            for (ExerciseRecord.ImageRecord image : images) {
                File file = new File(image.getImageUrl());
                // Missing or unreadable files are skipped, so if every image is skipped the
                // request still goes out with an empty snap list.
                if (!(file.exists() && file.canRead())) continue;
                UploadScreenSnapRequest.ScreenSnap snap = new UploadScreenSnapRequest.ScreenSnap();
                snap.projectCode = image.getProjectCode();
                snap.projectIndex = image.getProjectNumber();
                snap.snapImageBase64 = CacheFileUtils.readImageAsBase64(image.getImageUrl());
                snaps.add(snap);
            }
            UploadScreenSnapRequest request = new UploadScreenSnapRequest();
            request.setProjectSnapVOs(snaps);
            request.setExerciseDate(recordId);
            request.setRecordId(uploadResult.getExerciseRecordId());
            request.setTaskId(cache.getBody().getExerciseRecord().getTaskId());
            request.setNorberioId(cache.getBody().getId());
            RetrofitManager.getInstance().createService(RecordUploadApi.class)
                    .uploadScreenSnap(request)
                    .doOnSubscribe(subscribeConsumer)
                    .compose(RxTransformers.applySchedulers()).compose(RxTransformers.handleResult()).subscribe();
        }
    }

    public SportUploadingCache<PkUploadingParam, UploadSportRecordBody> wrapCache(SportUploadingCache cache) {
        // Returns the cache viewed with PkUploadingParam and UploadSportRecordBody as its generic
        // types, which the raw parameter type of upload does not carry.
        return cache.wrapper(PkUploadingParam.class, UploadSportRecordBody.class);
    }

    @Override
    public Observer<String> createObserver(PkUploadingParam param) {
        return new ApiObserver<String>() {
            @Override
            public void onSuccess(String result) {
                viewModelOf(PkRecordUploader.this).resultData.postValue(result);
            }

            @Override
            public void onFiled(BaseException e) {
                viewModelOf(PkRecordUploader.this).errorCode.postValue(e.errorCode);
            }
        };
    }

    /**
     * These wrappers let the doOnNext lambdas call the public steps; they declare throws Throwable
     * to fit RxJava's Consumer.
     */
    private void uploadPkRecordStep(PkUploadingParam param, GetSportRecordInfoAIResult result) throws Throwable {
        uploadPkData(param, result);
    }

    private void uploadScreenSnapStep(SportUploadingCache cache, GetSportRecordInfoAIResult result) throws Throwable {
        uploadScreenSnaps(cache, result);
    }

    /**
     * Serialises the upload result with a new Gson instance; this is the map step that produces
     * the string the observer posts to resultData.
     */
    public static String toJsonString(GetSportRecordInfoAIResult result) throws Throwable {
        return new Gson().toJson(result);
    }

    /**
     * The anonymous observer uses this static accessor to reach viewModel through the outer
     * instance.
     */
    public static UploadState viewModelOf(PkRecordUploader uploader) {
        return uploader.viewModel;
    }
}
