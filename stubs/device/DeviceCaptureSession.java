/*
 * STAND-IN for the camera hardware's frame stream (a device), for runs under Robolectric, whose
 * capture sessions take requests but never fill their surfaces: a shadow of the camera2 capture
 * session, loaded for every run through src/test/resources/robolectric.properties. Like a device,
 * a repeating request (setRepeatingRequest) sends a frame to each of the request's target surfaces
 * 30 times a second, on the handler the request names, until the session is closed or another
 * repeating request replaces it; a closed reader, or one whose frames are all held, takes none. An
 * ImageReader target then has a frame to hand its listener; what the frame holds is DeviceFrame's.
 */
package device;

import android.graphics.Canvas;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.impl.CameraCaptureSessionImpl;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;

import java.util.ArrayList;
import java.util.List;

@Implements(value = CameraCaptureSessionImpl.class, isInAndroidSdk = false)
public class DeviceCaptureSession extends ShadowCameraCaptureSessionImpl {

    private static final long FRAME_MILLIS = 1000 / 30;

    private volatile FrameStream stream;

    @Override
    @Implementation
    protected int setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
        FrameStream next = new FrameStream(new ArrayList<>(request.getTargets()),
                handler != null ? handler : new Handler(Looper.myLooper()));
        stream = next;
        next.handler.postDelayed(next, FRAME_MILLIS);
        return 1;
    }

    @Override
    @Implementation
    protected void close() {
        stream = null;
        super.close();
    }

    /** One repeating request: a frame to each target surface per tick while it is the session's. */
    private final class FrameStream implements Runnable {
        private final List<Surface> targets;
        private final Handler handler;

        FrameStream(List<Surface> targets, Handler handler) {
            this.targets = targets;
            this.handler = handler;
        }

        @Override
        public void run() {
            if (stream != this) {
                return;
            }
            for (Surface surface : targets) {
                try {
                    if (surface.isValid()) {
                        Canvas frame = surface.lockCanvas(null);
                        surface.unlockCanvasAndPost(frame);
                    }
                } catch (RuntimeException readerClosedOrFull) {
                    // A closed reader or one whose frames are all held takes none.
                }
            }
            handler.postDelayed(this, FRAME_MILLIS);
        }
    }
}
