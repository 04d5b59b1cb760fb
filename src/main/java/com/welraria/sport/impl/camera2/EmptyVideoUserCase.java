/*
 * A do-nothing IUseCase and ICaptureEngine: its null surface is skipped by Creator.startInner(),
 * prepare() returns the same object, getVideoConfig() gives null, and every control method returns
 * without effect.
 */
package com.welraria.sport.impl.camera2;

import android.view.Surface;

import com.welraria.sport.impl.data.LzFileOutputOptions;
import com.welraria.sport.impl.engine.ICaptureEngine;

public class EmptyVideoUserCase implements IUseCase, ICaptureEngine {


    @Override
    public Surface getSurface() {
        return null;
    }

    @Override
    public void notifySurfaceSizeChange() {
    }

    @Override
    public ICaptureEngine prepare(LzFileOutputOptions lzOutputFileOptions) {
        return this;
    }

    @Override
    public LzFileOutputOptions getVideoConfig() {
        return null;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {

    }

    @Override
    public void release() {

    }
}
