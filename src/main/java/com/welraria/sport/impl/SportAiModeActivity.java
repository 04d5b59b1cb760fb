/*
 * Hosts a camera-based sport session, with the camera, engines and permission checks all started
 * from onCreate. onCreate goes fullscreen, sizes card_view for 16:9 screens, builds a
 * ProcessController from sensor, pose and pk engines, one shared ExportBus and the activity-scoped
 * SportViewModel, and then checks permissions. When the summed checks come to 0, the camera and
 * controller start. Any other sum opens a dialog. LiveData streams on the ViewModel add and clear
 * process views, end the activity and request orientation changes. onConfigurationChanged passes
 * each requested rotation to the controller and rebuilds the layout.
 */
package com.welraria.sport.impl;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import app.device.info.DeviceInfoProvider;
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
import com.welraria.sport.impl.engine.IProcessEngine;
import com.welraria.sport.impl.engine.PkEngine;
import com.welraria.sport.impl.engine.SensorEngine;
import com.welraria.sport.impl.process.unit.LzOrientation;
import com.welraria.sport.view.AutoFitTextureView;
import com.welraria.sport.view.CommonStateControl;

import dialog.AlertDialogBuilder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import com.tbruyelle.rxpermissions3.RxPermissions;

import permission.PermissionHelper;

import java.util.concurrent.atomic.AtomicBoolean;

public class SportAiModeActivity extends FragmentActivity {
    // Error codes summed in checkEnv and shown by showErrorDialog
    private static final int PERMISSION_DISABLE = 1;
    /**
     * Each code is a distinct power of two, but showErrorDialog only matches single values. A
     * combined sum such as 1 + 4 = 5 therefore falls to its default branch.
     */
    private static final int DEVICE_PERFORMANCE_DISABLE = 2;
    private static final int CONFIG_ERROR = 4;
    private static final int SETTING_DISABLE = 8;
    /**
     * checkEnv's sum never produces this code. It is shown only from onCreate, when permissions
     * are missing at launch.
     */
    private static final int PERMISSION_WARNING = 16;

    /**
     * initEngine assigns this, and onCreate runs initEngine before checkEnv. loadIntent, start and
     * onError all rely on that order.
     */
    private IProcessEngine controller;
    private CompositeDisposable compositeDisposable;
    /**
     * Static and used both by the launch check in onCreate and by checkPermission, so both cover
     * the same three permissions.
     */
    private static String[] require = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Only the orientation observer in initEngine sets this. onConfigurationChanged clears it
     * after handling a landscape or portrait switch, and ignores every change while it is false.
     */
    private final AtomicBoolean allowChange = new AtomicBoolean(false);

    /**
     * Set when the user is sent to the system settings page, so the checks run again on return.
     */
    private boolean recheckOnReturn = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Added ahead of super.onCreate and setContentView. Keep-screen-on holds the display awake
        // for the whole session.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);

        // Locks to the current orientation. Only the orientation observer later asks for a fixed
        // portrait or landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        setContentView(R.layout.activity_sport_layout);

        compositeDisposable = new CompositeDisposable();
        CameraConfig.initForce(this);

        initImmersionBar();

        // checkView changes card_view's constraints only on screens that isOverSize flags.
        checkView();

        initEngine();

        // If permissions are missing at launch, a warning dialog comes first and its button calls
        // checkEnv, which then shows the system prompt. If they are already granted, checkEnv runs
        // at once.
        if (PermissionHelper.hasPermissions(this, require)) {
            checkEnv();
        } else {
            showErrorDialog(PERMISSION_WARNING);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels the pending zip from checkEnv and any recheck, so their callbacks do not run on
        // a destroyed activity.
        compositeDisposable.dispose();
    }

    @Override
    public void onRestart() {
        super.onRestart();

        // The camera may have been closed while the activity was stopped. It is set up and started
        // again before any permission recheck below.
        if (CameraExec.getCameraRunTime().isClosed() || !CameraConfig.getInstance().isAlive()) {
            CameraConfig.initForce(this);
            CameraExec.getCreate().start();
        }

        // The flag is cleared first, so a later restart asks again only if the dialog sets it
        // anew.
        if (recheckOnReturn) {
            recheckOnReturn = false;
            recheckPermission();
        }
    }

