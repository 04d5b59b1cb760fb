/*
 * Declares a sensor source that returns sensors by type constant; each sensor reports whether it
 * is supported, and can start and stop.
 */
package com.welraria.sport.impl.engine;

public interface ISensorEngine {

    int TYPE_SCREEN = 2;

    int TYPE_ACCELEROMETER = 1;

    int TYPE_GRAVITY = 9;

    ISensor getSensor(int type);

    void release();


    interface ISensor {
        boolean isSupport();
        void start();
        void stop();
    }
}
