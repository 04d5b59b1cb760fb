/*
 * Checks and requests Android runtime permissions. Static checks go through hasPermissions, which
 * tests each permission against the application context. Requests go through a lazily built
 * singleton. requestPermissions wraps one array into a group for requestMissing, which collects
 * the ungranted permissions and asks the system for them only through a PictureCommonFragment.
 * That fragment keeps the callback, and onRequestResult turns grant results into onGranted or
 * onDenied.
 */
package permission;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.basic.PictureCommonFragment;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.permissions.PermissionResultCallback;
import com.luck.picture.lib.permissions.PermissionUtil;
import com.luck.picture.lib.utils.ActivityCompatHelper;

/**
 * @description 运行时权限
 */
public class PermissionHelper {

    /**
     * Holds the shared helper, created on the first getInstance call.
     */
    public static PermissionHelper instance;

    /**
     * The outer check skips the lock once the helper exists; the inner check, under the lock,
     * stops two threads that both saw null from each creating one.
     */
    public static PermissionHelper getInstance() {
        if (instance == null) {
            synchronized (PermissionHelper.class) {
                if (instance == null) {
                    instance = new PermissionHelper();
                }
            }
        }
        return instance;
    }

    /**
     * A null or empty array yields true. Checking stops at the first ungranted entry: with
     * {CAMERA, WRITE_EXTERNAL_STORAGE} and camera denied, it returns false before write is
     * checked.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                // context must be non-null; the application context is used for the check.
                Context applicationContext = context.getApplicationContext();
                if (ContextCompat.checkSelfPermission(applicationContext, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 检查相机权限
     *
     * @param context context
     * @return boolean
     */
    public static boolean hasCameraPermission(Context context) {
        return hasPermissions(context, new String[]{CAMERA});
    }

    /**
     * 检查读取SD卡权限
     *
     * @param context context
     * @return boolean
     */
    public static boolean hasReadStoragePermission(Context context) {
        return hasPermissions(context, new String[]{READ_EXTERNAL_STORAGE});
    }

    /**
     * 检查写入SD卡权限
     *
     * @param context context
     * @return boolean
     */
    public static boolean hasWriteStoragePermission(Context context) {
        return hasPermissions(context, new String[]{WRITE_EXTERNAL_STORAGE});
    }

    /**
     * 检查权限
     *
     * @param context     context
     * @param permissions permissions
     * @return boolean
     */
    public static boolean checkPermissions(Context context, String[] permissions) {
        // Same result as hasPermissions for the same arguments.
        return hasPermissions(context, permissions);
    }


    public final void requestMissing(Fragment fragment,
                                     List<String[]> groupedPermissions,
                                     int requestCode,
                                     PermissionResultCallback callback) {
        // With a destroyed activity it returns without calling the callback.
        if (ActivityCompatHelper.isDestroy(fragment.getActivity())) {
            return;
        }

        // For any fragment that is not a PictureCommonFragment nothing is requested and the
        // callback is never called.
        if (fragment instanceof PictureCommonFragment) {
            // Below Android M permissions are granted at install time, so success is reported at
            // once.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (callback != null) {
                    callback.onGranted();
                }
                return;
            }

            FragmentActivity activity = fragment.getActivity();
            List<String> missingPermissions = new ArrayList<>();
            // Groups are flattened in order; a permission found in two groups and not granted is
            // added twice.
            for (String[] checkPermissions : groupedPermissions) {
                for (String permission : checkPermissions) {
                    int checkSelfPermission = ContextCompat.checkSelfPermission(activity, permission);
                    if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                        missingPermissions.add(permission);
                    }
                }
            }

            // Only missing permissions are requested; when none are missing, onGranted is called
            // directly.
            if (missingPermissions.size() > 0) {
                PictureCommonFragment commonFragment = (PictureCommonFragment)fragment;
                // The callback is stored before the request so the fragment's result handling can
                // reach it; it may be null here, unlike on the direct paths.
                commonFragment.setPermissionsResultAction(callback);
                String[] permissions = new String[missingPermissions.size()];
                missingPermissions.toArray(permissions);
                // Sent through the fragment alone, whose result reaches the callback set above.
                fragment.requestPermissions(permissions, requestCode);
            } else {
                // A null callback simply gets no notice.
                if (callback != null) {
                    callback.onGranted();
                }
            }
        }
    }


    public void requestPermissions(Fragment fragment, String[] requestPermission, PermissionResultCallback callback) {
        List<String[]> groupPermissions = new ArrayList<>();
        groupPermissions.add(requestPermission);
        // Every request made this way uses the fixed request code 10086.
        requestMissing(fragment, groupPermissions, 10086, callback);
    }

    public void onRequestResult(int[] grantResults, PermissionResultCallback callback) {
        // callback must be non-null; onGranted runs only when isAllGranted accepts the results,
        // otherwise onDenied.
        if (PermissionUtil.isAllGranted(grantResults)) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }


}
