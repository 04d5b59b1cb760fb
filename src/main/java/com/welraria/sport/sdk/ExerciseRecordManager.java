/*
 * Manages locally stored exercise records: static helpers delete record directories, database
 * tables and the runtime preferences used to restore a previous run. Other helpers read that saved
 * state, such as the sign key, the orientation and the mode. Query methods hand off to RecordUtil,
 * either synchronously on a worker thread or through an Rx chain that delivers to an
 * IDataCallback. Rx subscriptions made through an instance are held in a composite that is cleared
 * when the lifecycle owner is destroyed.
 */
package com.welraria.sport.sdk;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.welraria.base.utils.XUtil;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.sport.impl.record.IRecordDao;
import com.welraria.sport.impl.record.RecordUtil;
import com.welraria.sport.param.ExerciseRecord;
import com.welraria.sport.param.IDataCallback;
import com.welraria.sport.param.StartParams;
import com.welraria.sport.prefs.ISportDebugPref;
import com.welraria.sport.prefs.ISportRuntimePref;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.RxTransformers;

import org.apache.commons.io.FileUtils;

import app.core2.Services;

import app.context.AppUtils;

import storage.AppPathProvider;

import dao.DaoLocator;

/**
 * 运动记录本地加载管理器
 */
@Keep
public final class ExerciseRecordManager implements Consumer<Disposable> {

