/*
 * Uploads a finished league exercise record, then its per-project videos and screenshots.
 * parseParam turns the project JSON into a LeagueUploadingParam and keeps it in the param field.
 * toExerciseRecord and createCache turn that param into a LeagueRecordRequest held in an upload
 * cache, and upload sends the cache through buildUploadRequest. A successful record upload runs a
 * fixed chain of side steps: it marks the cache, queues the video and screenshot uploads, posts
 * refresh events and turns the result into JSON for the UploadState observer. Failures reach
 * UploadState as error codes and reach the event bus as a status-0 report. onRecordError and
 * uploadVideos read the param field, so parseParam must have run on the same instance first.
 */
package app.league.upload;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.google.gson.Gson;
import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.Norberio;
import com.welraria.data.event.RefreshReportResult;
import com.welraria.data.event.ReloadWebEvent;
import com.welraria.framework.LZ;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.league.bean.LeagueUploadVideoRequest;
import com.welraria.league.bean.LeagueUploadingParam;
import com.welraria.league.request.LeagueRecordRequest;
import com.welraria.league.resopnse.LeagueUploadResult;
import com.welraria.sport.impl.record.RecordUtil;
import com.welraria.sport.param.ExerciseRecord;
import com.welraria.sport.prefs.ISportDebugPref;
import com.welraria.train.db.FileUploadingCache;
import com.welraria.train.db.ISportUploadCacheDao;
import com.welraria.train.db.SportUploadingCache;
import com.welraria.train.request.UploadScreenSnapRequest;
import com.welraria.train.request.UploadSportRecordBody;
import com.welraria.train.response.GetSportRecordInfoAIResult;

import app.util.CacheFileUtils;
import app.util.LogUtils;

import app.http.ErrorConverter;

import app.network.ApiObserver;
import app.network.RetrofitManager;

import com.hwangjr.rxbus.RxBus;

import app.device.info.DeviceInfoProvider;

import app.context.AppUtils;

import app.core2.Services;

import app.train.upload.SportUploader;
import app.train.upload.UploadState;
import app.train.upload.UploadingSportProxy;

import dao.DaoLocator;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import exception.ExceptionUtil;

import rx.RxTransformers;

import recordapi.RecordUploadApi;

import api.ExerciseApi;

import uniapp.UniAppHost;

