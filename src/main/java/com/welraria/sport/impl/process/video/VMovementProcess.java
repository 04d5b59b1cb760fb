/*
 * Runs one timed exercise step that films the user while counting down the hold time. onCreate
 * starts a CountTimer over keepTime seconds and loads the progress bar from getTotalKeepTimes. It
 * then starts the background sound and asks the media engine to prepare and start recording with
 * the options held in fileOutputOptions. Each timer tick updates the progress bar, the clock text
 * and the final-seconds sound, and completion calls finish. finish and onJumpProject both slide
 * the preview away, stop the media engine and append a record built from the monitor and the same
 * file options; the back button instead pauses everything and shows an interrupt dialog.
 */
package com.welraria.sport.impl.process.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.welraria.sport.R;
import com.welraria.sport.impl.CountTimer;
import com.welraria.sport.impl.data.LzFileOutputOptions;
import com.welraria.sport.impl.engine.IMediaHost;
import com.welraria.sport.impl.engine.IProcessEngine;
import com.welraria.sport.impl.engine.IProjectInfo;
import com.welraria.sport.impl.monitor.IVideoExecMonitor;
import com.welraria.sport.impl.process.BaseProcess;
import com.welraria.sport.param.ExerciseProject;
import com.welraria.sport.view.SimpleBottomView;
import com.welraria.sport.view.SpaceProgressTimeView;

import app.device.info.DeviceInfoProvider;
import app.util.DateUtils;

import io.reactivex.rxjava3.core.Observer;

import java.util.List;

public class VMovementProcess extends BaseProcess implements IMediaHost, IProjectInfo, View.OnClickListener {


    /**
     * Supplies the keep time read in onCreate and the name shown in the interrupt dialog, and is
     * returned by getProject.
     */
    private final ExerciseProject project;
    /**
     * Created in the constructor with this as the IProjectInfo source; it holds the start and
     * pause marks and builds the record appended on finish or jump.
     */
    private final IVideoExecMonitor monitor;
    private View countTimeRl;
    private TextView countTimeView;
    private SpaceProgressTimeView progressTimeView;
    /**
     * Created in onCreate; pauseEngine and onDestroy call it with no null check, so they rely on
     * onCreate having run first.
     */
    private CountTimer countTimer;
    /**
     * Built once in onCreate; the same instance goes to prepareAndStartRecord and to markFile in
     * both finish and onJumpProject.
     */
    private LzFileOutputOptions fileOutputOptions;
    private View errorMsg;
    private SimpleBottomView bottomView;
    /**
     * Hold length in seconds; a project keep time of 0 falls back to 30.
     */
    private int keepTime;

    /**
     * Threshold for the final seconds: a tick equal to 5 plays the countdown sounds, and any tick
     * of 5 or less switches the clock background and pulses the text.
     */
    private static final int COUNT_TIME = 5;

    /**
     * The tick value is used two ways: the progress bar gets keepTime minus it, while the clock
     * shows it as is; with keepTime 30 and a tick of 25, the bar gets 5 and the clock formats 25.
     */
    private final Observer<Long> countDownObserver = new CountTimer.SimpleCountTimer() {

        @Override
        public void onComplete() {
            super.onComplete();
            finish();
        }

        @Override
        public void onNext(@NonNull Long number) {
            super.onNext(number);
            int remain = keepTime - number.intValue();
            int position = getPosition();
            progressTimeView.setCurProgress(position, remain);
            showCountTimeView(number);
            playBgmCountDown(number);
        }
    };

    public VMovementProcess(IProcessEngine pe, ExerciseProject project) {
        super(pe);
        this.project = project;
        this.monitor = getRecordEngine().createMonitor(IVideoExecMonitor.class, this);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        return View.inflate(context, R.layout.sport_v_movement_layout, parent);
    }

    private void onRootClick(View view) {
        bottomView.show();
    }

