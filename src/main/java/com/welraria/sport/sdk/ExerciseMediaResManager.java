/*
 * Checks which media files a project needs, downloads the missing ones and reports progress on the
 * main thread through an IResourceCallBack. checkMediaRes requests the project's config files and
 * its media list in parallel and merges them. Each resource that already passes the local check is
 * written to the database and dropped, and the rest go to a MediaDownloader. A DeResCallback
 * counts completed files and bytes, and it reports finish once every queued file is done.
 * Subscriptions and the current downloader belong to one lifecycle owner and are released when
 * that owner reaches ON_DESTROY.
 */
package com.welraria.sport.sdk;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.welraria.base.utils.XUtil;
import com.liulishuo.okdownload.DownloadTask;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.sport.apiservice.ISportService;
import com.welraria.sport.media.AudioMedia;
import com.welraria.sport.media.ConfigMedia;
import com.welraria.sport.media.IMediaDao;
import com.welraria.sport.media.MediaResUtils;
import com.welraria.sport.media.VideoMedia;
import com.welraria.sport.netbean.ConfigRequest;
import com.welraria.sport.param.IFileDownloading;
import com.welraria.sport.param.IMediaRes;
import com.welraria.sport.param.IResourceCallBack;
import com.welraria.sport.param.MediaResParam;
import com.welraria.sport.param.ResourceCollection;

import app.util.CacheFileUtils;
import app.util.LogUtils;

import dao.DaoLocator;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.network.RetrofitManager;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import rx.RxTransformers;

import org.apache.commons.io.FileUtils;

import app.http.ErrorConverter;

import storage.AppPathProvider;

import app.context.AppUtils;

/**
 * 媒体资源下载管理器
 */
@Keep
public final class ExerciseMediaResManager implements Consumer<Disposable> {

    /**
     * Holds the subscriptions started by checkMediaRes, getLocalMediaRes and accept, so that one
     * clear() on destroy disposes them all.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * The downloader for the most recent startDownload call; it stays null until the first
     * download starts.
     */
    private MediaDownloader mediaResDownloader;

