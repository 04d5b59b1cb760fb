/*
 * Drives a camera2 preview and its extra output surfaces through two shared singletons: Creator
 * prepares the preview TextureView and gathers the surfaces of registered IUseCase objects, and
 * CameraRunTime opens the camera, keeps the surface lists and builds the capture session. A caller
 * registers use cases with with(), sets the view with beginWithPreview() and calls start(). Once
 * the view's texture exists, the preview is sized, each use case is told to size its surface, and
 * the valid surfaces go to startRun(). Opening, closing and session work move onto the
 * CameraConfig background thread through handler messages, and onOpened leads to execute(), which
 * builds the session.
 */
package com.welraria.sport.impl.camera2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.os.Message;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.welraria.base.utils.XUtil;
import com.welraria.sport.view.AutoFitTextureView;

import app.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import app.context.AppUtils;

public class CameraExec {
    /**
     * Created lazily by both getCameraRunTime() and getCreate(); release() clears it so the next
     * call builds a fresh one.
     */
    private static CameraRunTime cameraRunTime;
    private static Creator creator;

    public static CameraRunTime getCameraRunTime() {
        if (cameraRunTime == null) {
            cameraRunTime = new CameraRunTime();
        }
        return cameraRunTime;
    }

    /**
     * Builds the runtime first so the new Creator is bound to the current runtime instance;
     * release() nulls both fields, so a new Creator never points at a released runtime.
     */
    public static Creator getCreate() {
        if (cameraRunTime == null) {
            cameraRunTime = new CameraRunTime();
        }
        if (creator == null) {
            creator = new Creator(cameraRunTime);
        }
        return creator;
    }

    /**
     * Closes the camera and releases its surfaces through the runtime, then clears the Creator's
     * listener, use cases and preview surface, then CameraConfig; both fields are nulled so later
     * calls start over.
     */
    public static void release() {
        if (cameraRunTime != null) {
            cameraRunTime.release();
            cameraRunTime = null;
        }

        if (creator != null) {
            creator.release();
            creator = null;
        }

        CameraConfig.release();
    }

    public final static class Creator {
        private Surface previewSurface;
        private AutoFitTextureView textureView;
        private final CameraRunTime cameraRunTime;
        /**
         * Use cases added by with(); start() asks each to size its surface, then startInner()
         * collects their surfaces.
         */
        private List<IUseCase> preBinding;
        /**
         * Last size given to configPreview(); changeOrigination() swaps the two values.
         */
        private int mPreviewWidth, mPreviewHeight;

        public Creator(CameraRunTime cameraRunTime) {
            this.cameraRunTime = cameraRunTime;
        }

        private void changeOrigination() {
            // Swaps the stored size, e.g. 1080x1920 becomes 1920x1080, and reconfigures the
            // texture with it.
            configPreview(mPreviewHeight, mPreviewWidth);
        }

        private void configOtherSurfaceSize() {
            // Runs before startInner() so a use case can create its surface first; one still
            // without a valid surface is skipped there.
            if (XUtil.isCollectionNotEmpty(preBinding)) {
                for (IUseCase iuc : preBinding) {
                    iuc.notifySurfaceSizeChange();
                }
            }
        }

        private void configPreview(int with, int height) {
            this.mPreviewWidth = with;
            this.mPreviewHeight = height;
            configSurfaceTexture();
        }

        private void configSurfaceTexture() {
            // CameraConfig picks mPreviewSize from the requested size; the fields read below are
            // only valid after this call.
            CameraConfig.getInstance().resetPreviewSize(mPreviewWidth, mPreviewHeight);
            // Until the texture exists there is nothing to size; start() calls again from the
            // listener once it does.
            if (textureView.isAvailable()) {
                int orientation = CameraConfig.getInstance().orientation;
                Size mPreviewSize = CameraConfig.getInstance().mPreviewSize;
                // The view ratio follows the device orientation: a 1280x720 preview gives 1280:720
                // in landscape and 720:1280 in portrait.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    textureView.setAspectRatio(mPreviewSize.getWidth(), mPreviewSize.getHeight());
                } else {
                    textureView.setAspectRatio(mPreviewSize.getHeight(), mPreviewSize.getWidth());
                }
                configureTransform(mPreviewWidth, mPreviewHeight);
                // The buffer keeps the camera's own width-by-height; turning it for the display is
                // left to the transform set above.
                textureView.getSurfaceTexture().setDefaultBufferSize(mPreviewSize.getWidth(), mPreviewSize.getHeight());
            }
        }

