/*
 * A process-wide singleton that holds the Camera2 setup state. init picks a camera id by facing
 * preference, reads the stream map, sensor orientation and display rotation, fixes the preview and
 * analysis sizes for 16:9 or 4:3, computes a rotation compensation and starts a background
 * HandlerThread. resetPreviewSize and resetAnaSize later record the real preview and analysis
 * dimensions, and transformPoint uses their two aspect ratios to rescale normalized points from
 * the analysis frame onto the preview. release quits the thread and drops the instance, so the
 * next getInstance builds a fresh one.
 */
package com.welraria.sport.impl.camera2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;

import androidx.camera.core.impl.utils.CompareSizesByArea;

import com.welraria.base.utils.XUtil;
import com.welraria.sport.prefs.ISportDebugPref;

import app.util.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core2.Services;

import app.context.AppUtils;

public class CameraConfig {

    /**
     * Uses the preview template with auto control mode; surfaces are added as targets only when
     * XUtil reports the list as non-empty.
     */
    public CaptureRequest.Builder createCaptureRequestBuilder(CameraDevice device, List<Surface> surfaceList) throws CameraAccessException {
        CaptureRequest.Builder builder = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
        builder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
        if (XUtil.isNotEmpty(surfaceList)) {
            for (Surface surface : surfaceList) {
                builder.addTarget(surface);
            }
        }
        return builder;
    }

    /**
     * init picks one of these default preview sizes from its aspect flag.
     */
    private static final Size PREVIEW_4_3 = new Size(1280, 960);
    private static final Size PREVIEW_16_9 = new Size(1920, 1080);

    /**
     * The front camera is preferred unless the debug preference forces the back one; orientation
     * stays portrait until init reads the real configuration.
     */
    private CameraConfig() {
        isFacingCamera = !Services.getService(ISportDebugPref.class).isForceUseBackCamera();
        orientation = Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Static and overwritten by each init from the chosen preview size, so the values are shared
     * by every instance.
     */
    private static int PREVIEW_WIDTH = 1920;
    private static int PREVIEW_HEIGHT = 1080;

    /**
     * init copies the chosen analysis size into ANALYSE_WIDTH and ANALYSE_HEIGHT; resetPreviewSize
     * then uses that pair both as the minimum size and as the target aspect ratio.
     */
    private static final Size ANALYSE_4_3 = new Size(320,240);
    private static final Size ANALYSE_16_9 = new Size(480, 360);
    private static int ANALYSE_WIDTH = 480;
    private static int ANALYSE_HEIGHT = 360;

    public String cameraId;

    public StreamConfigurationMap streamConfigurationMap;

    public HandlerThread mBackgroundThread;

    public Handler mBackgroundHandler;

    public int sensorOrientation;

    /**
     * Holds a Surface.ROTATION_* constant, not degrees; rotationDegree holds the derived angle in
     * degrees.
     */
    public int rotation;

    public int rotationDegree;

    public Size mPreviewSize;

    public Size mAnalysSize;

    /**
     * Filled by init with the real display size in pixels and read again by resetPreviewSize.
     */
    private final Point displaySize = new Point();

    public int orientation;

    public boolean isFacingCamera = true;

    private boolean is16_9 = true;

    public static CameraConfig instance;

    /**
     * Preview width over height, set by resetPreviewSize; mAnalyseRatio is set by resetAnaSize,
     * and both stay 0 until those methods run.
     */
    private float mPreviewRatio = 0.f;

    private float mAnalyseRatio = 0.f;

    /**
     * resetAnaSize stores these with the long side as height in portrait and as width in
     * landscape.
     */
    private int mRealAnalyseWidth = 0;

    private int mRealAnalyseHeight = 0;

    /**
     * The camera id must be resolved before its characteristics are read, and a missing id ends
     * the call with a RuntimeException before any other field changes.
     */
    public void init(Activity activity, boolean is16_9) throws CameraAccessException {
        CameraManager cameraManager = (CameraManager) AppUtils.getContext().getSystemService(Context.CAMERA_SERVICE);
        cameraId = getCameraId(cameraManager, isFacingCamera);
        if (XUtil.isEmpty(cameraId)) {
            throw new RuntimeException("can not find camera hard devices");
        }
        final CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);
        streamConfigurationMap = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        // Must be read before getRotationCompensation runs at the end, because that method indexes
        // DEFAULT_ORIENTATIONS with this field.
        rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        sensorOrientation = cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        orientation = activity.getResources().getConfiguration().orientation;
        activity.getWindowManager().getDefaultDisplay().getRealSize(displaySize);
        this.is16_9 = is16_9;
        mPreviewSize = is16_9 ? PREVIEW_16_9 : PREVIEW_4_3;
        mAnalysSize = is16_9 ? ANALYSE_16_9 : ANALYSE_4_3;
        PREVIEW_WIDTH = mPreviewSize.getWidth();
        PREVIEW_HEIGHT = mPreviewSize.getHeight();
        ANALYSE_WIDTH = mAnalysSize.getWidth();
        ANALYSE_HEIGHT = mAnalysSize.getHeight();
        rotationDegree = getRotationCompensation(cameraId,isFacingCamera);
        startBackgroundThread();
    }

