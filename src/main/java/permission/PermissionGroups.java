/*
 * Reusable permission arrays for PermissionHelper checks and requests: none, read and write
 * storage, write only, and camera.
 */
package permission;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class PermissionGroups {
    /**
     * Not final, so it can be reassigned; as an empty array it passes hasPermissions as granted.
     */
    public static String[] noPermissions = new String[]{};
    public static final String[] storagePermissions = new String[]{
            READ_EXTERNAL_STORAGE,
            WRITE_EXTERNAL_STORAGE
    };

    public static final String[] writePermissions = new String[]{
            WRITE_EXTERNAL_STORAGE
    };

    public static final String[] cameraPermissions = new String[]{
            CAMERA
    };
}