import config.AppConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LeagueVideoUploader implements SportUploader<LeagueUploadingParam, LeagueRecordRequest> {

    /**
     * Attached through doOnSubscribe to the record request, both in buildUploadRequest and again
     * in upload, so the caller sees each subscription it makes. It is also handed to
     * markNorberioActive.
     */
    public final Consumer<? super Disposable> onSubscribe;
    /**
     * Set only by parseParam. Later read by onRecordError for the failure event and by
     * uploadVideos for each video cache, not taken from the cache being uploaded.
     */
    public LeagueUploadingParam param;
    /**
     * Receives results: resultData gets the uploaded result as JSON, and errorCode gets -2, -3 or
     * a server or converter error code.
     */
    public final UploadState viewModel;

    public LeagueVideoUploader(UploadState viewModel, Consumer<? super Disposable> onSubscribe) {
        this.onSubscribe = onSubscribe;
        this.viewModel = viewModel;
    }

    /**
     * Returns null in two cases and reports each through errorCode: -2 when projectJson is null or
     * empty, and -3 when the parsed param reports itself illegal.
     */
    @Override
    public LeagueUploadingParam parseParam(String projectJson, String sportResult) {
        if (TextUtils.isEmpty(projectJson)) {
            viewModel.errorCode.postValue(-2);
            return null;
        }
        // The parsed object is stored in the field before validation, so even a param that fails
        // the check stays in place for later calls.
        param = new Gson().fromJson(projectJson, LeagueUploadingParam.class);
        // A non-empty sportResult replaces whatever sport result the JSON carried. An empty one
        // keeps the parsed value.
        if (XUtil.isNotEmpty(sportResult)) {
            param.setSportResult(sportResult);
        }
        if (!param.isIllegal()) {
            return param;
        } else {
            viewModel.errorCode.postValue(-3);
            return null;
        }
    }

    @Override
    public UploadSportRecordBody.ExerciseRecordDTO toExerciseRecord(LeagueUploadingParam uploadingParam) {
        UploadSportRecordBody.ExerciseRecordDTO record = UploadingSportProxy.buildExerciseRecordDTO(uploadingParam);
        // Only from == 3 marks a mixed exercise, so from = 3 gives "MIX" and any other value, for
        // example 1, gives "SINGLE".
        record.setExerciseTypeEnum(uploadingParam.getFrom() == 3 ? "MIX" : "SINGLE");
        record.setDayOfPlanName(uploadingParam.getDayOfPlanName());
        return record;
    }

    @Override
    public SportUploadingCache<LeagueUploadingParam, LeagueRecordRequest> createCache(Norberio norberio,
                                                                                            LeagueUploadingParam uploadingParam) {
        // The shared proxy fills the common fields. Only the league id, sport index and stage
        // index are league-specific.
        LeagueRecordRequest request = UploadingSportProxy.fillUploadBody(this, norberio, uploadingParam, new LeagueRecordRequest());
        request.setLeagueId(uploadingParam.getLeagueId());
        request.setSportIndex(uploadingParam.getSportIndex());
        request.setStageIndex(uploadingParam.getStageIndex());
        return UploadingSportProxy.createUploadCache(uploadingParam, request);
    }

    /**
     * Retypes a raw cache, for example one read back from storage, so the param and body come out
     * as LeagueUploadingParam and LeagueRecordRequest.
     */
    public SportUploadingCache<LeagueUploadingParam, LeagueRecordRequest> wrapCache(SportUploadingCache cache) {
        return cache.wrapper(LeagueUploadingParam.class, LeagueRecordRequest.class);
    }

    @Override
    public void upload(SportUploadingCache cache) {
        SportUploadingCache<LeagueUploadingParam, LeagueRecordRequest> realCache = wrapCache(cache);
        // The observer only gets the JSON string produced at the end of buildUploadRequest, or an
        // error from any step before it.
        buildUploadRequest(realCache).compose(RxTransformers.applySchedulers()).doOnSubscribe(onSubscribe)
                .subscribe(createObserver(realCache.getParam()));
    }

    @Override
    public Observable<String> buildUploadRequest(SportUploadingCache<LeagueUploadingParam, LeagueRecordRequest> realCache) {
        LeagueRecordRequest body = realCache.getBody();
        return RetrofitManager.getInstance().createService(ExerciseApi.class).uploadRecord(body)
                .doOnSubscribe(onSubscribe)
                .doOnNext(ignore -> UploadingSportProxy.markCacheUploaded(realCache))
                .doOnNext(result -> UploadingSportProxy.markNorberioActive(onSubscribe, body.getId()))
                .doOnNext(result -> onUploadResult(realCache, result))
                .doOnNext(result -> onRecordUploaded(realCache, result))
                .doOnNext(result -> postRefreshEvent(body, result))
                .doOnNext(result -> refreshStatistics(result))
                .doOnNext(result -> postReloadWebEvent(result))
                .doOnNext(result -> refreshSummary(result))
                .map(result -> toJsonResult(result))
                .doOnError(e -> onRecordError(realCache, body, e));
    }

    @Override
    public Observer<String> createObserver(LeagueUploadingParam uploadingParam) {
        return new ApiObserver<String>() {

            @Override
            public void onSuccess(String data) {
                viewModel.resultData.postValue(data);
            }

            @Override
            public void onFiled(BaseException e) {
                viewModel.errorCode.postValue(e.errorCode);
            }
        };
    }

    /**
     * Reads param.getFrom() and serialises param, so it depends on the param field set by
     * parseParam, not on the failed cache.
     */
    private void onRecordError(SportUploadingCache cache, LeagueRecordRequest body, Throwable e) throws Throwable {
        UploadingSportProxy.recordUploadFailure(e, cache);
        // Status 0 marks a failed upload for this norberio id, matching the status 1 that
        // postRefreshEvent sends on success.
        RefreshReportResult reloadEvent = new RefreshReportResult(body.getId(), 0);
        reloadEvent.setFrom(param.getFrom());
        reloadEvent.setValue(new Gson().toJson(param));
        RxBus.get().post(reloadEvent);
    }

    private void onUploadResult(SportUploadingCache cache, LeagueUploadResult result) throws Throwable {
        uploadVideos(cache, result);
    }

    private void onRecordUploaded(SportUploadingCache cache, LeagueUploadResult result) throws Throwable {
        uploadScreenSnaps(cache, result);
    }

    public static void postRefreshEvent(LeagueRecordRequest body, LeagueUploadResult result) throws Throwable {
        RxBus.get().post(new RefreshReportResult(body.getId(), 1));
    }

    /**
     * refreshSummary makes the same UniAppHost refresh call, so each successful upload triggers
     * two refreshes.
     */
    public static void refreshStatistics(LeagueUploadResult result) throws Throwable {
        LZ.apiNonNull(UniAppHost.class).refresh();
    }

    public static void postReloadWebEvent(LeagueUploadResult result) throws Throwable {
        RxBus.get().post(new ReloadWebEvent());
    }

    public static void refreshSummary(LeagueUploadResult result) throws Throwable {
        LZ.apiNonNull(UniAppHost.class).refresh();
    }

    public static String toJsonResult(LeagueUploadResult result) throws Throwable {
        return new Gson().toJson(result);
    }

    @WorkerThread
    public final void uploadVideos(SportUploadingCache<LeagueUploadingParam, LeagueRecordRequest> realCache, GetSportRecordInfoAIResult result) {
        String leagueId = realCache.getParam().getLeagueId();
        String norberioId = result.getNorberioId();
        String exerciseRecordId = result.getExerciseRecordId();
        final List<ExerciseRecord.ProjectRecord> list = realCache.getBody().getExerciseRecord().getSections();
        List<FileUploadingCache> videos = new ArrayList<>(list.size());
        boolean forceSaveRecordFile = Services.getService(ISportDebugPref.class).isForceSaveRecordFile();
        for (ExerciseRecord.ProjectRecord projectRecord : list) {
            if (TextUtils.equals(projectRecord.getType(), "REST")) {
                continue;
            }
            // Videos are looked up by the section's start time. A section with no stored video
            // record is skipped without touching any file.
            ExerciseRecord.VideoRecord videoRecord = RecordUtil.queryProjectVideoRecord(projectRecord.getStartTime());
            if (null != videoRecord) {
                File file = new File(videoRecord.getVideoUrl());
                if (AppConfig.isStrictMode()) { //严格模式下得分过低的项目不上传
                    // Rope skipping gets the same 3-out-of-5 test before the general test below.
                    if ("ropeSkipping".equals(projectRecord.getCode())) {
                        double totalNumber = projectRecord.getQualityScore();
                        double fullScore = projectRecord.getFullScore();
                        long rp = Math.round(5 * totalNumber / fullScore);
                        if (rp < 3) {
                            CacheFileUtils.deleteFile(file);
                            continue;
                        }
                    }
                    double totalNumber = projectRecord.getQualityScore();
                    double fullScore = projectRecord.getFullScore();
                    // Scales quality to a five-point score: quality 49 of 100 gives round(2.45) =
                    // 2, so the file is deleted and skipped. Quality 50 of 100 gives round(2.5) =
                    // 3, so it is kept.
                    long rp = Math.round(5 * totalNumber / fullScore);
                    if (rp < 3) {
                        CacheFileUtils.deleteFile(file);
                        continue;
                    }
                } else {
                    // The ratio is rounded to a whole number, so rp < 0.5 means rp == 0. For
                    // example, 40 of 100 rounds 0.4 to 0 and is dropped, while 50 of 100 rounds
                    // 0.5 to 1 and is kept. With a full score of 0, a quality of 0 gives NaN,
                    // which rounds to 0 and is dropped.
                    long rp = Math.round(projectRecord.getQualityScore() / (projectRecord.getFullScore()));
                    if (rp < 0.5) { //不过的项目不上传
                        CacheFileUtils.deleteFile(file);
                        continue;
                    }
                }
                // A video that passes the score test but whose file is gone is skipped silently,
                // with nothing to delete.
                if (file.exists()) {
                    LeagueUploadVideoRequest videoBody = new LeagueUploadVideoRequest();
                    videoBody.setLeagueId(leagueId);
                    videoBody.setNorberioId(norberioId);
                    videoBody.setVideoPath(videoRecord.getVideoUrl());
                    videoBody.setProjectNumber(videoRecord.getProjectNumber());
                    videoBody.setExerciseRecordId(exerciseRecordId);
                    // noinspection unchecked
                    FileUploadingCache<LeagueUploadingParam, LeagueUploadVideoRequest> cache = new FileUploadingCache();
                    // Each cache starts with state 0 and no retries. onVideoUploaded later sets
                    // the state to 1 or -1.
                    cache.setTimeStamp(videoRecord.getProjectSummaryId());
                    cache.setParamString(realCache.getParamString());
                    cache.setParam(param);
                    cache.setBody(videoBody);
                    cache.setRetryCount(0);
                    cache.setBodyString(new Gson().toJson(videoBody));
                    cache.setVersionCode(DeviceInfoProvider.getClientInfo(AppUtils.getContext()).versionMin);
                    cache.setStateCode(0);
                    videos.add(cache);
                }
            }
        }

        LogUtils.debug("TAG_NET", "uploadLeagueVideo find need upload size " + videos.size());

        if (XUtil.isNotEmpty(videos)) {
            List<com.welraria.train.db.FileUploadingUnit> copy = new ArrayList<>(videos.size());
            copy.addAll(videos);
            // All pending video caches are saved in one insert before any upload starts, so every
            // one has a stored row before its result arrives.
            DaoLocator.getDao(ISportUploadCacheDao.class).insertUploadingFileCache(copy);
            Observable[] concat = new Observable[videos.size()];
            for (int i = 0; i < videos.size(); i++) {
                FileUploadingCache<LeagueUploadingParam, LeagueUploadVideoRequest> item = videos.get(i);
                concat[i] = RetrofitManager.getInstance().createService(ExerciseApi.class)
                        .uploadVideo(item.getBody().createParts())
                        .compose(RxTransformers.applySchedulers())
                        .doOnNext(value -> onVideoUploaded(item, forceSaveRecordFile, value))
                        .doOnError(e -> onVideoUploadError(realCache, item, e));
            }
            // concatArrayDelayError sends the videos one after another and holds back errors until
            // all have run, so one failed video does not stop the later ones.
            Observable.concatArrayDelayError(concat).subscribe();
        } else {
            LogUtils.debug("TAG_NET", "uploadLeagueVideo no VideoRecord");
        }
    }

    @WorkerThread
    public final void uploadScreenSnaps(SportUploadingCache<LeagueUploadingParam, LeagueRecordRequest> realCache, GetSportRecordInfoAIResult result) {

        // The record summary id is used both to look up images and as the request's exerciseDate.
        long recordSumId = realCache.getBody().getExerciseRecord().getRecordSummaryId();

        List<ExerciseRecord.ImageRecord> imageRecords = RecordUtil.queryExerciseImageRecord(recordSumId);
        if (XUtil.isNotEmpty(imageRecords)) {
            LogUtils.debug("TAG_NET", "uploadScreenSnap find records size " + imageRecords.size());
            List<UploadScreenSnapRequest.ScreenSnap> snaps = new ArrayList<>(imageRecords.size());
            for (ExerciseRecord.ImageRecord record : imageRecords) {
                File imageFile = new File(record.getImageUrl());
                // Missing or unreadable image files are logged and left out. If none are readable,
                // the request still goes out with an empty snapshot list.
                if (imageFile.exists() && imageFile.canRead()) {
                    UploadScreenSnapRequest.ScreenSnap snap = new UploadScreenSnapRequest.ScreenSnap();
                    snap.projectCode = record.getProjectCode();
                    snap.projectIndex = record.getProjectNumber();
                    snap.snapImageBase64 = CacheFileUtils.readImageAsBase64(record.getImageUrl());
                    snaps.add(snap);
                } else {
                    LogUtils.debug("TAG_NET", "uploadScreenSnap error imageFile " + record.toString());
                }
            }
            UploadScreenSnapRequest request = new UploadScreenSnapRequest();
            request.setProjectSnapVOs(snaps);
            request.setExerciseDate(recordSumId);
            request.setRecordId(result.getExerciseRecordId());
            request.setTaskId(realCache.getBody().getExerciseRecord().getTaskId());
            // The body id is the norberio id, the same value passed to markNorberioActive.
            request.setNorberioId(realCache.getBody().getId());
            request.setLeagueId(realCache.getBody().getLeagueId());
            RetrofitManager.getInstance().createService(RecordUploadApi.class).uploadScreenSnap(request)
                    .compose(RxTransformers.applySchedulers()).subscribe();
        } else {
            LogUtils.debug("TAG_NET", "uploadScreenSnap no ImageRecord ==> recordSumId: " + recordSumId);
        }
    }

    /**
     * value true sets state 1, false sets -1, and the updated cache row is saved again. Unless the
     * debug preference forces recordings to be kept, the local video is deleted whether or not the
     * server accepted it.
     */
    public static void onVideoUploaded(FileUploadingCache item,
                                       boolean forceSaveRecordFile, Boolean value) throws Throwable {
        item.setStateCode(value ? 1 : -1);
        LogUtils.debug("TAG_NET", "uploadLeagueVideo isSuccess " + value + " "
                + ((LeagueUploadVideoRequest) item.getBody()).getProjectNumber());
        DaoLocator.getDao(ISportUploadCacheDao.class).insertUploadingFileCache(item);
        if (!forceSaveRecordFile) {
            CacheFileUtils.deleteFile(new File(((LeagueUploadVideoRequest) item.getBody()).getVideoPath()));
        }
    }

    public static void onVideoUploadError(SportUploadingCache cache,
                                          FileUploadingCache item, Throwable e) throws Throwable {
        // Updates the record-level cache passed in, not the per-video item. It sets the converted
        // error code, increments the retry count by one and stores the stack trace. Nothing is
        // written to the database here.
        cache.setStateCode(ErrorConverter.convert(e).errorCode);
        cache.setRetryCount(cache.retryCount + 1);
        cache.setErrorMsg(ExceptionUtil.getStackTraceString(e));
        LogUtils.debug("TAG_NET", "uploadLeagueVideo failed " + ((LeagueUploadVideoRequest) item.getBody()).getProjectNumber());
    }
}
