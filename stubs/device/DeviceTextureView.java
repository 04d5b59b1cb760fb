/*
 * STAND-IN for the display hardware behind android.view.TextureView (a device), for runs under
 * Robolectric, which draws no hardware layers and so never gives a TextureView its surface: a
 * shadow, loaded for every run through src/test/resources/robolectric.properties, that does what
 * a device does once the view is laid out with a size: it makes the view's SurfaceTexture and
 * tells the listener onSurfaceTextureAvailable, and onSurfaceTextureSizeChanged on later sizes.
 */
package device;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTextureView;
import org.robolectric.util.ReflectionHelpers;

@Implements(TextureView.class)
public class DeviceTextureView extends ShadowTextureView {

    @RealObject
    private TextureView realTextureView;

    @Implementation
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w <= 0 || h <= 0) {
            return;
        }
        SurfaceTexture surface = ReflectionHelpers.getField(realTextureView, "mSurface");
        TextureView.SurfaceTextureListener listener = ReflectionHelpers.getField(realTextureView, "mListener");
        if (surface == null) {
            surface = new SurfaceTexture(false);
            surface.setDefaultBufferSize(w, h);
            ReflectionHelpers.setField(realTextureView, "mSurface", surface);
            if (listener != null) {
                listener.onSurfaceTextureAvailable(surface, w, h);
            }
        } else {
            surface.setDefaultBufferSize(w, h);
            if (listener != null) {
                listener.onSurfaceTextureSizeChanged(surface, w, h);
            }
        }
    }
}
