/*
 * Uploads a finished training record to the server and keeps a local cache row for it, so the
 * outcome can be stored and reported. startUploading runs a stream in a fixed order: prepareUpload
 * builds the cache through the strategy, saveCache stores it, the strategy turns it into the
 * request, and the strategy's observer gets the result. The static helpers fill the request body,
 * build the cache, and handle the server outcome. On success they set state 1 on the cache, mark
 * the norberio active and post RxBus refresh events; on failure they store the error on the cache
 * and send a failure log. pendingCache is the only instance state: prepareUpload writes it and
 * cancelUploading reads it.
 */
package app.train.upload;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.Norberio;
import com.welraria.data.db.INorberioDao;
import com.welraria.data.event.RefreshExerciseSummary;
import com.welraria.data.event.RefreshReportResult;
import com.welraria.data.requestBody.PostLogRequest;
import com.welraria.sport.param.ExerciseRecord;
import com.welraria.train.bean.UploadingParam;
import com.welraria.train.db.ISportUploadCacheDao;
import com.welraria.train.db.SportUploadingCache;
import com.welraria.train.request.MarkActiveRequest;
import com.welraria.train.request.UploadSportRecordBody;
import com.welraria.train.response.GetSportRecordInfoAIResult;

import app.util.LogUtils;
import dao.DaoLocator;
import app.network.RetrofitManager;
import recordapi.RecordUploadApi;
import rx.RxTransformers;
import user.UserInfo2;
import app.core2.Services;
import app.http.ErrorConverter;
import exception.ExceptionUtil;
import app.version.VersionApi;
import app.device.info.DeviceInfoProvider;
import app.context.AppUtils;
import com.hwangjr.rxbus.RxBus;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述： 训练数据上传
 **/
public class UploadingSportProxy {

    /**
     * Supplies the type-specific steps: parsing the param, creating the cache, building the upload
     * request and its observer, and turning a param into an exercise record.
     */
    public final SportUploader<? extends UploadingParam, ? extends UploadSportRecordBody> strategy;
    /**
     * Stays null until prepareUpload runs; while it is null, cancelUploading does nothing.
     */
    public SportUploadingCache<?, ?> pendingCache;

    public UploadingSportProxy(SportUploader<? extends UploadingParam, ? extends UploadSportRecordBody> strategy) {
        this.strategy = strategy;
    }

    /**
     * 设置成功还是失败
     *
     * @param cahce
     * @param state
     */
    public static void saveCacheState(SportUploadingCache cahce, int state) {
        // The state is set before insertUploadingCache, so the written row carries it;
        // markCacheUploaded passes 1, and createUploadCache starts caches at 0.
        cahce.setStateCode(state);
        DaoLocator.getDao(ISportUploadCacheDao.class).insertUploadingCache(cahce);
    }

    /**
     * On success the cache is marked uploaded first, then the norberio is marked active and
     * summary and report refreshes are posted with status 1. doOnError only runs onUploadError;
     * the error still reaches the subscriber.
     */
    public static <T extends UploadingParam, B extends UploadSportRecordBody> Observable<GetSportRecordInfoAIResult> buildUploadObservable(Consumer<? super Disposable> consumer, SportUploadingCache<T, B> cache) {
        B body = cache.getBody();
        T param = cache.getParam();
        // handleResult sits before the doOnNext steps, so they run only for results it lets
        // through, and they run in the order written, all on the same result.
        return RetrofitManager.getInstance().createService(RecordUploadApi.class).uploadExerciseDataByAI(body)
                .compose(RxTransformers.handleResult())
                .doOnNext(getSportRecordInfoAIResult -> onResultMarkUploaded(cache, getSportRecordInfoAIResult))
                .doOnNext(getSportRecordInfoAIResult -> onResultMarkActive(consumer, body, getSportRecordInfoAIResult))
                .doOnNext(getSportRecordInfoAIResult -> onResultRefreshSummary(body, getSportRecordInfoAIResult))
                .doOnNext(getSportRecordInfoAIResult -> onResultRefreshReport(body, param, getSportRecordInfoAIResult))
                .doOnError(throwable -> onUploadError(cache, consumer, body, param, throwable));
    }