        /**
         * 创建预览界面需要的surface
         */
        private Surface createPreviewSurface() {
            // Each call replaces and releases the previous preview Surface; checkCurrentBinding()
            // calls this on every rebind, and each of its callers clears currentBind first so the
            // released one is not left in the list.
            if (previewSurface != null && previewSurface.isValid()) {
                previewSurface.release();
                previewSurface = null;
            }
            // Sizes the texture buffer before wrapping it, so the new Surface gets the preview
            // size.
            configSurfaceTexture();

            SurfaceTexture surfaceTexture = textureView.getSurfaceTexture();
            previewSurface = new Surface(surfaceTexture);
            return previewSurface;
        }

        private void release() {
            if (textureView != null) {
                // Detaching the listener keeps a late onSurfaceTextureAvailable from starting the
                // camera after release.
                textureView.setSurfaceTextureListener(null);
            }
            if (XUtil.isCollectionNotEmpty(preBinding)) {
                preBinding.clear();
            }
            if (previewSurface != null && previewSurface.isValid()) {
                previewSurface.release();
                previewSurface = null;
            }
        }

        private void startInner() {
            // Only use-case surfaces go here; the preview surface is added later by
            // CameraRunTime.checkCurrentBinding().
            List<Surface> list = new ArrayList<>();
            if (XUtil.isCollectionNotEmpty(preBinding)) {
                for (IUseCase iuc : preBinding) {
                    Surface surface = iuc.getSurface();
                    if (surface != null && surface.isValid()) {
                        list.add(surface);
                    }
                }
            }
            cameraRunTime.startRun(list);
        }

