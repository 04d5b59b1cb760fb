/*
 * STAND-IN for the still pictures of the phone's camera, for runs under Robolectric, whose camera
 * gives CameraX no frames: a shadow of androidx.camera.core.ImageCapture (instrumented through
 * instrumentedPackages in src/test/resources/robolectric.properties, loaded for every run) whose
 * takePicture to a file writes a small placeholder picture there, a solid-colour JPEG, and tells
 * the callback on its executor that the image was saved.
 */
package device;

import android.net.Uri;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executor;

import javax.imageio.ImageIO;

@Implements(value = ImageCapture.class, isInAndroidSdk = false)
public class DeviceImageCapture {

    @Implementation
    protected void takePicture(ImageCapture.OutputFileOptions options, Executor executor, ImageCapture.OnImageSavedCallback callback) {
        File file = options.getFile();
        BufferedImage picture = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < picture.getWidth(); x++) {
            for (int y = 0; y < picture.getHeight(); y++) {
                picture.setRGB(x, y, Color.ORANGE.getRGB());
            }
        }
        try {
            file.getParentFile().mkdirs();
            ImageIO.write(picture, "jpg", file);
            executor.execute(() -> callback.onImageSaved(new ImageCapture.OutputFileResults(Uri.fromFile(file))));
        } catch (IOException e) {
            executor.execute(() -> callback.onError(new ImageCaptureException(ImageCapture.ERROR_FILE_IO, e.getMessage(), e)));
        }
    }
}
