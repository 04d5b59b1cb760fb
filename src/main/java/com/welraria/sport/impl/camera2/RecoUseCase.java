/*
 * Feeds camera frames to a pose-recognition ActionManager and forwards its results and pose points
 * to an IExportBus. Constructing it registers it with the shared CameraExec Creator; when the
 * Creator calls notifySurfaceSizeChange(), it creates the ActionManager and a YUV ImageReader
 * whose surface becomes a camera output. Frames arrive in onImageAvailable() on the CameraConfig
 * background handler and are dropped while paused or while the manager is busy; otherwise each one
 * goes either to a pending screenshot or to recognition. The engine methods toggle isPause and the
 * manager's pause state.
 */
package com.welraria.sport.impl.camera2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.Image;
import android.media.ImageReader;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import cn.welraria.ai.engine.ActionManager;
import cn.welraria.ai.model.PosePoint;
import cn.welraria.ai.model.RecognitionResult;
import cn.welraria.ai.util.BitmapHelper;

import com.welraria.sport.impl.data.LzFileOutputOptions;
import com.welraria.sport.impl.engine.IExportBus;
import com.welraria.sport.impl.engine.IPoseEngine;
import com.welraria.sport.impl.engine.IScreenShotEngine;
import com.welraria.sport.impl.engine.Type;

import app.util.CacheFileUtils;
import app.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import app.context.AppUtils;

public class RecoUseCase implements IUseCase, ImageReader.OnImageAvailableListener, IPoseEngine {
    private ImageReader mImageReader;
    private ActionManager mActionManager;
    private final ImageCaptureUseCase screenUseCase;
    private final ReentrantLock lock = new ReentrantLock();
    private Surface currentSurface;
    private final Context context;
    /**
     * Starts paused, so frames are discarded until startEngine() or resumeEngine().
     */
    private boolean isPause = true;
    private final IExportBus exportBus;
    private final List<Float> ys = new ArrayList<>();
    private PointF[] mCurrentBody;

    public RecoUseCase(Context context, IExportBus exportBus) {
        this.exportBus = exportBus;
        this.context = context;
        screenUseCase = new ImageCaptureUseCase();
        // Must be constructed before Creator.start() for its surface to be collected.
        CameraExec.getCreate().with(this);
    }

