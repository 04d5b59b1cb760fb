/*
 * Empty implementations of every IResourceCallBack method, so a subclass overrides only the
 * callbacks it needs, such as onFinish.
 */
package com.welraria.sport.param;

import java.io.IOException;

/**
 * 适用于不需要知道资源的具体进度的即可
 */
public class SimpleResCallback implements IResourceCallBack {

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onFinish(ResourceCollection collection) throws IOException {

    }

    @Override
    public void onProcess(long finishedSizeInBytes, long totalSizeInBytes) {

    }

    @Override
    public void onStartDownload(long totalBytes) {

    }

    @Override
    public void onWarning(long lessBytes) {

    }
}
