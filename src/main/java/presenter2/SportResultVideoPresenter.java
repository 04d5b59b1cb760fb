/*
 * Drives a SportResultVideoActivity that shows each finished project of an exercise record with
 * its local frame image, its local or remote video, the user's Norberio and the like list. Local
 * media comes from the SportSdk ExerciseRecordManager. It is queried off the main thread and
 * merged into ProjectFinishDetail or VideoProjectDetail objects before they reach the view on the
 * main thread. Remote data comes from Retrofit services. Only the remote video request keeps its
 * Disposable, so each new request cancels the previous one.
 */
package presenter2;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.Norberio;
import com.welraria.data.db.INorberioDao;
import com.welraria.kernel.http.bean.BaseResponse;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.record.activity.SportResultVideoActivity;
import com.welraria.sport.param.ExerciseRecord;
import com.welraria.sport.sdk.ExerciseRecordManager;
import com.welraria.sport.sdk.SportSdk;
import com.welraria.train.response.GetRecordLikeResult;
import com.welraria.train.response.GetRemoteVideoUrlResult;
import com.welraria.train.response.GetSportRecordInfoResult;
import com.welraria.train.response.ProjectFinishDetail;
import com.welraria.train.response.VideoProjectDetail;

import app.api.ExerciseApi;
import app.base.presenter.BasePresenter;
import app.core2.Services;
import app.network.ApiObserver;
import app.network.RetrofitManager;
import user.UserInfo2;
import dao.DaoLocator;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import rx.RxTransformers;
import recordapi.RecordQueryApi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SportResultVideoPresenter extends BasePresenter<SportResultVideoActivity> {

    /**
     * The current remote video URL request; it is replaced on every loadRemoteVideoUrl call.
     */
    public Disposable videoUrlDisposable;

    @SuppressLint("CheckResult")
    public void loadLocalImages(List<ProjectFinishDetail> details) {
        // The manager is obtained with the view on the calling thread, before any io work starts.
        ExerciseRecordManager recordManager = SportSdk.getInstance().getExerciseRecordManager(view);
        // Collects every project's start timestamp, in list order, for a single batched image
        // query.
        List<Long> timestamps = new ArrayList<>();
        // 按项目开始时间查询本地图片
        if (XUtil.isNotEmpty(details)) {
            for (ProjectFinishDetail finishBean : details) {
                timestamps.add(finishBean.getTimestamp());
            }
            // just(true) is only a trigger that moves the query in doOnNext onto the io scheduler;
            // the boolean is ignored.
            Observable.just(true)
                    .subscribeOn(Schedulers.io())
                    .doOnNext(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            List<ExerciseRecord.ImageRecord> imageRecords = recordManager.queryImageRecord(timestamps);
                            if (XUtil.isNotEmpty(imageRecords)) {
                                // Each image is matched against every project with the same
                                // project number. For example, images numbered 1 and 2 and
                                // projects numbered 1, 1 and 3 give both number-1 projects the
                                // first image's URL and leave project 3 unchanged; a later image
                                // with a repeated number overwrites an earlier one.
                                for (ExerciseRecord.ImageRecord video : imageRecords) {
                                    for (ProjectFinishDetail finish : details) {
                                        // Every detail needs a non-null getExerciseProjectVideo,
                                        // or this line throws and showProjectDetails is never
                                        // reached.
                                        if (video.getProjectNumber() == finish.getExerciseProjectVideo().getNumber()) {
                                            finish.setLocalImgUrl(video.getImageUrl());
                                        }
                                    }
                                }
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            // details is the same list mutated in doOnNext, so the view sees the
                            // local image URLs set on the io thread.
                            view.showProjectDetails(details);
                        }
                    });
        } else {
            // When details is not non-empty by XUtil.isNotEmpty, no query runs and the view
            // receives null rather than a list.
            view.showProjectDetails(null);
        }
    }

    @SuppressLint("CheckResult")
    public void checkLocalVideo(ProjectFinishDetail finish) {
        ExerciseRecordManager manager = SportSdk.getInstance().getExerciseRecordManager(view);
        // queryLocalVideoUrl runs on io; its "" result for a missing record is handled below like
        // a missing file.
        Observable.just(true)
                .subscribeOn(Schedulers.io())
                .map(aBoolean -> queryLocalVideoUrl(manager, finish, aBoolean))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // The path counts only if it is non-empty and names an existing, readable
                        // file; a record whose file was deleted falls back to onProjectSelected.
                        File file = null;
                        if (!TextUtils.isEmpty(s)) {
                            file = new File(s);
                        }
                        if ((file != null) && file.exists() && file.canRead()) {
                            view.onVideoUrlChanged(s);
                        } else {
                            view.onProjectSelected(finish);
                        }
                    }
                });
    }

    /**
     * Finds the video recorded for this project by its start timestamp and project code; the
     * Boolean trigger is not used.
     */
    public static String queryLocalVideoUrl(ExerciseRecordManager manager, ProjectFinishDetail finish, Boolean aBoolean) throws Throwable {
        ExerciseRecord.VideoRecord videoRecord = manager.queryVideoRecord(finish.getTimestamp(),
                finish.getExerciseProjectVideo().getProjectCode());
        // A missing record or URL yields "" instead of null, because RxJava3 map may not emit null.
        return videoRecord == null || videoRecord.getVideoUrl() == null ? "" : videoRecord.getVideoUrl();
    }

    public void loadLikes(String exerciseId) {
        RetrofitManager.getInstance()
                .createService(RecordQueryApi.class)
                .getExerciseApplaud(exerciseId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<BaseResponse<List<GetRecordLikeResult>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<GetRecordLikeResult>> data) {
                        List<GetRecordLikeResult> list = data.getData();
                        // The list goes to the view without a null check.
                        view.showRecordLikes(list);
                    }

                    @Override
                    public void onFiled(BaseException exception) {
                        // A failure only shows a toast; showRecordLikes is not called.
                        XUtil.showToast(exception.message);
                    }
                });
    }

    public void loadRemoteVideoUrl(String exerciseId, String projectCode, int projectNumber) {
        // Cancelling the request still in flight stops a late response for an earlier project from
        // reaching onVideoPrepared after the newer one.
        if (videoUrlDisposable != null && !videoUrlDisposable.isDisposed()) {
            videoUrlDisposable.dispose();
        }
        videoUrlDisposable = RetrofitManager.getInstance()
                .createService(ExerciseApi.class)
                .getExerciseVideoUrl(exerciseId, projectCode, projectNumber)
                .doOnSubscribe(this).compose(RxTransformers.applySchedulers()).compose(RxTransformers.handleResult())
                .subscribe(new Consumer<GetRemoteVideoUrlResult>() {
            @Override
            public void accept(GetRemoteVideoUrlResult result) throws Throwable {
                view.onVideoPrepared(result.getUrl());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Any error in the chain only triggers onVideoError; the throwable itself is
                // dropped.
                view.onVideoError();
            }
        });
    }

    @SuppressLint("CheckResult")
    public void loadNorberio() {
        // As in emitNorberioById, an empty id emits nothing. With no error consumer, failures go
        // to RxJava's global handler.
        Observable.create(SportResultVideoPresenter::emitNorberioById)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showNorberio);
    }

    /**
     * Same lookup as in loadNorberio: an empty id emits nothing and never completes.
     */
    public static void emitNorberioById(ObservableEmitter<Norberio> emitter) throws Throwable {
        String id = Services.<UserInfo2>getService(UserInfo2.class).getId();
        if (!TextUtils.isEmpty(id)) {
            Norberio norberio = DaoLocator.getDao(INorberioDao.class).getNorberioById(id);
            emitter.onNext(norberio);
            emitter.onComplete();
        }
    }

    private void showNorberio(Norberio norberio) throws Throwable {
        view.bindNorberio(norberio);
    }

    public void loadRecordDetails(GetSportRecordInfoResult result) {
        // result must be non-null. The finish list and the manager are read on the calling thread,
        // while the per-project lookups run inside the create callback on whatever scheduler
        // applySchedulers selects.
        List<ProjectFinishDetail> finishDetails = result.getProjectFinishDetails();
        ExerciseRecordManager manager = SportSdk.getInstance().getExerciseRecordManager(view);
        // The explicit type witness gives the lambda's emitter the element type
        // List<VideoProjectDetail>.
        Observable.<List<VideoProjectDetail>>create(emitter -> buildProjectDetails(finishDetails, result, manager, emitter))
                .doOnSubscribe(this)
                .compose(RxTransformers.applySchedulers())
                .subscribe(this::showProjectDetails);
    }

    /**
     * Emits one list and completes whenever no lookup throws, even for an empty or null finish
     * list, so the view gets an empty list rather than nothing.
     */
    public static void buildProjectDetails(List<ProjectFinishDetail> finishDetails, GetSportRecordInfoResult result,
                                           ExerciseRecordManager recordManager, ObservableEmitter<List<VideoProjectDetail>> emitter) throws Throwable {
        List<VideoProjectDetail> details = new ArrayList<>();
        if (XUtil.isNotEmpty(finishDetails)) {
            // The user id and record id are read once, only when there are details, and stamped on
            // every built item.
            String userId = Services.<UserInfo2>getService(UserInfo2.class).getId();
            // getRecordSumary must be non-null whenever the finish list is non-empty.
            String exerciseId = result.getRecordSumary().getRecordId();
            for (ProjectFinishDetail finish : finishDetails) {
                VideoProjectDetail projectDetail = new VideoProjectDetail(finish);
                // Unlike loadLocalImages, which batches images by timestamp and matches on project
                // number, this looks up both video and frame for each project by start time and
                // project code.
                ExerciseRecord.VideoRecord videoRecord = recordManager.queryVideoRecord(
                        projectDetail.getProjectStartTime(),
                        projectDetail.getProjectCode());
                // A missing record or empty URL leaves the local field unset instead of writing an
                // empty string.
                if (videoRecord != null && !TextUtils.isEmpty(videoRecord.getVideoUrl())) {
                    projectDetail.setLocalVideoUrl(videoRecord.getVideoUrl());
                }
                ExerciseRecord.ImageRecord imageRecord = recordManager.queryImageRecord(
                        projectDetail.getProjectStartTime(),
                        projectDetail.getProjectCode());
                if (imageRecord != null && !TextUtils.isEmpty(imageRecord.getImageUrl())) {
                    projectDetail.setLocalFrameUrl(imageRecord.getImageUrl());
                }
                projectDetail.setNorberioId(userId);
                projectDetail.setExerciseRecordId(exerciseId);
                details.add(projectDetail);
            }
        }
        emitter.onNext(details);
        emitter.onComplete();
    }

    private void showProjectDetails(List<VideoProjectDetail> list) throws Throwable {
        view.showVideoProjects(list);
    }
}
