/*
 * Runs a full-screen sport video session. On create it keeps the screen on and wires the video
 * player, sensor and pk engines around one ExportBus into a ProcessController that reports back
 * through the view model. It then combines a permission request with the controller's intent check
 * and starts the controller only if both report 0; otherwise it shows an error dialog. After that,
 * the view model's events drive the screen: added processes get their views placed in the
 * container and are started, removed ones are detached, and finishAll sets a result or launches an
 * intent before closing.
 */
package com.welraria.sport.impl;

import static android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.exoplayer2.ui.PlayerView;
import com.welraria.base.utils.XUtil;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.welraria.sport.R;
import com.welraria.sport.impl.camera2.CameraConfig;
import com.welraria.sport.impl.data.ViewBean;
import com.welraria.sport.impl.engine.ExportBus;
import com.welraria.sport.impl.engine.IProcess;
import com.welraria.sport.impl.engine.IProcessEngine;
import com.welraria.sport.impl.engine.IVideoPlayerEngine;
import com.welraria.sport.impl.engine.PkEngine;
import com.welraria.sport.impl.engine.SensorEngine;
import com.welraria.sport.impl.engine.VideoPlayerEngine;

import app.util.FullScreenUtils;

import dialog.AlertDialogBuilder;

import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public final class SportVideoModeActivity extends FragmentActivity {

    /**
     * Built in initEngine, which onCreate runs before checkEnv, so checkEnv, onRestart and the
     * dialog buttons can always call it.
     */
    private IProcessEngine controller;
    private CompositeDisposable compositeDisposable;
    // Set when the user is sent to the system settings, so the permission is asked again on return.
    private boolean recheckOnReturn = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_video_layout);
        FullScreenUtils.setFullScreen(this);
        // Created before checkEnv adds its subscription; disposing it in onDestroy drops any
        // permission or intent result still pending.
        compositeDisposable = new CompositeDisposable();
        CameraConfig.initForce(this);
        initImmersionBar();
        // initEngine must run before checkEnv, because checkEnv calls controller.loadIntent.
        initEngine();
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
        if (recheckOnReturn) {
            // Only the permission is asked again; a second loadIntent would queue the session twice.
            recheckOnReturn = false;
            // Here denied is 0 only when all three permissions were granted; a refusal shows the
            // permission dialog (type 1) again, and a stream error shows the generic dialog.
            compositeDisposable.add(checkPermission().observeOn(AndroidSchedulers.mainThread()).subscribe(denied -> {
                if (denied == 0) {
                    controller.start();
                } else {
                    showErrorDialog(1);
                }
            }, throwable -> showErrorDialog(4)));
        }
    }

    private void checkEnv() {
        // A sum of 0 means both the permission check and the intent check passed
        Disposable disposable = Observable.zip(checkPermission(), controller.loadIntent(getIntent()),
                (integer, integer2) -> integer + integer2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    // For example, a refused permission (1) with a passing intent (0) sums to 1
                    // and shows the permission dialog; any other nonzero sum, such as 2, falls to
                    // the parameter error message.
                    if (integer == 0) {
                        controller.start();
                    } else {
                        showErrorDialog(integer);
                    }
                }, throwable -> {
                    // Type 4 has no case of its own, so it gets the generic parameter error
                    // dialog.
                    showErrorDialog(4);
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Type 1 offers quit or open settings; every other type shows only a quit button. The dialog
     * is not cancelable, so the user must pick a button.
     */
    private void showErrorDialog(int type) {
        AlertDialogBuilder dialogBuilder = AlertDialogBuilder.create(this);
        dialogBuilder.setCancelable(false);
        switch (type) {
            case 1:
                dialogBuilder.setMessage(getString(R.string.error_msg_permission_disable));
                dialogBuilder.setPositiveButton(getString(R.string.quit), v -> {
                    dialogBuilder.dismiss();
                    controller.onError();
                }).setNegativeButton(getString(R.string.string_enable_camera), v -> {
                    dialogBuilder.dismiss();
                    // Set before leaving the app so that onRestart asks for the permissions again
                    // when the user comes back.
                    recheckOnReturn = true;
                    gotoCameraSetting();
                });

                break;
            default:
                dialogBuilder.setMessage(getString(R.string.error_msg_param_illegal));
                dialogBuilder.hidePositiveButton()
                        .setNegativeButton(getString(R.string.quit), v -> {
                            dialogBuilder.dismiss();
                            controller.onError();
                        });
                break;
        }
        dialogBuilder.show();
    }

    private void gotoCameraSetting() {
        Intent intent = new Intent(ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
        // The controller is told about the error as soon as the settings screen is launched,
        // without waiting for the user to return.
        controller.onError();
    }

    private Observable<Integer> checkPermission() {
        String[] permission = {
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // requestEachCombined emits one combined result for all three permissions; granted is true
        // only when every one was granted, which maps to 0 and otherwise to 1.
        return new RxPermissions((this)).requestEachCombined(permission)
                .map(permissions -> permissions.granted ? 0 : 1);
    }

    private void initEngine() {
        // Scoped to this activity and passed as the process bus, so the controller's addProcess,
        // removeProcess and finishAll calls come back as the events observed below.
        SportViewModel viewModel = ViewModelProviders.of(this).get(SportViewModel.class);
        // The same bus instance is shared by the sensor engine, the pk engine and the controller.
        ExportBus exportEngineBus = new ExportBus();
        IVideoPlayerEngine videoEngine = new VideoPlayerEngine(this);
        SensorEngine sensorEngine = new SensorEngine(this, exportEngineBus);
        PkEngine pkEngine = new PkEngine(exportEngineBus);
        PlayerView playerView = findViewById(R.id.video);
        playerView.setPlayer(videoEngine.getExoPlayer());
        this.controller = new ProcessController.Builder()
                .setContext(this)
                .setExportEngineBus(exportEngineBus)
                .setSensorEngine(sensorEngine)
                .setProcessBus(viewModel)
                .setVideoEngine(videoEngine)
                .setPkEngine(pkEngine)
                .build();
        // Each new view is put on top of the container's children before the process gets onCreate
        // and then onStart.
        viewModel.processEngine.addProcess.observe(this, process -> {
            ViewBean viewBean = process.onViewCreate(this, null);
            FrameLayout frameLayout = findViewById(R.id.container);
            frameLayout.addView(viewBean.getView());
            frameLayout.bringChildToFront(viewBean.getView());
            process.onCreate();
            process.onStart();
        });
        viewModel.processEngine.removeProcess.observe(this, process -> {
            FrameLayout frameLayout = findViewById(R.id.container);
            // Only the view is detached here; no lifecycle call is made on the process.
            frameLayout.removeView(process.getView());
        });
        viewModel.processEngine.finishAll.observe(this, intent -> {
            // A null intent sets result -100. An intent with a non-empty action is started as a
            // new screen. Any other intent is returned with result 100. The activity finishes in
            // all three cases.
            if (intent == null) {
                setResult(-100);
            } else {
                if (XUtil.isNotEmpty(intent.getAction())) {
                    startActivity(intent);
                } else {
                    setResult(100, intent);
                }
            }
            finish();
        });
    }

    // Back navigation is ignored while the sport session runs
    @Override
    public void onBackPressed() {
    }

    /**
     * Hides both system bars and lets the layout fit the system windows.
     */
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .autoDarkModeEnable(true)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .fitsSystemWindows(true)
                .init();
    }
}