    /**
     * True only once init has stored a stream map and the background thread is running, and false
     * again after releaseInner clears the map.
     */
    public boolean isAlive() {
        return streamConfigurationMap != null && mBackgroundThread != null && mBackgroundThread.isAlive();
    }

    /**
     * Always selects 16:9; a CameraAccessException is only printed and the instance is still
     * returned, so callers can check isAlive.
     */
    public static CameraConfig initForce(Activity activity) {
        CameraConfig cameraConfig = CameraConfig.getInstance();
        try {
            cameraConfig.init(activity, true);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        return cameraConfig;
    }

    /**
     * 初始化相机信息
     */
    public static CameraConfig initForce(Activity activity, boolean is16_9) {
        CameraConfig cameraConfig = CameraConfig.getInstance();
        try {
            cameraConfig.init(activity, is16_9);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        return cameraConfig;
    }

    /**
     * 获取摄像头id，isFacingCamera 为 true 时优先前置摄像头，否则优先后置摄像头
     * @param cameraManager
     * @return
     * @throws CameraAccessException
     */
    private String getCameraId(CameraManager cameraManager, boolean isFacingCamera) throws CameraAccessException {
        // Keeps the first id found for each facing, then picks in the order front, back, external,
        // or back, front, external when isFacingCamera is false. Example: ids "0" back, "1" front,
        // "2" front with isFacingCamera true gives "1". Returns null when the list is empty.
        String[] cameraIdList = cameraManager.getCameraIdList();
        if (XUtil.isEmpty(cameraIdList)) return null;
        String backId = null;
        String frontId = null;
        String externalId = null;
        for (String id : cameraIdList) {
            CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(id);
            if (cameraCharacteristics == null) continue;
            Integer facing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
            if (facing == CameraCharacteristics.LENS_FACING_FRONT) {
                if (XUtil.isEmpty(frontId)) {
                    frontId = id;
                }
            }
            if (facing == CameraCharacteristics.LENS_FACING_BACK) {
                if (XUtil.isEmpty(backId)) {
                    backId = id;
                }
            }
            if (facing == CameraCharacteristics.LENS_FACING_EXTERNAL) {
                if (XUtil.isEmpty(externalId)) {
                    externalId = id;
                }
            }
        }
        if (isFacingCamera) {
            if (XUtil.isNotEmpty(frontId)) {
                return frontId;
            } else if (XUtil.isNotEmpty(backId)) {
                return backId;
            } else {
                return externalId;
            }
        } else {
            if (XUtil.isNotEmpty(backId)) {
                return backId;
            } else if (XUtil.isNotEmpty(frontId)) {
                return frontId;
            } else {
                return externalId;
            }
        }
    }

    public static final int SENSOR_ORIENTATION_DEFAULT_DEGREES = 90;
    public static final int SENSOR_ORIENTATION_INVERSE_DEGREES = 180;
    /**
     * Maps a Surface rotation constant to degrees, e.g. ROTATION_270 to 270.
     */
    public static final SparseIntArray DEFAULT_ORIENTATIONS = new SparseIntArray();
    public static final SparseIntArray INVERSE_ORIENTATIONS = new SparseIntArray();

    static {
        DEFAULT_ORIENTATIONS.append(Surface.ROTATION_0, 0);
        DEFAULT_ORIENTATIONS.append(Surface.ROTATION_90, 90);
        DEFAULT_ORIENTATIONS.append(Surface.ROTATION_180, 180);
        DEFAULT_ORIENTATIONS.append(Surface.ROTATION_270, 270);
    }

    static {
        INVERSE_ORIENTATIONS.append(Surface.ROTATION_0, 0);
        INVERSE_ORIENTATIONS.append(Surface.ROTATION_90, 90);
        INVERSE_ORIENTATIONS.append(Surface.ROTATION_180, 180);
        INVERSE_ORIENTATIONS.append(Surface.ROTATION_270, 270);
    }

    /**
     * 获取照片拍摄时屏幕旋转的角度
     *
     * @param cameraId 摄像头id
     * @return 屏幕旋转的角度
     */
    private int getRotationCompensation(String cameraId,boolean isFacingCamera) throws CameraAccessException {
        // Sensor orientation is read again from CameraManager, not from the field. Front cameras
        // add the display degrees and back cameras subtract them, both modulo 360. Example: back
        // sensor 90 with ROTATION_90 gives (90 - 90 + 360) % 360 = 0; front sensor 270 with
        // ROTATION_90 gives 360 % 360 = 0.
        int rotation = DEFAULT_ORIENTATIONS.get(this.rotation);
        int sensorOrientation = ((CameraManager) AppUtils.getContext().getSystemService(Context.CAMERA_SERVICE)).getCameraCharacteristics(cameraId).get(CameraCharacteristics.SENSOR_ORIENTATION);
        if (isFacingCamera) {
            int deviceRotation = (sensorOrientation + rotation) % 360;
            return deviceRotation;
        } else {
            int deviceRotation = (sensorOrientation - rotation + 360) % 360;
            return deviceRotation;
        }
    }

    /**
     * A new thread and handler are made only when none exists or the previous one has died, so
     * repeated init calls reuse a live thread.
     */
    private void startBackgroundThread() {
        if (mBackgroundThread == null || !mBackgroundThread.isAlive()) {
            mBackgroundThread = new HandlerThread("CameraBackground");
            mBackgroundThread.start();
            mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
        }
    }

    /**
     * Lazily creates the shared instance on first use.
     */
    public static CameraConfig getInstance() {
        if (instance == null) {
            instance = new CameraConfig();
        }
        return instance;
    }

    /**
     * Goes through getInstance, so it creates an instance when none exists, then releases it and
     * clears the reference.
     */
    public static void release() {
        CameraConfig cameraConfig = CameraConfig.getInstance();
        cameraConfig.releaseInner();
        instance = null;
    }

    /**
     * Pending handler work is removed before the thread quits. isFacingCamera returns to true, not
     * to the debug preference; the dead thread reference is kept and startBackgroundThread
     * replaces it.
     */
    public void releaseInner() {
        rotationDegree = 0;
        rotation = 0;
        mPreviewSize = null;
        streamConfigurationMap = null;
        cameraId = null;
        sensorOrientation = 0;
        isFacingCamera = true;
        if (mBackgroundHandler != null) {
            mBackgroundHandler.removeCallbacksAndMessages(null);
        }
        if (mBackgroundThread != null && mBackgroundThread.isAlive()) {
            mBackgroundThread.quitSafely();
        }
    }

    private int mPreviewWidth;
    private int mPreviewHeight;

    /**
     * 只是修改预览大小
     * 预览大小改变后，数据的旋转则相应的变化。
     * @param width  width
     * @param height height
     */
    public void resetPreviewSize(int width, int height) {
        // Swaps width and height when the sensor axis is perpendicular to the display axis.
        // Example: ROTATION_0 with sensor 90 and a 1080x1920 request gives a 1920x1080 preview and
        // a ratio of about 1.78.
        this.mPreviewWidth = width;
        this.mPreviewHeight = height;
        boolean isSwap = false;
        switch (rotation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                if (sensorOrientation == 90 || sensorOrientation == 270) {
                    isSwap = true;
                }
                break;
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                if (sensorOrientation == 0 || sensorOrientation == 180) {
                    isSwap = true;
                }
                break;
        }
        int displayX = displaySize.x;
        int displayY = displaySize.y;
        int rotatedPreviewWidth = mPreviewWidth;
        int rotatedPreviewHeight = mPreviewHeight;
        int maxPreviewWidth = displayX;
        int maxPreviewHeight = displayY;

        if (isSwap) {
            rotatedPreviewWidth = mPreviewHeight;
            rotatedPreviewHeight = mPreviewWidth;
            maxPreviewWidth = displayY;
            maxPreviewHeight = displayX;
        }
        mPreviewSize = new Size(rotatedPreviewWidth, rotatedPreviewHeight);
        // Needs the stream map, so init must run first. The chosen size keeps the analysis aspect
        // ratio, is no larger than the rotated preview, and is at least ANALYSE_WIDTH by
        // ANALYSE_HEIGHT when such a size exists.
        mAnalysSize = chooseOptimalSize(streamConfigurationMap.getOutputSizes(SurfaceTexture.class), ANALYSE_WIDTH, ANALYSE_HEIGHT,
                rotatedPreviewWidth, rotatedPreviewHeight, new Size(ANALYSE_WIDTH, ANALYSE_HEIGHT));
        mPreviewRatio = (float)mPreviewSize.getWidth()/(float)mPreviewSize.getHeight();
    }

    @SuppressLint("RestrictedApi")
    private static Size chooseOptimalSize(Size[] choices, int width, int height, Size aspectRatio) {
        List<Size> bigEnough = new ArrayList<>();
        int w = aspectRatio.getWidth();
        int h = aspectRatio.getHeight();
        for (Size option : choices) {
            if (option.getHeight() == option.getWidth() * h / w
                    && option.getWidth() >= width
                    && option.getHeight() >= height) {
                bigEnough.add(option);
            }
        }
        if (bigEnough.size() > 0) {
            return Collections.min(bigEnough, new CompareSizesByArea());
        }
        return choices[0];
    }

    /**
     * @param choices           可选尺寸
     * @param width             最小宽度
     * @param height            最小高度
     * @param textureViewWidth  最大宽度
     * @param textureViewHeight 最大高度
     * @param aspectRatio       目标宽高比
     * @return 选中的尺寸
     */
    @SuppressLint("RestrictedApi")
    private static Size chooseOptimalSize(Size[] choices, int width, int height, int textureViewWidth, int textureViewHeight, Size aspectRatio) {
        // Collect the supported resolutions that are at least as big as the preview Surface
        List<Size> bigEnough = new ArrayList<>();
        List<Size> notBigEnough = new ArrayList<>();
        int w = aspectRatio.getWidth();
        int h = aspectRatio.getHeight();
        // The first option, in array order, whose area is strictly below the bound's area
        // regardless of aspect ratio; it is used only when no aspect-matching size fits.
        Size fallback = null;
        for (Size option : choices) {
            if (option.getWidth() <= textureViewWidth
                    && option.getHeight() <= textureViewHeight
                    && option.getHeight() == option.getWidth() * h / w) {
                if (option.getWidth() >= width && option.getHeight() >= height) {
                    bigEnough.add(option);
                } else {
                    notBigEnough.add(option);
                }
            }
            if (fallback == null && Long.signum((long) textureViewHeight * textureViewWidth - (long) option.getHeight() * option.getWidth()) > 0L) {
                fallback = option;
            }
        }
        // Preference order: the smallest matching size that is big enough, else the largest
        // matching size that is too small, else the fallback, else the first choice. Example:
        // choices 1920x1440, 640x480, 320x240 with minimum 480x360, bound 1920x1080 and aspect
        // 480:360 gives 640x480, since 1920x1440 exceeds the height bound and 320x240 is too
        // small.
        if (bigEnough.size() > 0) {
            return Collections.min(bigEnough, new CompareSizesByArea());
        } else if (notBigEnough.size() > 0) {
            return Collections.max(notBigEnough, new CompareSizesByArea());
        } else if (fallback != null) {
            return fallback;
        } else {
            LogUtils.error("TAG_SPORT", "Couldn't find any suitable preview size");
            return choices[0];
        }
    }

    /**
     * 切换相机
     */
    public void switchCamera(Context context) {
        // The context must be an Activity, or the cast throws. Facing flips before init, so it
        // stays flipped if init fails; the stored aspect flag is kept.
        try {
            isFacingCamera = !isFacingCamera;
            init(Activity.class.cast(context), is16_9);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the size set by init or by the last resetPreviewSize.
     */
    public Size getAnaSize() {
        return mAnalysSize;
    }

    /**
     * 校准比例
     * @param points
     */
    public PointF[] transformPoint(PointF[] points) {
        // Points are changed in place and the same array is returned; equal ratios leave them
        // untouched. Both ratios must be set first. Example in portrait: preview ratio 2.0 and
        // analysis ratio 1.0 give newY = 0.5, so y maps to (y + 0.5) / 2 and 0..1 becomes
        // 0.25..0.75.
        if (XUtil.isNotEmpty(points)) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (mPreviewRatio > mAnalyseRatio) {
                    float newY = (float) ((mPreviewRatio / mAnalyseRatio / 2) - 0.5);
                    for (PointF point : points) {
                        point.y = (point.y + newY) / (newY * 2 + 1);
                    }
                } else if (mPreviewRatio < mAnalyseRatio) {
                    float newX = (float) ((mAnalyseRatio / mPreviewRatio / 2) - 0.5);
                    for (PointF point : points) {
                        point.x = (point.x + newX) / (newX * 2 + 1);
                    }
                }
            } else {
                if (mPreviewRatio > mAnalyseRatio) {
                    // The test reads the rotated mPreviewSize, while the offsets use the unrotated
                    // mPreviewWidth and mPreviewHeight. x gets temp1 of padding on each side, and
                    // y is shifted by temp2 and then scaled by the analysis-to-preview height
                    // ratio.
                    if (mRealAnalyseHeight > mPreviewSize.getHeight() && mRealAnalyseWidth < mPreviewSize.getWidth()) {
                        float temp1 = (float) (mPreviewWidth - mRealAnalyseWidth) / 2 / mRealAnalyseWidth;
                        float temp2 = (float) (mRealAnalyseHeight - mPreviewHeight) / 2 / mRealAnalyseHeight;
                        for (PointF point : points) {
                            point.x = (point.x + temp1) / (2 * temp1 + 1);
                            point.y = (point.y - temp2) * mRealAnalyseHeight / mPreviewHeight;
                        }
                    }
                } else if (mPreviewRatio < mAnalyseRatio) {
                    // In landscape, the wider analysis frame is corrected on y with the same
                    // centring formula the portrait branch applies to x.
                    float newX = (float) ((mAnalyseRatio / mPreviewRatio / 2) - 0.5);
                    for (PointF point : points) {
                        point.y = (point.y + newX) / (newX * 2 + 1);
                    }
                }
            }
        }
        return points;
    }

    public void resetAnaSize(int width, int height) {
        // Recomputes only when the size changed; the ratio is the long side over the short side,
        // so it is at least 1. Example in portrait: 640x480 stores width 480, height 640 and a
        // ratio of about 1.33.
        if (mRealAnalyseWidth != width || mRealAnalyseHeight != height) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (height > width) {
                    mRealAnalyseWidth = width;
                    mRealAnalyseHeight = height;
                    mAnalyseRatio = mRealAnalyseHeight / (float)mRealAnalyseWidth;
                } else {
                    mRealAnalyseWidth = height;
                    mRealAnalyseHeight = width;
                    mAnalyseRatio = mRealAnalyseHeight / (float)mRealAnalyseWidth;
                }
            } else {
                if (height > width) {
                    mRealAnalyseWidth = height;
                    mRealAnalyseHeight = width;
                    mAnalyseRatio = mRealAnalyseWidth / (float)mRealAnalyseHeight;
                } else {
                    mRealAnalyseWidth = width;
                    mRealAnalyseHeight = height;
                    mAnalyseRatio = mRealAnalyseWidth / (float)mRealAnalyseHeight;
                }
            }
        }
    }
}
