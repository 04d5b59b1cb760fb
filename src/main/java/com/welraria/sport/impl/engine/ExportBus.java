/*
 * Fans engine events out to registered listeners, choosing them by interface. Each notify method
 * walks the list and calls only the listeners that implement the matching IEngineExport subtype,
 * so a listener implementing several subtypes gets each kind of event. Because the list is a
 * CopyOnWriteArrayList, a listener may register or unregister during a notify loop without a
 * ConcurrentModificationException. The running loop keeps the snapshot taken when it began, so
 * such a change takes effect from the next event.
 */
package com.welraria.sport.impl.engine;

import cn.welraria.ai.model.PosePoint;
import cn.welraria.ai.model.RecognitionResult;

import com.welraria.base.utils.XUtil;

import java.util.concurrent.CopyOnWriteArrayList;

public class ExportBus implements IExportBus {

    /**
     * Listeners are called in the order they registered.
     */
    private final CopyOnWriteArrayList<IEngineExport> observables = new CopyOnWriteArrayList<>();

    @Override
    public void register(IEngineExport callback) {
        // contains compares with equals, so registering a listener already in the list is ignored
        // and it still gets each event once.
        if (!observables.contains(callback))
            observables.add(callback);
    }

    @Override
    public void unRegister(IEngineExport callback) {
        observables.remove(callback);
    }

    @Override
    public void release() {
        // Drops every listener; notify calls deliver to no one until new listeners register.
        observables.clear();
    }

    @Override
    public void notifyResult(RecognitionResult recognitionResult) {
        if (XUtil.isNotEmpty(observables)) {
            for (IEngineExport callback : observables) {
                if (callback instanceof IPoseExport) {
                    ((IPoseExport) callback).poseRecognition(recognitionResult);
                }
            }
        }
    }

    /**
     * The boolean overload goes only to ISensorSpeedExport listeners.
     */
    @Override
    public void notifySensorResult(boolean status) {
        if (XUtil.isNotEmpty(observables)) {
            for (IEngineExport callback : observables) {
                if (callback instanceof ISensorSpeedExport) {
                    ((ISensorSpeedExport) callback).onSensorCallback(status);
                }
            }
        }
    }

    /**
     * The float overload goes only to ISensorAngleExport listeners; Java picks the overload from
     * the argument's static type.
     */
    @Override
    public void notifySensorResult(float angle) {
        if (XUtil.isNotEmpty(observables)) {
            for (IEngineExport callback : observables) {
                if (callback instanceof ISensorAngleExport) {
                    ((ISensorAngleExport) callback).onSensorCallback(angle);
                }
            }
        }
    }

    @Override
    public void notifyCurrentPose(PosePoint[] kps) {
        if (XUtil.isNotEmpty(observables)) {
            for (IEngineExport callback : observables) {
                if (callback instanceof IGameExport) {
                    ((IGameExport) callback).getCurrentPose(kps);
                }
            }
        }
    }

    @Override
    public void notifyHeartRate(String heartRate) {
        if (XUtil.isNotEmpty(observables)) {
            for (IEngineExport callback : observables) {
                if (callback instanceof IHeartRateExport) {
                    ((IHeartRateExport) callback).onHeartRateCallback(heartRate);
                }
            }
        }
    }

    @Override
    public void notifyPkHistoryScore(int score) {
        if (XUtil.isNotEmpty(observables)) {
            for (IEngineExport callback : observables) {
                if (callback instanceof IPkRuntimeExport) {
                    ((IPkRuntimeExport) callback).onPkScorePointCallback(score);
                }
            }
        }
    }

}
