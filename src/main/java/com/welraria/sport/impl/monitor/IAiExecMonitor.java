/*
 * Chainable calls for an AI-recognized exercise session: outcome, pause and recognition marks,
 * score snapshots, and file options that decide which capture records are attached.
 */
package com.welraria.sport.impl.monitor;

import cn.welraria.ai.model.RecognitionResult;

import com.welraria.sport.impl.data.LzFileOutputOptions;

public interface IAiExecMonitor extends IMonitor {
    IAiExecMonitor finishInExec();

    IAiExecMonitor jumpInExec();

    IAiExecMonitor jumpInPrepare();

    IAiExecMonitor markPauseFinish();

    IAiExecMonitor markPauseStart();

    /**
     * Not chainable; each result adds to the running score and action list.
     */
    void markRecognitionResult(RecognitionResult result);

    String getActionRecordsInGson();

    long getStartTime();

    IAiExecMonitor markFile(LzFileOutputOptions options);

    IAiExecMonitor markScorePoint();
}
