/*
 * Callback surface a media engine relies on: the host supplies the PreviewView and is told of
 * camera binding success, or of a failure as an error code plus a message.
 */
package com.welraria.sport.impl.engine;

import androidx.camera.view.PreviewView;

public interface IMediaHost {
    /** 绑定失败 */
    int ERROR_BINDING_CAMERA         = -1;
    /**
     * The error codes are negative, -1 through -6, and go in as the type argument of
     * notifyRecordError.
     */
    int ERROR_PAUSE_RECORD             = -2;
    /** 重新启动失败 */
    int ERROR_RESUME_RECORD          = -3;
    int ERROR_STOP_RECORD         = -4;
    int ERROR_SAVE_IMAGE         = -5;
    int ERROR_RELEASE         = -6;


   PreviewView getPreView();
   void notifyRecordError(int type,String msg);

   /** 相机绑定成功 */
   void notifyBindingSuccess();

}
