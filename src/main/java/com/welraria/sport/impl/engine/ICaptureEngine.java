/*
 * Capture lifecycle contract; prepare returns an ICaptureEngine, which allows a chained call such
 * as prepare(options).start().
 */
package com.welraria.sport.impl.engine;

import com.welraria.sport.impl.data.LzFileOutputOptions;

public interface ICaptureEngine {

    void start();

    void pause();

    void resume();

    void stop();

    void              release();

    LzFileOutputOptions getVideoConfig();

    ICaptureEngine    prepare(LzFileOutputOptions options);

}
