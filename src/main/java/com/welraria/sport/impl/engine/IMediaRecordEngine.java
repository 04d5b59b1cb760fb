package com.welraria.sport.impl.engine;

import com.welraria.sport.impl.data.LzFileOutputOptions;

public interface IMediaRecordEngine {

    void stop();

    void pause();

    void resume();

    /**
     * 准备预览，但不开始录制
     * @param host IMediaHost
     * @see #prepareAndStartRecord(IMediaHost, LzFileOutputOptions)
     */
    void prepareOnly(IMediaHost host);

    /**
     * 准备预览，并开始录制
     * @param host IMediaHost
     * @param options 录制输出配置
     */
    void prepareAndStartRecord(IMediaHost host,LzFileOutputOptions options);


    /**
     * Separate from release; this interface does not tie clearing cached files to releasing the
     * engine.
     */
    void  deleteCache();

    void release();

}