    /**
     * The observer removes itself on ON_DESTROY, so a manager reacts to destroy only once, and it
     * must be built with an owner whose lifecycle is still active.
     */
    public ExerciseMediaResManager(LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // The download is cancelled first, so queued tasks stop before the
                    // subscriptions that reported on them are disposed.
                    cancelDownload();
                    mCompositeDisposable.clear();
                    lifecycleOwner.getLifecycle().removeObserver(this);
                }
            }
        });
    }

    /**
     * 清理数据库和文件缓存
     */
    public static void cleanCache() {
        LogUtils.debug("TAG_DOWN_UPLOAD", "cleanCache");
        // Runs the database and directory wipe on an IO thread and returns at once; no result or
        // error reaches the caller.
        Observable.just(true).observeOn(Schedulers.io()).doOnNext(unused -> {
            DaoLocator.getDatabase(IMediaDao.class).clearAllTables();
            FileUtils.deleteDirectory(AppPathProvider.getMediaDir(AppUtils.getContext()));
        }).subscribe();
    }

    /**
     * Converts the throwable on the calling thread, then hops to the main thread; this one-shot
     * emission is not added to mCompositeDisposable, so clearing it does not cancel the callback.
     */
    private static void notifyErrorInMainThread(Throwable throwable, IResourceCallBack callBack) {
        BaseException exception = ErrorConverter.convert(throwable);
        Observable.just(true).observeOn(AndroidSchedulers.mainThread()).doOnNext(aBoolean -> {
            callBack.onError(exception);
        }).subscribe();
    }

    /**
     * The database is read on the calling thread (an IO or download thread on the paths here)
     * before the hop, so the main thread only delivers the finished collection.
     */
    private static void notifyFinishInMainThread(MediaResParam mediaResParam, IResourceCallBack callBack) {
        ResourceCollection resourceCollection
                = MediaResUtils.getMediaRes2MapFromDb(mediaResParam.getProjectCode(), mediaResParam.getMediaType());
        Observable.just(true).observeOn(AndroidSchedulers.mainThread()).doOnNext(aBoolean -> {
            callBack.onFinish(resourceCollection);
        }).subscribe();
    }

    /**
     * finishedSize and needDownSize are byte counts; the pair is handed through unchanged and is
     * not turned into a percentage.
     */
    private static void notifyProcessInMainThread(long finishedSize, long needDownSize, IResourceCallBack callBack) {
        Observable.just(true).observeOn(AndroidSchedulers.mainThread()).doOnNext(aBoolean -> {
            callBack.onProcess(finishedSize, needDownSize);
        }).subscribe();
    }

    private static void notifyStartInMainThread(long needDownSize, IResourceCallBack callBack) {
        Observable.just(true).observeOn(AndroidSchedulers.mainThread()).doOnNext(aBoolean -> {
            callBack.onStartDownload(needDownSize);
        }).subscribe();
    }

    /**
     * Reports the size that a download would need without starting one, so the callback can decide
     * whether to go on.
     */
    private static void notifyWarnInMainThread(long needDownSize, IResourceCallBack callBack) {
        Observable.just(true).observeOn(AndroidSchedulers.mainThread()).doOnNext(aBoolean -> {
            callBack.onWarning(needDownSize);
        }).subscribe();
    }

    /**
     * An empty or null list does nothing, so no download and no finish callback come from this
     * method in that case.
     */
    private void startDownload(MediaResParam mediaResParam, long totalSize,
                               List<IMediaRes> mediaResList, IResourceCallBack callBack) {
        if (XUtil.isNotEmpty(mediaResList)) {
            LogUtils.debug("TAG_DOWN_UPLOAD", "startDownload size: " + totalSize + " count: " + mediaResList.size());
            // Shuts down the previous downloader's queues, so two downloads for this manager never
            // feed callbacks at the same time.
            cancelDownload();
            mediaResDownloader = new MediaDownloader();
            // The callback captures the total bytes and file count of this list; finish fires when
            // the completed count reaches mediaResList.size().
            DeResCallback resCallback = new DeResCallback(mediaResParam, mediaResDownloader, totalSize,
                    mediaResList.size(), callBack);
            mediaResDownloader.startDownload(mediaResList, resCallback);
        }
    }

    /**
     * Picks the insert by runtime type; a resource of any other IMediaRes type is silently not
     * stored.
     */
    private static void updateDb(IMediaDao mediaResDao, IMediaRes mediaRes) {
        if (mediaRes instanceof VideoMedia) {
            mediaResDao.insertVideo((VideoMedia) mediaRes);
        } else if (mediaRes instanceof AudioMedia) {
            mediaResDao.insertAudio((AudioMedia) mediaRes);
        } else if (mediaRes instanceof ConfigMedia) {
            mediaResDao.insertConfigFile((ConfigMedia) mediaRes);
        }
    }

    /**
     * 停止下载，需要及时释放
     */
    public void cancelDownload() {
        // Safe to call before any download; release() shuts down the queues, but the downloader
        // reference is kept.
        if (mediaResDownloader != null) {
            LogUtils.debug("TAG_DOWN_UPLOAD", "cancelDownload");
            mediaResDownloader.release();
        }
    }

    /**
     * 检查并下载，onStart: check并下载开始, onFinish 完成下载或者不需要下载
     * onError 下载出错
     */
    public void checkMediaRes(MediaResParam mediaResParam, IResourceCallBack callBack) {
        // Thrown on the caller's thread before any request, so a bad param never reaches the
        // callback.
        if (mediaResParam == null || mediaResParam.isIllegal()) {
            throw new RuntimeException("Param projectCode and type must not be null ");
        }
        // Looked up once here and captured by the filter below, which runs on the IO thread.
        final IMediaDao mediaResDao = DaoLocator.getDao(IMediaDao.class);
        ConfigRequest configRequest = new ConfigRequest();
        configRequest.setCodes(mediaResParam.getProjectCode());
        // zip pairs the single emission of each request; if either request fails, the whole chain
        // ends in the error consumer and no partial list is used.
        addSubscribe(Observable.zip(RetrofitManager.getInstance().createService(ISportService.class)
                        .getProjectProfileUrl(configRequest.create())
                        .subscribeOn(Schedulers.io())
                        .compose(RxTransformers.handleResult())
                        .map(MediaResUtils::convert2MediaRes),
                RetrofitManager.getInstance().createService(ISportService.class)
                        .getMediaResource(mediaResParam.createResParam())
                        .subscribeOn(Schedulers.io())
                        .compose(RxTransformers.handleResult())
                        .map(projectMediaResponseList -> MediaResUtils.convert2MediaRes(
                                projectMediaResponseList, mediaResParam.getMediaType())),
                (configList, mediaResList) -> {
                    // Config resources are appended to the mutable media list, so config files are
                    // checked and downloaded in the same pass as media.
                    mediaResList.addAll(configList);
                    return mediaResList;
                }).flatMap(Observable::fromIterable)
                .doOnNext(iMediaRes -> CacheFileUtils.deleteFile(
                        MediaDownloader.trans2CacheFile(iMediaRes)))
                .filter(iMediaRes -> {
                    // A resource that already passes checkMediaResLegit is recorded in the
                    // database and removed from the download list, while one that fails stays in
                    // the list to be fetched.
                    if (MediaResUtils.checkMediaResLegit(iMediaRes)) {
                        updateDb(mediaResDao, iMediaRes);
                        return false;
                    }
                    return true;
                }).toList()
                .flatMapObservable(Observable::just)
                .subscribe(mediaResList -> {
                    // For example, three missing files of 2, 3 and 5 MB give totalSize 10 MB,
                    // which is reported to onStartDownload and then either downloaded or passed to
                    // onWarning.
                    if (XUtil.isNotEmpty(mediaResList)) {
                        long totalSize = MediaResUtils.getTotalSize(mediaResList);
                        notifyStartInMainThread(totalSize, callBack);
                        if (mediaResParam.isIgnoreWarn()) {
                            startDownload(mediaResParam, totalSize, mediaResList, callBack);
                        } else {
                            // When isIgnoreWarn is false, only the warning is sent and no download
                            // starts in this call.
                            notifyWarnInMainThread(totalSize, callBack);
                        }
                    } else {
                        // Nothing is missing, so finish is reported at once with the collection
                        // already stored in the database.
                        notifyFinishInMainThread(mediaResParam, callBack);
                    }
                }, throwable -> notifyErrorInMainThread(throwable, callBack)));
    }

    /**
     * 本地获取
     */
    public void getLocalMediaRes(MediaResParam mediaResParam, IResourceCallBack callBack) {
        if (mediaResParam == null || mediaResParam.isIllegal()) {
            throw new RuntimeException("Param projectCode and type must not be null ");
        }
        // Reads the database on an IO thread and delivers the collection or the error on the main
        // thread; no network request is made.
        addSubscribe(Observable.just(true).subscribeOn(Schedulers.io()).map(unused ->
                        MediaResUtils.getMediaRes2MapFromDb(mediaResParam.getProjectCode(),
                                mediaResParam.getMediaType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack::onFinish, callBack::onError));
    }

    /**
     * 直接获取本地资源
     */
    @WorkerThread
    public ResourceCollection getLocalMediaResAsync(MediaResParam mediaResParam) {
        // Same database read as getLocalMediaRes, but it runs on the caller's thread and returns
        // directly, so it must not be called on the main thread.
        if (mediaResParam == null || mediaResParam.isIllegal()) {
            throw new RuntimeException("Param projectCode and type must not be null ");
        }
        return MediaResUtils.getMediaRes2MapFromDb(mediaResParam.getProjectCode(),
                mediaResParam.getMediaType());
    }

    private void addSubscribe(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    /**
     * Lets the manager be passed wherever a Consumer<Disposable> is expected, so each disposable
     * it receives joins the composite cleared on destroy.
     */
    @Override
    public void accept(Disposable disposable) {
        addSubscribe(disposable);
    }

    /**
     * Turns per-file download events into overall progress, stores each finished file in the
     * database and reports finish or the first error.
     */
    public final static class DeResCallback implements IFileDownloading {

        private final IMediaDao mediaResDao;

        /**
         * Sum of getMediaResSize for completed files only; it is atomic because the download
         * callbacks arrive on download threads.
         */
        private final AtomicLong currentSize;

        /**
         * Incremented only in completed, so paused or failed files never count toward finish.
         */
        private final AtomicInteger currentCount;

        private final int totalCount;

        private final IResourceCallBack callBack;

        private final MediaResParam param;

        /**
         * The byte total from MediaResUtils.getTotalSize, used as the denominator of every
         * progress report.
         */
        private final long totalSize;

        /**
         * Kept so that an error can stop the remaining queued files of the same download.
         */
        private final MediaDownloader mediaDownloader;

        public DeResCallback(MediaResParam param, MediaDownloader mediaDownloader, long totalSize,
                             int totalCount, IResourceCallBack callBack) {
            this.totalSize = totalSize;
            this.callBack = callBack;
            this.totalCount = totalCount;
            this.param = param;
            this.currentSize = new AtomicLong(0);
            this.currentCount = new AtomicInteger(0);
            this.mediaDownloader = mediaDownloader;
            this.mediaResDao = DaoLocator.getDao(IMediaDao.class);
        }

        private void checkFinish() {
            LogUtils.debug("TAG_DOWN_UPLOAD", "checkFinish currentCount "
                    + currentCount + " totalCount " + totalCount);
            // Finish needs an exact match; with totalCount 4, only the fourth completion triggers
            // it.
            if (currentCount.get() == totalCount) {
                notifyFinishInMainThread(param, callBack);
            }
        }

        @Override
        public void completed(DownloadTask task) {
            IMediaRes iMediaRes = (IMediaRes) task.getTag();
            LogUtils.debug("TAG_DOWN_UPLOAD", "onFinishOne: " + task.getFilename());
            // The file is stored before the count rises, so the finish callback's database read
            // sees every completed file.
            updateDb(mediaResDao, iMediaRes);
            currentCount.incrementAndGet();
            // Adds this file's declared size to the running total; after files of 2 MB and 3 MB
            // the report is 5 MB of totalSize.
            notifyProcessInMainThread(currentSize.addAndGet(iMediaRes.getMediaResSize()), totalSize, callBack);
            checkFinish();
        }

        /**
         * Stops the whole download, deletes the partial file and reports the error; later files
         * are not attempted and finish is never reported for this list.
         */
        @Override
        public void error(DownloadTask task, Throwable e) {
            // 退出
            mediaDownloader.release();
            LogUtils.debug("TAG_DOWN_UPLOAD", "error: "
                    + ((IMediaRes) task.getTag()).getRemoteUrl() + " cancel and delete cache");
            File tmpFile = task.getFile();
            // A failed delete is ignored, so the error report still reaches the callback.
            if (tmpFile != null && tmpFile.exists()) {
                try {
                    FileUtils.forceDelete(tmpFile);
                } catch (IOException ignore) {
                }
            }
            notifyErrorInMainThread(e, callBack);
        }

        @Override
        public void paused(DownloadTask task, int blockCount, int endCount) {
            LogUtils.debug("TAG_DOWN_UPLOAD", "paused: "
                    + ((IMediaRes) task.getTag()).getRemoteUrl() + " cancel and delete cache");
            File tmpFile = task.getFile();
            // Removes the partial file, so a paused file starts from the beginning the next time
            // it is downloaded.
            if (tmpFile.exists()) {
                try {
                    FileUtils.forceDelete(tmpFile);
                } catch (IOException ignore) {
                }
            }
        }

        @Override
        public void progress(DownloadTask task, int size, int totalSize) {
            // Adds the current file's offset to the bytes of completed files; with 5 MB done and
            // the current file at 1 MB, the report is 6 MB.
            notifyProcessInMainThread((currentSize.get() + size), this.totalSize, callBack);
        }
    }
}
