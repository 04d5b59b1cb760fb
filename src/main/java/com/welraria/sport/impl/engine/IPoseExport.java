/*
 * Listener that receives each RecognitionResult passed to ExportBus.notifyResult.
 */
package com.welraria.sport.impl.engine;

import cn.welraria.ai.model.RecognitionResult;

public interface IPoseExport extends IEngineExport {
    void poseRecognition(RecognitionResult result);
}
