/*
 * Runs a timed touch-the-point game for one exercise project. A countdown ticks once per second.
 * Each tick works out the elapsed time, picks the difficulty stage, and spawns or queues bonus and
 * deduction points on a PointLayout. Touching a point, or letting it expire, feeds the score to
 * the adapter and monitor and pulls in the next queued point of the same kind. Pose frames, state
 * codes, sensor stability and opponent scores arrive through the implemented callbacks, while
 * pauseEngine and resumeEngine stop and restart all engines together. The views bound in
 * onViewCreate are used by the tick handler and callbacks without null checks, so they must be
 * bound before the timer starts.
 */
package com.welraria.sport.impl.process.pk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.hardware.Sensor;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.welraria.ai.model.PosePoint;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.welraria.base.utils.XUtil;
import com.welraria.sport.R;
import com.welraria.sport.impl.CountTimer;
import com.welraria.sport.impl.VoiceResUnity;
import com.welraria.sport.impl.adapter.AdapterListener;
import com.welraria.sport.impl.adapter.GameMovementAdapter;
import com.welraria.sport.impl.data.HumanPosition;
import com.welraria.sport.impl.data.LzFileOutputOptions;
import com.welraria.sport.impl.data.point.PointConfigBean;
import com.welraria.sport.impl.data.point.PointDTO;
import com.welraria.sport.impl.data.point.PointRuleDTO;
import com.welraria.sport.impl.engine.IGameExport;
import com.welraria.sport.impl.engine.IPkRuntimeExport;
import com.welraria.sport.impl.engine.IProcessEngine;
import com.welraria.sport.impl.engine.IProjectInfo;
import com.welraria.sport.impl.engine.ISensorSpeedExport;
import com.welraria.sport.impl.engine.ISoundEngine;
import com.welraria.sport.impl.engine.Type;
import com.welraria.sport.impl.monitor.IGameExecMonitor;
import com.welraria.sport.impl.process.BaseProcess;
import com.welraria.sport.media.MediaResUtils;
import com.welraria.sport.param.ExerciseProject;
import com.welraria.sport.param.IMediaRes;
import com.welraria.sport.prefs.ISportDebugPref;
import com.welraria.sport.view.MotionSensView;
import com.welraria.sport.view.PkScoreView;
import com.welraria.sport.view.PointLayout;
import com.welraria.sport.view.PointerView;
import com.welraria.sport.view.ResultView;
import com.welraria.sport.view.SmallCardPlayer;
import com.welraria.sport.view.SpaceProgressTimeView;

import app.device.info.DeviceInfoProvider;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.LogUtils;

