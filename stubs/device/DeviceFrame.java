/*
 * STAND-IN for the camera hardware's frame content (a device), for runs under Robolectric, whose
 * ImageReader images have no pixel planes: a shadow of the ImageReader's image, loaded for every
 * run through src/test/resources/robolectric.properties, that gives each frame a camera sends
 * (see DeviceCaptureSession) the planes of one plain mid-grey YUV_420_888 picture of the reader's
 * size: a full-size Y plane and half-size U and V planes, one byte a pixel.
 */
package device;

import android.media.Image;
import android.media.ImageReader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.util.Arrays;

@Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
public class DeviceFrame extends ShadowImageReader.ShadowSurfaceImage {

    private static final byte GREY = (byte) 0x80;

    @RealObject
    private Image realImage;

    @Implementation
    protected Object nativeCreatePlanes(int numPlanes, int hardwareBufferFormat, long usage) throws ClassNotFoundException {
        ImageReader reader = ReflectionHelpers.getField(realImage, "this$0");
        int width = reader.getWidth();
        int height = reader.getHeight();
        Class<?> planeClass = Class.forName("android.media.ImageReader$SurfaceImage$SurfacePlane");
        Class<?> imageClass = Class.forName("android.media.ImageReader$SurfaceImage");
        Object planes = Array.newInstance(planeClass, numPlanes);
        for (int i = 0; i < numPlanes; i++) {
            int rowStride = i == 0 ? width : (width + 1) / 2;
            int rows = i == 0 ? height : (height + 1) / 2;
            byte[] pixels = new byte[rowStride * rows];
            Arrays.fill(pixels, GREY);
            Array.set(planes, i, ReflectionHelpers.callConstructor(planeClass,
                    ClassParameter.from(imageClass, realImage),
                    ClassParameter.from(int.class, rowStride),
                    ClassParameter.from(int.class, 1),
                    ClassParameter.from(ByteBuffer.class, ByteBuffer.wrap(pixels))));
        }
        return planes;
    }
}