    @Override
    public void onViewCreate(View root) {
        super.onViewCreate(root);
        countTimeRl = root.findViewById(R.id.count_time_ll);
        countTimeView = root.findViewById(R.id.count_time);
        progressTimeView = root.findViewById(R.id.process);
        errorMsg = root.findViewById(R.id.ll_error_layout);
        bottomView = root.findViewById(R.id.bottom);
        // The bar hides itself; the root click listener set below brings it back.
        bottomView.setAutoHide(true);
        bottomView.setOnBackClick(this);
        bottomView.setOnJumpClick(this);
        // A tap anywhere on the root view shows the bottom bar again.
        getView().setOnClickListener(view -> onRootClick(view));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        countTimer = new CountTimer(countDownObserver);
        // Marked before the timer starts, so getProjectStartTime has a value from the first tick
        // on.
        monitor.markStart();
        // 开始计时时间
        this.keepTime = project.getKeepTime() == 0 ? 30 : project.getKeepTime();
        countTimer.start(keepTime);
        List<Integer> totalKeepTimes = getTotalKeepTimes();
        progressTimeView.setTimeList(totalKeepTimes);
        // 数据预埋
        fileOutputOptions = new LzFileOutputOptions(getRecordEngine().getRecordFolder(), this);
        // 背景音
        playBgm();
        // 准备录像
        getMediaEngine().prepareAndStartRecord(this, fileOutputOptions);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pauses the video engine rather than resetting it, while the media engine is released and
        // the sound engine reset.
        countTimer.finish();
        getMediaEngine().release();
        getSoundEngine().reset();
        getVideoEngine().pause();
    }

    @Override
    public void finish() {
        // Stops the timer, sound, video and media playback before the recording is stopped and the
        // record appended.
        pauseEngine();
        errorMsg.setVisibility(View.GONE);
        dismissPreviewView();
        getMediaEngine().stop();
        // Completion path: finishInExec marks the record as a finished exercise, unlike jumpInExec
        // in onJumpProject.
        getRecordEngine().appendRecord(monitor.finishInExec().markFile(fileOutputOptions).createRecord());
        super.finish();
    }

    @Override
    public void onInterrupt() {
        // An interrupted step discards the media engine's cache before the base interrupt handling
        // runs.
        getMediaEngine().deleteCache();
        super.onInterrupt();
    }

    @Override
    public void onJumpProject() {
        // Back and skip stop taking clicks here, so neither can enter this path, which appends a
        // record, a second time.
        findViewById(R.id.back).setClickable(false);
        findViewById(R.id.skip).setClickable(false);
        errorMsg.setVisibility(View.GONE);
        // dismiss
        dismissPreviewView();
        getMediaEngine().stop();
        getRecordEngine().appendRecord(monitor.jumpInExec().markFile(fileOutputOptions).createRecord());
        super.onJumpProject();
    }

    /**
     * Recording errors show the error view.
     */
    @Override
    public void notifyRecordError(int error, String message) {
        errorMsg.setVisibility(View.VISIBLE);
    }

    /**
     * The preview only slides in once the media engine reports a successful binding.
     */
    @Override
    public void notifyBindingSuccess() {
        // 展示预览
        showPreviewView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // When the step is not already paused, this clicks the back view, which pauses every
        // engine and opens the interrupt dialog.
        if (!hasPaused()) {
            findViewById(R.id.back).performClick();
        }
    }

    @Override
    public void pauseEngine() {
        super.pauseEngine();
        getSoundEngine().pause();
        getVideoEngine().pause();
        getMediaEngine().pause();
        countTimer.pause();
        // The bottom bar stays unclickable while paused; resumeEngine makes it clickable again.
        bottomView.setClickable(false);
    }

    @Override
    public void resumeEngine() {
        super.resumeEngine();
        // Closes the pause interval opened by markPauseStart in the back branch of onClick.
        monitor.markPauseFinish();
        getSoundEngine().resume();
        getVideoEngine().resume();
        getMediaEngine().resume();
        countTimer.resume();
        bottomView.setClickable(true);
    }

    @Override
    public PreviewView getPreView() {
        // Looked up on every call rather than cached.
        return findViewById(R.id.preview);
    }

