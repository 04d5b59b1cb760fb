package course;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.welraria.base.utils.XUtil;
import com.welraria.comb.bean.CombUploadingParam;
import com.welraria.data.bean.Norberio;
import com.welraria.kernel.http.exception.BaseException;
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

/**
 * Uploads the records of a single project or a combination (flavors 4 and 6, started from the
 * comb screens). Every upload takes the AI path, no screen snaps are sent, and success always
 * posts to resultData.
 */
public class CourseRecordUploader implements SportUploader<CombUploadingParam, UploadSportRecordBody> {

    public final UploadState viewModel;
    public final Consumer<? super Disposable> disposer;
    public CombUploadingParam param;

    public CourseRecordUploader(UploadState viewModel, Consumer<? super Disposable> disposer) {
        this.viewModel = viewModel;
        this.disposer = disposer;
    }

    /**
     * disposer receives both this outer subscription and the inner one from buildUploadRequest.
     */
    @Override
    public void upload(SportUploadingCache unpackCache) {
        SportUploadingCache<CombUploadingParam, UploadSportRecordBody> createCache = wrapCourseCache(unpackCache);
        buildUploadRequest(createCache)
                .compose(RxTransformers.applySchedulers())
                .doOnSubscribe(disposer)
                .subscribe(createObserver(createCache.getParam()));
    }

    public SportUploadingCache<CombUploadingParam, UploadSportRecordBody> wrapCourseCache(SportUploadingCache cache) {
        return cache.wrapper(CombUploadingParam.class, UploadSportRecordBody.class);
    }

    /**
     * The AI result is turned into JSON text for the observer. Cache bookkeeping is left to the
     * proxy's observable.
     */
    @Override
    public Observable<String> buildUploadRequest(SportUploadingCache<CombUploadingParam, UploadSportRecordBody> cache) {
        return UploadingSportProxy.buildUploadObservable(disposer, cache)
                .doOnSubscribe(disposer)
                .map(CourseRecordUploader::toJsonAiResult);
    }

    public static String toJsonAiResult(GetSportRecordInfoAIResult result) throws Throwable {
        return new Gson().toJson(result);
    }

    /**
     * Uses the same codes as the other uploaders: -2 for empty data and -3 for an illegal param.
     * The sportResult override is applied before the legality check.
     */
    @Override
    public CombUploadingParam parseParam(String data, String sportResult) {
        if (TextUtils.isEmpty(data)) {
            viewModel.errorCode.postValue(-2);
            return null;
        }
        param = new Gson().fromJson(data, CombUploadingParam.class);
        if (XUtil.isNotEmpty(sportResult)) {
            param.setSportResult(sportResult);
        }
        if (param.isIllegal()) {
            viewModel.errorCode.postValue(-3);
            return null;
        }
        return param;
    }

    /**
     * A record of more than one project is a combination ("MIX") and carries the combination's
     * id: the official one when it was started from an official combination, else the
     * collection's. The plan name goes into the day-of-plan name field, as for the other plans.
     */
    @Override
    public UploadSportRecordBody.ExerciseRecordDTO toExerciseRecord(CombUploadingParam param) {
        UploadSportRecordBody.ExerciseRecordDTO recordDTO = UploadingSportProxy.buildExerciseRecordDTO(param);
        recordDTO.setDayOfPlanName(param.getPlanName());
        if (XUtil.isNotEmpty(recordDTO.getProjects()) && recordDTO.getProjects().size() > 1) {
            recordDTO.setExerciseTypeEnum(UploadSportRecordBody.ExerciseRecordDTO.EXERCISE_TYPE_MIX);
            recordDTO.setCombinationId(XUtil.isNotEmpty(param.getOfficialCollectionId())
                    ? param.getOfficialCollectionId() : param.getCollectionId());
        }
        return recordDTO;
    }

    @Override
    public SportUploadingCache<CombUploadingParam, UploadSportRecordBody> createCache(Norberio norberio, CombUploadingParam param) {
        UploadSportRecordBody uploadSportRecordBody = UploadingSportProxy.fillUploadBody(this, norberio, param, new UploadSportRecordBody());
        return UploadingSportProxy.createUploadCache(param, uploadSportRecordBody);
    }

    @Override
    public Observer<String> createObserver(CombUploadingParam param) {
        return new ApiObserver<String>() {
            @Override
            public void onSuccess(String result) {
                getViewModel(CourseRecordUploader.this).resultData.postValue(result);
            }

            @Override
            public void onFiled(BaseException e) {
                getViewModel(CourseRecordUploader.this).errorCode.postValue(e.errorCode);
            }
        };
    }

    public static UploadState getViewModel(CourseRecordUploader courseRecordUploader) {
        return courseRecordUploader.viewModel;
    }
}
