/*
 * Receives the stages of loading a resource collection: progress, a size warning, download start,
 * an error, and the finished collection, whose handler may throw IOException.
 */
package com.welraria.sport.param;

import java.io.IOException;

public interface IResourceCallBack {

    /**
     * 读取数据 成功
     * @param projectPkg
     */
    void onFinish(ResourceCollection projectPkg) throws IOException;


    /**
     * 处理进度
     */
    void onProcess(long proProcess,long allProcess);

    /**
     * 发生异常
     */
    void onError(Throwable error);

    /**
     * 需下载的资源大小超过警告值
     */
    void onWarning(long needDownByte);

    void onStartDownload(long zipSize);
}