    @Override
    public ExerciseProject getProject() {
        return project;
    }

    @Override
    public long getProjectStartTime() {
        return monitor.getStartTime();
    }

    private void playBgmCountDown(long number) {
        // Fires only on the tick equal to COUNT_TIME, so both sounds start once per exercise.
        if (number == COUNT_TIME) {
            getSoundEngine().playPriorityMessage(62);
            getSoundEngine().playCountDownBgm(706);
        }
    }

    //展示动效
    private void showCountTimeView(long second) {
        // The text changes on every tick; the background swap and pulse below run only for ticks
        // of COUNT_TIME or less.
        countTimeView.setText(DateUtils.formatMinSecClock(second));
        if (second <= COUNT_TIME) {
            countTimeRl.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_corner4_fillet_read));
            // Two 50 ms sets make one pulse: this one scales the text up to 1.1, the delayed one
            // below scales it back to 1, 100 ms in all per tick.
            AnimatorSet bottomAnimSet = new AnimatorSet();
            ObjectAnimator circleBottomDisappearTime1 = ObjectAnimator.ofFloat(countTimeView, "scaleY", 1F, 1.1F);
            ObjectAnimator circleBottomDisappearTime2 = ObjectAnimator.ofFloat(countTimeView, "scaleX", 1F, 1.1F);
            bottomAnimSet.setDuration(50);
            bottomAnimSet.playTogether(circleBottomDisappearTime1, circleBottomDisappearTime2);
            bottomAnimSet.start();

            AnimatorSet bottomAnimSet1 = new AnimatorSet();
            ObjectAnimator circleBottomDisappearTime3 = ObjectAnimator.ofFloat(countTimeView, "scaleY", 1.1F, 1F);
            ObjectAnimator circleBottomDisappearTime4 = ObjectAnimator.ofFloat(countTimeView, "scaleX", 1.1F, 1F);
            bottomAnimSet1.setDuration(50);
            // Shrinks back once the grow above has run.
            bottomAnimSet1.setStartDelay(50);
            bottomAnimSet1.playTogether(circleBottomDisappearTime3, circleBottomDisappearTime4);
            bottomAnimSet1.start();
        }
    }

    //展示预览
    private void showPreviewView() {
        getPreView().setVisibility(View.VISIBLE);
        AnimatorSet previewAnimSet = new AnimatorSet();
        // The screen height serves as the horizontal offset: the card starts that many pixels to
        // the right and slides to 0 over 1000 ms.
        float screenHeight = DeviceInfoProvider.getClientInfo(getContext()).screenHeight;
        ObjectAnimator previewDisappearAnim = ObjectAnimator.ofFloat(findViewById(R.id.card_view), "translationX", screenHeight, 0f).setDuration(1000);
        previewAnimSet.play(previewDisappearAnim);
        previewAnimSet.start();
    }

    //隐藏预览
    private void dismissPreviewView() {
        AnimatorSet previewAnimSet = new AnimatorSet();
        float screenHeight = DeviceInfoProvider.getClientInfo(getContext()).screenHeight;
        // Reverse of showPreviewView: the card moves from 0 out by the screen height over 1000 ms.
        ObjectAnimator previewDisappearAnim = ObjectAnimator.ofFloat(findViewById(R.id.card_view), "translationX", 0f, screenHeight).setDuration(1000);
        previewAnimSet.play(previewDisappearAnim);
        previewAnimSet.start();
        // Registered after start, but the animation runs on after this call returns, so the
        // listener still hides the preview when the slide ends.
        previewAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                getPreView().setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Back marks a pause start before pausing so resumeEngine can close it; any other click,
        // the skip from the bottom bar, pauses and then jumps to the next project.
        if (view.getId() == R.id.back) {
            monitor.markPauseStart();
            pauseEngine();
            errorMsg.setVisibility(View.GONE);
            showInterruptDialog(project.getName());
        } else {
            pauseEngine();
            onJumpProject();
        }
    }
}
