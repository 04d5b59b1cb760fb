/*
 * STAND-IN for the phone's storage (a device), for runs under Robolectric, the host these builds
 * run on: a shadow of android.os.StatFs, loaded for every run through
 * src/test/resources/robolectric.properties, that gives each path the app asks about 1 GiB free,
 * as a phone with room for the session media does (Robolectric's own StatFs reports 0 bytes, so
 * the downloader refuses every file).
 */
package device;

import android.os.StatFs;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowStatFs;

@Implements(StatFs.class)
public class DeviceStorage extends ShadowStatFs {

    private static final int BLOCKS = 262144;

    @Override
    @Implementation
    protected void __constructor__(String path) {
        registerStats(path, BLOCKS, BLOCKS, BLOCKS);
        super.__constructor__(path);
    }
}
