/*
 * Runs one timed game stage in which a MouseLayout shows three kinds of targets (entries 0, 1 and
 * 2 of the config's rat list). Each kind's number, duration and interval come from a JSON config
 * and change as elapsed time crosses the config's phase boundaries. onCreate starts the countdown
 * and engines, and onViewCreate parses the config and builds the views. Each countdown tick
 * recomputes the phase, pushes the current values to the layout and updates the progress bar and
 * timer text. Pose messages from notifyState feed the layout, whose hit, enter and exit callbacks
 * update the adapter, the monitor and sound.
 */
package com.welraria.sport.impl.process.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import android.view.animation.DecelerateInterpolator;

import app.core2.Services;
import app.device.info.DeviceInfoProvider;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.LogUtils;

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
import com.welraria.sport.impl.data.HumanPosition;
import com.welraria.sport.impl.data.LzFileOutputOptions;
import com.welraria.sport.impl.data.mouse.MouseConfigBean;
import com.welraria.sport.impl.data.mouse.RatDTO;
import com.welraria.sport.impl.data.mouse.RatRuleDTO;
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
import com.welraria.sport.view.MouseLayout;
import com.welraria.sport.view.ResultView;
import com.welraria.sport.view.SmallCardPlayer;
import com.welraria.sport.view.SpaceProgressTimeView;

import io.reactivex.rxjava3.core.Observer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Registers itself as game export, sensor listener, adapter listener, PK runtime export, click
 * listener and MouseLayout state listener, so the engines and views all call back into this one
 * object.
 */
