/*
 * Lifecycle contract that BltHeartEngine implements: start, stop, pause, resume and a final
 * release.
 */
package com.welraria.sport.impl.engine;

public interface IBltHeartEngine {


    void startEngine();

    void stopEngine();

    void pauseEngine();

    void resumeEngine();

    void release();

}
