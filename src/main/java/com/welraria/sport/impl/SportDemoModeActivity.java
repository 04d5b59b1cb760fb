/*
 * Runs a camera-based demo session, with permission checks done before the camera and controller
 * start. onCreate goes fullscreen and builds a DemoController from a sensor engine, a pose
 * recogniser, one ExportBus and the activity-scoped SportViewModel. It then calls checkEnv
 * straight away. A summed result of 0 starts the camera and controller, and any other result opens
 * a dialog that cannot be cancelled. LiveData streams on the ViewModel add and clear process views
 * and end the activity. A denied permission can send the user to system settings, and onRestart
 * asks again on return.
 */
package com.welraria.sport.impl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.welraria.base.utils.XUtil;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.welraria.sport.R;
import com.welraria.sport.impl.camera2.CameraConfig;
import com.welraria.sport.impl.camera2.CameraExec;
import com.welraria.sport.impl.camera2.RecoUseCase;
import com.welraria.sport.impl.data.ViewBean;
import com.welraria.sport.impl.engine.ExportBus;
import com.welraria.sport.impl.engine.IProcess;
import com.welraria.sport.impl.engine.SensorEngine;
import com.welraria.sport.view.AutoFitTextureView;

import dialog.AlertDialogBuilder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import com.tbruyelle.rxpermissions3.RxPermissions;

public class SportDemoModeActivity extends FragmentActivity {
    // Error codes summed in checkEnv and shown by showErrorDialog
    private static final int PERMISSION_DISABLE = 1;
    /**
     * These are powers of two, but showErrorDialog only matches single values, so a combined sum
     * falls to its default branch.
     */
    private static final int DEVICE_PERFORMANCE_DISABLE = 2;
    private static final int CONFIG_ERROR = 4;
    private static final int SETTING_DISABLE = 8;

