package com.welraria.sport.param;

import com.liulishuo.okdownload.DownloadTask;

/**
 * Download listener. Every count is an int, so sizes above 2,147,483,647 do not fit.
 */
public interface IFileDownloading {

    /**
     * 进度 回调
     *
     * @param task
     * @param progress 下载进度
     * @param total    总进度
     */
    void progress(DownloadTask task, int progress, int total);

    /**
     * 下载完成回调
     *
     * @param task
     */
    void completed(DownloadTask task);

    void error(DownloadTask task, Throwable ex);

    void paused(DownloadTask task, int soFarByte, int totalBytes);


}
