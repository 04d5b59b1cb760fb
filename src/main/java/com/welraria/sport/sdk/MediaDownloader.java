/*
 * Downloads IMediaRes files with okdownload. Each startDownload call creates one
 * DownloadSerialQueue, whose tasks run in order and write to a temporary file next to the
 * resource's local path. When a task completes, its file is renamed to the local path and only
 * then reported as completed; a failure with a cause is reported as an error. All queues are
 * remembered, so release shuts down every download started by this instance.
 */
package com.welraria.sport.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welraria.base.utils.XUtil;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.welraria.sport.param.IFileDownloading;
import com.welraria.sport.param.IMediaRes;

import app.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.liulishuo.okdownload.DownloadSerialQueue;

import listener.SimpleDownloadListener;

import com.liulishuo.okdownload.core.listener.assist.Listener1Assist.Listener1Model;

/**
 * 媒体资源下载器，每次开始下载都建立一个串行队列
 */
public class MediaDownloader {

    /**
     * Every queue created by startDownload since the last pauseAll; shutting them down is how
     * downloads are stopped.
     */
    private final List<DownloadSerialQueue> serialQueueList = new ArrayList<>(4);

    private DownloadTask createDownloadTask(IMediaRes mediaRes) {
        // Uses one connection per file, delivers callbacks on download threads instead of the UI
        // thread, limits progress reports to one per 1000 ms, and skips a task that is already
        // complete.
        DownloadTask task = new DownloadTask.Builder(
                mediaRes.getRemoteUrl(), trans2CacheFile(mediaRes)).setPassIfAlreadyCompleted(true)
                .setConnectionCount(1)
                .setAutoCallbackToUIThread(false).setMinIntervalMillisCallbackProcess(1000).build();
        // The tag carries the resource, so the listener and IFileDownloading can find its local
        // path and size from the task.
        task.setTag(mediaRes);
        return task;
    }

    /**
     * Appends ".tmp" to the local path, for example "/media/a.mp4" becomes "/media/a.mp4.tmp";
     * ExerciseMediaResManager uses the same name to delete leftovers.
     */
    public static File trans2CacheFile(IMediaRes mediaRes) {
        String localUrl = mediaRes.getLocalUrl();
        return new File(localUrl + ".tmp");
    }

    /**
     * 暂停下载
     */
    public void pauseAll() {
        if (XUtil.isNotEmpty(serialQueueList)) {
            for (DownloadSerialQueue serialQueue : serialQueueList) {
                serialQueue.shutdown();
            }
            // Clearing the list means a later startDownload begins a fresh set of queues, and a
            // second pauseAll does nothing.
            serialQueueList.clear();
        }
    }

    /**
     * 开始下载
     */
    public void startDownload(List<IMediaRes> mediaResList, IFileDownloading callback) {
        // An empty or null list creates no queue, so no callback ever fires for it.
        if (XUtil.isNotEmpty(mediaResList)) {
            // All resources of one call go into a single DownloadSerialQueue with one listener.
            DownloadSerialQueue serialQueue = new DownloadSerialQueue(new MediaDownloadListener(callback));
            serialQueueList.add(serialQueue);
            for (IMediaRes mediaRes : mediaResList) {
                serialQueue.enqueue(createDownloadTask(mediaRes));
            }
        }
    }

    /**
     * Currently the same as pauseAll; the instance can still start new downloads afterward.
     */
    public void release() {
        pauseAll();
    }

    public final static class MediaDownloadListener extends SimpleDownloadListener {

        private final IFileDownloading callback;

        public MediaDownloadListener(IFileDownloading callback) {
            this.callback = callback;
        }

        @Override
        public void progress(@NonNull DownloadTask task, long currentOffset, long totalOffset) {
            super.progress(task, currentOffset, totalOffset);
            // The offsets are narrowed to int to match IFileDownloading.progress.
            callback.progress(task, (int) currentOffset, (int) totalOffset);
        }

        @Override
        public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {
            super.retry(task, cause);
            LogUtils.debug("TAG_DOWN_UPLOAD", "retry: " + task.getFilename() + " case: " + cause.name());
        }

        @Override
        public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause,
                            @Nullable Exception realCause, @NonNull Listener1Model model) {
            super.taskEnd(task, cause, realCause, model);
            LogUtils.debug("TAG_DOWN_UPLOAD", "taskEnd: " + task.getFilename() + " case: " + cause.name());
            IMediaRes iMediaRes = (IMediaRes) task.getTag();
            // A completed task counts only if the temporary file is renamed to the final local
            // path, so the database never records a file that is still under its .tmp name.
            if (cause == EndCause.COMPLETED && task.getFile() != null
                    && task.getFile().renameTo(new File(iMediaRes.getLocalUrl()))) {
                callback.completed(task);
            } else if (realCause != null) {
                LogUtils.debug("TAG_DOWN_UPLOAD", "taskEnd: " + task.getFilename()
                        + " Exception: " + realCause.getMessage());
                callback.error(task, realCause);
            }
        }

        @Override
        public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Model model) {
            super.taskStart(task, model);
            LogUtils.debug("TAG_DOWN_UPLOAD", "taskStart: " + task.getFilename());
        }
    }
}
