/*
 * STAND-IN for the frames of the phone's cameras (a device), for runs under Robolectric: a shadow
 * of the camera2 capture session, loaded for every run through src/test/resources/robolectric.properties.
 * While a repeating request runs, each image reader among its targets gets a blank frame every
 * 100 ms on the session's handler, as a camera streams its analysis frames, so the reader's
 * listener sees frames of the reader's size. The preview surfaces get nothing; the rest of the
 * session is Robolectric's own.
 */
package device;

import android.graphics.Canvas;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.impl.CameraCaptureSessionImpl;
import android.os.Handler;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;

import java.util.ArrayList;
import java.util.List;

@Implements(value = CameraCaptureSessionImpl.class, isInAndroidSdk = false)
public class DeviceCaptureSession extends ShadowCameraCaptureSessionImpl {

    private static final long FRAME_MILLIS = 100;

    private Handler handler;
    private Runnable frames;

    @Override
    @Implementation(minSdk = 28)
    protected int setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler)
            throws CameraAccessException {
        stopFrames();
        List<Surface> readers = new ArrayList<>();
        for (Surface target : request.getTargets()) {
            // Robolectric's image reader hands out its own kind of surface.
            if (target.getClass().getName().endsWith("ShadowImageReader$FakeSurface")) {
                readers.add(target);
            }
        }
        if (handler != null && !readers.isEmpty()) {
            this.handler = handler;
            frames = new Runnable() {
                @Override
                public void run() {
                    for (Surface reader : readers) {
                        try {
                            Canvas frame = reader.lockCanvas(null);
                            reader.unlockCanvasAndPost(frame);
                        } catch (RuntimeException readerClosedOrFull) {
                            // A closed reader or one whose frames are all held takes none.
                        }
                    }
                    handler.postDelayed(this, FRAME_MILLIS);
                }
            };
            handler.post(frames);
        }
        return super.setRepeatingRequest(request, callback, handler);
    }

    @Override
    @Implementation(minSdk = 28)
    protected void close() {
        stopFrames();
        super.close();
    }

    private void stopFrames() {
        if (handler != null) {
            handler.removeCallbacks(frames);
            handler = null;
        }
    }
}
