/*
 * Turns league JSON carried in an Intent into a single-project or a combination bean and publishes
 * it through one-shot LiveData events. If no bean results, it publishes an error instead. Every
 * parse then starts a background retry of the current norberio's failed video uploads from the
 * upload cache DAO, and each retry's outcome is written back to its cache entry. A settings flag,
 * stored under the norberio's id, decides whether the warning event fires. RxBus registration ties
 * the model to finish events for two league detail routes.
 */
package com.welraria.league.viewmode;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.livedata.SingleLiveEvent;

import com.google.gson.Gson;
import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.base.utils.XUtil;
import com.welraria.data.event.FinishActivityEvent;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.league.bean.LeagueCombBean;
import com.welraria.league.bean.LeagueSingleBean;
import com.welraria.league.bean.LeagueUploadVideoRequest;
import com.welraria.sport.prefs.ISportDebugPref;
import com.welraria.train.db.FileUploadingCache;
import com.welraria.train.db.ISportUploadCacheDao;

import app.util.CacheFileUtils;
import app.util.LogUtils;
import exception.ExceptionUtil;
import dao.DaoLocator;
import app.core2.Services;
import api.ExerciseApi;
import app.network.RetrofitManager;
import app.http.ErrorConverter;
import rx.RxTransformers;
import user.UserInfo2;
import user.ExerciserSettingsProvider;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.RxBus;
import app.train.upload.UploadingStore;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LeagueDetailViewModel extends BaseViewModel<UploadingStore> {

    /**
     * Set by parseComb when the officialCombination extra gives a non-null bean.
     */
    public SingleLiveEvent<LeagueCombBean> combResultLiveData = new SingleLiveEvent<>();

    public SingleLiveEvent<LeagueSingleBean> singleResultLiveData = new SingleLiveEvent<>();

    /**
     * Receives a BaseException with code -1 whenever either parse ends without a bean.
     */
    public SingleLiveEvent<BaseException> errorLiveData = new SingleLiveEvent<>();

    /**
     * Carries no value; call() only signals the view that the warning is due.
     */
    public SingleLiveEvent<Void> warningEvent = new SingleLiveEvent<>();

    public LeagueDetailViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The warning flag is stored in settings named by the current norberio's id, so each
     * norberio sees the warning until setHasReadWaring runs under the same id.
     */
    public void checkWarningState() {
        // The settings are looked up per norberio id, so switching norberio gives a separate flag.
        ExerciserSettingsProvider prefs = Services.getNamedService(ExerciserSettingsProvider.class, Services.getService(UserInfo2.class).getId());
        if (!prefs.isNotifiedOnce()) {
            warningEvent.call();
        }
    }

    public final void startRetryUploads() {
        // Observable.just(TRUE) only triggers the chain. subscribeOn(io) moves the cache query and
        // the request building in uploadFailedVideos off the caller's thread. addSubscribe hands
        // the subscription to the base model.
        addSubscribe(Observable.just(Boolean.TRUE)
                .flatMap(this::uploadFailedVideos)
                .subscribeOn(Schedulers.io())
                .subscribe());
    }

    // Retries the current norberio's failed video uploads whose files are still readable
    private ObservableSource uploadFailedVideos(Boolean aBoolean) throws Throwable {
        ISportUploadCacheDao dao = DaoLocator.getDao(ISportUploadCacheDao.class);
        List<FileUploadingCache> fileUploadingCaches = dao.queryFileUploadFailedCache();
        // When XUtil.isEmpty passes, no upload is built and a single TRUE is emitted.
        if (XUtil.isEmpty(fileUploadingCaches)) {
            return Observable.just(Boolean.TRUE);
        }

        // Read once before the loop, so every retry in this pass makes the same keep-or-delete
        // decision for its file.
        boolean forceSaveRecordFile = Services.getService(ISportDebugPref.class).isForceSaveRecordFile();
        List<Observable<Boolean>> ob = new ArrayList<>(fileUploadingCaches.size());

        // Each cached request's own norberio id is compared against this value below.
        String norberioId = Services.getService(UserInfo2.class).getId();

        for (FileUploadingCache cache : fileUploadingCaches) {
            Gson gson = new Gson();
            // A fresh Gson instance is created for each entry. Its video path and norberio id
            // decide whether the entry is retried.
            LeagueUploadVideoRequest request = gson.fromJson(cache.getBodyString(), LeagueUploadVideoRequest.class);

            String videoPath = request.getVideoPath();
            // Entries with an empty video path are skipped and left in the cache unchanged.
            if (!XUtil.isNotEmpty(videoPath)) continue;
            // Entries that belong to another norberio stay in the cache untouched.
            if (!TextUtils.equals(norberioId, request.getNorberioId())) continue;

            File videoFile = new File(videoPath);
            // A missing or unreadable file is skipped, so its entry keeps its failed state and is
            // read again on the next pass.
            if (!videoFile.exists() || !videoFile.canRead()) continue;

            // The request is only assembled here; nothing is sent until concat subscribes.
            // doOnSubscribe(this) passes each request's Disposable to this model, so the model
            // acts as a Consumer of Disposable. doOnNext records the server's answer and doOnError
            // records the failure.
            Observable<Boolean> observable = RetrofitManager.getInstance()
                    .createService(ExerciseApi.class)
                    .uploadVideo(request.createParts())
                    .doOnSubscribe(this)
                    .doOnNext(aBoolean1 -> onRetrySuccess(cache, request, forceSaveRecordFile, videoFile, aBoolean1))
                    .doOnError(throwable -> onRetryFailed(cache, request, throwable));
            ob.add(observable);
        }

        // The list is copied into an array because concatArrayDelayError takes varargs.
        Observable[] observables = new Observable[ob.size()];
        ob.toArray(observables);
        if (XUtil.isNotEmpty(observables)) {
            // Uploads run one after another in cache order, and an error is held back until all
            // have finished. For example, if the second of three fails, the third still uploads
            // and all three cache rows get updated.
            return Observable.concatArrayDelayError(observables);
        } else {
            // Reached when every cached entry was skipped, so callers still see a single TRUE.
            return Observable.just(Boolean.TRUE);
        }
    }

    public static void onRetrySuccess(FileUploadingCache cache,
                                      LeagueUploadVideoRequest request,
                                      boolean forceSaveRecordFile,
                                      File videoFile,
                                      Boolean aBoolean1) throws Throwable {
        // A true answer stores state 1 and false stores -1. In both cases the entry is saved again
        // and the file may be deleted.
        cache.stateCode = aBoolean1 ? 1 : -1;
        LogUtils.debug("TAG_NET", "retryUploadFailedVideo success " + request.getProjectNumber());
        ISportUploadCacheDao dao = DaoLocator.getDao(ISportUploadCacheDao.class);
        // Saves the same cache object with its new state through the DAO.
        dao.insertUploadingFileCache(cache);
        if (!forceSaveRecordFile) {
            // The local video is removed after any server answer unless the debug pref forces
            // keeping recorded files.
            CacheFileUtils.deleteFile(videoFile);
        }
    }

    public static void onRetryFailed(FileUploadingCache cache, LeagueUploadVideoRequest request, Throwable throwable) throws Throwable {
        // The state code becomes the converted error code. The retry count grows by one, for
        // example 2 becomes 3, and the full stack trace is kept as the message.
        cache.setStateCode(ErrorConverter.convert(throwable).errorCode);
        cache.setRetryCount(cache.retryCount + 1);
        cache.setErrorMsg(ExceptionUtil.getStackTraceString(throwable));
        LogUtils.debug("TAG_NET", "retryUploadFailedVideo failed " + request.getProjectNumber());
        ISportUploadCacheDao dao = DaoLocator.getDao(ISportUploadCacheDao.class);
        dao.insertUploadingFileCache(cache);
    }

    /**
     * If the extra is absent, combBean stays null. Gson also returns null for a null string, so
     * both cases publish the error event.
     */
    public void parseComb(Intent intent) {
        LeagueCombBean combBean = null;
        if (intent.hasExtra("officialCombination")) {
            String data = intent.getStringExtra("officialCombination");
            combBean = new Gson().fromJson(data, LeagueCombBean.class);
        }

        if (combBean != null) {
            combResultLiveData.postValue(combBean);
        } else {
            errorLiveData.postValue(new BaseException("数据异常", -1));
        }

        // Runs after both success and error, so each parse triggers an upload retry pass.
        startRetryUploads();
    }

    /**
     * Mirrors parseComb for a single project read from the project extra.
     */
    public void parseSingle(Intent intent) {
        LeagueSingleBean singleBean = null;
        if (intent.hasExtra("project")) {
            String data = intent.getStringExtra("project");
            singleBean = new Gson().fromJson(data, LeagueSingleBean.class);
        }

        if (singleBean != null) {
            singleResultLiveData.postValue(singleBean);
        } else {
            errorLiveData.postValue(new BaseException("数据异常", -1));
        }

        startRetryUploads();
    }

    @Subscribe
    public void receiveFinishActivityEvent(FinishActivityEvent event) {
        // Either detail route in the event finishes the screen through the base model's finish
        // event.
        if (event.contains("/league/LeagueProjectDetailActivity") ||
                event.contains("/league/LeagueCombDetailActivity")) {
            getUC().getFinishActivityEvent().call();
        }
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // receiveFinishActivityEvent only receives events after this registration, and removeRxBus
        // undoes it.
        RxBus.get().register(this);
    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        RxBus.get().unregister(this);
    }

    /**
     * Sets the flag under the same id that checkWarningState reads, so the warning stops for this
     * norberio.
     */
    public void setHasReadWaring() {
        ExerciserSettingsProvider prefs = Services.getNamedService(ExerciserSettingsProvider.class, Services.getService(UserInfo2.class).getId());
        prefs.markNotifiedOnce();
    }

    /**
     * Also gives the base model an UploadingStore model.
     */
    public LeagueDetailViewModel(@NonNull Application application, UploadingStore model) {
        super(application, model);
    }
}
