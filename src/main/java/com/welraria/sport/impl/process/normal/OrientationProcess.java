/*
 * Shows a prompt to rotate the device, plays a guide animation, and waits for the angle callback
 * to reach the target orientation. When it does, it switches the screen orientation and plays a
 * sound, then ends the step one second later. onCreate starts sensor 2 and registers this object
 * with the export engine for angle callbacks. onCreate also calls playGuideAnimation, which reads
 * lottieView, and only onViewCreate assigns that field, so the view must be created first.
 */
package com.welraria.sport.impl.process.normal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.welraria.sport.R;
import com.welraria.sport.impl.engine.IProcessEngine;
import com.welraria.sport.impl.engine.ISensorAngleExport;
import com.welraria.sport.impl.process.BaseProcess;
import com.welraria.sport.impl.process.unit.LzOrientation;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

public class OrientationProcess extends BaseProcess implements ISensorAngleExport, View.OnClickListener {

    /**
     * Latches the first matching angle, so finish runs once even if more callbacks in range arrive
     * before the sensor stops.
     */
    private boolean hasNotify;
    private final LzOrientation targetOrientation;
    private LottieAnimationView lottieView;
    /**
     * Holds the delayed super.finish call so onDestroy can cancel it if the process is torn down
     * within that second.
     */
    private final CompositeDisposable finishTimers = new CompositeDisposable();

    public OrientationProcess(IProcessEngine engine, LzOrientation targetOrientation) {
        super(engine);
        this.targetOrientation = targetOrientation;
    }

    private void playGuideAnimation() {
        // Portrait picks the portrait asset; any other target, including LandScape, gets the
        // landscape one.
        lottieView.setAnimation(targetOrientation == LzOrientation.Portrait ? "guide_2_portrait.json" : "guide_2_landscape.json");
        lottieView.playAnimation();
    }

    @Override
    public void finish() {
        // Stops the sensor first so no further angle callbacks arrive. The real finish is then
        // deferred one second on the main thread, after the sound has been queued.
        getSensorEngine().getSensor(2).stop();
        getSoundEngine().playPriorityMessage(206, 5, 0);
        finishTimers.add(Observable.timer(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> super.finish()).subscribe());
    }

    @Override
    public int getStage() {
        return 7;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getLogEngine().addEvent(getStage(), 17);
        getExportEngine().register(this);
        // This is the same sensor that finish and onDestroy stop.
        getSensorEngine().getSensor(2).start();
        playGuideAnimation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        finishTimers.clear();
        lottieView.cancelAnimation();
        getExportEngine().unRegister(this);
        // Stops the sensor again here in case finish never ran, for example when the step is
        // interrupted.
        getSensorEngine().getSensor(2).stop();
    }

    @Override
    public void onSensorCallback(float angle) {
        if (targetOrientation == LzOrientation.Portrait) {
            // Portrait needs an angle strictly between 80 and 100: 90 matches, while 80 or 100 do
            // not.
            if (!hasNotify && angle < 100 && angle > 80) {
                hasNotify = true;
                changeScreenOrientation(LzOrientation.Portrait);
                finish();
            }
        } else if (targetOrientation == LzOrientation.LandScape) {
            // Landscape needs an angle strictly above 160, so 160 itself does not match. A target
            // that is neither value never finishes from here.
            if (!hasNotify && angle > 160) {
                hasNotify = true;
                changeScreenOrientation(LzOrientation.LandScape);
                finish();
            }
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onViewCreate(View view) {
        super.onViewCreate(view);
        TextView tipsName = view.findViewById(R.id.teaching_name);
        tipsName.setText(targetOrientation == LzOrientation.Portrait ? "请旋转设备至竖屏" : "请旋转设备至横屏");
        lottieView = view.findViewById(R.id.lottie_guide);
    }

    @Override
    public View onCreateView(Context context, ViewGroup container) {
        return View.inflate(context, R.layout.sport_screen_layout, container);
    }

    @Override
    public void onClick(View v) {
        // The back view interrupts the step; any other clicked view finishes it as though the
        // orientation had been reached.
        if (v.getId() == R.id.back) {
            onInterrupt();
        } else {
            finish();
        }
    }

}