        public void configureTransform(int viewWidth, int viewHeight) {
            int orientation = CameraConfig.getInstance().orientation;
            int rotation = CameraConfig.getInstance().rotation;
            Size mPreviewSize = CameraConfig.getInstance().mPreviewSize;

            Matrix matrix = new Matrix();
            RectF viewRect = new RectF(0, 0, viewWidth, viewHeight);
            RectF bufferRect = new RectF(0, 0, mPreviewSize.getHeight(), mPreviewSize.getWidth());// 这里的必须宽度和高度相反
            float centerX = viewRect.centerX();
            float centerY = viewRect.centerY();

            // For a sideways display the view rect is mapped onto the swapped buffer rect centred
            // on the view, scaled up to cover it, then rotated; 90 * (rotation - 2) turns
            // ROTATION_90 (1) into -90 and ROTATION_270 (3) into 90 degrees.
            if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
                bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
                matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
                float scale;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // Cover scale: a 1920x1080 view over a 1280x720 preview gives max(1080/720,
                    // 1920/1280) = 1.5.
                    scale = Math.max(viewHeight / (float) mPreviewSize.getHeight(), viewWidth / (float) mPreviewSize.getWidth());

                } else {
                    // In portrait the preview sides are swapped before comparing them with the
                    // view.
                    scale = Math.max(viewHeight / (float) mPreviewSize.getWidth(), viewWidth / (float) mPreviewSize.getHeight());
                }
                matrix.postScale(scale, scale, centerX, centerY);
                matrix.postRotate(90 * (rotation - 2), centerX, centerY);
            } else if (Surface.ROTATION_180 == rotation) {
                // Upside-down display needs only a half turn about the centre, with no scaling.
                matrix.postRotate(180, centerX, centerY);
            }
            textureView.setTransform(matrix);
        }

        public void start() {
            // Without beginWithPreview() there is no view and nothing starts.
            if (textureView == null) {
                return;
            }

            if (!textureView.isAvailable()) {
                // 说明surface未创建，当surface可用的时候，开启相机
                textureView.setSurfaceTextureListener(new SimpleSurfaceTextureListener() {
                    @Override
                    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                        super.onSurfaceTextureAvailable(surface, width, height);
                        // Uses the size reported by the callback, since the view may not have been
                        // laid out when start() ran.
                        configPreview(width, height);
                        configOtherSurfaceSize();
                        startInner();
                    }

                    @Override
                    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
                        super.onSurfaceTextureSizeChanged(surface, width, height);
                        // A size change only reconfigures the preview; surfaces and the session
                        // stay as they are.
                        configPreview(width, height);
                    }
                });
            } else {
                // Texture already exists: same three steps as the listener path, using the view's
                // current size.
                configPreview(textureView.getWidth(), textureView.getHeight());
                configOtherSurfaceSize();
                startInner();
            }
        }

        public Creator with(IUseCase iuc) {
            // The list is created lazily and null use cases are ignored, so chained calls may pass
            // null.
            if (preBinding == null) {
                preBinding = new ArrayList<>();
            }
            if (iuc != null) {
                preBinding.add(iuc);
            }
            return this;
        }

        public Creator beginWithPreview(AutoFitTextureView textureView) {
            this.textureView = textureView;
            return this;
        }
    }

    public static class CameraRunTime {
        private static final int MSG_OPEN_CAMERA = 1;
        private static final int MSG_CLOSE_CAMERA = 2;
        private static final int MSG_SURFACE_BINDING = 3;
        /**
         * One permit guards opening and closing: openHardwareCamera() takes it, the camera
         * callbacks give it back, and close() holds it during teardown.
         */
        private final Semaphore mCameraOpenCloseLock = new Semaphore(1);
        private CameraDevice mCameraDevice;
        /**
         * Use-case surfaces handed over by startRun(); they persist across rebinds and are
         * filtered by validity each time.
         */
        private final List<Surface> stableBinding = new ArrayList<>();
        /**
         * Surfaces the next capture session is built from: valid stableBinding entries, the
         * current preview surface and at most one surface from binding(); guarded by its own
         * monitor.
         */
        private final List<Surface> currentBind = new ArrayList<>();
        /**
         * Time in ms of the last accepted switchCamera(); starting at 0 lets the first switch
         * through.
         */
        private long switchCameraTime;
        private CaptureRequest.Builder mPreviewBinding;
        private CameraCaptureSession mPreviewSession;

        /**
         * 摄像头Session回调
         */
        private final CameraCaptureSession.StateCallback callback = new CameraCaptureSession.StateCallback() {

            @Override
            public void onConfigured(@NonNull CameraCaptureSession session) {
                // Stores the session so closePreviewSession() can close it later, then starts the
                // repeating request built in execute().
                mPreviewSession = session;
                updatePreview(mPreviewBinding);
            }

            @Override
            public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                LogUtils.debug("TAG_SPORT", "onConfigureFailed");
                session.close();
            }
        };
        /**
         * 开启摄像头的回调
         */
        private final CameraDevice.StateCallback cameraCallback = new CameraDevice.StateCallback() {

            @Override
            public void onOpened(@NonNull CameraDevice cameraDevice) {
                LogUtils.debug("TAG_SPORT", "camera onOpened");
                mCameraDevice = cameraDevice;
                // The permit is returned before execute() so a later close() can acquire it.
                mCameraOpenCloseLock.release();
                execute();
            }

            @Override
            public void onDisconnected(@NonNull CameraDevice cameraDevice) {
                // Disconnect also drops the session and releases every bound surface, so
                // stableBinding is empty and startRun() must hand surfaces over again.
                mCameraOpenCloseLock.release();
                cameraDevice.close();
                mCameraDevice = null;

                closePreviewSession();
                releaseAllSurface();
            }

            @Override
            public void onError(@NonNull CameraDevice cameraDevice, int i) {
                LogUtils.debug("TAG_SPORT", "camera onError " + i);
                // Unlike onDisconnected, an error keeps both surface lists.
                mCameraOpenCloseLock.release();
                cameraDevice.close();
                mCameraDevice = null;
            }
        };

        /**
         * Built on the looper of CameraConfig's background thread, which must exist when
         * CameraRunTime is created; each message reruns the matching method on that thread.
         */
        private final Handler handler = new Handler(CameraConfig.getInstance().mBackgroundThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_OPEN_CAMERA:
                        openHardwareCamera();
                        break;
                    case MSG_CLOSE_CAMERA:
                        closeHardWareCamera();
                        break;
                    case MSG_SURFACE_BINDING:
                        execute();
                        break;
                }
            }
        };

        @MainThread
        private List<Surface> checkCurrentBinding() {
            List<Surface> result = new ArrayList<>();
            if (XUtil.isCollectionNotEmpty(stableBinding)) {
                for (Surface s : stableBinding) {
                    if (s.isValid()) {
                        result.add(s);
                    }
                }
            }
            result.add(CameraExec.getCreate().createPreviewSurface());
            return result;
        }

        private void close() {
            try {
                // Blocks while an open is pending, since only the open callbacks return the
                // permit.
                mCameraOpenCloseLock.acquire();
                closePreviewSession();
                if (null != mCameraDevice) {
                    mCameraDevice.close();
                    mCameraDevice = null;
                }
            } catch (InterruptedException e) {
                throw new RuntimeException("Interrupted while trying to lock camera closing.");
            } finally {
                mCameraOpenCloseLock.release();
            }
        }

        private void closeHardWareCamera() {
            // Off the camera thread this only posts MSG_CLOSE_CAMERA and returns; the close
            // happens later on that thread.
            if (checkIsInCameraThread(MSG_CLOSE_CAMERA)) {
                close();
            }
        }

        private void closePreviewSession() {
            if (mPreviewSession != null) {
                mPreviewSession.close();
                mPreviewSession = null;
            }
        }

        @SuppressLint("MissingPermission")
        private void openHardwareCamera() {
            // Off the camera thread this posts MSG_OPEN_CAMERA, and the handler calls back in on
            // the camera thread.
            if (checkIsInCameraThread(MSG_OPEN_CAMERA)) {
                Context context = AppUtils.getContext();
                CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
                try {
                    // Not blocking: the open's callbacks release the lock on this same thread, so a
                    // pending open makes this one redundant.
                    if (!mCameraOpenCloseLock.tryAcquire()) {
                        LogUtils.debug("TAG_FOCUS_LOG", "openHardwareCamera skipped, open pending");
                        return;
                    }
                    // Device state arrives on cameraCallback, whose onOpened then calls execute()
                    // to build the session.
                    cameraManager.openCamera(CameraConfig.getInstance().cameraId, cameraCallback, CameraConfig.getInstance().mBackgroundHandler);
                } catch (CameraAccessException e) {
                    // openCamera failed, so no callback will return the permit; it is given back
                    // here.
                    mCameraOpenCloseLock.release();
                    LogUtils.debug("TAG_FOCUS_LOG", "");
                } catch (Exception e) {
                    mCameraOpenCloseLock.release();
                    LogUtils.debug("TAG_FOCUS_LOG", "openHardwareCamera error " + e.getMessage());
                }
            }
        }

        private void releaseAllSurface() {
            // Also releases the preview surface, which sits in currentBind; both lists end empty.
            synchronized (currentBind) {
                if (XUtil.isCollectionNotEmpty(currentBind)) {
                    for (Surface surface : currentBind) {
                        surface.release();
                    }
                    currentBind.clear();
                }

                if (XUtil.isCollectionNotEmpty(stableBinding)) {
                    for (Surface surface : stableBinding) {
                        surface.release();
                    }
                    stableBinding.clear();
                }
            }
        }

        @MainThread
        private void startRun(List<Surface> list) {
            // Only a closed camera takes new surfaces; while a device is held the call does
            // nothing.
            if (isClosed()) {
                // Surfaces are appended, so they add to whatever earlier calls left unless
                // releaseAllSurface() emptied the list.
                stableBinding.addAll(list);
                currentBind.clear();
                currentBind.addAll(checkCurrentBinding());
                // Called on the main thread, so this posts MSG_OPEN_CAMERA rather than opening
                // here.
                openHardwareCamera();
            }
        }

        private void updatePreview(CaptureRequest.Builder previewRequestBuilder) {
            try {
                mPreviewSession.setRepeatingRequest(previewRequestBuilder.build(), null, CameraConfig.getInstance().mBackgroundHandler);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }

        /**
         * 绑定相机surface
         */
        @MainThread
        public CameraRunTime binding(Surface surface) {
            // Shares the currentBind monitor with execute() and releaseAllSurface(), so the list
            // is not swapped while a session is built from it or released.
            synchronized (currentBind) {
                currentBind.clear();
                // Rebuilt from stableBinding and a new preview surface, so a surface from an
                // earlier binding() call is not carried over.
                List<Surface> surfaceList = checkCurrentBinding();
                int oldSize = surfaceList.size();
                if (surface != null && surface.isValid()) {
                    surfaceList.add(surface);
                } else {
                    LogUtils.debug("TAG_SPORT", "CameraRunTime binding surface is no Valid");
                }
                // Only a valid surface makes the list grow; otherwise currentBind stays empty as
                // cleared above. The session is not rebuilt here; the new list is used by the next
                // execute().
                if (surfaceList.size() != oldSize) {
                    currentBind.addAll(surfaceList);
                } else {
                    LogUtils.debug("TAG_SPORT", "CameraRunTime binding surface is no change");
                }
            }
            return this;
        }

        public void changeOrigination(Context context) {
            // The context must be an Activity; CameraConfig is reinitialised before the stored
            // preview size is swapped.
            CameraConfig.initForce((Activity) context);
            CameraExec.getCreate().changeOrigination();
        }

        public boolean checkIsInCameraThread(int msg) {
            // A dead camera thread could never run posted work, so this throws at once.
            if (!handler.getLooper().getThread().isAlive()) {
                throw new RuntimeException("mbackThread is dead " + msg);
            }
            // Returns true only on the looper's thread; otherwise posts msg so the same method
            // reruns there, and the caller skips the work.
            if (Thread.currentThread().getId() != handler.getLooper().getThread().getId()) {
                handler.obtainMessage(msg).sendToTarget();
                return false;
            } else {
                return true;
            }
        }

        public void execute() {
            // Runs only on the camera thread, and needs mCameraDevice to be open by then.
            if (checkIsInCameraThread(MSG_SURFACE_BINDING)) {
                try {
                    synchronized (currentBind) {
                        // Any previous session is closed before a new one is built from
                        // currentBind.
                        closePreviewSession();
                        mPreviewBinding = CameraConfig.getInstance().createCaptureRequestBuilder(mCameraDevice, currentBind);
                        LogUtils.debug("TAG_SPORT", "resetPreview surfaces size : " + currentBind.size());
                        mCameraDevice.createCaptureSession(currentBind, callback, CameraConfig.getInstance().mBackgroundHandler);
                    }
                } catch (CameraAccessException e) {
                    LogUtils.debug("TAG_SPORT", "onConfigureFailed " + e.getReason());
                    // On access failure the camera is closed and reopened; this code is already on
                    // the camera thread, so both run directly.
                    closeHardWareCamera();
                    openHardwareCamera();
                }
            }
        }

        public void release() {
            // The session and device are closed before the surfaces they used are released.
            close();
            releaseAllSurface();
        }

        public void switchCamera(Context context) {
            long now = System.currentTimeMillis();
            long changeTime = now - switchCameraTime;
            // A switch 1500 ms after the last accepted one passes; one after 800 ms is logged and
            // ignored.
            if (changeTime > 1000) {
                switchCameraTime = now;
                CameraConfig.getInstance().switchCamera(context);
                // Resizes the texture for the new camera's preview size before reopening.
                CameraExec.getCreate().configSurfaceTexture();
                // Close then open; off the camera thread both are posted, and the handler runs
                // them in that order.
                closeHardWareCamera();
                openHardwareCamera();
            } else {
                LogUtils.debug("TAG_SPORT", "switchCamera too fast");
            }
        }

        @MainThread
        public CameraRunTime unBinding(Surface surface) {
            synchronized (currentBind) {
                if (surface != null) {
                    // Released before the rebuild, so even a stableBinding surface passed here
                    // fails the validity check and drops out.
                    surface.release();
                }
                currentBind.clear();
                currentBind.addAll(checkCurrentBinding());
            }
            return this;
        }

        public boolean isClosed() {
            // Only the device reference is checked, so while an open is pending this still reports
            // closed.
            return mCameraDevice == null;
        }
    }

    /**
     * No-op adapter so start() overrides only the callbacks it needs; the private constructor
     * limits subclasses to code inside CameraExec.
     */
    public static class SimpleSurfaceTextureListener implements TextureView.SurfaceTextureListener {
        private SimpleSurfaceTextureListener() {
        }

        @Override
        public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        }

        @Override
        public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
            // Returning false leaves releasing the SurfaceTexture to the app rather than the
            // TextureView.
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
        }
    }
}