    /**
     * Fourteen days in milliseconds, 1,209,600,000, used as the age limit for record directories.
     */
    private static final long TIME = TimeUnit.DAYS.toMillis(14);

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * The observer clears the subscriptions and removes itself on ON_DESTROY, so queued query
     * callbacks are dropped after destroy.
     */
    public ExerciseRecordManager(LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    mCompositeDisposable.clear();
                    lifecycleOwner.getLifecycle().removeObserver(this);
                }
            }
        });
    }

    /**
     * 清除大于14天以上的文件
     */
    public static void cleanAfter14() {
        File file;
        // The debug record directory is used only when the debug preference forces it; otherwise
        // the normal record directory is cleaned.
        ISportDebugPref debugPref = Services.getService(ISportDebugPref.class);
        if (debugPref.isForceUseDebugRecordPath()) {
            file = AppPathProvider.getDebugRecordDir(AppUtils.getContext());
        } else {
            file = AppPathProvider.getRecordDir(AppUtils.getContext());
        }
        long current = System.currentTimeMillis();
        // listFiles gives null when the path is missing or not a directory, and the emptiness
        // check below returns early in that case.
        File[] files = file.listFiles();
        if (XUtil.isEmpty(files)) {
            return;
        }
        // There is no scheduler, so the filtering and deletion run synchronously on the calling
        // thread.
        Observable.fromArray(files).filter(File::isDirectory).filter(file1 -> {
            String name = file1.getName();
            // Only directories whose names are all digits are treated as timestamps; any other
            // entry is kept.
            if (TextUtils.isDigitsOnly(name)) {
                long time = Long.parseLong(file1.getName());
                // The name is read as epoch milliseconds; a directory is deleted when current
                // minus that value exceeds 1,209,600,000, so one 15 days old goes and one 13 days
                // old stays.
                return (current - time) > TIME;
            }
            return false;
        }).doOnNext(FileUtils::deleteDirectory).subscribe();
    }

    /**
     * 清除所有数据库和文件
     */
    public static void cleanAll() {
        // Unlike cleanCache, this also clears the record database; both record directories are
        // deleted whatever the debug preference says.
        Observable.just(true).observeOn(Schedulers.io()).doOnNext(unused -> {
            DaoLocator.getDatabase(IRecordDao.class).clearAllTables();
            FileUtils.deleteDirectory(AppPathProvider.getRecordDir(AppUtils.getContext()));
            FileUtils.deleteDirectory(AppPathProvider.getDebugRecordDir(AppUtils.getContext()));
            Services.getService(ISportRuntimePref.class).clear();
        }).subscribe();
    }

    /**
     * 清理文件缓存
     */
    public static void cleanCache() {
        // Deletes the files and runtime preferences but leaves the record database in place.
        Observable.just(true).observeOn(Schedulers.io()).doOnNext(unused -> {
            FileUtils.deleteDirectory(AppPathProvider.getRecordDir(AppUtils.getContext()));
            FileUtils.deleteDirectory(AppPathProvider.getDebugRecordDir(AppUtils.getContext()));
            Services.getService(ISportRuntimePref.class).clear();
        }).subscribe();
    }

    /**
     * Delivers on the main thread through the callback's onFile method; a null callback is
     * ignored.
     */
    private static <T> void notifyFailCallback(BaseException exception,
                                               IDataCallback<T> callback) {
        Observable.just(true).observeOn(AndroidSchedulers.mainThread()).doOnNext(aBoolean -> {
            if (callback != null) {
                callback.onFile(exception);
            }
        }).subscribe();
    }

    private static <T> void notifySuccessCallback(T t, IDataCallback<T> callback) {
        Observable.just(true).observeOn(AndroidSchedulers.mainThread()).doOnNext(aBoolean -> {
            if (callback != null) {
                callback.onSuccess(t);
            }
        }).subscribe();
    }

    /**
     * 清理上一次运行运动备份记录信息
     */
    public static void clearBackup() {
        // Runs on the calling thread and clears the same runtime preferences that cleanAll and
        // cleanCache clear.
        Services.getService(ISportRuntimePref.class).clear();
    }

    /**
     * The sign key is stored as JSON; an empty or missing value gives null instead of a parse
     * attempt.
     */
    public static StartParams.SignKey getBackupSignKey() {
        ISportRuntimePref sportRunTimePref = Services.getService(ISportRuntimePref.class);
        String key = sportRunTimePref.getSignKey();
        if (!TextUtils.isEmpty(key)) {
            return new Gson().fromJson(key, StartParams.SignKey.class);
        }
        return null;
    }

    /**
     * 上次运行是否横屏
     *
     * @return boolean
     */
    public static boolean isLandRuntime() {
        ISportRuntimePref sportRunTimePref = Services.getService(ISportRuntimePref.class);
        return sportRunTimePref.lastIsLandSport();
    }

    /**
     * 上次运行模式
     *
     * @return String
     */
    public static String getRuntimeMode() {
        ISportRuntimePref sportRunTimePref = Services.getService(ISportRuntimePref.class);
        // Falls back to "AIMODE" when no mode was saved, so callers never receive an empty mode.
        String lastMode = sportRunTimePref.getLastSportMode();
        if (XUtil.isNotEmpty(lastMode)) {
            return lastMode;
        }
        return "AIMODE";
    }

    /**
     * Calls back on the current thread. The caller below switches threads with the applySchedulers
     * transformer first.
     */
    private static <T> void notifyCallback(T t, IDataCallback<T> callback) {
        if (callback != null) {
            callback.onSuccess(t);
        }
    }

    public void addSubscribe(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    /**
     * 查询当前运动项目视频记录
     */
    @WorkerThread
    public ExerciseRecord.VideoRecord queryVideoRecord(long startRecord, String projectCode) {
        // A direct delegate to RecordUtil on the caller's thread, hence the worker thread
        // requirement.
        return RecordUtil.queryProjectVideoRecord(startRecord, projectCode);
    }

    @WorkerThread
    public ExerciseRecord.ImageRecord queryImageRecord(long startRecord, String projectCode) {
        return RecordUtil.queryProjectImageRecord(startRecord, projectCode);
    }

    /**
     * 查询当前运动项目图片记录
     */
    @WorkerThread
    public List<ExerciseRecord.ImageRecord> queryImageRecord(List<Long> startRecordList) {
        // Looks up image records for several start times in one call; an empty input list is
        // passed through to RecordUtil unchanged.
        return RecordUtil.queryProjectImageRecord(startRecordList);
    }

    /**
     * 查询当前运动项目图片记录
     */
    @WorkerThread
    public List<ExerciseRecord.ImageRecord> queryImageRecord(long startRecord) {
        return RecordUtil.queryExerciseImageRecord(startRecord);
    }

    /**
     * 查询当前运动项目视频记录
     */
    public void queryVideoRecord(long startRecord, String projectCode,
                                 IDataCallback<ExerciseRecord.VideoRecord> callback) {
        // The query runs inside map, so the schedulers applied by the transformer decide its
        // thread; only success reaches the callback.
        addSubscribe(Observable.just(true)
                .map(unused -> RecordUtil.queryProjectVideoRecord(startRecord, projectCode))
                .compose(RxTransformers.applySchedulers()).subscribe(
                        videoRecord -> notifyCallback(videoRecord, callback)));
    }

    /**
     * Lets the manager be passed as a Consumer<Disposable>, so each disposable it receives is
     * added to the composite.
     */
    @Override
    public void accept(Disposable disposable) throws Exception {
        addSubscribe(disposable);
    }
}
