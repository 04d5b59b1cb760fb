/*
 * Runs one timed mental-arithmetic PK round. A JSON CalculusConfigBean supplies per-phase
 * settings, and an ArithmeticLayout takes pose updates from notifyState and reports right or wrong
 * answers. Each answer adds or subtracts touchScore through the adapter and monitor. A CountTimer
 * drives the round: each tick picks the phase from elapsed time and refreshes the layout, progress
 * and countdown views, and completion calls finish. pauseEngine and resumeEngine stop and restart
 * the timer, recognition, sound, video, PK engine, sensor and capture together, and clicks pass
 * through SingleClickAspect first. The views set in onViewCreate are used by onCreate, notifyState
 * and pauseEngine, so they must exist before those run.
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
import androidx.core.view.GravityCompat;

import cn.welraria.ai.model.PosePoint;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.gson.Gson;
import com.welraria.base.utils.XUtil;
import com.welraria.sport.R;
import com.welraria.sport.impl.CountTimer;
import com.welraria.sport.impl.VoiceResUnity;
import com.welraria.sport.impl.adapter.AdapterListener;
import com.welraria.sport.impl.adapter.GameMovementAdapter;
import com.welraria.sport.impl.data.CalculusConfigBean;
import com.welraria.sport.impl.data.HumanPosition;
import com.welraria.sport.impl.data.LzFileOutputOptions;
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
import com.welraria.sport.view.ArithmeticLayout;
import com.welraria.sport.view.MotionSensView;
import com.welraria.sport.view.PkScoreView;
import com.welraria.sport.view.ResultView;
import com.welraria.sport.view.SmallCardPlayer;
import com.welraria.sport.view.SmallCardPlayer.Ratio;
import com.welraria.sport.view.SpaceProgressTimeView;

import app.device.info.DeviceInfoProvider;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.LogUtils;
import app.util.SingleClickAspect;
import app.core2.Services;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.reflect.Factory;

import io.reactivex.rxjava3.core.Observer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Registered with the export engine in onCreate and removed in onDestroy; it is also the
 * ArithmeticLayout result callback and the click listener for the state controller and the root
 * view.
 */
