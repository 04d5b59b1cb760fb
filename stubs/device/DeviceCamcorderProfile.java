/*
 * STAND-IN for the recording profiles of the phone's cameras (a device), for runs under
 * Robolectric, which has none: a shadow of android.media.CamcorderProfile, loaded for every run
 * through src/test/resources/robolectric.properties, whose get(quality) gives the back camera's
 * profile as a phone does; each quality records 320x240 H.264 in MPEG-4 at 15 fps, as the lowest
 * output size of the cameras DeviceCameraManager gives.
 */
package device;

import android.media.CamcorderProfile;
import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamcorderProfile;

@Implements(CamcorderProfile.class)
public class DeviceCamcorderProfile extends ShadowCamcorderProfile {

    @Implementation
    protected static CamcorderProfile get(int quality) {
        return createProfile(30, quality, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264, 384000, 15,
                320, 240, MediaRecorder.AudioEncoder.AAC, 64000, 44100, 1);
    }
}