    /**
     * Only the permission is asked again: the first checkEnv already loaded the intent, and a
     * second load would queue every page again. The camera was restarted above if closed.
     */
    private void recheckPermission() {
        // denied is 1 when any permission is still refused. That reopens the same dialog, so the
        // user can go back to settings or quit.
        compositeDisposable.add(checkPermission().observeOn(AndroidSchedulers.mainThread()).subscribe(denied -> {
            if (denied == 0) {
                controller.start();
            } else {
                showErrorDialog(PERMISSION_DISABLE);
            }
        }, throwable -> showErrorDialog(CONFIG_ERROR)));
    }

    private void checkEnv() {
        // zip takes the first value from each source and adds them: permission 0 or 1, rotation
        // always 0, plus whatever loadIntent emits. A total of 0 starts the session, and any other
        // total goes to showErrorDialog, so a lone denial (1) shows the permission dialog. An
        // error in any source shows the config-error dialog. zip emits nothing until all three
        // sources have emitted.
        Disposable disposable = Observable.zip(checkPermission(), checkAutoRotationEnable(), controller.loadIntent(getIntent()), (integer, integer2, integer3) -> integer + integer2 + integer3).

                observeOn(AndroidSchedulers.mainThread()).
                subscribe(integer -> {
                    if (integer == 0) {
                        // The camera starts before controller.start, so the preview is running
                        // when the session begins.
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
    private Observable<Integer> checkPermission() {
        // requestEachCombined emits one result for all three permissions, granted only if each one
        // is granted. That result maps to 1 on denial and 0 otherwise, which matches
        // PERMISSION_DISABLE.
        return new RxPermissions(this).requestEachCombined(require).map(permission -> (!permission.granted) ? 1 : 0);
    }

    /**
     * Reads the auto-rotate setting but discards the value. It always emits 0, so rotation never
     * adds to checkEnv's sum, and a missing setting is only printed.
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

        // The same ExportBus instance goes to the sensor, pose and pk engines and to the
        // controller.
        ExportBus exportEngineBus = new ExportBus();
        // Activity-scoped, so the controller and the observers below share one instance and its
        // LiveData streams.
        SportViewModel processBus = ViewModelProviders.of(this).get(SportViewModel.class);

        SensorEngine sensorEngine = new SensorEngine(this, exportEngineBus);
        PkEngine pkEngine = new PkEngine(exportEngineBus);

        // Binds the preview surface now. The camera itself starts only after checkEnv sums to 0,
        // or in onRestart.
        CameraExec.getCreate().beginWithPreview(autoFitTextureView);

        controller = new ProcessController.Builder().
                setContext(this).
                setExportEngineBus(exportEngineBus).
                setSensorEngine(sensorEngine).
                setPoseEngine(new RecoUseCase(this, exportEngineBus)).
                setProcessBus(processBus).
                setPkEngine(pkEngine).
                setCommonStateControl((CommonStateControl) findViewById(R.id.controller)).
                build();

        // The process view is added to the container and raised above earlier children. Only then
        // do onCreate and onStart run, so the view already exists when they do.
        processBus.processEngine.addProcess.observe(this, iProcess -> {
            ViewBean viewBean = iProcess.onViewCreate(this, null);

            FrameLayout frameLayout = findViewById(R.id.container);
            frameLayout.addView(viewBean.getView());
            frameLayout.bringChildToFront(viewBean.getView());

            iProcess.onCreate();
            iProcess.onStart();
        });

        // Removes every child of the container, whatever process is passed in.
        processBus.processEngine.removeProcess.observe(this, iProcess -> {
            FrameLayout frameLayout = findViewById(R.id.container);
            frameLayout.removeAllViews();
        });

        // A null intent ends with result code -100. An intent whose action passes XUtil.isNotEmpty
        // is started as the next screen. Any other intent is returned as data with code 100. The
        // activity finishes in every case.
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

        // allowChange is set before the request, so the configuration change it causes gets
        // handled. Portrait maps to portrait, and any other value maps to landscape.
        processBus.processEngine.orientation.observe(this, lzOrientation -> {
            allowChange.set(true);
            setRequestedOrientation(lzOrientation == LzOrientation.Portrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        });
    }

    private void checkView() {
        // Screens not flagged by isOverSize keep the inflated layout, as does an orientation that
        // is neither landscape nor portrait.
        if (isOverSize()) {
            if (LzOrientation.get(this) == LzOrientation.LandScape) {
                changeToLandScapeLayout();
            } else if (LzOrientation.get(this) == LzOrientation.Portrait) {
                changeToPortraitLayout();
            }
        }
    }

    /**
     * For landscape on an oversize screen, card_view takes the parent's width and its height is
     * left to constraints. Otherwise it takes the parent's height and its width is left to
     * constraints. Both cases use a 16:9 ratio and pin all four sides to base_ai_layout.
     */
    private void changeToLandScapeLayout() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        ConstraintSet constraintSetOffline = new ConstraintSet();
        ConstraintLayout constraintLayoutOffline = findViewById(R.id.base_ai_layout);
        constraintSetOffline.clone(constraintLayoutOffline);
        // Clearing removes every earlier constraint on card_view, so the four connects below must
        // set each side again.
        constraintSetOffline.clear(R.id.card_view);

        if (isOverSize()) {
            constraintSetOffline.setDimensionRatio(R.id.card_view, "H,16:9");
            constraintSetOffline.constrainWidth(R.id.card_view, ConstraintLayout.LayoutParams.MATCH_PARENT);
            constraintSetOffline.constrainHeight(R.id.card_view, ConstraintSet.MATCH_CONSTRAINT);
        } else {
            constraintSetOffline.setDimensionRatio(R.id.card_view, "W,16:9");
            constraintSetOffline.constrainWidth(R.id.card_view, ConstraintSet.MATCH_CONSTRAINT);
            constraintSetOffline.constrainHeight(R.id.card_view, ConstraintLayout.LayoutParams.MATCH_PARENT);
        }

        constraintSetOffline.connect(R.id.card_view, ConstraintSet.TOP, R.id.base_ai_layout, ConstraintSet.TOP);
        constraintSetOffline.connect(R.id.card_view, ConstraintSet.LEFT, R.id.base_ai_layout, ConstraintSet.LEFT);
        constraintSetOffline.connect(R.id.card_view, ConstraintSet.RIGHT, R.id.base_ai_layout, ConstraintSet.RIGHT);
        constraintSetOffline.connect(R.id.card_view, ConstraintSet.BOTTOM, R.id.base_ai_layout, ConstraintSet.BOTTOM);
        constraintSetOffline.applyTo(constraintLayoutOffline);
    }

    /**
     * For portrait, the sizing is the reverse of the landscape method. On an oversize screen
     * card_view takes the parent's height with its width left to constraints, otherwise the
     * parent's width with its height left to constraints. The 16:9 ratio and the four-sided
     * pinning are the same.
     */
    private void changeToPortraitLayout() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        ConstraintSet constraintSetOffline = new ConstraintSet();
        ConstraintLayout constraintLayoutOffline = findViewById(R.id.base_ai_layout);
        constraintSetOffline.clone(constraintLayoutOffline);
        constraintSetOffline.clear(R.id.card_view);

        if (isOverSize()) {
            constraintSetOffline.setDimensionRatio(R.id.card_view, "H,16:9");
            constraintSetOffline.constrainWidth(R.id.card_view, ConstraintSet.MATCH_CONSTRAINT);
            constraintSetOffline.constrainHeight(R.id.card_view, ConstraintLayout.LayoutParams.MATCH_PARENT);

        } else {
            constraintSetOffline.setDimensionRatio(R.id.card_view, "W,16:9");
            constraintSetOffline.constrainWidth(R.id.card_view, ConstraintLayout.LayoutParams.MATCH_PARENT);
            constraintSetOffline.constrainHeight(R.id.card_view, ConstraintSet.MATCH_CONSTRAINT);
        }

        constraintSetOffline.connect(R.id.card_view, ConstraintSet.TOP, R.id.base_ai_layout, ConstraintSet.TOP);
        constraintSetOffline.connect(R.id.card_view, ConstraintSet.LEFT, R.id.base_ai_layout, ConstraintSet.LEFT);
        constraintSetOffline.connect(R.id.card_view, ConstraintSet.RIGHT, R.id.base_ai_layout, ConstraintSet.RIGHT);
        constraintSetOffline.connect(R.id.card_view, ConstraintSet.BOTTOM, R.id.base_ai_layout, ConstraintSet.BOTTOM);
        constraintSetOffline.applyTo(constraintLayoutOffline);
    }

    /**
     * Compares the long side a 16:9 frame would need with the real long side, dividing before
     * multiplying. A 1080 x 2400 screen gives 1080 / 9 * 16 = 1920, which is not above 2400, so
     * false. A 1600 x 2560 screen gives 177 * 16 = 2832 > 2560, so true. A 1080 x 1920 screen
     * gives exactly 1920, so false.
     */
    private boolean isOverSize() {
        int height = DeviceInfoProvider.getClientInfo(this).screenHeight;
        int width = DeviceInfoProvider.getClientInfo(this).screenWidth;
        int shouldWidth = Math.min(height, width) / 9 * 16;
        return shouldWidth > Math.max(height, width);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only rotations requested through the orientation observer get past this check.
        if (!allowChange.get()) {
            return;
        }

        // If the new orientation already matches the camera configuration, the activity relocks
        // and allowChange stays set, so a later change is still handled.
        if (newConfig.orientation == CameraConfig.getInstance().orientation) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            return;
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Cleared before relaying, so only one change per request reaches the controller and
            // the relayout.
            allowChange.set(false);
            controller.onConfigurationChanged(Configuration.ORIENTATION_LANDSCAPE);
            changeToLandScapeLayout();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            allowChange.set(false);
            controller.onConfigurationChanged(Configuration.ORIENTATION_PORTRAIT);
            changeToPortraitLayout();
        }
    }

    @Override
    public void onBackPressed() {
    }

    /**
     * The dialog cannot be cancelled, and its message and buttons depend on the code.
     */
    private void showErrorDialog(int errorLevel) {
        AlertDialogBuilder alertDialogBuilder = AlertDialogBuilder.create(this);
        alertDialogBuilder.hideTitle();
        alertDialogBuilder.setCancelable(false);
        switch (errorLevel) {
            // Quit hands the error to the controller. The other button sets recheckOnReturn and
            // opens the app's settings page, so onRestart asks again on return.
            case PERMISSION_DISABLE: {
                alertDialogBuilder.setMessage(getString(com.welraria.sport.R.string.error_msg_permission_disable));
                alertDialogBuilder.setNegativeButton(getString(com.welraria.sport.R.string.quit), v -> {
                    alertDialogBuilder.dismiss();
                    controller.onError();
                }).setPositiveButton(getString(com.welraria.sport.R.string.string_enable_camera), v -> {
                    alertDialogBuilder.dismiss();
                    recheckOnReturn = true;
                    gotoCameraSetting();
                });
                break;
            }
            // Its only button runs the full checkEnv, which brings up the system permission
            // prompt.
            case PERMISSION_WARNING: {
                alertDialogBuilder.setMessage(getString(R.string.error_msg_permission_warning));
                alertDialogBuilder.hideNegativeButton().setPositiveButton(getString(R.string.string_i_know), v -> {
                    alertDialogBuilder.dismiss();
                    checkEnv();
                });
                break;
            }
            // default shares this branch, so every unlisted code, including combined sums, lands
            // here even though cases follow it.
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
     * Opens the system details page for this app's package, with FLAG_ACTIVITY_NEW_TASK added.
     */
    private void gotoCameraSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

}