    /**
     * Holds the checkEnv zip and any recheck. onDestroy disposes it so their callbacks stop.
     */
    private CompositeDisposable compositeDisposable;
    // Set when the user is sent to the system settings, so the permission is asked again on return.
    private boolean recheckOnReturn = false;
    /**
     * initEngine assigns this, and onCreate runs initEngine before checkEnv uses it.
     */
    private DemoController controller;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_sport_layout);

        compositeDisposable = new CompositeDisposable();
        CameraConfig.initForce(this, false);

        initImmersionBar();
        initEngine();
        // No earlier warning is shown, so if any permission is missing the system prompt can
        // appear as soon as the screen opens.
        checkEnv();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        compositeDisposable.dispose();
    }

    @Override
    public void onRestart() {
        super.onRestart();

        // Sets up and starts the camera again if it was closed while the activity was stopped.
        if (CameraExec.getCameraRunTime().isClosed() || !CameraConfig.getInstance().isAlive()) {
            CameraConfig.initForce(this);
            CameraExec.getCreate().start();
        }
        if (recheckOnReturn) {
            // Only the permission is asked again; a second loadIntent would queue the session twice.
            recheckOnReturn = false;
            // denied is 1 while any permission is still refused, which reopens the same dialog.
            compositeDisposable.add(checkPermission().observeOn(AndroidSchedulers.mainThread()).subscribe(denied -> {
                if (denied == 0) {
                    controller.start();
                } else {
                    showErrorDialog(PERMISSION_DISABLE);
                }
            }, throwable -> showErrorDialog(CONFIG_ERROR)));
        }
    }

    private void checkEnv() {
        // Adds the first value from each source: permission 0 or 1, rotation always 0, and
        // loadIntent's value. A total of 0 starts the camera and then the controller. A failure in
        // any source shows the config-error dialog.
        Disposable disposable = Observable.zip(checkPermission(), checkAutoRotationEnable(), controller.loadIntent(getIntent()), (integer, integer2, integer3) -> integer + integer2 + integer3).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(integer -> {
                    if (integer == 0) {
                        CameraExec.getCreate().start();
                        controller.start();
                    } else {
                        showErrorDialog(integer);
                    }
                }, throwable -> showErrorDialog(CONFIG_ERROR));
        compositeDisposable.add(disposable);
    }

    /**
     * 检查权限
     */
    @SuppressLint("CheckResult")
    private Observable<Integer> checkPermission() {
        // The three permissions are requested together. The single combined result maps to 1 when
        // any of them is denied.
        String[] require = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        return new RxPermissions(this).requestEachCombined(require).map(permission -> (!permission.granted) ? 1 : 0);
    }

    /**
     * Always emits 0, whatever the setting holds. A missing setting is only printed.
     */
    private Observable<Integer> checkAutoRotationEnable() {
        try {
            Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        return Observable.just(0);
    }

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .fullScreen(true)
                .init();
    }

    private void initEngine() {
        AutoFitTextureView autoFitTextureView = findViewById(R.id.preview);

        ExportBus exportEngineBus = new ExportBus();
        SportViewModel processBus = ViewModelProviders.of(this).get(SportViewModel.class);

        SensorEngine sensorEngine = new SensorEngine(this, exportEngineBus);

        // Binds the preview surface now. The camera starts only after checkEnv sums to 0, or in
        // onRestart.
        CameraExec.getCreate().beginWithPreview(autoFitTextureView);

        controller = new DemoController.Builder().
                setContext(this).
                setExportEngineBus(exportEngineBus).
                setSensorEngine(sensorEngine).
                setPoseEngine(new RecoUseCase(this, exportEngineBus)).
                setProcessBus(processBus).
                build();

        // The view is added and raised to the front before onCreate and onStart run.
        processBus.processEngine.addProcess.observe(this, iProcess -> {
            ViewBean viewBean = iProcess.onViewCreate(this, null);

            FrameLayout frameLayout = findViewById(R.id.container);
            frameLayout.addView(viewBean.getView());
            frameLayout.bringChildToFront(viewBean.getView());

            iProcess.onCreate();
            iProcess.onStart();
        });

        // Removes every child of the container, not only the view of the given process.
        processBus.processEngine.removeProcess.observe(this, iProcess -> {
            FrameLayout frameLayout = findViewById(R.id.container);
            frameLayout.removeAllViews();
        });

        // null gives result -100. An intent whose action passes XUtil.isNotEmpty is started. Any
        // other intent returns as data with result 100. The activity finishes in every case.
        processBus.processEngine.finishAll.observe(this, resultIntent -> {
            if (resultIntent == null) {
                setResult(-100);
            } else {
                if (XUtil.isNotEmpty(resultIntent.getAction())) {
                    startActivity(resultIntent);
                } else {
                    setResult(100, resultIntent);
                }
            }
            finish();
        });
    }

    @Override
    public void onBackPressed() {
    }

    /**
     * Codes that match no case, including sums, use the default branch's message and quit button.
     */
    private void showErrorDialog(int errorLevel) {
        AlertDialogBuilder alertDialogBuilder = AlertDialogBuilder.create(this);
        alertDialogBuilder.hideTitle();
        alertDialogBuilder.setCancelable(false);
        switch (errorLevel) {
            case PERMISSION_DISABLE: {
                alertDialogBuilder.setMessage(getString(com.welraria.sport.R.string.error_msg_permission_disable));
                alertDialogBuilder.setNegativeButton(getString(com.welraria.sport.R.string.quit), v -> {
                    alertDialogBuilder.dismiss();
                    controller.onError();
                }).setPositiveButton(getString(com.welraria.sport.R.string.string_enable_camera), v -> {
                    alertDialogBuilder.dismiss();
                    // Set before leaving for settings, so onRestart asks for the permissions
                    // again.
                    recheckOnReturn = true;
                    gotoCameraSetting();
                });
                break;
            }
            case CONFIG_ERROR:
            default: {
                alertDialogBuilder.setMessage(getString(R.string.error_msg_param_illegal));
                alertDialogBuilder.hideNegativeButton().setPositiveButton(getString(R.string.quit), v -> {
                    alertDialogBuilder.dismiss();
                    controller.onError();
                });
                break;
            }
            case DEVICE_PERFORMANCE_DISABLE: {
                alertDialogBuilder.setMessage(getString(R.string.error_msg_fps_disable));
                alertDialogBuilder.hideNegativeButton().setPositiveButton(getString(R.string.quit), v -> {
                    alertDialogBuilder.dismiss();
                    controller.onError();
                });
                break;
            }
            case SETTING_DISABLE: {
                alertDialogBuilder.setMessage(getString(R.string.error_msg_setting_disable));
                alertDialogBuilder.hideNegativeButton();
                alertDialogBuilder.setPositiveButton(getString(R.string.quit), v -> {
                    alertDialogBuilder.dismiss();
                    controller.onError();
                });
                break;
            }
        }
        alertDialogBuilder.show();
    }

    /**
     * Opens the system details page for this app's package.
     */
    private void gotoCameraSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }
}
