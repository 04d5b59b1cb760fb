/*
 * Extends the engine export with a sensor callback that carries a pause flag.
 */
package com.welraria.sport.impl.engine;

/**
 * 数据出口
 */
public interface ISensorSpeedExport extends IEngineExport {
    void onSensorCallback(boolean isPause);
}
