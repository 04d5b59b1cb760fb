/*
 * Event bus contract that engines use to push pose, sensor, heart-rate and PK score results to
 * registered IEngineExport listeners; ExportBus routes each notify call by listener subtype.
 */
package com.welraria.sport.impl.engine;

import cn.welraria.ai.model.PosePoint;
import cn.welraria.ai.model.RecognitionResult;

public interface IExportBus {

    /**
     * 注册consumer
     * @param callback consumer
     */
    void register(IEngineExport callback);

    /**
     * 注销consumer
     * @param callback  consumer
     */
    void unRegister(IEngineExport callback);

    void release();

    void notifyResult(RecognitionResult                                                                                                 recognitionResult);

    /**
     * The two notifySensorResult overloads differ only by argument type, boolean or float.
     */
    void notifySensorResult(boolean  status);

    void notifySensorResult(float   angle);

    void notifyCurrentPose(PosePoint[]kps);

    void notifyHeartRate(String heartRate);

    void notifyPkHistoryScore(int score);
}
