/*
 * Listener that receives the float passed to the float overload of notifySensorResult.
 */
package com.welraria.sport.impl.engine;

public interface ISensorAngleExport extends IEngineExport {

  void  onSensorCallback(float angle);

}
