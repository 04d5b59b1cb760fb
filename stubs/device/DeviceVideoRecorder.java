/*
 * STAND-IN for the phone's video encoder behind android.media.MediaRecorder (a device), for runs
 * under Robolectric, whose MediaRecorder only keeps its settings: a shadow, loaded for every run
 * through src/test/resources/robolectric.properties, that on start() writes a small placeholder
 * recording to the output file the code set, a two-frame solid-colour MP4 copied from
 * stubs/device/recording.mp4 (read from the working directory, as the start command runs).
 */
package device;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

@Implements(MediaRecorder.class)
public class DeviceVideoRecorder extends ShadowMediaRecorder {

    private static final String RECORDING = "stubs/device/recording.mp4";

    @Override
    @Implementation
    protected void start() {
        super.start();
        try {
            Files.copy(Paths.get(RECORDING), Paths.get(getOutputPath()), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalStateException("can not write the recording " + getOutputPath(), e);
        }
    }
}