    @Override
    public void notifySurfaceSizeChange() {
        Size mAnaSize = CameraConfig.getInstance().getAnaSize();
        // 宽
        int reader_width = mAnaSize.getWidth();
        // 高
        int reader_height = mAnaSize.getHeight();

        // A reader is made only when there is no valid surface, so later size changes keep the
        // existing reader and its size.
        if (currentSurface == null || !currentSurface.isValid()) {
            if (mImageReader != null) {
                mImageReader.close();
            }
            // Holds at most 2 frames, so each acquired image has to be closed before more can be
            // acquired.
            mImageReader = ImageReader.newInstance(reader_width, reader_height, ImageFormat.YUV_420_888, 2);
            mImageReader.setOnImageAvailableListener(this, CameraConfig.getInstance().mBackgroundHandler);
            currentSurface = mImageReader.getSurface();
        }

        // Created once, with the first analysis size; release() nulls it so the next call builds a
        // new one.
        if (mActionManager == null) {
            mActionManager = new ActionManager(context, reader_width, reader_height, 10, ActionManager.POSE_MODE.GG_ASYNC) {
                @Override
                public void onRecognitionResult(RecognitionResult recognitionResult) {
                    if (exportBus != null) {
                        exportBus.notifyResult(recognitionResult);
                    }
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onPoseFailure(Exception e) {
                }

                @Override
                public void onPosePointDetected(PosePoint[] posePoints) {
                    exportBus.notifyCurrentPose(posePoints);
                }
            };
        }
    }

    @Override
    public void onImageAvailable(ImageReader imageReader) {
        Image image = null;
        try {
            image = imageReader.acquireNextImage();
        } catch (AssertionError e) {
            e.printStackTrace();
            return;
        }

        if (image == null) {
            Log.d("TAG_SPORT", "processing image,image is null.");
            return;
        }
        // Records the actual frame size in CameraConfig before any frame is dropped.
        CameraConfig.getInstance().resetAnaSize(image.getWidth(), image.getHeight());
        // Dropped frames are closed at once to free a slot in the 2-image reader.
        if (isPause || mActionManager.isProcessing()) {
            image.close();
            return;
        }
        if (ImageFormat.YUV_420_888 == image.getFormat()) {
            lock.lock();
            try {
                // A pending screenshot takes this frame instead of recognition, and save() closes
                // it.
                if (screenUseCase.mNeedCapture) {
                    screenUseCase.save(image);
                } else {
                    mActionManager.processImage(image, CameraConfig.getInstance().isFacingCamera, CameraConfig.getInstance().rotationDegree);
                }
            } finally {
                lock.unlock();
            }
        }
    }

    @Override
    public void pauseEngine() {
        pauseEngine(Type.PauseType.ALL);
    }

    @Override
    public void release() {
        LogUtils.debug("TAG_SPORT", "RecoUseCase.release");
        isPause = true;
        if (mActionManager != null) {
            mActionManager.stop();
            mActionManager = null;
        }
        if (currentSurface != null) {
            currentSurface.release();
            currentSurface = null;
        }
        if (mImageReader != null) {
            mImageReader.close();
            mImageReader = null;
        }
    }

    @Override
    public void reset() {
        LogUtils.debug("TAG_SPORT", "RecoUseCase.reset");
        stopEngine();
    }

    @Override
    public void resumeEngine(Type.ResumeType resumeType) {
        LogUtils.debug("TAG_SPORT", "RecoUseCase.resumeEngine " + resumeType);
        isPause = false;
        if (resumeType == Type.ResumeType.ALL) {
            // ALL resumes processing; any other type leaves the manager paused while frames reach
            // it again.
            mActionManager.reProcess();
        } else {
            mActionManager.setPause();
        }
    }

    @Override
    public void startEngine(String testCode) {
        LogUtils.debug("TAG_SPORT", "RecoUseCase.startEngine");
        // Needs notifySurfaceSizeChange() to have run, since mActionManager is created there.
        mActionManager.startWithActionConfig(testCode);
        mActionManager.reProcess();
        isPause = false;
    }

    @Override
    public void stopEngine() {
        LogUtils.debug("TAG_SPORT", "RecoUseCase.stopEngine");
        if (mActionManager != null) {
            mActionManager.setPause();
        }
        isPause = true;
    }

    @Override
    public void pauseEngine(Type.PauseType pauseType) {
        LogUtils.debug("TAG_SPORT", "RecoUseCase.pauseEngine " + pauseType);
        // Only PauseType.ALL stops frames here; other types only pause the manager.
        isPause = pauseType == Type.PauseType.ALL;
        if (mActionManager != null) {
            mActionManager.setPause();
        }
    }

    @Override
    public void resumeEngine() {
        resumeEngine(Type.ResumeType.ALL);
    }

    public IScreenShotEngine getScreenShot() {
        return screenUseCase;
    }

    @Override
    public Surface getSurface() {
        return currentSurface;
    }

    /**
     * 文件截图设置
     */
    public static class ImageCaptureUseCase implements IScreenShotEngine {
        /**
         * Set by takeImage() on the caller's thread and cleared on the frame thread, hence
         * volatile.
         */
        private volatile boolean mNeedCapture;
        private File targetFile;

        private void save(Image image) {
            // Cleared first so one frame is saved per takeImage() call.
            mNeedCapture = false;
            Bitmap bp = BitmapHelper.convertYUV2Bmp(image, AppUtils.getContext());
            CacheFileUtils.saveBitmap(targetFile, bp);
            image.close();
            LogUtils.debug("TAG_SPORT", "ImageCaptureUseCase.save success " + targetFile.getName());
        }

        @Override
        public void takeImage(LzFileOutputOptions mOutputFileOptions) {
            targetFile = mOutputFileOptions.getInputImageFile();
            // The next frame that passes the pause and busy checks is written to targetFile.
            mNeedCapture = true;
        }
    }
}
