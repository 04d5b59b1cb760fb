/*
 * Listener that ExportBus.notifyCurrentPose feeds with the current array of pose points.
 */
package com.welraria.sport.impl.engine;

import cn.welraria.ai.model.PosePoint;

public interface IGameExport extends IEngineExport {

  void getCurrentPose(PosePoint[] poses);

}
