/*
 * STAND-IN for the phone's cameras (a device), for runs under Robolectric, the host these builds
 * run on: a shadow of android.hardware.camera2.CameraManager, loaded for every run through
 * src/test/resources/robolectric.properties, that gives the host a back camera ("0") and a front
 * camera ("1") the first time the cameras are listed, with the characteristics
 * com.welraria.sport.impl.camera2.CameraConfig reads: facing, sensor orientation and the output
 * sizes of the preview (SurfaceTexture), of the analysed YUV frames and of still pictures (JPEG),
 * and the few keys CameraX reads to initialise (hardware level LIMITED, no flash, fixed focus).
 * Opening a camera and its capture sessions are Robolectric's own; no frames come from it.
 */
package device;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.graphics.Rect;
import android.util.Range;
import android.util.Rational;
import android.util.Size;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

@Implements(CameraManager.class)
public class DeviceCameraManager extends ShadowCameraManager {

    private static final Size[] SIZES = {new Size(1920, 1080), new Size(1280, 960), new Size(1280, 720),
            new Size(640, 480), new Size(480, 360), new Size(320, 240)};

    /** The format the camera HAL gives still pictures in, read back as ImageFormat.JPEG. */
    private static final int HAL_PIXEL_FORMAT_BLOB = 0x21;

    private boolean installed;

    @Override
    @Implementation
    protected String[] getCameraIdList() throws CameraAccessException {
        install();
        return super.getCameraIdList();
    }

    @Override
    @Implementation
    protected CameraCharacteristics getCameraCharacteristics(String cameraId) {
        install();
        return super.getCameraCharacteristics(cameraId);
    }

    private synchronized void install() {
        if (installed) {
            return;
        }
        installed = true;
        addCamera("0", characteristics(CameraCharacteristics.LENS_FACING_BACK, 90));
        addCamera("1", characteristics(CameraCharacteristics.LENS_FACING_FRONT, 270));
    }

    private static CameraCharacteristics characteristics(int facing, int sensorOrientation) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = org.robolectric.shadow.api.Shadow.extract(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, facing);
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, sensorOrientation);
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        shadow.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                new int[]{CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE});
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, false);
        shadow.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 1920, 1080));
        shadow.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES, new int[]{CameraCharacteristics.CONTROL_AE_MODE_ON});
        shadow.set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, new int[]{CameraCharacteristics.CONTROL_AF_MODE_OFF});
        shadow.set(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES, new int[]{CameraCharacteristics.CONTROL_AWB_MODE_AUTO});
        shadow.set(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE, new Range<>(0, 0));
        shadow.set(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP, new Rational(1, 1));
        shadow.set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 1f);
        StreamConfigurationMapBuilder map = StreamConfigurationMapBuilder.newBuilder();
        for (Size size : SIZES) {
            map.addOutputSize(size);
            map.addOutputSize(ImageFormat.YUV_420_888, size);
            map.addOutputSize(HAL_PIXEL_FORMAT_BLOB, size);
        }
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map.build());
        return characteristics;
    }
}
