/*
 * Contract for parts that supply a camera output Surface and resize it on request.
 */
package com.welraria.sport.impl.camera2;

import android.view.Surface;

/**
 * 使用CameraRunTime的Surface管理工具
 */
public interface IUseCase {
    /**
     * 获取当前链接的surface
     */
    Surface getSurface();

    void notifySurfaceSizeChange();
}