    /**
     * 方法同[parseUploadParam]
     *
     * @param intent 同[parseUploadParam]
     * @return {@link UploadingParam}
     */
    public static UploadingParam getBaseUploadParam(Intent intent) {
        // Reads the same "sport_custom_data" map as parseUploadParam but decodes its
        // "key_upload_param" entry straight into the base UploadingParam, without the strategy or
        // "sport_result". It returns null when the extra, the map or the entry is empty, and only
        // an empty extra is logged.
        String mapJson = intent.getStringExtra("sport_custom_data");
        if (XUtil.isNotEmpty(mapJson)) {
            // The TypeToken keeps the generic type, so Gson builds a HashMap of strings; malformed
            // JSON throws from fromJson instead of giving null.
            HashMap<String, String> custom = new Gson().fromJson(mapJson, new TypeToken<HashMap<String, String>>() {
            }.getType());
            if (XUtil.isNotEmpty(custom)) {
                String uploadParamJson = custom.get("key_upload_param");
                if (XUtil.isNotEmpty(uploadParamJson)) {
                    return new Gson().fromJson(uploadParamJson, UploadingParam.class);
                }
            }
        } else {
            LogUtils.error("TAG_FOCUS_LOG", "UploadingSportProxy.getBaseUploadParam mapJson can not be null");
        }
        return null;
    }

    /**
     * Builds the cache for the logged-in user's norberio and keeps it in pendingCache. Throwing
     * here ends the stream in the observer's onError.
     */
    private SportUploadingCache prepareUpload(SportUploader strategy, UploadingParam param, Boolean flag) throws Throwable {
        UserInfo2 userInfo2 = Services.getService(UserInfo2.class);
        String id = userInfo2.getId();
        // The strategy parameter hides the field, so the cache comes from the uploader passed to
        // startUploading, which may differ from the one given to the constructor.
        pendingCache = strategy.createCache(DaoLocator.getDao(INorberioDao.class).getNorberioById(id), param);
        return pendingCache;
    }

    public static void onUploadError(SportUploadingCache cache, Consumer<? super Disposable> consumer, UploadSportRecordBody body, UploadingParam param, Throwable throwable) throws Throwable {
        // Error code 1000 takes the same steps, in the same order, as the success path of
        // buildUploadObservable: state 1, mark active, summary refresh, then report refresh with
        // status 1. Any other code is treated as a failure.
        int errorCode = ErrorConverter.convert(throwable).errorCode;
        switch (errorCode) {
            case 1000: {
                markCacheUploaded(cache);
                markNorberioActive(consumer, body.getId());
                RxBus.get().post(new RefreshExerciseSummary(body.getId()));
                RxBus.get().post(new RefreshReportResult(body.getId(), 1).setFrom(param.getFrom()));
                break;
            }
            default: {
                // recordUploadFailure must run first, because it writes the state code, retry
                // count and stack trace that reportUploadFailure then reads from the cache into
                // the log.
                recordUploadFailure(throwable, cache);
                reportUploadFailure(consumer, cache);
                RefreshReportResult reportResult = new RefreshReportResult(body.getId(), 0);
                reportResult.setFrom(param.getFrom());
                // Unlike the success event, the failure event carries the whole param serialized
                // as JSON.
                reportResult.setValue(new Gson().toJson(param));
                RxBus.get().post(reportResult);
            }
        }
    }

    /**
     * Only the logged-in user's own norberio is marked; other ids are just logged. The request is
     * not awaited; the consumer receives its disposable.
     */
    public static void markNorberioActive(Consumer<? super Disposable> consumer, String id) {
        UserInfo2 userInfo2 = Services.getService(UserInfo2.class);
        String userId = userInfo2.getId();
        if (TextUtils.equals(id, userId)) {
            MarkActiveRequest request = new MarkActiveRequest();
            request.setNorberioId(id);
            //标记活跃时间
            RetrofitManager.getInstance().createService(RecordUploadApi.class).markNorberioActive(request).doOnSubscribe(consumer).subscribe();
        } else {
            LogUtils.debug("TAG_NET", "markNorberioActive id exception ");
        }
    }


    /**
     * Writes the norberio's id and gender into the given body, and the grade number as keyword
     * when extract data exists, then adds the strategy's exercise record and returns the same body
     * instance. The fields list is replaced only when both the organization id and the domain id
     * are present, with two entries typed 5 for the organization and 6 for the domain. Otherwise
     * the body keeps any fields it had. norberio must not be null, because getGender is called on
     * it first.
     */
    public static <T extends UploadingParam, B extends UploadSportRecordBody> B fillUploadBody(SportUploader<T, B> strategy, Norberio norberio, T param, B body) {
        int gender = norberio.getGender();
        if (norberio.getExtractData() != null) {
            body.setKeyword(norberio.getExtractData().getGradeNumber());
        }
        body.setId(norberio.getId());
        body.setGender(gender);
        if (norberio.getOrganizationDomainId() != null && norberio.getOrganizationId() != null) {
            List<UploadSportRecordBody.FieldsDTO> data = new ArrayList<>(2);
            data.add(new UploadSportRecordBody.FieldsDTO(norberio.getOrganizationId(), norberio.getOrganizationName(), null, 5));
            data.add(new UploadSportRecordBody.FieldsDTO(norberio.getOrganizationDomainId(), norberio.getOrganizationDomainName(), null, 6));
            body.setFields(data);
        }
        UploadSportRecordBody.ExerciseRecordDTO exerciseRecordDTO = strategy.toExerciseRecord(param);
        body.setExerciseRecord(exerciseRecordDTO);
        return body;
    }

