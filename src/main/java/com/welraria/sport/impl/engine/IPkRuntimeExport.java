/*
 * Listener that receives the int passed to ExportBus.notifyPkHistoryScore.
 */
package com.welraria.sport.impl.engine;

public interface IPkRuntimeExport extends IEngineExport {
    void onPkScorePointCallback(int status);
}