public class PGameCalculusProcess extends BaseProcess implements IGameExport,
        ISensorSpeedExport, AdapterListener, IProjectInfo,
        IPkRuntimeExport, View.OnClickListener, ArithmeticLayout.onResultCallback {
    /**
     * Static join-point descriptors, built once in the static block; onClick and onRootClick pass
     * them to Factory.makeJP for each click.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    private static JoinPoint.StaticPart onViewCreateStaticPart;
    private ArithmeticLayout arithmeticLayout;
    private MotionSensView motionSensView;
    private CalculusConfigBean bean;
    /**
     * joinNumber, digits, duration and touchScore hold the current phase's settings, copied from
     * bean in onViewCreate and again by checkStage whenever the phase changes.
     */
    private int joinNumber;
    private int digits;
    private float duration;
    private int touchScore;
    /**
     * Phase index last applied; -1 makes the first checkStage call count as a change, so phase 0
     * is loaded without the upgrade animation.
     */
    private int lastIndex = -1;
    /**
     * Both flags are read from ISportDebugPref in onCreate; the first makes onSensorCallback
     * ignore accelerometer changes, the second shows MotionSensView and lets it take pose events.
     */
    private boolean isSensorCheckDisable;
    private boolean isShowMotionPauseFunc;
    /**
     * Threshold at or below which showCountTimeView switches background and pulses the text; it is
     * compared with the value of each timer tick.
     */
    private static final int COUNT_TIME = 5;
    private final ExerciseProject project;
    private final GameMovementAdapter aiAdapter;
    /**
     * Round length given to countTimer: the project's keep time, or 60 when that is 0. Phase
     * lengths are fractions of it.
     */
    private int keepTime;
    /**
     * Records start, pauses, score points and answer results; its record is appended in finish or
     * onJumpProject.
     */
    private final IGameExecMonitor monitor;
    private CountTimer countTimer;
    private LzFileOutputOptions fileOutputOptions;
    private PkScoreView pkScoreView;
    private ResultView poseView;
    private SmallCardPlayer player;
    private TextView countTimeView;
    private TextView errorMsg;
    private View countTimeRl;
    private SpaceProgressTimeView progressTimeView;
    private LottieAnimationView lottieDifficultyUpgrade;

    static {
        initJoinPoints();
    }

    public PGameCalculusProcess(IProcessEngine engine, ExerciseProject project) {
        super(engine);
        this.project = project;
        // The adapter gets the record engine's origin data and this process as listener; the
        // monitor is created by the record engine and bound to this process.
        this.aiAdapter = new GameMovementAdapter(project, getRecordEngine().getOriginData(), this);
        this.monitor = getRecordEngine().createMonitor(IGameExecMonitor.class, this);
    }

    /**
     * Maps elapsed time to a phase. On a change it copies that phase's four settings from the bean
     * lists, each of which needs an entry per phase, and later phases also trigger the upgrade
     * effects. The layout is updated on every call, changed or not. While bean is null nothing
     * happens, so the layout keeps its onViewCreate settings.
     */
    private void checkStage(int time) {
        if (bean != null) {
            int[] timeArray = getTimeStage(bean.getPhases());
            int index = getStageIndex(timeArray, time);
            if (lastIndex != index) {
                joinNumber = bean.getJoinNumber().get(index);
                digits = bean.getDigits().get(index);
                duration = bean.getDuration().get(index);
                touchScore = bean.getTouchScore().get(index);
                lastIndex = index;
                if (index != 0) {
                    // 难度提升动画
                    lottieDifficultyUpgrade.playAnimation();
                    // 难度提升声音播放
                    lottieDifficultyUpgrade.post(() -> {
                        getSoundEngine().playOverlappingMessage(327);
                    });
                }
            }
            updateArithmeticLayout();
        }
    }

    /**
     * Slides the small player off to the right over 300 ms, then hides it. With finish false the
     * video engine is also reset. Does nothing when the player is not visible.
     */
    private void dismissTeachingView(boolean finish) {
        if (player.getVisibility() == View.VISIBLE) {
            AnimatorSet animatorSet = new AnimatorSet();
            float screenWidth = DeviceInfoProvider.getClientInfo(getContext()).screenHeight;
            ObjectAnimator transAnim1 = ObjectAnimator.ofFloat(player, "translationX", 0, screenWidth).setDuration(300);
            animatorSet.play(transAnim1);
            animatorSet.start();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (!finish) {
                        getVideoEngine().reset();
                    }
                    player.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Walks cumulative phase ends and returns the first phase whose end is at or after time. With
     * [18, 18, 24]: time 18 gives 0 (18 ≤ 18) and time 19 gives 1 (19 ≤ 36). A time past the total
     * leaves index at 0.
     */
    private int getStageIndex(int[] timeArray, int time) {
        int index = 0;
        int now = 0;
        for (int i = 0; i < timeArray.length; i++) {
            int thisNow = timeArray[i];
            if (time <= now + thisNow) {
                index = i;
                break;
            }
            now += thisNow;
        }
        return index;
    }

    /**
     * Turns phase fractions into whole lengths of keepTime. Each is truncated and the last takes
     * whatever remains, so they sum to keepTime. With [0.33, 0.33, 0.34] and 60: 19, 19, then 60 −
     * 38 = 22.
     */
    private int[] getTimeStage(List<Double> phases) {
        int[] time = new int[phases.size()];
        for (int i = 0; i < phases.size(); i++) {
            time[i] = (int) (phases.get(i) * keepTime);
        }
        int now = 0;
        for (int i = 0; i < time.length - 1; i++) {
            now += time[i];
        }
        int lastTime = keepTime - now;
        time[time.length - 1] = lastTime;
        return time;
    }

    /**
     * Called by the layout for a wrong answer. The current phase's touchScore is subtracted in the
     * adapter and recorded as negative by the monitor, and the sound is posted to run on the
     * layout's message queue.
     */
    @Override
    public void errorAnswer(int field) {
        aiAdapter.updateResult(-touchScore);
        monitor.markRecognitionResult(-touchScore);
        arithmeticLayout.post(() -> {
            getSoundEngine().playOverlappingMessage(317);
        });
    }

    /**
     * Ends the round. It pauses everything first so no more ticks or answers arrive, writes the
     * monitor record and a log event, then waits for the sound played here to end before the base
     * finish.
     */
    @Override
    public void finish() {
        pauseEngine();
        getStateController().disableCurrent();
        dismissErrorMsg();
        dismissTeachingView(true);
        aiAdapter.clear();
        getRecordEngine().appendRecord(monitor.markPauseFinish().finishInExec().createRecord());
        getLogEngine().addEvent(getStage(), 8, getPosition(), getActionsInGson());
        MediaItem mediaItem = MediaItem.fromUri(resId2Uri(301));
        getSoundEngine().playMessage(mediaItem, new ISoundEngine.SoundStateListener() {
            @Override
            public void onPlaybackStateChanged(ExoPlayer exoPlayer, int playbackState) {
                if (playbackState == Player.STATE_ENDED) {
                    // The listener is removed first so it fires once.
                    // PGameCalculusProcess.super.finish calls BaseProcess's finish, not this
                    // override, which would pause and record again.
                    getSoundEngine().removeListener(this);
                    PGameCalculusProcess.super.finish();
                }
            }
        });
    }

    /**
     * Dispatches engine messages by what: obj carries a HumanPosition for 8, arg2 the own score
     * for 7 and arg1 the number for 5. Negative codes are also logged after the switch.
     */
    @Override
    public void notifyState(Message msg) {
        switch (msg.what) {
            case -5:
                showErrorMsg(R.string.error_msg_more_body);
                this.getSoundEngine().playPriorityMessage(76);
                break;
            case 8:
                poseView.setBodyPoints((HumanPosition) msg.obj);
                if (isShowMotionPauseFunc) {
                    // When MotionSensView is shown and takes the pose (hit), the layout does not
                    // get it for this message.
                    boolean hit = motionSensView.dispatchPosePointEvent((HumanPosition) msg.obj);
                    if (hit) {
                        break;
                    }
                }
                arithmeticLayout.setCurrentPose(((HumanPosition) msg.obj).getCurrentPose());
                break;
            case 6:
                getSoundEngine().playPriorityMessage(62);
                getSoundEngine().playCountDownBgm(706);
                break;
            case 3:
                playRandomExplainAudio();
                break;
            case 0:
                getSoundEngine().playOverlappingMessage(405);
                break;
            case 1:
                getSoundEngine().playOverlappingMessage(404);
                break;
            case 7:
                // The score is clamped at 0 for display. The teaching view is dismissed with
                // finish false, so the video engine is reset after it slides out.
                pkScoreView.updateMyScore(Math.max(msg.arg2, 0));
                dismissTeachingView(false);
                break;
            case 4:
                getSoundEngine().playPriorityMessage(VoiceResUnity.INSPIRE.random());
                break;
            case 5:
                getSoundEngine().playPriorityMessage(VoiceResUnity.NOR_NUM.getCode(msg.arg1));
                break;
            case 10:
                // The screenshot uses the output options built in onCreate on the record folder.
                getScreenShotEngine().takeImage(this.fileOutputOptions);
                break;
            default:
                break;
        }
        if (msg.what < 0) {
            LogUtils.debug("TAG_SPORT", "MovementProcess.notifyState : " + msg.what);
        }
    }

    // 点击事件经切面分发后再执行 handleClick
    @Override
    public void onClick(View v) {
        // The aspect gets a closure holding this, v and the join point, and handleClick runs only
        // when the aspect proceeds it. Any throwable is rethrown unchecked.
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundClick(new PGameCalculusProcess$OnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Every branch dismisses the error text and pauses the engines first, so the dialog or video
     * opens over a paused round. Ids other than back, explain_video and teaching_video open the
     * jump dialog.
     */
    public static final void handleClick(PGameCalculusProcess process, View v, JoinPoint joinPoint) {
        process.dismissErrorMsg();
        if (v.getId() == R.id.back) {
            process.pauseEngine();
            process.showInterruptDialog(process.project.getName());
        } else if (v.getId() == R.id.explain_video) {
            process.pauseEngine();
            process.showExplainVideo();
        } else if (v.getId() == R.id.teaching_video) {
            process.pauseEngine();
            process.showTeachingVideoInCenter();
        } else {
            process.pauseEngine();
            process.showJumpDialog(process.getContext().getString(R.string.jump_dialog_msg_in_mv));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The timer is created before the config check, so onDestroy can always finish it.
        countTimer = new CountTimer(countDownObserver);
        String configUrl = getResEngine().getConfig(project.getCode());
        // With no config it pauses, shows the force-quit dialog and returns before the monitor,
        // timer and engines start.
        if (TextUtils.isEmpty(configUrl)) {
            pauseEngine();
            showForceQuitDialog(R.string.error_msg_no_config);
            return;
        }
        monitor.markStart();
        // A keep time of 0 falls back to 60, so neither the timer nor the phase sizes get 0.
        keepTime = project.getKeepTime() == 0 ? 60 : project.getKeepTime();
        countTimer.start(keepTime);
        getPkEngine().start(getPosition());
        getLogEngine().addEvent(getStage(), 7, getPosition());
        getExportEngine().register(this);
        getRecoEngine().resumeEngine();
        getSensorEngine().getSensor(Sensor.TYPE_ACCELEROMETER).start();
        playBgm(707);
        ISportDebugPref pref = Services.getService(ISportDebugPref.class);
        isSensorCheckDisable = pref.isClosedSpeedSensor();
        isShowMotionPauseFunc = pref.isShowMotionPauseFunc();
        fileOutputOptions = new LzFileOutputOptions(getRecordEngine().getRecordFolder(), this);
        // Video capture starts only when the origin data enables it; pauseEngine, resumeEngine and
        // onDestroy call the capture engine either way.
        if (getRecordEngine().getOriginData().isEnableCaptureVideo()) {
            getCaptureEngine().prepare(fileOutputOptions).start();
        }
        motionSensView.setVisibility(isShowMotionPauseFunc ? View.VISIBLE : View.GONE);
    }

    /**
     * Releases each engine this process uses and stops the timer. aiAdapter.clear and pauseEngine
     * run first, so nothing new reaches the adapter or monitor while engines reset.
     */
    @Override
    public void onDestroy() {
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

    /**
     * Like finish, but the record marks a jump, no log event is added and pauseEngine is not
     * called here. The base finish runs once the sound with id 301 ends.
     */
    @Override
    public void onJumpProject() {
        getStateController().disableCurrent();
        dismissErrorMsg();
        dismissTeachingView(true);
        aiAdapter.clear();
        getRecordEngine().appendRecord(monitor.markPauseFinish().jumpInExec().createRecord());
        MediaItem mediaItem = MediaItem.fromUri(resId2Uri(301));
        getSoundEngine().playMessage(mediaItem, new ISoundEngine.SoundStateListener() {
            @Override
            public void onPlaybackStateChanged(ExoPlayer exoPlayer, int playbackState) {
                if (playbackState == Player.STATE_ENDED) {
                    getSoundEngine().removeListener(this);
                    PGameCalculusProcess.super.finish();
                }
            }
        });
    }

    /**
     * Leaving the screen mid-round acts as a back click, going through the click aspect to pause
     * and show the interrupt dialog. When already paused, only a visible video and its sound are
     * paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!hasPaused()) {
            getStateController().performClick(R.id.back);
        } else if (player.getVisibility() == View.VISIBLE) {
            getVideoEngine().pause();
            getSoundEngine().pause();
        }
    }


    /**
     * Receives the other side's score. The monitor marks a score point and the view shows the
     * score clamped at 0.
     */
    @Override
    public void onPkScorePointCallback(int score) {
        this.monitor.markScorePoint();
        pkScoreView.updateOtherScore(Math.max(score, 0));
    }

    /**
     * Only a visible video and its sound resume here; the round itself stays paused until
     * resumeEngine.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (player.getVisibility() == View.VISIBLE) {
            getVideoEngine().resume();
            getSoundEngine().resume(2);
        }
    }


    /**
     * With active true it shows the stay-still message, stops recognition and the adapter, and
     * clears and hides the pose view. With false it shows the view again and restarts recognition.
     * All of this is skipped when the debug flag disables the check.
     */
    @Override
    public void onSensorCallback(boolean active) {
        LogUtils.debug("TAG_SPORT", "MovementProcess.onSensorCallback " + active);
        if (!this.isSensorCheckDisable) {
            if (active) {
                showErrorMsg(R.string.error_msg_more_should_stable);
                getRecoEngine().pauseEngine();
                aiAdapter.onPause();
                poseView.clear();
                poseView.setVisibility(View.INVISIBLE);
            } else {
                poseView.setVisibility(View.VISIBLE);
                getRecoEngine().resumeEngine();
            }
        }
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        return View.inflate(context, R.layout.sport_p_game_layout, parent);
    }

    /**
     * Phase 0 settings are read here so the ArithmeticLayout is created with them; checkStage
     * replaces them later.
     */
    @Override
    public void onViewCreate(View root) {
        super.onViewCreate(root);
        // If the config is missing or not accepted by XUtil.isNotEmpty, bean stays null and the layout
        // below is built with zero settings. onCreate then stops with the force-quit dialog.
        String configUrl = getResEngine().getConfig(project.getCode());
        if (!TextUtils.isEmpty(configUrl)) {
            String config = getResEngine().getConfig(project.getCode());
            if (XUtil.isNotEmpty(config)) {
                Gson gson = new Gson();
                bean = gson.fromJson(config, CalculusConfigBean.class);
                joinNumber = bean.getJoinNumber().get(0);
                digits = bean.getDigits().get(0);
                duration = bean.getDuration().get(0);
                touchScore = bean.getTouchScore().get(0);
            }
        }
        RelativeLayout fl = root.findViewById(R.id.rl_point_layout);
        arithmeticLayout = new ArithmeticLayout(fl.getContext(), joinNumber, digits, duration, touchScore);
        ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        arithmeticLayout.setLayoutParams(params);
        arithmeticLayout.setonResultCallback(this);
        fl.addView(arithmeticLayout);
        motionSensView = new MotionSensView(root.getContext());
        motionSensView.setProcessHandle(this);
        FrameLayout.LayoutParams motionParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // MotionSensView covers the whole process view; onCreate shows or hides it from the debug
        // flag.
        addChildView(motionSensView, motionParams);
        poseView = root.findViewById(R.id.pose_view);
        countTimeRl = root.findViewById(R.id.count_time_ll);
        countTimeView = root.findViewById(R.id.count_time);
        pkScoreView = root.findViewById(R.id.pk_score);
        progressTimeView = root.findViewById(R.id.process);
        progressTimeView.setTimeList(getTotalKeepTimes());
        // The progress bar is hidden when there is only one project in total.
        progressTimeView.setVisibility(getTotalCount() == 1 ? View.GONE : View.VISIBLE);
        errorMsg = root.findViewById(R.id.tv_error_txt);
        player = root.findViewById(R.id.small_player);
        lottieDifficultyUpgrade = root.findViewById(R.id.lottie_difficulty_upgrade);
        lottieDifficultyUpgrade.setAnimation("difficulty_upgrade.json");
        // This process handles skip, back, teaching-video and explain-video clicks from the state
        // controller, which is set to auto-hide.
        getStateController().setOnSkipClick(this).setOnBackClick(this)
                .setOnTeachVideoClick(this).setOnExplainVideoClick(this)
                .setAutoHide(true).show();
        // Root taps go through onRootClick and the aspect before the state controller is shown
        // again.
        getView().setOnClickListener(v -> onRootClick(v));
        showAlphaLoading();
    }

    // 根布局点击经切面分发后再执行 showStateController
    private void onRootClick(View root) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onViewCreateStaticPart, this, this, root);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, root, joinPoint};
            aspect.aroundClick(new PGameCalculusProcess$OnViewCreateClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void showStateController(PGameCalculusProcess process, View root, JoinPoint joinPoint) {
        process.getStateController().show();
    }

    /**
     * Picks one essentials audio at random and plays it with priority. Nothing plays if the list
     * is empty or the chosen item fails checkMediaResLegit; no other item is tried.
     */
    private void playRandomExplainAudio() {
        List<IMediaRes> audio = getResEngine().getProjectEssentialsAudios(project.getCode());
        if (XUtil.isCollectionNotEmpty(audio)) {
            int index = new Random().nextInt(audio.size());
            IMediaRes audioRes = audio.get(index);
            LogUtils.debug("TAG_SPORT", "playRandomExplainAudio " + index + "audio.size : " + audio.size());
            if (MediaResUtils.checkMediaResLegit(audioRes)) {
                getSoundEngine().playPriorityMessage(audioRes.getLocalUrl());
            }
        }
    }

    /**
     * Plays the local urls of the demonstration audios that pass checkMediaResLegit, in list
     * order, as one message with no listener. If none pass, an empty list is passed.
     */
    private void playTeachingAudio() {
        List<IMediaRes> audio = getResEngine().getProjectDemonstrationAudios(project.getCode());
        if (XUtil.isCollectionNotEmpty(audio)) {
            List<String> audioList = new ArrayList<>(audio.size());
            for (IMediaRes audioRes : audio) {
                if (MediaResUtils.checkMediaResLegit(audioRes)) {
                    audioList.add(audioRes.getLocalUrl());
                }
            }
            getSoundEngine().playMessage(audioList,null);
        }
    }

    /**
     * Shows the tick value as minutes and seconds. At or below COUNT_TIME it switches to the alert
     * background and pulses the text.
     */
    private void showCountTimeView(long ms) {
        countTimeView.setText(DateUtils.formatMinSecShort(ms));
        if (ms <= COUNT_TIME) {
            countTimeRl.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_corner4_fillet_read));
            // Grows the text to 110% over 50 ms; the second set shrinks it back, giving one 100 ms
            // pulse per tick.
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(countTimeView, "scaleY", 1F, 1.1F);
            ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(countTimeView, "scaleX", 1F, 1.1F);
            animatorSet.setDuration(50);
            animatorSet.playTogether(scaleY1, scaleX1);
            animatorSet.start();

            AnimatorSet animatorSet1 = new AnimatorSet();
            ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(countTimeView, "scaleY", 1.1F, 1F);
            ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(countTimeView, "scaleX", 1.1F, 1F);
            animatorSet1.setDuration(50);
            // Shrinks back once the grow above has run.
            animatorSet1.setStartDelay(50);
            animatorSet1.playTogether(scaleY2, scaleX2);
            animatorSet1.start();
        }
    }

    /**
     * Ignored while the text is visible, so a second error during the animation neither restarts
     * it nor changes the text.
     */
    private void showErrorMsg(int res) {
        if (errorMsg.getVisibility() == View.GONE) {
            errorMsg.setVisibility(View.VISIBLE);
            errorMsg.setText(res);
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator alpha1 = ObjectAnimator.ofFloat(errorMsg, "alpha", 0F, 1F);
            alpha1.setDuration(1000);
            ObjectAnimator alpha2 = ObjectAnimator.ofFloat(errorMsg, "alpha", 1F, 0F);
            alpha2.setDuration(1000);
            // alpha2 waits for both a 3000 ms delay and alpha1, each counted from the set's start.
            // The text fades in over 1 s, stays until 3 s and has faded out by 4 s, when the
            // listener hides it.
            animatorSet.play(alpha2).after(3000).after(alpha1);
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

    /**
     * Plays the explain video centred at 16:9, full width in portrait and wrap width in landscape.
     * On completion it hides and resets the player, re-enables the controller and resumes the
     * round paused by handleClick. Without a valid video only a toast is shown.
     */
    private void showExplainVideo() {
        IMediaRes video = getResEngine().getExplainVideo();
        if (MediaResUtils.checkMediaResLegit(video)) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    isPortrait(project) ? FrameLayout.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            player.setRatio(Ratio.R_16_9);
            player.setOnCompleteListener(() -> {
                getStateController().enableCurrent();
                player.setVisibility(View.GONE);
                getVideoEngine().reset();
                resumeEngine();
            });
            player.setLayoutParams(params);
            player.setVisibility(View.VISIBLE);
            player.binding(getVideoEngine()).addSource(video).play();
        } else {
            XUtil.showToast(R.string.error_msg_no_video);
        }

    }

    /**
     * Slides a corner player in from the right over 1000 ms: 180 dp square in portrait, 225 by 127
     * dp in landscape. Does nothing while the player is already visible.
     */
    private void showTeachingVideoInBottom() {
        if (player.getVisibility() != View.VISIBLE) {
            IMediaRes video = getResEngine().getTeachingVideo(project.getCode());
            if (MediaResUtils.checkMediaResLegit(video)) {
                player.setVisibility(View.VISIBLE);
                player.setCloseVisible(false);
                player.setRatio(isPortrait(project) ? Ratio.R_1_1 : Ratio.R_16_9);
                FrameLayout.LayoutParams params;
                if (isPortrait(project)) {
                    params = new FrameLayout.LayoutParams(DensityUtil.dpToPx(getContext(), 180), DensityUtil.dpToPx(getContext(), 180));
                } else {
                    params = new FrameLayout.LayoutParams(DensityUtil.dpToPx(getContext(), 225), DensityUtil.dpToPx(getContext(), 127));
                }
                params.gravity = GravityCompat.END | Gravity.BOTTOM;
                player.setLayoutParams(params);
                AnimatorSet animatorSet = new AnimatorSet();
                float screenWidth = DeviceInfoProvider.getClientInfo(getContext()).screenHeight;
                ObjectAnimator transAnim0 = ObjectAnimator.ofFloat(player, "translationX", screenWidth, 0).setDuration(1000);
                animatorSet.play(transAnim0);
                animatorSet.start();
                getVideoEngine().reset();
                player.binding(getVideoEngine()).setCloseVisible(false).addSource(video).play();
            } else {
                XUtil.showToast(R.string.error_msg_no_video);
            }
        }
    }

    /**
     * Like showExplainVideo, but with the teaching video, a 1:1 ratio in portrait and the
     * demonstration audios played alongside. Completion also clears queued sound messages before
     * resuming.
     */
    private void showTeachingVideoInCenter() {
        IMediaRes video = getResEngine().getTeachingVideo(project.getCode());
        if (MediaResUtils.checkMediaResLegit(video)) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    isPortrait(project) ? FrameLayout.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            player.setRatio(isPortrait(project) ? Ratio.R_1_1 : Ratio.R_16_9);
            player.setOnCompleteListener(() -> {
                getStateController().enableCurrent();
                player.setVisibility(View.GONE);
                getVideoEngine().reset();
                getSoundEngine().clearMessage();
                resumeEngine();
            });
            player.setLayoutParams(params);
            player.setVisibility(View.VISIBLE);
            player.binding(getVideoEngine()).addSource(video).play();
            playTeachingAudio();
        } else {
            XUtil.showToast(R.string.error_msg_no_video);
        }

    }

    /**
     * Pauses every part of the round together. markPauseStart opens a pause span in the monitor,
     * which markPauseFinish in resumeEngine closes.
     */
    @Override
    public void pauseEngine(Type.PauseType type) {
        super.pauseEngine(type);
        monitor.markPauseStart();
        arithmeticLayout.pause();
        // The accelerometer is stopped so no stability alerts arrive while paused.
        getSensorEngine().getSensor(Sensor.TYPE_ACCELEROMETER).stop();
        getRecoEngine().pauseEngine(type);
        getSoundEngine().pause();
        getVideoEngine().pause();
        getPkEngine().pause();
        pkScoreView.pause();
        getStateController().disableCurrent();
        countTimer.pause();
        aiAdapter.onPause();
        getCaptureEngine().pause();
    }

    /**
     * Closes the monitor's pause span and restarts the layout, recognition, sound, video, sensor,
     * PK engine, timer and capture. It also re-enables the controller.
     */
    @Override
    public void resumeEngine(Type.ResumeType type) {
        super.resumeEngine(type);
        monitor.markPauseFinish();
        arithmeticLayout.resume();
        getRecoEngine().resumeEngine(type);
        getSoundEngine().resume();
        pkScoreView.resume();
        getVideoEngine().resume();
        getSensorEngine().getSensor(Sensor.TYPE_ACCELEROMETER).start();
        getStateController().enableCurrent();
        getPkEngine().resume();
        countTimer.resume();
        getCaptureEngine().resume();
    }

    /**
     * Mirror of errorAnswer: the current phase's touchScore is added and recorded, and the sound
     * is posted to the layout's queue.
     */
    @Override
    public void rightAnswer(int field) {
        aiAdapter.updateResult(touchScore);
        monitor.markRecognitionResult(touchScore);
        arithmeticLayout.post(() -> {
            getSoundEngine().playOverlappingMessage(318);
        });
    }

    /**
     * Timer callbacks. keepTime - aLong is used as elapsed time, so with keepTime 60 a value of 41
     * gives 19, which is phase 1 for phases [18, 18, 24]. onComplete ends the round through this
     * class's finish.
     */
    private final Observer<Long> countDownObserver = new CountTimer.SimpleCountTimer() {
        @Override
        public void onComplete() {
            super.onComplete();
            PGameCalculusProcess.this.finish();
        }

        @Override
        public void onNext(@NonNull Long aLong) {
            super.onNext(aLong);
            checkStage(keepTime - aLong.intValue());
            progressTimeView.setCurProgress(getPosition(), keepTime - aLong.intValue());
            aiAdapter.updateTime(aLong);
            showCountTimeView(aLong);
        }
    };


    /**
     * Hiding with GONE is what lets showErrorMsg display the next message.
     */
    private void dismissErrorMsg() {
        errorMsg.setVisibility(View.GONE);
    }

    /**
     * Pushes the current phase settings into the layout; checkStage calls it on every tick.
     */
    private void updateArithmeticLayout() {
        arithmeticLayout.setParams(joinNumber, digits, duration, touchScore);
    }

    /**
     * The monitor's action records as a JSON string; finish logs them with its event.
     */
    @Override
    public String getActionsInGson() {
        return monitor.getActionRecordsInGson();
    }

    /**
     * Raw pose points go to the adapter for analysis.
     */
    @Override
    public void getCurrentPose(PosePoint[] pts) {
        aiAdapter.anaHumanPosition(pts);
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
     * Fixed stage id, used as the log stage in onCreate and finish.
     */
    @Override
    public int getStage() {
        return 2;
    }

    /**
     * Builds both join-point descriptors once at class load, so onClick and onRootClick always
     * find them set. The second names the root-click lambda from onViewCreate.
     */
    private static final void initJoinPoints() {
        Factory factory = new Factory("PGameCalculusProcess.java", PGameCalculusProcess.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.welraria.sport.impl.process.pk.PGameCalculusProcess", "android.view.View", "v", "", "void"), 305);

        onViewCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$onViewCreate$1", "com.welraria.sport.impl.process.pk.PGameCalculusProcess", "android.view.View", "root", "", "void"), 230);
    }

    // 原样抛出任意异常，无需声明受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