    public static <T extends UploadingParam, B extends UploadSportRecordBody>
    SportUploadingCache<T, B> createUploadCache(T param, B body) {
        // Keeps both the live objects and their Gson JSON strings; getBodyFromCache,
        // getParamFromCache and reportUploadFailure read the strings. The norberio id comes from
        // the body, so the body's id should already be set, as fillUploadBody does.
        SportUploadingCache<T, B> cache = new SportUploadingCache<>();
        cache.setTimeStamp(System.currentTimeMillis());
        cache.setBody(body);
        cache.setParam(param);
        // The strings hold the body and param as they are right now; later changes to those
        // objects do not reach them.
        String bodyJson = new Gson().toJson(body);
        String paramJson = new Gson().toJson(param);
        cache.setBodyString(bodyJson);
        cache.setParamString(paramJson);
        cache.setRetryCount(0);
        cache.setVersionCode(DeviceInfoProvider.getClientInfo(AppUtils.getContext()).versionMin);
        cache.setStateCode(0);
        cache.setNorberioId(body.getId());
        return cache;
    }

    /**
     * sportResult must hold a JSON object. Gson returns null for a null or empty string, and the
     * getters below would then throw. The fields are copied one by one, and the exercise type is
     * fixed to "SINGLE".
     */
    public static UploadSportRecordBody.ExerciseRecordDTO buildExerciseRecordDTO(UploadingParam param) {
        UploadSportRecordBody.ExerciseRecordDTO exerciseRecordDTO = new UploadSportRecordBody.ExerciseRecordDTO();
        ExerciseRecord result = new Gson().fromJson(param.getSportResult(), ExerciseRecord.class);
        exerciseRecordDTO.setCalorie(result.getCalorie());
        exerciseRecordDTO.setEndTime(result.getEndTime());
        exerciseRecordDTO.setExerciseTime(result.getExerciseTime());
        exerciseRecordDTO.setExerciseTypeEnum("SINGLE");
        exerciseRecordDTO.setFeedBack(result.getFeedBack());
        exerciseRecordDTO.setFinishRate(result.getFinishRate());
        exerciseRecordDTO.setProjects(result.getProjects());
        exerciseRecordDTO.setFullScore(result.getFullScore());
        exerciseRecordDTO.setQualityScore(result.getQualityScore());
        exerciseRecordDTO.setSections(result.getSections());
        exerciseRecordDTO.setStartTime(result.getStartTime());
        exerciseRecordDTO.setMode(result.getMode());
        exerciseRecordDTO.setRecordSummaryId(result.getRecordSummaryId());
        return exerciseRecordDTO;
    }

    public static <T extends UploadingParam, B extends UploadSportRecordBody> void reportUploadFailure(Consumer<? super Disposable> consumer, SportUploadingCache<T, B> cahce) {
        // Sends an "uploadFailedEvent" log with the cache's stored JSON strings, time stamp, state
        // code and stack trace, plus platform, model and version. It subscribes on the io
        // scheduler without waiting, and the consumer receives the disposable.
        PostLogRequest<JsonObject> postLogRequest = new PostLogRequest();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("uploadSportRecordBody", cahce.getBodyString());
        jsonObject.addProperty("uploadSportRecordParam", cahce.getParamString());
        jsonObject.addProperty("uploadTimeStamp", cahce.getTimeStamp());
        jsonObject.addProperty("stateCode", cahce.getStateCode());
        jsonObject.addProperty("stackTraceString", cahce.getErrorMsg());
        jsonObject.addProperty("platform", "android");
        jsonObject.addProperty("platformModel", DeviceInfoProvider.getClientInfo(AppUtils.getContext()).platformModel);
        jsonObject.addProperty("versionCode", DeviceInfoProvider.getClientInfo(AppUtils.getContext()).getVersionMin());
        postLogRequest.setMessage("uploadFailedEvent");
        postLogRequest.setParams(jsonObject);
        RetrofitManager.getInstance().createService(VersionApi.class)
                .postLog(postLogRequest)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(consumer)
                .subscribe();
    }

