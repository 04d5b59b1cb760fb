/*
 * Marks a session start, then builds its ProjectRecorder.
 */
package com.welraria.sport.impl.monitor;

import com.welraria.sport.impl.record.ProjectRecorder;

public interface IMonitor {
    IMonitor markStart();

    ProjectRecorder createRecord();
}
