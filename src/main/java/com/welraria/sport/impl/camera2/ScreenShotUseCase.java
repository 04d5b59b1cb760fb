package com.welraria.sport.impl.camera2;

import com.welraria.sport.impl.data.LzFileOutputOptions;
import com.welraria.sport.impl.engine.IScreenShotEngine;

import app.util.LogUtils;

/**
 * Screenshot engine of a controller whose pose engine is not a RecoUseCase (the video mode). It
 * has no camera frames to take a picture from, so a request writes nothing; the monitors then
 * find no image file and add no image record.
 */
public class ScreenShotUseCase implements IScreenShotEngine {

    @Override
    public void takeImage(LzFileOutputOptions path) {
        LogUtils.debug("TAG_SPORT", "ScreenShotUseCase.takeImage no frame source");
    }
}
