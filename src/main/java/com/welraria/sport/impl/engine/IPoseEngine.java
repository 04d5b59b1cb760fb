/*
 * Recognition engine contract; startEngine takes a configuration string, and pause and resume each
 * come in a plain form and a typed form.
 */
package com.welraria.sport.impl.engine;

/**
 * 识别引擎
 */
public interface IPoseEngine {


    void startEngine(String configure);

    void stopEngine();

    void pauseEngine();

    void pauseEngine(Type.PauseType type);

    void resumeEngine();


    void resumeEngine(Type.ResumeType type);


    void release();

    void reset();

}
