/*
 * Chainable calls for a game session: outcome, pause and score marks, score snapshots, and action
 * JSON.
 */
package com.welraria.sport.impl.monitor;

public interface IGameExecMonitor extends IMonitor {
    IGameExecMonitor finishInExec();

    IGameExecMonitor jumpInExec();

    IGameExecMonitor jumpInPrepare();

    IGameExecMonitor markPauseFinish();

    IGameExecMonitor markPauseStart();

    void markRecognitionResult(int score);

    String getActionRecordsInGson();

    long getStartTime();

    IGameExecMonitor markScorePoint();
}
