/*
 * Walks the user through camera and storage runtime permissions with dialogs, and after a final
 * refusal offers to open this app's system settings page. The check methods return true when the
 * permission is held; otherwise a tip dialog's positive button dismisses it and requests the
 * permission through RxPermissions, whose result goes to a handle method that may show the
 * settings dialog. Settings buttons pass through AspectJ join points built in the static
 * initializer and a guard that debounces taps using click state from SingleClickAspect. When a
 * permission is missing the Context is cast to Activity, and to FragmentActivity for the request.
 */
package app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.welraria.base.R;

import app.context.AppUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import dialog.AlertDialogBuilder;
import org.aspectj.runtime.reflect.Factory;
import com.tbruyelle.rxpermissions3.RxPermissions;

public class PermissionManager {
    /**
     * Join point descriptions for the two settings buttons; the click handlers read them, so
     * initJoinPoints must have run first.
     */
    public static JoinPoint.StaticPart cameraSettingsClickPart;
    public static JoinPoint.StaticPart storageSettingsClickPart;

    public static void initJoinPoints() {
        Factory joinPointFactory = new Factory("PermissionManager.java", PermissionManager.class);
        // The signatures only describe each join point; the guards read nothing from it except its
        // argument list.
        cameraSettingsClickPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("100a", "lambda$showCameraPermissionDialog$15", "com.welraria.base.utils.PermissionManager", "android.view.View", "view", "", "void"), 210);
        storageSettingsClickPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("100a", "lambda$showPermissionDialog$13", "com.welraria.base.utils.PermissionManager", "android.view.View", "view", "", "void"), 195);
    }

    static {
        // Runs once when the class loads, before any settings click can need the join points.
        initJoinPoints();
    }

    /**
     * Only checks; unlike checkWriteStoragePermission it never shows a dialog or asks.
     */
    public static boolean hasWriteStoragePermission(final Context context) {
        return ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 相机直接跳设置
     */
    public static void onCameraSettingsClick(View view) {
        // Wraps the clicked view as the join point's only argument, with no this or target object,
        // and hands it to the guard together with the click state from
        // SingleClickAspect.getAspect().
        JoinPoint joinPoint = Factory.makeJP(cameraSettingsClickPart, null, null, view);
        ProceedingJoinPoint aspectJoinPoint = (ProceedingJoinPoint)joinPoint;
        guardCameraSettingsClick(view, joinPoint, SingleClickAspect.getAspect(),aspectJoinPoint);
    }


    public static void dismissCameraInfo(AlertDialogBuilder dialog, View v) {
        dialog.dismiss();
    }


    public static final void goToCameraSettings(View view, JoinPoint joinPoint) {
        openAppSettings();
    }

    /**
     * 跳转去设置
     */
    public static void openAppSettings() {
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context from
        // AppUtils.getContext() is not an Activity; the package URI selects this app's details
        // page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.fromParts("package", AppUtils.getContext().getPackageName(), null));
        AppUtils.getContext().startActivity(intent);
    }

    public static final void guardCameraSettingsClick(View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint aspectJoinPoint) {
        Object args = aspectJoinPoint.getArgs();
        View v = null;
        // Keeps the last View among the arguments; with the join point built in
        // onCameraSettingsClick that is the clicked view itself.
        for (Object o : (Object[])args) {
            if (o instanceof View){
                v = (View) o;
            }
        }

        if (v != null) {
            //防快速点击
            long nowTime = System.currentTimeMillis();
            // A tap on the same view id more than 80 and less than 300 ms after the last accepted
            // tap is dropped: one 150 ms later is ignored, while one 50 ms or 400 ms later passes
            // and becomes the new last tap.
            if (nowTime - SingleClickAspect.getLastClickTime(singleClickAspect) > 80L
                    && nowTime - SingleClickAspect.getLastClickTime(singleClickAspect) < (long) 300
                    && v.getId() == SingleClickAspect.getLastViewId(singleClickAspect)) {
                LogUtils.debug("hx_test", "click to0 fast ");
                return;
            }
            // Only accepted taps update the stored time and id, so dropped taps never extend the
            // window.
            SingleClickAspect.setLastClickTime(singleClickAspect, nowTime);
            SingleClickAspect.setLastViewId(singleClickAspect, v.getId());
            LogUtils.debug("hx_test", "click passed ");
            goToCameraSettings(view, aspectJoinPoint);
        }else {
            // Without a View argument there is nothing to debounce on, so settings open directly.
            goToCameraSettings(view, aspectJoinPoint);
        }
    }


    /**
     * 运行时权限相关
     * -------------------------------
     */

    /**
     * 相机权限被拒且不再询问时引导去设置
     */
    public static void handleCameraPermission(Context context, Boolean granted) throws Throwable {
        // The settings dialog appears only for a refusal where the system reports no rationale
        // should be shown, as after the user chose not to be asked again; an ordinary refusal does
        // nothing more.
        if (!granted) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.CAMERA)){
                showCameraInfoDialog(context);
            }
        }
    }


    /**
     * 相机权限申请提示
     */
    public static void requestCameraPermission(AlertDialogBuilder dialog, Context context, View view) {
        dialog.dismiss();
        // The answer arrives later in the subscription, so this returns before the user decides;
        // the Context must be a FragmentActivity for RxPermissions.
        new RxPermissions((FragmentActivity) context).request(Manifest.permission.CAMERA).subscribe(granted -> handleCameraPermission(context, granted));
    }


    /**
     * Same handling as handleCameraPermission, reached from the feedback tip dialog.
     */
    public static void handleCameraPermissionFeedback(Context context, Boolean granted) throws Throwable {
        if (!granted) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.CAMERA)){
                showCameraInfoDialog(context);
            }
        }
    }

    /**
     * 相机权限申请提示
     */
    public static void requestCameraPermissionFeedback(AlertDialogBuilder dialog, Context context, View view) {
        dialog.dismiss();
        new RxPermissions((FragmentActivity) context).request(Manifest.permission.CAMERA).subscribe(granted -> handleCameraPermissionFeedback(context, granted));
    }

    public static void handleStoragePermission(Context context, Boolean granted) throws Throwable {
        if (!granted) {
            // On a final refusal of write storage, shows the dialog leading to settings.
            if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                showWriteStorageInfoDialog(context);
            }
        }
    }


    /**
     * 存储权限申请
     */
    public static void requestStoragePermission(AlertDialogBuilder dialog, Context context,View view) {
        dialog.dismiss();
        new RxPermissions((FragmentActivity) context).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> handleStoragePermission(context, granted));
    }

    public static void handleReadStoragePermission(Context context, Boolean granted) throws Throwable {
        if (!granted) {
            // A final refusal of read storage shows the same write-storage info dialog.
            if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.READ_EXTERNAL_STORAGE)){
                showWriteStorageInfoDialog(context);
            }
        }
    }

    /**
     * 存储权限申请
     */
    public static void requestReadStoragePermission(AlertDialogBuilder dialog, Context context, View view) {
        dialog.dismiss();
        new RxPermissions((FragmentActivity) context).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> handleReadStoragePermission(context, granted));
    }

    /**
     * 运行时权限弹窗
     * -------------------------------
     */

    /**
     * 获取相机权限提示config
     */
    public static void showCameraInfoDialog(Context context) {
        final AlertDialogBuilder dialog = AlertDialogBuilder.create(context);
        // The negative button only closes the dialog; the positive one goes through
        // onCameraSettingsClick and its debounce before opening settings.
        dialog.hideTitle().setMessage(context.getString(R.string.permission_camera_info)).setNegativeButton(context.getString(R.string.i_know), v -> dismissCameraInfo(dialog, v)).setPositiveButton(context.getString(R.string.go_open), v -> onCameraSettingsClick(v)).setCancelable(false);
        dialog.show();
    }


    /**
     * 相机权限任务
     */
    public static void showCameraTipDialog(Context context) {
        final AlertDialogBuilder dialog = AlertDialogBuilder.create(context);
        // Both buttons carry the same label; the positive one dismisses this tip and starts the
        // camera request, whose result goes to handleCameraPermission.
        dialog.hideTitle().setMessage(context.getString(R.string.permission_camera_tip)).setNegativeButton(context.getString(R.string.i_know), v -> dismissCameraTip(dialog, v)).hideNegativeButton().setPositiveButton(context.getString(R.string.i_know), v -> requestCameraPermission(dialog, context, v)).setCancelable(false);
        dialog.show();
    }

    /**
     * 相机权限任务反馈
     */
    public static void showCameraTipFeedbackDialog(Context context) {
        final AlertDialogBuilder dialog = AlertDialogBuilder.create(context);
        // Same flow as showCameraTipDialog with another message, except the result goes to
        // handleCameraPermissionFeedback.
        dialog.hideTitle().setMessage(context.getString(R.string.permission_camera_tip_feedback)).setNegativeButton(context.getString(R.string.i_know), v -> dismissCameraTipFeedback(dialog, v)).hideNegativeButton().setPositiveButton(context.getString(R.string.i_know), v -> requestCameraPermissionFeedback(dialog, context, v)).setCancelable(false);
        dialog.show();
    }

    /**
     * 获取写存储权限提示config
     */
    public static void showWriteStorageTipDialog(Context context) {
        final AlertDialogBuilder dialog = AlertDialogBuilder.create(context);
        // The positive button dismisses the tip and requests write storage, routing the answer to
        // handleStoragePermission.
        dialog.hideTitle().setMessage(context.getString(R.string.permission_write_storage_tip)).setNegativeButton(context.getString(R.string.i_know), v -> dismissWriteStorageTip(dialog, v)).hideNegativeButton().setPositiveButton(context.getString(R.string.i_know), v -> requestStoragePermission(dialog, context, v)).setCancelable(false);
        dialog.show();
    }

    /**
     * 关闭弹窗
     */
    public static void dismissCameraTip(AlertDialogBuilder dialog, View v) {
        dialog.dismiss();
    }


    /**
     * 关闭弹窗
     */
    public static void dismissCameraTipFeedback(AlertDialogBuilder dialog, View v) {
        dialog.dismiss();
    }

    /**
     * 关闭弹窗
     */
    public static void dismissWriteStorageTip(AlertDialogBuilder dialog, View v) {
        dialog.dismiss();
    }

    /**
     * 获取存储权限提示config
     */
    public static void showWriteStorageInfoDialog(Context context) {
        final AlertDialogBuilder dialog = AlertDialogBuilder.create(context);
        // The positive button leads through onWriteStorageSettingsClick and its debounce to the
        // settings page.
        dialog.hideTitle().setMessage(context.getString(R.string.permission_write_storage_info)).setNegativeButton(context.getString(R.string.i_know), v -> dismissWriteStorageInfo(dialog, v)).setPositiveButton(context.getString(R.string.go_open), v -> onWriteStorageSettingsClick(v)).setCancelable(false);
        dialog.show();
    }

    /**
     * 关闭弹窗
     */
    public static void dismissWriteStorageInfo(AlertDialogBuilder dialog, View v) {
        dialog.dismiss();
    }


    /**
     * 关闭弹窗
     */
    public static void dismissReadStorageTip(AlertDialogBuilder dialog, View v) {
        dialog.dismiss();
    }

    /**
     * 获取存储权限提示config,读权限
     */
    public static void showReadStorageTipDialog(Context context) {
        final AlertDialogBuilder dialog = AlertDialogBuilder.create(context);
        // The positive button dismisses the tip and requests read storage, routing the answer to
        // handleReadStoragePermission.
        dialog.hideTitle().setMessage(context.getString(R.string.permission_read_storage_tip)).setNegativeButton(context.getString(R.string.i_know), v -> dismissReadStorageTip(dialog, v)).hideNegativeButton().setPositiveButton(context.getString(R.string.i_know), v -> requestReadStoragePermission(dialog, context,v)).setCancelable(false);
        dialog.show();
    }



    /**
     * 运行时权限方法
     * -----------------------------------------------
     */

    /**
     * 检查相机权限
     */
    public static boolean checkCameraPermission(Context context) {
        // Returns as soon as the camera is held; otherwise false means a tip dialog was shown and
        // any grant arrives later through that dialog's request. Both rationale branches show the
        // same tip, so a first request and a repeat after refusal look alike to the user.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        // 检查是否应该显示权限说明
        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.CAMERA)) {
            // 用户之前拒绝过权限
            showCameraTipDialog(context);
        } else {
            // 直接请求权限的同时引导用户
            showCameraTipDialog(context);
        }
        return false;
    }

    /**
     * 检查相机权限
     */
    public static boolean checkCameraPermissionOrTip(Context context, boolean hasTip) {
        // With hasTip the plain camera tip flow runs; without it the feedback tip dialog and its
        // handler are used instead.
        if (hasTip) {
            return checkCameraPermission(context);
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        // 检查是否应该显示权限说明
        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.CAMERA)) {
            // 用户之前拒绝过权限
            showCameraTipFeedbackDialog(context);
        } else {
            // 直接请求权限的同时引导用户
            showCameraTipFeedbackDialog(context);
        }
        return false;
    }

    /**
     * 检查读存储权限
     */
    public static boolean checkReadStoragePermission(Context context) {
        // Same pattern as checkCameraPermission for read storage: true if held, otherwise the read
        // tip dialog is shown and false returned.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        // 检查是否应该显示权限说明
        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // 用户之前拒绝过权限
            showReadStorageTipDialog(context);
        } else {
            // 直接请求权限的同时引导用户
            showReadStorageTipDialog(context);
        }
        return false;
    }


    /**
     * 检查写存储权限
     */
    @SuppressLint("CheckResult")
    public static boolean checkWriteStoragePermission(Context context) {
        // Same pattern for write storage: true if held, otherwise the write tip dialog is shown
        // and false returned.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        // 检查是否应该显示权限说明
        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // 用户之前拒绝过权限
            showWriteStorageTipDialog(context);
        } else {
            // 直接请求权限的同时引导用户
            showWriteStorageTipDialog(context);
        }
        return false;
    }

    /**
     * 存储权限直接跳设置
     */
    public static void onWriteStorageSettingsClick(View view) {
        // Mirrors onCameraSettingsClick with the storage join point and the click state from
        // SingleClickAspect.getAspect().
        JoinPoint joinPoint = Factory.makeJP(storageSettingsClickPart, null, null, view);
        ProceedingJoinPoint aspectJoinPoint = (ProceedingJoinPoint)joinPoint;
        guardStorageSettingsClick(view, joinPoint, SingleClickAspect.getAspect(),aspectJoinPoint);
    }

    /**
     * 跳转去设置
     */
    public static final void goToStorageSettings(View view, JoinPoint joinPoint) {
        openAppSettings();
    }

    public static final void guardStorageSettingsClick(View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint aspectJoinPoint) {
        Object args = aspectJoinPoint.getArgs();
        View v = null;
        for (Object o : (Object[])args) {
            if (o instanceof View){
                v = (View) o;
            }
        }

        if (v != null) {
            //防快速点击
            long nowTime = System.currentTimeMillis();
            // Same 80 to 300 ms same-id rule as the camera guard; only accepted taps are recorded,
            // and without a View argument settings open directly.
            if (nowTime - SingleClickAspect.getLastClickTime(singleClickAspect) > 80L
                    && nowTime - SingleClickAspect.getLastClickTime(singleClickAspect) < (long) 300
                    && v.getId() == SingleClickAspect.getLastViewId(singleClickAspect)) {
                LogUtils.debug("hx_test", "click to0 fast ");
                return;
            }
            SingleClickAspect.setLastClickTime(singleClickAspect, nowTime);
            SingleClickAspect.setLastViewId(singleClickAspect, v.getId());
            LogUtils.debug("hx_test", "click passed ");
            goToStorageSettings(view, aspectJoinPoint);
        }else {
            goToStorageSettings(view, aspectJoinPoint);
        }
    }

}