import app.core2.Services;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class PGamePointProcess extends BaseProcess implements IGameExport, ISensorSpeedExport, AdapterListener, IProjectInfo,
        IPkRuntimeExport, View.OnClickListener, PointLayout.onPointChangeListener {

    private static final int COUNT_TIME = 5;

    private final IGameExecMonitor monitor;
    private final ExerciseProject project;
    /**
     * Points waiting to take the place of a bonus point that is touched or expires.
     * updatePointLayout refills it on every tick, and touchBonusPoint and onPointFinish drain it
     * one at a time from the front.
     */
    private final List<PointerView> shouldAddBonusList = new CopyOnWriteArrayList<>();
    /**
     * Deduction counterpart of shouldAddBonusList, drained by touchDeductionPoint and
     * onPointFinish.
     */
    private final List<PointerView> shouldAddDeductionList = new CopyOnWriteArrayList<>();
    private final GameMovementAdapter aiAdapter;
    private LottieAnimationView lottieDifficultyUpgrade;
    private PkScoreView pkScoreView;
    private SpaceProgressTimeView progressTimeView;
    private PointLayout pointLayout;
    private TextView errorMsg;
    private View countTimeRl;
    private TextView countTimeView;
    private SmallCardPlayer player;
    private LzFileOutputOptions fileOutputOptions;
    private ResultView poseView;
    private CountTimer countTimer;
    private int keepTime;
    private PointConfigBean bean;
    /**
     * Stage whose rules are currently loaded into the bonus and deduction fields. Starting at -1
     * makes the first tick load the stage 0 rules; after that only a change of stage reloads them
     * and plays the upgrade animation.
     */
    private int lastIndex = -1;
    private MotionSensView motionSensView;
    /**
     * Holds the zip subscriptions from addPointInterval; finish and onDestroy clear it so
     * staggered spawns stop.
     */
    private final CompositeDisposable addPointDisposables = new CompositeDisposable();
    /**
     * Rules of the current stage, copied from the config in addPoint. They stay null until the
     * first tick with a config, and are unboxed in updatePointLayout and getPointListByCount.
     */
    private Integer bonusNumber;
    private Integer bonusSize;
    private Integer bonusTouchScore;
    private Long bonusDuration;
    private Long bonusInterval;
    private Integer deductionNumber;
    private Integer deductionSize;
    private Integer deductionTouchScore;
    private Long deductionDuration;
    private Long deductionInterval;

    /**
     * Read from the debug preference in onCreate; when true, onSensorCallback ignores stability
     * reports.
     */
    private boolean isSensorCheckDisable;

    /**
     * When true, pose frames go to motionSensView first, and it can consume them before they reach
     * pointLayout.
     */
    private boolean isShowMotionPauseFunc;
    /**
     * Receives the remaining seconds from CountTimer; the elapsed time is keepTime minus that. For
     * example, keepTime 60 with 45 left gives 15 s for addPoint and the progress bar. Completion
     * of the countdown calls finish.
     */
    private final Observer<Long> countDownObserver = new CountTimer.SimpleCountTimer() {
        @Override
        public void onComplete() {
            super.onComplete();
            PGamePointProcess.this.finish();
        }

        @Override
        public void onNext(@NonNull Long aLong) {
            super.onNext(aLong);
            addPoint(keepTime - aLong.intValue());
            progressTimeView.setCurProgress(getPosition(), keepTime - aLong.intValue());
            aiAdapter.updateTime(aLong);
            showCountTimeView(aLong);
        }
    };

    /**
     * The adapter and monitor are built here from the record engine, so they exist before any
     * lifecycle callback uses them.
     */
    public PGamePointProcess(IProcessEngine engine, ExerciseProject project) {
        super(engine);
        this.project = project;
        aiAdapter = new GameMovementAdapter(project, getRecordEngine().getOriginData(), this);
        monitor = getRecordEngine().createMonitor(IGameExecMonitor.class, this);
    }

    /**
     * Runs once per tick with the elapsed seconds. With a config, entry 0 of the point list
     * supplies the bonus rules and entry 1 the deduction rules, each rule list indexed by stage.
     * updatePointLayout runs on every tick, not only when the stage changes. Without a config,
     * every third second (0, 3, 6, ...) adds one point of random kind with fixed size 100 and 60,
     * duration 3000, interval 1000 and score 3.
     */
    private void addPoint(int time) {
        if (bean != null) {
            PointDTO bonus = bean.getPoint().get(0);
            PointDTO deduction = bean.getPoint().get(1);
            PointRuleDTO bonusPointRule = bonus.getPointRule();
            PointRuleDTO deductionPointRule = deduction.getPointRule();
            int index = getStageIndex(getTimeStage(bean.getPhases()), time);
            if (lastIndex != index) {
                bonusNumber = bonusPointRule.getNumber().get(index);
                bonusSize = bonusPointRule.getSize().get(index);
                bonusDuration = bonusPointRule.getDuration().get(index);
                bonusInterval = bonusPointRule.getInterval().get(index);
                bonusTouchScore = bonusPointRule.getTouchScore().get(index);

                deductionNumber = deductionPointRule.getNumber().get(index);
                deductionSize = deductionPointRule.getSize().get(index);
                deductionDuration = deductionPointRule.getDuration().get(index);
                deductionInterval = deductionPointRule.getInterval().get(index);
                deductionTouchScore = deductionPointRule.getTouchScore().get(index);
                lastIndex = index;
                // Stage 0 is the starting difficulty, so only later stages play the upgrade
                // animation and sound.
                if (index != 0) {
                    lottieDifficultyUpgrade.playAnimation();
                    // post defers the sound until the view's message queue runs, after the
                    // animation has been started.
                    lottieDifficultyUpgrade.post(() -> getSoundEngine().playOverlappingMessage(327));
                }
            }
            updatePointLayout();
        } else if (time % 3 == 0) {
            boolean isDeduction = new Random().nextBoolean();
            pointLayout.addPointItem(new PointerView(pointLayout.getContext(), isDeduction, 100, 60, 3000, 1000, 3));
        }
    }

    /**
     * zip releases one point per 300 ms interval tick and completes when the list runs out. Items
     * are added to pointLayout on the main thread. Every call's subscription is kept in
     * addPointDisposables.
     */
    private void addPointInterval(List<PointerView> shouldAdds) {
        Observable observable = Observable.fromIterable(shouldAdds);
        Observable interval = Observable.interval(300, TimeUnit.MILLISECONDS);
        // Clearing the composite disposes this stream, so any points not yet released are dropped.
        addPointDisposables.add(Observable.zip(observable, interval, (o, o2) -> o)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> pointLayout.addPointItem((PointerView) data)));
    }

    private void dismissErrorMsg() {
        errorMsg.setVisibility(View.GONE);
    }

    /**
     * Slides the player off to the right over 300 ms, then hides it. The listener is attached
     * after start but still receives the end callback, because the animation ends later on the
     * main thread. Passing true for forFinish, as finish and onJumpProject do, keeps the video
     * engine from being reset.
     */
    private void dismissTeachingView(boolean forFinish) {
        if (player.getVisibility() == View.VISIBLE) {
            AnimatorSet animatorSet = new AnimatorSet();
            float toWidth = DeviceInfoProvider.getClientInfo(getContext()).screenHeight;
            ObjectAnimator moveAnim = ObjectAnimator.ofFloat(player, "translationX", 0, toWidth)
                    .setDuration(300);
            animatorSet.play(moveAnim);
            animatorSet.start();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (!forFinish) getVideoEngine().reset();
                    player.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Builds count new points of one kind from the current stage's rules. The second size is 60%
     * of the first, truncated: size 100 gives 60, and size 45 gives 27. A count of 0 returns an
     * empty list.
     */
    private List<PointerView> getPointListByCount(boolean isDeduction, int count) {
        List<PointerView> pointerViews = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if (!isDeduction) {
                pointerViews.add(new PointerView(pointLayout.getContext(), false, bonusSize, (int) (bonusSize * 0.6f), bonusDuration, bonusInterval, bonusTouchScore));
            } else {
                pointerViews.add(new PointerView(pointLayout.getContext(), true, deductionSize, (int) (deductionSize * 0.6f), deductionDuration, deductionInterval, deductionTouchScore));
            }
        }
        return pointerViews;
    }

    // Returns the index of the stage that contains the given elapsed time.
    private int getStageIndex(int[] array, int keepTime) {
        // Stage ends are inclusive. With stages [18, 24, 18], time 18 is stage 0, times 19 to 42
        // are stage 1, and time 43 is stage 2. A time beyond the total falls back to stage 0.
        int time = 0;
        int index = 0;
        for (int i = 0; i < array.length; i++) {
            if (keepTime <= time + array[i]) {
                return i;
            }
            time += array[i];
        }
        return index;
    }

    // Splits keepTime into stage durations by phase ratio; the last stage takes the remainder.
    private int[] getTimeStage(List<Double> phases) {
        // Each share is truncated, so the rounding loss ends up in the last stage. For example,
        // keepTime 25 with phases [0.3, 0.4, 0.3] gives 7 and 10, and the last stage is 25 - 17 =
        // 8. phases must not be empty, because the last slot is always written.
        int[] array = new int[phases.size()];
        for (int i = 0; i < phases.size(); i++) {
            array[i] = (int) (phases.get(i) * keepTime);
        }
        int temp = 0;
        for (int i = 0; i < array.length - 1; i++) {
            temp += array[i];
        }
        int delta = keepTime - temp;
        array[array.length - 1] = delta;
        return array;
    }

    @Override
    public String getActionsInGson() {
        return monitor.getActionRecordsInGson();
    }

    @Override
    public void getCurrentPose(PosePoint[] point) {
        aiAdapter.anaHumanPosition(point);
    }

    @Override
    public ExerciseProject getProject() {
        return project;
    }

    @Override
    public long getProjectStartTime() {
        return monitor.getStartTime();
    }

    /**
     * Stage code passed to every log event this class adds.
     */
    @Override
    public int getStage() {
        return 2;
    }

    /**
     * Shows the remaining time on each tick. From 5 s down, the background switches drawable and
     * the digits pulse to 110% and back, 50 ms each way, with the shrink delayed by 50 ms so it
     * starts when the grow ends.
     */
    private void showCountTimeView(long time) {
        countTimeView.setText(DateUtils.formatMinSecShort(time));
        if (time <= 5) {
            countTimeRl.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_corner4_fillet_read));
            AnimatorSet animatorSet1 = new AnimatorSet();
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(countTimeView, "scaleY", 1.0f, 1.1f);
            ObjectAnimator fadeIn1 = ObjectAnimator.ofFloat(countTimeView, "scaleX", 1.0f, 1.1f);
            animatorSet1.setDuration(50);
            animatorSet1.playTogether(fadeIn, fadeIn1);
            animatorSet1.start();
            AnimatorSet animatorSet2 = new AnimatorSet();
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(countTimeView, "scaleY", 1.1f, 1.0f);
            ObjectAnimator fadeOut1 = ObjectAnimator.ofFloat(countTimeView, "scaleX", 1.1f, 1.0f);
            animatorSet2.setDuration(50);
            // Shrinks back once the grow above has run.
            animatorSet2.setStartDelay(50);
            animatorSet2.playTogether(fadeOut, fadeOut1);
            animatorSet2.start();
        }
    }

    /**
     * Ignored while the message is already visible, so repeated reports do not restart it. fadeOut
     * waits for both fadeIn (1 s) and a 3000 ms delay that start together. The text fades in over
     * 0–1 s, holds, fades out over 3–4 s, and the listener then hides it.
     */
    private void showErrorMsg(int msgId) {
        if (errorMsg.getVisibility() == View.GONE) {
            errorMsg.setVisibility(View.VISIBLE);
            errorMsg.setText(msgId);
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(errorMsg, "alpha", 0.0f, 1.0f);
            fadeIn.setDuration(1000);
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(errorMsg, "alpha", 1.0f, 0.0f);
            fadeOut.setDuration(1000);
            animatorSet.play(fadeOut).after(3000).after(fadeIn);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    dismissErrorMsg();
                }
            });
            animatorSet.start();
        }
    }

    @Override
    public void onClick(View v) {
        // Every button first hides the error text and pauses all engines. The videos resume the
        // run through their completion listeners. Any id other than back and the two video buttons
        // is treated as the skip button, which opens the jump dialog.
        dismissErrorMsg();
        if (v.getId() == R.id.back) {
            pauseEngine();
            showInterruptDialog(project.getName());
        } else if (v.getId() == R.id.explain_video) {
            pauseEngine();
            showExplainVideo();
        } else if (v.getId() == R.id.teaching_video) {
            pauseEngine();
            showTeachingVideoInCenter();
        } else {
            pauseEngine();
            showJumpDialog(getContext().getString(R.string.jump_dialog_msg_in_mv));
        }
    }

    @Override
    public void notifyState(Message msg) {
        switch (msg.what) {
            case -5:
                showErrorMsg(R.string.error_msg_more_body);
                getSoundEngine().playPriorityMessage(76);
                break;
            case 10:
                getScreenShotEngine().takeImage(fileOutputOptions);
                break;
            case 0:
                getSoundEngine().playOverlappingMessage(405);
                break;
            case 1:
                getSoundEngine().playOverlappingMessage(404);
                break;
            case 3:
                playRandomExplainAudio();
                break;
            case 4:
                getSoundEngine().playPriorityMessage(VoiceResUnity.INSPIRE.random());
                break;
            case 5:
                getSoundEngine().playPriorityMessage(VoiceResUnity.NOR_NUM.getCode(msg.arg1));
                break;
            case 6:
                getSoundEngine().playPriorityMessage(62);
                getSoundEngine().playCountDownBgm(706);
                break;
            case 7:
                pkScoreView.updateMyScore(Math.max(msg.arg2, 0));
                dismissTeachingView(false);
                break;
            case 8:
                poseView.setBodyPoints((HumanPosition) msg.obj);
                // When motionSensView consumes the frame, the early return skips handing the pose
                // to pointLayout.
                if (isShowMotionPauseFunc && motionSensView.dispatchPosePointEvent((HumanPosition) msg.obj)) {
                    return;
                }
                pointLayout.setCurrentPose(((HumanPosition) msg.obj).getCurrentPose());
                break;
            default:
                break;
        }
        if (msg.what < 0) {
            LogUtils.debug("TAG_SPORT", "MovementProcess.notifyState : " + msg.what);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        countTimer = new CountTimer(countDownObserver);
        if (!TextUtils.isEmpty(getResEngine().getConfig(project.getCode()))) {
            String config = getResEngine().getConfig(project.getCode());
            if (XUtil.isNotEmpty(config)) {
                try {
                    bean = new Gson().fromJson(config, PointConfigBean.class);
                } catch (JsonSyntaxException e) {
                    bean = null;
                }
            }
        }
        if (!TextUtils.isEmpty(getResEngine().getConfig(project.getCode()))) {
            monitor.markStart();
            keepTime = project.getKeepTime() == 0 ? 60 : project.getKeepTime();
            countTimer.start(keepTime);
            getPkEngine().start(getPosition());
            getLogEngine().addEvent(getStage(), 7, getPosition());
            getExportEngine().register(this);
            getRecoEngine().resumeEngine();
            getSensorEngine().getSensor(Sensor.TYPE_ACCELEROMETER).start();
            playBgm();

            ISportDebugPref pref = Services.getService(ISportDebugPref.class);
            isSensorCheckDisable = pref.isClosedSpeedSensor();
            isShowMotionPauseFunc = pref.isShowMotionPauseFunc();
            // Output options point at the record folder; the screenshot code 10 and video capture
            // both write through them.
            fileOutputOptions = new LzFileOutputOptions(getRecordEngine().getRecordFolder(), this);
            if (getRecordEngine().getOriginData().isEnableCaptureVideo()) {
                // Video capture starts only when the origin data enables it.
                getCaptureEngine().prepare(fileOutputOptions).start();
            }
            motionSensView.setVisibility(isShowMotionPauseFunc ? View.VISIBLE : View.GONE);
        } else {
            // An empty config pauses the run and shows a force-quit dialog instead of starting it.
            pauseEngine();
            showForceQuitDialog(R.string.error_msg_no_config);
        }
    }

    @Override
    public View onCreateView(Context context, ViewGroup container) {
        return View.inflate(context, R.layout.sport_p_game_layout, container);
    }

    @Override
    public void onDestroy() {
        addPointDisposables.clear();
        aiAdapter.clear();
        pauseEngine();
        getPkEngine().reset();
        getVideoEngine().reset();
        getSoundEngine().reset();
        getCaptureEngine().stop();
        getRecoEngine().reset();
        getExportEngine().unRegister(this);
        getSensorEngine().getSensor(Sensor.TYPE_ACCELEROMETER).stop();
        countTimer.finish();
        super.onDestroy();
    }

    @Override
    public void finish() {
        addPointDisposables.clear();
        pauseEngine();
        getStateController().disableCurrent();
        dismissErrorMsg();
        dismissTeachingView(true);
        aiAdapter.clear();
        getRecordEngine().appendRecord(monitor.markPauseFinish().finishInExec().createRecord());
        getLogEngine().addEvent(getStage(), 8, getPosition(), getActionsInGson());
        final MediaItem mediaItem = MediaItem.fromUri(resId2Uri(301));
        getSoundEngine().playMessage(mediaItem, new ISoundEngine.SoundStateListener() {
            @Override
            public void onPlaybackStateChanged(ExoPlayer player, int playbackState) {
                if (playbackState == Player.STATE_ENDED) {
                    getSoundEngine().removeListener(this);
                    PGamePointProcess.super.finish();
                }
            }
        });
    }

    @Override
    public void onJumpProject() {
        getStateController().disableCurrent();
        dismissErrorMsg();
        dismissTeachingView(true);
        aiAdapter.clear();
        getRecordEngine().appendRecord(monitor.markPauseFinish().jumpInExec().createRecord());
        final MediaItem mediaItem = MediaItem.fromUri(resId2Uri(301));
        getSoundEngine().playMessage(mediaItem, new ISoundEngine.SoundStateListener() {
            @Override
            public void onPlaybackStateChanged(ExoPlayer player, int playbackState) {
                if (playbackState == Player.STATE_ENDED) {
                    getSoundEngine().removeListener(this);
                    PGamePointProcess.super.finish();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!hasPaused()) {
            getStateController().performClick(R.id.back);
        } else {
            if (player.getVisibility() == View.VISIBLE) {
                getVideoEngine().pause();
                getSoundEngine().pause();
            }
        }
    }

    @Override
    public void onPkScorePointCallback(int p) {
        monitor.markScorePoint();
        pkScoreView.updateOtherScore(Math.max(p, 0));
    }

    @Override
    public void onPointFinish(PointerView view) {
        if (view.isDeduction()) {
            if (XUtil.isNotEmpty(shouldAddDeductionList)) {
                PointerView deductionView = shouldAddDeductionList.get(0);
                pointLayout.addPointItem(deductionView);
                shouldAddDeductionList.remove(0);
            }
        } else {
            if (XUtil.isNotEmpty(shouldAddBonusList)) {
                PointerView bonusView = shouldAddBonusList.get(0);
                pointLayout.addPointItem(bonusView);
                shouldAddBonusList.remove(0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player.getVisibility() == View.VISIBLE) {
            getVideoEngine().resume();
            getSoundEngine().resume(2);
        }
    }

    @Override
    public void onSensorCallback(boolean isUnstable) {
        LogUtils.debug("TAG_SPORT", "MovementProcess.onSensorCallback " + isUnstable);
        if (!isSensorCheckDisable) {
            if (isUnstable) {
                showErrorMsg(R.string.error_msg_more_should_stable);
                getRecoEngine().pauseEngine();
                aiAdapter.onPause();
                poseView.clear();
                poseView.setVisibility(View.INVISIBLE);
            } else {
                getRecoEngine().resumeEngine();
                poseView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onViewCreate(View root) {
        super.onViewCreate(root);
        RelativeLayout rlPointLayout = root.findViewById(R.id.rl_point_layout);
        pointLayout = new PointLayout(rlPointLayout.getContext(), true);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        pointLayout.setLayoutParams(layoutParams);
        pointLayout.setOnPointChangeListener(this);
        rlPointLayout.addView(pointLayout);

        motionSensView = new MotionSensView(root.getContext());
        motionSensView.setProcessHandle(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        addChildView(motionSensView, params);


        poseView = root.findViewById(R.id.pose_view);
        countTimeRl = root.findViewById(R.id.count_time_ll);
        countTimeView = root.findViewById(R.id.count_time);
        pkScoreView = root.findViewById(R.id.pk_score);
        progressTimeView = root.findViewById(R.id.process);
        progressTimeView.setTimeList(getTotalKeepTimes());
        progressTimeView.setVisibility(getTotalCount() == 1 ? View.GONE : View.VISIBLE);
        errorMsg = root.findViewById(R.id.tv_error_txt);
        player = root.findViewById(R.id.small_player);
        lottieDifficultyUpgrade = root.findViewById(R.id.lottie_difficulty_upgrade);
        lottieDifficultyUpgrade.setAnimation("difficulty_upgrade.json");
        getStateController()
                .setOnSkipClick(this)
                .setOnBackClick(this)
                .setOnTeachVideoClick(this)
                .setOnExplainVideoClick(this)
                .setAutoHide(true)
                .show();
        getView().setOnClickListener(v -> getStateController().show());
        showAlphaLoading();
    }

    @Override
    public void pauseEngine(Type.PauseType pauseType) {
        super.pauseEngine(pauseType);
        monitor.markPauseStart();
        getSensorEngine().getSensor(Sensor.TYPE_ACCELEROMETER).stop();
        getRecoEngine().pauseEngine(pauseType);
        getSoundEngine().pause();
        getVideoEngine().pause();
        getPkEngine().pause();
        pkScoreView.pause();
        getStateController().disableCurrent();
        countTimer.pause();
        aiAdapter.onPause();
        getCaptureEngine().pause();
    }

    private void playRandomExplainAudio() {
        // Picks one essentials audio at random. An entry that fails the legitimacy check is
        // skipped, not replaced by another.
        List<IMediaRes> audios = getResEngine().getProjectEssentialsAudios(project.getCode());
        if (XUtil.isNotEmpty(audios)) {
            Random random = new Random();
            int randomIndex = random.nextInt(audios.size());
            IMediaRes audio = audios.get(randomIndex);
            LogUtils.debug("TAG_SPORT", "playRandomExplainAudio " + randomIndex + "audio.size : " + audios.size());
            if (MediaResUtils.checkMediaResLegit(audio)) {
                getSoundEngine().playPriorityMessage(audio.getLocalUrl());
            }
        }
    }

    @Override
    public void resumeEngine(Type.ResumeType resumeType) {
        super.resumeEngine(resumeType);
        monitor.markPauseFinish();
        getRecoEngine().resumeEngine(resumeType);
        getSoundEngine().resume();
        pkScoreView.resume();
        getVideoEngine().resume();
        getSensorEngine().getSensor(Sensor.TYPE_ACCELEROMETER).start();
        getStateController().enableCurrent();
        getPkEngine().resume();
        countTimer.resume();
        getCaptureEngine().resume();
    }

    @Override
    public void touchBonusPoint(int touchScore) {
        aiAdapter.updateResult(touchScore);
        monitor.markRecognitionResult(touchScore);
        pointLayout.post(() -> getSoundEngine().playOverlappingMessage(315));
        if (XUtil.isNotEmpty(shouldAddBonusList)) {
            PointerView bonusView = shouldAddBonusList.get(0);
            pointLayout.addPointItem(bonusView);
            shouldAddBonusList.remove(0);
        }
    }

    @Override
    public void touchDeductionPoint(int touchScore) {
        aiAdapter.updateResult(-touchScore);
        monitor.markRecognitionResult(-touchScore);
        pointLayout.post(() -> getSoundEngine().playOverlappingMessage(316));
        if (XUtil.isNotEmpty(shouldAddDeductionList)) {
            PointerView deductionView = shouldAddDeductionList.get(0);
            pointLayout.addPointItem(deductionView);
            shouldAddDeductionList.remove(0);
        }
    }

    private void playTeachingAudio() {
        // Only entries passing checkMediaResLegit are queued, in list order, as one message
        // sequence.
        List<IMediaRes> audios = getResEngine().getProjectDemonstrationAudios(project.getCode());
        if (XUtil.isNotEmpty(audios)) {
            List<String> audioUrls = new ArrayList<>(audios.size());
            for (IMediaRes audio : audios) {
                if (MediaResUtils.checkMediaResLegit(audio)) {
                    audioUrls.add(audio.getLocalUrl());
                }
            }
            getSoundEngine().playMessage(audioUrls, null);
        }
    }

    /**
     * Plays the explain video centered at 16:9, full width in portrait (-1) or wrap content in
     * landscape (-2). On completion the video engine is reset and the run resumes. Without a
     * usable video a toast is shown and the run stays paused.
     */
    private void showExplainVideo() {
        IMediaRes explainVideo = getResEngine().getExplainVideo();
        if (MediaResUtils.checkMediaResLegit(explainVideo)) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(isPortrait(project) ? -1 : -2, -2);
            layoutParams.gravity = Gravity.CENTER;
            player.setRatio(SmallCardPlayer.Ratio.R_16_9);
            player.setOnCompleteListener(() -> {
                getStateController().enableCurrent();
                player.setVisibility(View.GONE);
                getVideoEngine().reset();
                resumeEngine();
            });
            player.setLayoutParams(layoutParams);
            player.setVisibility(View.VISIBLE);
            player.binding(getVideoEngine()).setCloseVisible(true).addSource(explainVideo).play();
        } else {
            XUtil.showToast(R.string.error_msg_no_video);
        }
    }

    private void showTeachingVideoInBottom() {
        // Does nothing while the player is already showing. Otherwise it docks the video at the
        // bottom end, 180 dp square in portrait or 225 by 127 dp in landscape, and slides it in
        // from the right over one second with no close button.
        if (player.getVisibility() != View.VISIBLE) {
            IMediaRes teachingVideo = getResEngine().getTeachingVideo(project.getCode());
            if (MediaResUtils.checkMediaResLegit(teachingVideo)) {
                player.setVisibility(View.VISIBLE);
                player.setCloseVisible(false);
                player.setRatio(isPortrait(project) ? SmallCardPlayer.Ratio.R_1_1 : SmallCardPlayer.Ratio.R_16_9);
                FrameLayout.LayoutParams layoutParams;
                if (isPortrait(project)) {
                    layoutParams = new FrameLayout.LayoutParams(DensityUtil.dpToPx(getContext(), 180), DensityUtil.dpToPx(getContext(), 180));
                } else {
                    layoutParams = new FrameLayout.LayoutParams(DensityUtil.dpToPx(getContext(), 225), DensityUtil.dpToPx(getContext(), 127));
                }
                layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
                player.setLayoutParams(layoutParams);
                AnimatorSet animatorSet = new AnimatorSet();
                float toWidth = DeviceInfoProvider.getClientInfo(getContext()).screenHeight;
                ObjectAnimator moveAnim = ObjectAnimator.ofFloat(player, "translationX", toWidth, 0).setDuration(1000);
                animatorSet.play(moveAnim);
                animatorSet.start();
                player.binding(getVideoEngine()).setCloseVisible(false).addSource(teachingVideo).play();
            } else {
                XUtil.showToast(R.string.error_msg_no_video);
            }
        }
    }

    private void showTeachingVideoInCenter() {
        // Works like showExplainVideo, but sizes the player by orientation and plays the
        // demonstration audio alongside. Completion also clears queued sound messages, so that
        // audio stops with the video.
        IMediaRes teachingVideo = getResEngine().getTeachingVideo(project.getCode());
        if (MediaResUtils.checkMediaResLegit(teachingVideo)) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(isPortrait(project) ? -1 : -2, -2);
            layoutParams.gravity = Gravity.CENTER;
            player.setRatio(isPortrait(project) ? SmallCardPlayer.Ratio.R_1_1 : SmallCardPlayer.Ratio.R_16_9);
            player.setOnCompleteListener(() -> {
                getStateController().enableCurrent();
                player.setVisibility(View.GONE);
                getVideoEngine().reset();
                getSoundEngine().clearMessage();
                resumeEngine();
            });
            player.setLayoutParams(layoutParams);
            player.setVisibility(View.VISIBLE);
            player.binding(getVideoEngine()).setCloseVisible(true).addSource(teachingVideo).play();
            playTeachingAudio();
        } else {
            XUtil.showToast(R.string.error_msg_no_video);
        }
    }

    /**
     * Runs on every tick. Both queues are emptied, then for each kind the stage target is compared
     * with the points already on screen. Missing points are spawned 300 ms apart, and replacements
     * are queued, one per point on screen, up to the target. For example, a target of 5 with 2
     * showing spawns 3 and queues 2; with 7 showing it queues 5; with none showing it spawns 5. A
     * target of 0 adds nothing.
     */
    private void updatePointLayout() {
        shouldAddBonusList.clear();
        shouldAddDeductionList.clear();
        int bonusCount = pointLayout.getBonusCount();
        int deductionCount = pointLayout.getDeductionCount();
        // bonusNumber is unboxed here; it is set before this runs because the first tick always
        // loads the stage rules.
        if (bonusNumber != 0) {
            if (bonusCount != 0) {
                if (bonusCount >= bonusNumber) {
                    List<PointerView> pointListByCount = getPointListByCount(false, bonusNumber);
                    shouldAddBonusList.addAll(pointListByCount);
                } else {
                    addPointInterval(getPointListByCount(false, bonusNumber - bonusCount));
                    List<PointerView> pointListByCount = getPointListByCount(false, bonusCount);
                    shouldAddBonusList.addAll(pointListByCount);
                }
            } else {
                addPointInterval(getPointListByCount(false, bonusNumber));
            }
        }

        if (deductionNumber != 0) {
            if (deductionCount != 0) {
                if (deductionCount >= deductionNumber) {
                    List<PointerView> pointListByCount = getPointListByCount(true, deductionNumber);
                    shouldAddDeductionList.addAll(pointListByCount);
                } else {
                    addPointInterval(getPointListByCount(true, deductionNumber - deductionCount));
                    List<PointerView> pointListByCount = getPointListByCount(true, deductionCount);
                    shouldAddDeductionList.addAll(pointListByCount);
                }
            } else {
                addPointInterval(getPointListByCount(true, deductionNumber));
            }
        }
    }
}
