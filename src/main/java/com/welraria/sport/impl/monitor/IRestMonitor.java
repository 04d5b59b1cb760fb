/*
 * Ends a rest phase, brackets pauses within it, and reports its start time.
 */
package com.welraria.sport.impl.monitor;

public interface IRestMonitor extends IMonitor {

    IRestMonitor finishInRest();

    IRestMonitor markPauseStart(String s);

    IRestMonitor markPauseFinish();

    IRestMonitor markPauseStart();

    long getStartTime();

}