    public static void recordUploadFailure(Throwable throwable, SportUploadingCache<?, ?> cache) {
        // Each failure replaces the state code with the converted error code and adds one to the
        // retry count (0 becomes 1 on the first failure). The row is then written again with
        // insertUploadingCache.
        cache.setStateCode(ErrorConverter.convert(throwable).errorCode);
        cache.setRetryCount(cache.retryCount + 1);
        cache.setErrorMsg(ExceptionUtil.getStackTraceString(throwable));
        DaoLocator.getDao(ISportUploadCacheDao.class).insertUploadingCache(cache);
    }

    public <T extends UploadingParam> T parseUploadParam(Intent data) {
        // Unlike getBaseUploadParam, this also reads "sport_result" and lets the strategy parse
        // both strings, so the strategy decides the param subtype; the cast to T is unchecked. If
        // the map has no "key_upload_param", null is passed to parseParam.
        String sportResult = data.getStringExtra("sport_result");
        String mapJson = data.getStringExtra("sport_custom_data");
        if (XUtil.isNotEmpty(mapJson)) {
            HashMap<String, String> custom = new Gson().fromJson(mapJson, new TypeToken<HashMap<String, String>>() {
            }.getType());
            if (XUtil.isNotEmpty(custom)) {
                String uploadParamJson = custom.get("key_upload_param");
                return (T) strategy.parseParam(uploadParamJson, sportResult);
            }
        } else {
            LogUtils.error("TAG_FOCUS_LOG", "UploadingSportProxy.parse mapJson can not be null");
        }
        return null;
    }

    public void cancelUploading() {
        // Hands the cache set by the last prepareUpload to the strategy's upload method.
        if (pendingCache != null) {
            strategy.upload(pendingCache);
        }
    }

    public <T extends UploadingParam, B extends UploadSportRecordBody> void startUploading(SportUploader<T, B> strategy, T param) {
        // Starting from just(true) runs prepareUpload, which may throw, inside the stream, so its
        // error reaches the observer. saveCache stores the row before the request is built, so a
        // local record exists even if the request fails. A null param is only logged, and no
        // observer is created.
        if (param != null) {
            Observable.just(true)
                    .map(aBoolean -> prepareUpload(strategy, param, aBoolean))
                    .doOnNext(this::saveCache)
                    .flatMap(strategy::buildUploadRequest)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(strategy.createObserver(param));
        } else {
            LogUtils.debug("TAG_FOCUS_LOG", "startUploading param is null");
        }
    }

    public static void markCacheUploaded(SportUploadingCache<?, ?> cache) {
        // 已经提交数据
        saveCacheState(cache, 1);
    }

    public static UploadSportRecordBody getBodyFromCache(SportUploadingCache<?, ?> cache) {
        // Decodes into the base UploadSportRecordBody type; Gson skips JSON properties that have
        // no matching field, so subclass-only data is dropped.
        return new Gson().fromJson(cache.getBodyString(), UploadSportRecordBody.class);
    }

    public static UploadingParam getParamFromCache(SportUploadingCache<?, ?> cache) {
        // Like getBodyFromCache, this yields the base UploadingParam type, whatever subtype the
        // strategy used.
        return new Gson().fromJson(cache.getParamString(), UploadingParam.class);
    }

    public static void onResultMarkUploaded(SportUploadingCache cache, GetSportRecordInfoAIResult getSportRecordInfoAIResult) throws Throwable {
        markCacheUploaded(cache);
    }

    public static void onResultMarkActive(Consumer<? super Disposable> consumer, UploadSportRecordBody body, GetSportRecordInfoAIResult getSportRecordInfoAIResult) throws Throwable {
        markNorberioActive(consumer, body.getId());
    }

    public static void onResultRefreshSummary(UploadSportRecordBody body, GetSportRecordInfoAIResult getSportRecordInfoAIResult) throws Throwable {
        RxBus.get().post(new RefreshExerciseSummary(body.getId()));
    }

    public static void onResultRefreshReport(UploadSportRecordBody body, UploadingParam param, GetSportRecordInfoAIResult getSportRecordInfoAIResult) throws Throwable {
        RxBus.get().post(new RefreshReportResult(body.getId(), 1).setFrom(param.getFrom()));
    }

    public void cancelCache(SportUploadingCache<?, ?> cache) {
        if (cache != null) {
            // Like cancelUploading, but for a cache given by the caller; null is ignored.
            strategy.upload(cache);
        }
    }

    public void saveCache(SportUploadingCache<?, ?> cache) {
        // insertUploadingCache also updates existing rows, as saveCacheState and
        // recordUploadFailure rely on.
        DaoLocator.getDao(ISportUploadCacheDao.class).insertUploadingCache(cache);
    }
}