public class GameMouseProcess extends BaseProcess implements IGameExport, ISensorSpeedExport, AdapterListener,
        IProjectInfo, IPkRuntimeExport,
        View.OnClickListener, MouseLayout.onStateChangeListener {

    /**
     * Seconds remaining at or below which showCountTimeView turns the timer background red and
     * pulses the text on each tick.
     */
    private static final int COUNT_TIME = 5;
    private final ExerciseProject project;
    /**
     * Built once in the constructor from the project and the record engine's origin data; it takes
     * pose points, time updates and hit results, and is cleared on finish, jump and destroy.
     */
    private final GameMovementAdapter aiAdapter;
    /**
     * Collects start time, pauses, recognition results and score points; finish and onJumpProject
     * turn it into the record appended to the record engine.
     */
    private final IGameExecMonitor monitor;

    /**
     * Phase whose rules were last loaded; starting at -1 makes the first checkStage call with a
     * config always see a change, because getStageIndex never returns a negative value.
     */
    private int lastIndex = -1;

    private CountTimer countTimer;
    /**
     * Stage length in seconds, set in onCreate; used to turn remaining seconds into elapsed
     * seconds and phase fractions into whole seconds.
     */
    private int keepTime;
    private ResultView poseView;
    private TextView countTimeView;
    private View countTimeRl;
    private TextView countNumView;
    private LottieAnimationView lottieDifficultyUpgrade;
    private LottieAnimationView lottieInjuredWaring;
    private TextView errorMsg;
    /**
     * Card player shared by the explain and teaching videos; its visibility is what onResume,
     * onPause, dismissTeachingView and showTeachingVideoInBottom check to know whether a video is
     * up.
     */
    private SmallCardPlayer player;
    private SpaceProgressTimeView progressTimeView;
    // 为 true 时不检测设备晃动
    private boolean isSensorCheckDisable;

    /**
     * Created in onCreate and shared by the capture engine and the screenshot engine (notifyState
     * case 10), so both write under the record folder.
     */
    private LzFileOutputOptions fileOutputOptions;
    private MotionSensView motionSensView;
    /**
     * Debug flag; when true the motion view is visible and gets first chance to consume each pose
     * in notifyState.
     */
    private boolean isShowMotionPauseFunc;
    /**
     * Shake animation for the outer card, built in prepareShakeScreen after a 100 ms delay; stays
     * null if the parents are missing, which is why mouseHit checks it.
     */
    private AnimatorSet set;


    private MouseLayout mouseLayout;
    /**
     * Parsed config; null when the project has none, which makes checkStage return without
     * changing phase.
     */
    private MouseConfigBean bean;
    /**
     * Current phase's rules for each target kind, copied out of bean as plain ints so they can be
     * passed to the MouseLayout constructor and to setParams; all stay 0 without a config.
     */
    private int mouseGreenNumber, mouseGreenDuration, mouseGreenInterval;
    private int mousePurpleNumber, mousePurpleDuration, mousePurpleInterval;
    private int mouseCarrotNumber, mouseCarrotDuration, mouseCarrotInterval;

    /**
     * The adapter and monitor are created here and kept for the whole life of the process; the
     * monitor is tied to this object as its export source.
     */
    public GameMouseProcess(IProcessEngine processHandler, ExerciseProject project) {
        super(processHandler);
        this.project = project;
        this.aiAdapter = new GameMovementAdapter(project, getRecordEngine().getOriginData(), this);
        this.monitor = getRecordEngine().createMonitor(IGameExecMonitor.class, this);
    }

    /**
     * Receives seconds remaining from CountTimer. onNext works in elapsed seconds, keepTime minus
     * remaining, for the phase check and progress bar, and onComplete ends the stage through
     * finish.
     */
    private final Observer<Long> countDownObserver = new CountTimer.SimpleCountTimer() {
        @Override
        public void onComplete() {
            super.onComplete();
            finish();
        }

        @Override
        public void onNext(@NonNull Long countDownTime) {
            super.onNext(countDownTime);
            // With keepTime 60 and 45 seconds remaining, elapsed time is 15, so with phases of 15,
            // 15 and 30 seconds this tick is still phase 0.
            checkStage(keepTime - countDownTime.intValue());
            progressTimeView.setCurProgress(getPosition(), keepTime - countDownTime.intValue());
            aiAdapter.updateTime(countDownTime);
            showCountTimeView(countDownTime);
        }
    };

    /**
     * Maps elapsed seconds to a phase and reloads the nine values only when that phase differs
     * from lastIndex, reading each rule list at the phase index. The rat list must hold at least
     * three entries and every rule list an entry for every phase, or get throws. Phases after 0
     * also play the difficulty upgrade animation.
     */
    private void checkStage(int time) {
        if (null == bean) {
            return;
        }
        int[] timeStage = getTimeStage(bean.getPhases());
        int index = getStageIndex(timeStage, time);
        if (lastIndex != index) {
            List<RatDTO> rat = bean.getRat();
            //绿色[0]
            RatDTO rat_green = rat.get(0);
            //紫色[1]
            RatDTO rat_purple = rat.get(1);
            //胡萝卜[2]
            RatDTO rat_carrot = rat.get(2);

            //绿老鼠规则
            RatRuleDTO ratRuleDTO_green = rat_green.getRatRule();
            mouseGreenNumber = ratRuleDTO_green.getNumber().get(index);
            mouseGreenDuration = ratRuleDTO_green.getDuration().get(index);
            mouseGreenInterval = ratRuleDTO_green.getInterval().get(index);

            //紫老鼠规则
            RatRuleDTO ratRuleDTO_purple = rat_purple.getRatRule();
            mousePurpleNumber = ratRuleDTO_purple.getNumber().get(index);
            mousePurpleDuration = ratRuleDTO_purple.getDuration().get(index);
            mousePurpleInterval = ratRuleDTO_purple.getInterval().get(index);

            //胡萝卜规则
            RatRuleDTO ratRuleDTO_carrot = rat_carrot.getRatRule();
            mouseCarrotNumber = ratRuleDTO_carrot.getNumber().get(index);
            mouseCarrotDuration = ratRuleDTO_carrot.getDuration().get(index);
            mouseCarrotInterval = ratRuleDTO_carrot.getInterval().get(index);

            // Stored before the animation so later ticks in the same phase skip the reload and do
            // not replay it.
            lastIndex = index;
            if (index != 0) {
                lottieDifficultyUpgrade.playAnimation();
                // Posted to the animation view's queue, so the sound starts on a later pass of the
                // UI thread, after playAnimation has returned.
                lottieDifficultyUpgrade.post(() -> getSoundEngine().playOverlappingMessage(327));
            }
        }
        //更新
        updateMouseLayout();
    }

    /**
     * Slides the player off to the right over 300 ms and hides it only when the slide ends;
     * nothing happens when it is not visible. With forceInFinish false the video engine is also
     * reset at the end; finish and onJumpProject pass true, the score message in notifyState
     * passes false.
     */
    private void dismissTeachingView(boolean forceInFinish) {
        if (player.getVisibility() == View.VISIBLE) {
            AnimatorSet groupAnimatorSet = new AnimatorSet();
            float screenWidth = DeviceInfoProvider.getClientInfo(getContext()).screenHeight;
            groupAnimatorSet.play(ObjectAnimator.ofFloat(player, "translationX", 0, screenWidth).setDuration(300));
            groupAnimatorSet.start();
            // Adding the listener after start still works because the set ends 300 ms later, well
            // after this call returns.
            groupAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (!forceInFinish) {
                        getVideoEngine().reset();
                    }
                    player.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Walks the running sum of phase lengths and returns the first phase whose end is at or past
     * time. With phases 15, 15 and 30, time 15 gives 0, 16 gives 1 and 31 gives 2. A time beyond
     * the total, or an empty array, leaves index at 0.
     */
    private int getStageIndex(int[] timeStage, int time) {
        int index = 0;
        int totalTime = 0;
        for (int i = 0; i < timeStage.length; i++) {
            if (time <= totalTime + timeStage[i]) {
                index = i;
                break;
            }
            totalTime += timeStage[i];
        }
        return index;
    }

    /**
     * Converts phase fractions to whole seconds of keepTime, truncating each, then gives the last
     * phase whatever is left so the phases add up to keepTime exactly. With keepTime 60, fractions
     * 0.25, 0.25 and 0.5 give 15, 15 and 30; fractions 0.33, 0.33 and 0.34 give 19, 19 and 22.
     */
    private int[] getTimeStage(List<Double> phases) {
        int[] timeStage = new int[phases.size()];
        for (int i = 0; i < phases.size(); i++) {
            timeStage[i] = (int) (phases.get(i) * keepTime);
        }
        int totalTime = 0;
        for (int i = 0; i < timeStage.length - 1; i++) {
            totalTime += timeStage[i];
        }
        // The last phase absorbs truncation loss and any shortfall in the fractions; an empty
        // phase list makes this index -1 and throws.
        timeStage[timeStage.length - 1] = keepTime - totalTime;
        return timeStage;
    }

    @Override
    public View onCreateView(Context context, ViewGroup rootView) {
        // View.inflate with a non-null root attaches the layout to rootView and returns rootView
        // itself.
        return View.inflate(context, R.layout.sport_game_layout, rootView);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The timer is created before the config check, so countTimer exists for the pauseEngine
        // call on the no-config path and for onDestroy.
        countTimer = new CountTimer(countDownObserver);
        // Without a config the stage never starts: the engine is paused and a dialog offers only
        // to quit.
        if (TextUtils.isEmpty(getResEngine().getConfig(project.getCode()))) {
            pauseEngine();
            showForceQuitDialog(R.string.error_msg_no_config);
        } else {
            monitor.markStart();
            // A keep time of 0 means 60 seconds.
            int time = project.getKeepTime() == 0 ? 60 : project.getKeepTime();
            keepTime = time;
            countTimer.start(time);
            getPkEngine().start(getPosition());
            // finish adds a second event for this same stage and position, with the monitor's
            // action records.
            getLogEngine().addEvent(getStage(), 7, getPosition());
            getExportEngine().register(this);
            getRecoEngine().resumeEngine();
            getSensorEngine().getSensor(1).start();
            playBgm(708);
            ISportDebugPref debugPref = Services.getService(ISportDebugPref.class);
            // The flag is read on each onSensorCallback, so when it is set the sensor still runs
            // and reports, but its reports change nothing.
            isSensorCheckDisable = debugPref.isClosedSpeedSensor();
            isShowMotionPauseFunc = debugPref.isShowMotionPauseFunc();
            fileOutputOptions = new LzFileOutputOptions(getRecordEngine().getRecordFolder(), this);
            // Video capture writes through the same output options that screenshots use later.
            if (getRecordEngine().getOriginData().isEnableCaptureVideo()) {
                getCaptureEngine().prepare(fileOutputOptions).start();
            }
            // motionSensView is created in onViewCreate, so that call must have run before this
            // line.
            motionSensView.setVisibility(isShowMotionPauseFunc ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * pauseEngine runs before the engines are reset or stopped, and the base class cleanup runs
     * last.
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
        getSensorEngine().getSensor(1).stop();
        countTimer.finish();
        super.onDestroy();
    }

    /**
     * The config is parsed here, and only the stage-0 rules are loaded. If there is no config, or
     * it does not pass XUtil.isNotEmpty, bean stays null and all nine values stay 0. In that case
     * checkStage returns early and the mouse layout is built with zeros.
     */
    @Override
    public void onViewCreate(@NonNull View root) {
        super.onViewCreate(root);
        if (!TextUtils.isEmpty(getResEngine().getConfig(project.getCode()))) {
            String config = getResEngine().getConfig(project.getCode());
            if (XUtil.isNotEmpty(config)) {
                // Gson leaves absent fields null, so a config without the rat list or a rule list
                // fails on the lines that follow.
                bean = new Gson().fromJson(config, MouseConfigBean.class);
                List<RatDTO> rat = bean.getRat();
                //绿色[0]
                RatDTO rat_green = rat.get(0);
                //紫色[1]
                RatDTO rat_purple = rat.get(1);
                //胡萝卜[2]
                RatDTO rat_carrot = rat.get(2);

                //绿老鼠规则
                RatRuleDTO ratRuleDTO_green = rat_green.getRatRule();
                mouseGreenNumber = ratRuleDTO_green.getNumber().get(0);
                mouseGreenDuration = ratRuleDTO_green.getDuration().get(0);
                mouseGreenInterval = ratRuleDTO_green.getInterval().get(0);

                //紫老鼠规则
                RatRuleDTO ratRuleDTO_purple = rat_purple.getRatRule();
                mousePurpleNumber = ratRuleDTO_purple.getNumber().get(0);
                mousePurpleDuration = ratRuleDTO_purple.getDuration().get(0);
                mousePurpleInterval = ratRuleDTO_purple.getInterval().get(0);

                //胡萝卜规则
                RatRuleDTO ratRuleDTO_carrot = rat_carrot.getRatRule();
                mouseCarrotNumber = ratRuleDTO_carrot.getNumber().get(0);
                mouseCarrotDuration = ratRuleDTO_carrot.getDuration().get(0);
                mouseCarrotInterval = ratRuleDTO_carrot.getInterval().get(0);
            }
        }
        //老鼠动画layout
        RelativeLayout rl_point_layout = root.findViewById(R.id.rl_point_layout);
        // The layout starts with the phase-0 values loaded above, or zeros; later phases reach it
        // through updateMouseLayout.
        mouseLayout = new MouseLayout(rl_point_layout.getContext(), mouseGreenNumber,
                mouseGreenDuration,
                mouseGreenInterval,
                mousePurpleNumber,
                mousePurpleDuration,
                mousePurpleInterval,
                mouseCarrotNumber,
                mouseCarrotDuration,
                mouseCarrotInterval);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        mouseLayout.setLayoutParams(layoutParams);
        mouseLayout.setonStateChangeListener(this);
        rl_point_layout.addView(mouseLayout);
        motionSensView = new MotionSensView(root.getContext());
        motionSensView.setProcessHandle(this);
        FrameLayout.LayoutParams motionLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // The motion view covers the whole process view and holds this process as its handle, so
        // it can act on the pose events passed in notifyState.
        addChildView(motionSensView, motionLayoutParams);
        poseView = root.findViewById(R.id.pose_view);
        countTimeRl = root.findViewById(R.id.count_time_ll);
        countTimeView = root.findViewById(R.id.count_time);
        countNumView = root.findViewById(R.id.reco_count);
        progressTimeView = root.findViewById(R.id.process);
        // With a total count of 1 the bar is hidden; otherwise it gets the keep-time list, and
        // each tick moves it through setCurProgress at this process's position.
        progressTimeView.setTimeList(getTotalKeepTimes());
        progressTimeView.setVisibility(getTotalCount() == 1 ? View.GONE : View.VISIBLE);
        errorMsg = root.findViewById(R.id.tv_error_txt);
        player = root.findViewById(R.id.small_player);
        lottieDifficultyUpgrade = root.findViewById(R.id.lottie_difficulty_upgrade);
        lottieDifficultyUpgrade.setAnimation("difficulty_upgrade.json");
        lottieInjuredWaring = root.findViewById(R.id.lottie_waring);
        lottieInjuredWaring.setAnimation("mouse_injured_waring.json");
        // The four buttons all route to onClick, which tells them apart by view id; the controls
        // hide on their own after showing.
        getStateController()
                .setOnSkipClick(this)
                .setOnBackClick(this)
                .setOnTeachVideoClick(this)
                .setOnExplainVideoClick(this)
                .setAutoHide(true)
                .show();
        // A tap anywhere on the process view brings the hidden controls back.
        getView().setOnClickListener(v -> getStateController().show());
        showAlphaLoading();
        // Building the shake is deferred by 100 ms because it walks two parent levels above
        // process_root; until then set is null and mouseHit skips the shake.
        root.postDelayed(this::prepareShakeScreen, 100);
    }

    /**
     * Closes the stage like finish but marks the record as a jump, and neither pauses the engine
     * nor adds a log event. The base jump runs only once the closing sound reaches STATE_ENDED;
     * the listener removes itself first so later sounds cannot trigger it again.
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
            public void onPlaybackStateChanged(ExoPlayer player, int playbackState) {
                if (playbackState == Player.STATE_ENDED) {
                    getSoundEngine().removeListener(this);
                    GameMouseProcess.super.onJumpProject();
                }
            }
        });
    }

    /**
     * Only the player card's video and sound resume here; the game itself was paused through the
     * back button in onPause and is not resumed by this method.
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
     * If the game is running, a simulated back click pauses it and opens the interrupt dialog
     * through onClick; if it is already paused, only the player card's video and sound are paused.
     */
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

    private void dismissErrorMsg() {
        errorMsg.setVisibility(View.GONE);
    }

    /**
     * Raw pose points go to the adapter for analysis; the pose drawn on screen and given to the
     * layout arrives separately as notifyState case 8.
     */
    @Override
    public void getCurrentPose(PosePoint[] posePoints) {
        aiAdapter.anaHumanPosition(posePoints);
    }

    @Override
    public int getStage() {
        return 2;
    }

    @Override
    public ExerciseProject getProject() {
        return project;
    }

    @Override
    public long getProjectStartTime() {
        return monitor.getStartTime();
    }

    @Override
    public String getActionsInGson() {
        return monitor.getActionRecordsInGson();
    }

    /**
     * Pauses first so the timer, recognition and layout stop before the record is built from the
     * monitor. The record and the log event use the same monitor data. The base finish runs only
     * when the closing sound reaches STATE_ENDED, so the stage stays on screen until the sound has
     * played.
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
            public void onPlaybackStateChanged(ExoPlayer player, int playbackState) {
                if (playbackState == Player.STATE_ENDED) {
                    getSoundEngine().removeListener(this);
                    GameMouseProcess.super.finish();
                }
            }
        });
    }

    /**
     * Besides the base pause, this stops the monitor clock, the layout, the sensor, every media
     * and PK engine, the controls, the timer, the adapter and capture, and clears and hides the
     * pose overlay. markPauseStart is paired with markPauseFinish in resumeEngine, finish and
     * onJumpProject.
     */
    @Override
    public void pauseEngine(Type.PauseType pauseType) {
        super.pauseEngine(pauseType);
        monitor.markPauseStart();
        mouseLayout.pause();
        getSensorEngine().getSensor(1).stop();
        getRecoEngine().pauseEngine(pauseType);
        getSoundEngine().pause();
        getVideoEngine().pause();
        getPkEngine().pause();
        getStateController().disableCurrent();
        countTimer.pause();
        aiAdapter.onPause();
        getCaptureEngine().pause();
        poseView.clear();
        poseView.setVisibility(View.INVISIBLE);
    }

    /**
     * Restores what pauseEngine stopped; the pose overlay becomes visible again but stays empty
     * until the next case 8 message draws a pose.
     */
    @Override
    public void resumeEngine(Type.ResumeType resumeType) {
        super.resumeEngine(resumeType);
        monitor.markPauseFinish();
        mouseLayout.resume();
        getRecoEngine().resumeEngine(resumeType);
        getSoundEngine().resume();
        getVideoEngine().resume();
        getSensorEngine().getSensor(1).start();
        getStateController().enableCurrent();
        getPkEngine().resume();
        countTimer.resume();
        getCaptureEngine().resume();
        poseView.setVisibility(View.VISIBLE);
    }

    @Override
    public void notifyState(Message msg) {
        switch (msg.what) {
            // 人体姿态识别结果
            case 8:
                poseView.setBodyPoints((HumanPosition) msg.obj);
                // When the motion view consumes the pose, the break skips the layout update, so
                // the mouse layout does not receive that pose.
                if (isShowMotionPauseFunc) {
                    if (motionSensView.dispatchPosePointEvent((HumanPosition) msg.obj)) {
                        break;
                    }
                }
                mouseLayout.setCurrentPose(((HumanPosition) msg.obj).getCurrentPose());
                break;
            case 4:
                getSoundEngine().playPriorityMessage(VoiceResUnity.INSPIRE.random());
                break;
            case 7:
                // The count view shows arg2, never below 0; dismissing with false also resets the
                // video engine once the slide ends.
                refreshScoreView(msg.arg1, msg.arg2);
                dismissTeachingView(false);
                break;
            // 画面中人数过多
            case -5:
                showErrorMsg(R.string.error_msg_more_body);
                getSoundEngine().playPriorityMessage(76);
                break;
            case 3:
                playRandomExplainAudio();
                break;
            // 准备开始倒计时
            case 6:
                getSoundEngine().playPriorityMessage(62);
                getSoundEngine().playCountDownBgm(706);
                break;
            case 0:
                getSoundEngine().playOverlappingMessage(405);
                break;
            case 5:
                // arg1 selects a number clip through NOR_NUM, and that clip takes priority over
                // other messages.
                int code = VoiceResUnity.NOR_NUM.getCode(msg.arg1);
                getSoundEngine().playPriorityMessage(code);
                break;
            // 截图
            case 10:
                getScreenShotEngine().takeImage(fileOutputOptions);
                break;
            case 1:
                getSoundEngine().playOverlappingMessage(404);
                break;
            default:
                break;
        }
        // Negative codes are logged after the switch, which covers -5 and any unlisted negative
        // code.
        if (msg.what < 0) {
            LogUtils.debug("TAG_SPORT", "MovementProcess.notifyState : " + msg.what);
        }
    }

    /**
     * Every branch pauses first, so each dialog or video opens over a stopped game. Any id other
     * than back and the two video buttons, such as skip, opens the jump dialog.
     */
    @Override
    public void onClick(View v) {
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

    /**
     * Picks one essentials audio uniformly at random and plays it only when it passes
     * checkMediaResLegit; a list with no entries plays nothing, and a failed check skips this call
     * without trying another entry.
     */
    private void playRandomExplainAudio() {
        List<? extends IMediaRes> audio = getResEngine().getProjectEssentialsAudios(project.getCode());
        if (XUtil.isCollectionNotEmpty(audio)) {
            Random random = new Random();
            int index = random.nextInt(audio.size());
            IMediaRes mediaRes = audio.get(index);
            LogUtils.debug("TAG_SPORT", "playRandomExplainAudio " + index + "audio.size : " + audio.size());
            if (MediaResUtils.checkMediaResLegit(mediaRes)) {
                getSoundEngine().playPriorityMessage(mediaRes.getLocalUrl());
            }
        }
    }

    /**
     * An offset report pauses recognition and the adapter, clears and hides the overlay and shows
     * a hold-steady message. A steady report brings back only recognition and the overlay. With
     * the debug flag set both cases return early, though the call is still logged.
     */
    @Override
    public void onSensorCallback(boolean isOffset) {
        LogUtils.debug("TAG_SPORT", "MovementProcess.onSensorCallback " + isOffset);
        if (isSensorCheckDisable) {
            return;
        }
        if (isOffset) {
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

    /**
     * Queues every demonstration audio that passes checkMediaResLegit, in list order; if none
     * pass, playMessage still gets an empty list.
     */
    private void playTeachingAudio() {
        List<IMediaRes> audio = getResEngine().getProjectDemonstrationAudios(project.getCode());
        if (XUtil.isCollectionNotEmpty(audio)) {
            List<String> filePaths = new ArrayList<>(audio.size());
            for (IMediaRes mediaRes : audio) {
                if (MediaResUtils.checkMediaResLegit(mediaRes)) {
                    filePaths.add(mediaRes.getLocalUrl());
                }
            }
            getSoundEngine().playMessage(filePaths, null);
        }
    }

    /**
     * Plays the shared explain video centred at 16:9, full width in portrait. On completion it
     * restores the controls, hides and resets the player and resumes the game. Without a valid
     * resource only a toast shows, and the game stays paused from onClick.
     */
    private void showExplainVideo() {
        IMediaRes mediaRes = getResEngine().getExplainVideo();
        if (MediaResUtils.checkMediaResLegit(mediaRes)) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(isPortrait(project)
                    ? FrameLayout.LayoutParams.MATCH_PARENT : FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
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
            player.binding(getVideoEngine()).addSource(mediaRes).play();
        } else {
            XUtil.showToast(R.string.error_msg_no_video);
        }
    }

    /**
     * Slides a teaching video in from the right over 1 s into the bottom end corner, 180 by 180 dp
     * in portrait or 225 by 127 dp otherwise, with no close button. Nothing happens when the
     * player is already visible.
     */
    private void showTeachingVideoInBottom() {
        if (player.getVisibility() != View.VISIBLE) {
            IMediaRes mediaRes = getResEngine().getTeachingVideo(project.getCode());
            if (MediaResUtils.checkMediaResLegit(mediaRes)) {
                player.setVisibility(View.VISIBLE);
                player.setCloseVisible(false);
                player.setRatio(isPortrait(project) ? SmallCardPlayer.Ratio.R_1_1 : SmallCardPlayer.Ratio.R_16_9);
                FrameLayout.LayoutParams layoutParams;
                if (isPortrait(project)) {
                    layoutParams = new FrameLayout.LayoutParams(DensityUtil.dpToPx(getContext(), 180),
                            DensityUtil.dpToPx(getContext(), 180));
                } else {
                    layoutParams = new FrameLayout.LayoutParams(DensityUtil.dpToPx(getContext(), 225),
                            DensityUtil.dpToPx(getContext(), 127));
                }
                layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
                player.setLayoutParams(layoutParams);
                AnimatorSet animatorSet = new AnimatorSet();
                float screenWidth = DeviceInfoProvider.getClientInfo(getContext()).screenHeight;
                animatorSet.play(ObjectAnimator.ofFloat(player, "translationX", screenWidth, 0).setDuration(1000));
                animatorSet.start();
                getVideoEngine().reset();
                player.binding(getVideoEngine()).addSource(mediaRes).play();
            } else {
                XUtil.showToast(R.string.error_msg_no_video);
            }
        }
    }

    /**
     * Works like showExplainVideo but plays the project's teaching video, 1:1 in portrait, with a
     * close button and the demonstration audio alongside. Completion also clears queued sound
     * messages before resuming, so leftover audio stops.
     */
    private void showTeachingVideoInCenter() {
        IMediaRes mediaRes = getResEngine().getTeachingVideo(project.getCode());
        if (MediaResUtils.checkMediaResLegit(mediaRes)) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(isPortrait(project)
                    ? FrameLayout.LayoutParams.MATCH_PARENT : FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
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
            player.binding(getVideoEngine()).setCloseVisible(true).addSource(mediaRes).play();
            playTeachingAudio();
        } else {
            XUtil.showToast(R.string.error_msg_no_video);
        }
    }

    /**
     * Ignored while a message is already showing, so repeated errors do not restart the animation.
     * The 3000 ms delay and the fade-in both start at time zero, so the text fades in over 1 s,
     * holds until 3 s and fades out by 4 s. The end listener sets it back to GONE so the next
     * error can show.
     */
    private void showErrorMsg(int msgId) {
        if (errorMsg.getVisibility() == View.GONE) {
            errorMsg.setVisibility(View.VISIBLE);
            errorMsg.setText(msgId);
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator inAni = ObjectAnimator.ofFloat(errorMsg, "alpha", 0, 1).setDuration(1000);
            ObjectAnimator disAni = ObjectAnimator.ofFloat(errorMsg, "alpha", 1, 0).setDuration(1000);
            animatorSet.play(disAni).after(3000).after(inAni);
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
     * At 5 seconds or fewer the background switches to the red shape and the text grows to 110%
     * over 50 ms and shrinks back, one pulse per tick. The background is not switched back here.
     */
    private void showCountTimeView(long countDownTime) {
        countTimeView.setText(DateUtils.formatMinSecShort(countDownTime));
        if (countDownTime <= COUNT_TIME) {
            countTimeRl.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_corner4_fillet_read));
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator scaleXAni1 = ObjectAnimator.ofFloat(countTimeView, "scaleY", 1.0f, 1.1f);
            ObjectAnimator scaleXAni2 = ObjectAnimator.ofFloat(countTimeView, "scaleX", 1.0f, 1.1f);
            animatorSet.setDuration(50);
            animatorSet.playTogether(scaleXAni1, scaleXAni2);
            animatorSet.start();

            AnimatorSet animatorSet2 = new AnimatorSet();
            ObjectAnimator scaleXAni3 = ObjectAnimator.ofFloat(countTimeView, "scaleY", 1.1f, 1.0f);
            ObjectAnimator scaleXAni4 = ObjectAnimator.ofFloat(countTimeView, "scaleX", 1.1f, 1.0f);
            animatorSet2.setDuration(50);
            // Shrinks back once the grow above has run.
            animatorSet2.setStartDelay(50);
            animatorSet2.playTogether(scaleXAni3, scaleXAni4);
            animatorSet2.start();
        }
    }

    /**
     * Builds but does not start a shake of the CardView two levels above process_root: 20 px
     * right, 20 px down, then back left and up. AnimatorSet.setDuration gives each of the four
     * steps 16 ms, about 64 ms in all, with deceleration. Returns early, leaving set null, if
     * either parent is missing.
     */
    private void prepareShakeScreen() {
        FrameLayout flRoot = (FrameLayout) findViewById(R.id.process_root);
        FrameLayout parent = (FrameLayout) flRoot.getParent();
        if (null == parent) {
            return;
        }
        CardView cardView = (CardView) parent.getParent();
        if (null == cardView) {
            return;
        }
        set = new AnimatorSet();
        ArrayList<Animator> list = new ArrayList<>();
        //右 right
        list.add(ObjectAnimator.ofFloat(cardView, "translationX", 0f, 20f));
        //下 bottom
        list.add(ObjectAnimator.ofFloat(cardView, "translationY", 0f, 20f));
        //左 left
        list.add(ObjectAnimator.ofFloat(cardView, "translationX", 20f, 0f));
        //上 top
        list.add(ObjectAnimator.ofFloat(cardView, "translationY", 20f, 0f));
        set.playSequentially(list);
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(16);
    }

    private void refreshScoreView(int score, int deadline) {
        countNumView.setText(String.valueOf(Math.max(deadline, 0)));
    }

    /**
     * 更新老鼠
     */
    private void updateMouseLayout() {
        // All nine values go in one call, so the layout gets every kind's rules for a phase
        // together.
        mouseLayout.setParams(
                mouseGreenNumber,
                mouseGreenDuration,
                mouseGreenInterval,
                mousePurpleNumber,
                mousePurpleDuration,
                mousePurpleInterval,
                mouseCarrotNumber,
                mouseCarrotDuration,
                mouseCarrotInterval);
    }

    /**
     * 打地鼠，敲击
     *
     * @param result
     */
    @Override
    public void mouseHit(boolean isHitReal, int result) {
        //更新计分
        aiAdapter.updateResult(result);
        //记录
        monitor.markRecognitionResult(result);
        // isHitReal picks one of two sounds here and, below, either the injury animation or the
        // card shake.
        mouseLayout.post(() -> getSoundEngine().playOverlappingMessage(isHitReal ? 323 : 324));
        if (isHitReal) {
            lottieInjuredWaring.playAnimation();
        } else {
            // The shake only runs once prepareShakeScreen has built set; the same set is restarted
            // on each call.
            if (set != null) {
                set.start();
            }
        }
    }

    @Override
    public void mouseEnter() {
        // Sounds from layout callbacks are posted to the layout's queue, so they play on the UI
        // thread in the order the callbacks arrived.
        mouseLayout.post(() -> getSoundEngine().playOverlappingMessage(321));
    }

    @Override
    public void mouseOut() {
        mouseLayout.post(() -> getSoundEngine().playOverlappingMessage(322));
    }

    @Override
    public void onPkScorePointCallback(int position) {
        // Each PK score point callback marks one score point on the monitor.
        monitor.markScorePoint();
    }
}
