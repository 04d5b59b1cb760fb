/*
 * Contract for a monitor that times one video-guided exercise. It covers three ways the exercise
 * can end, paired pause marks, attaching output files and reading the start time, and each mutator
 * returns the monitor so calls chain.
 */
package com.welraria.sport.impl.monitor;

import com.welraria.sport.impl.data.LzFileOutputOptions;

/**
 * 监控器接口
 * 此类是为了实现项目用时统计，记录的，只单纯起记录作用，和实际逻辑无关
 */
public interface IVideoExecMonitor extends IMonitor {

    /**
     * 项目正常结束
     */
    IVideoExecMonitor finishInExec();

    /**
     * 运动过程中跳过项目
     */
    IVideoExecMonitor jumpInExec();

    /**
     * 准备阶段跳过项目
     */
    IVideoExecMonitor jumpInPrepare();

    /**
     * 记录录制文件信息
     */
    IVideoExecMonitor markFile(LzFileOutputOptions fileOutputOptions);

    IVideoExecMonitor markPauseFinish();

    IVideoExecMonitor markPauseStart();

    long getStartTime();
}
