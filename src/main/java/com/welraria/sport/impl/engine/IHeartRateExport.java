/*
 * Listener that ExportBus.notifyHeartRate feeds with the heart rate as a String.
 */
package com.welraria.sport.impl.engine;

public interface IHeartRateExport extends IEngineExport {

  void onHeartRateCallback(String heartRate);

}
