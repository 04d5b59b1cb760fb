/*
 * Runs one timed game round in which pose data drives a MouseLayout of appearing targets, and hits
 * are scored against a PK opponent. onViewCreate parses the JSON config and builds the views, and
 * onCreate starts the countdown and engines. Each countdown tick recomputes the difficulty stage
 * and pushes that stage's per-kind number, duration and interval values to the layout. Recognition
 * messages arrive through notifyState and become sounds, score updates and pose forwarding.
 * pauseEngine and resumeEngine keep the engines, timer and monitor in step, while finish and
 * onJumpProject append a record and play a closing sound before the base finish runs.
 */
package com.welraria.sport.impl.process.pk;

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

import app.device.info.DeviceInfoProvider;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.LogUtils;
import app.util.SingleClickAspect;

import android.view.animation.DecelerateInterpolator;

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
import com.welraria.sport.view.PkScoreView;
import com.welraria.sport.view.ResultView;
import com.welraria.sport.view.SmallCardPlayer;
import com.welraria.sport.view.SpaceProgressTimeView;

import app.core2.Services;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.reflect.Factory;

import io.reactivex.rxjava3.core.Observer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * <pre>
 *     desc   : 游戏-打地鼠
 * </pre>
 */

public class PGameMouseProcess extends BaseProcess implements IGameExport, ISensorSpeedExport,
        AdapterListener, IProjectInfo, IPkRuntimeExport, View.OnClickListener,
        MouseLayout.onStateChangeListener {

    /**
     * Created in the constructor from the record engine; it marks start and pause points and
     * yields the records appended in finish and onJumpProject.
     */
    private final IGameExecMonitor monitor;
    private final ExerciseProject project;
    /**
     * Screen-shake animation built by prepareShakeScreen; it stays null until that delayed call
     * runs, and mouseHit skips the shake while it is null.
     */
    private AnimatorSet set;
    private LottieAnimationView lottieDifficultyUpgrade;
    /**
     * Seconds at or below which showCountTimeView switches to the alert background and pulses the
     * countdown text.
     */
    private static final int COUNT_TIME = 5;
    /**
     * Static join-point parts filled once by initJoinPoints from the static initializer; onClick
     * and onRootViewClick build a per-call JoinPoint from them.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    private static JoinPoint.StaticPart onViewCreateJoinPoint;
    private CountTimer countTimer;
    private PkScoreView pkScoreView;
    private SpaceProgressTimeView progressTimeView;
    private ResultView poseView;
    private View countTimeRl;
    private TextView countTimeView;

    /**
     * Parsed game config; it stays null when the project has no config, and checkStage then does
     * nothing.
     */
    private MouseConfigBean bean;
    /**
     * Round length in seconds: the project keep time, or 60 when that is 0; getTimeStage splits it
     * into stages.
     */
    private int keepTime;
    private TextView errorMsg;
    private MouseLayout mouseLayout;
    /**
     * Current stage's values for the three target kinds, in the order green, purple, carrot;
     * onViewCreate sets them from stage 0, checkStage replaces them on each stage change, and
     * updateMouseLayout pushes them to mouseLayout.
     */
    private int mouseGreenNumber;
    private int mouseGreenDuration;
    private int mouseGreenInterval;
    private int mousePurpleNumber;
    private int mousePurpleDuration;
    private int mousePurpleInterval;
    private int mouseCarrotNumber;
    private int mouseCarrotDuration;
    private int mouseCarrotInterval;
    /**
     * Stage last applied by checkStage; starting at -1 makes the first tick always load values,
     * and stage 0 never triggers the upgrade animation.
     */
    private int lastIndex = -1;

    private LzFileOutputOptions fileOutputOptions;
    private boolean isShowMotionPauseFunc;
    private SmallCardPlayer player;
    private LottieAnimationView lottieInjuredWaring;
    private MotionSensView motionSensView;
    private boolean isSensorCheckDisable;
    /**
     * Countdown callbacks: each tick receives the seconds remaining, and completion ends the round
     * through this class's finish.
     */
    private final Observer<Long> countDownObserver = new CountTimer.SimpleCountTimer() {
        @Override
        public void onComplete() {
            super.onComplete();
            PGameMouseProcess.this.finish();
        }

        @Override
        public void onNext(@NonNull Long remaining) {
            super.onNext(remaining);
            // Elapsed seconds = keepTime - remaining; with keepTime 60 and 42 remaining, the stage
            // lookup uses 18.
            checkStage(keepTime - remaining.intValue());
            progressTimeView.setCurProgress(getPosition(), keepTime - remaining.intValue());
            aiAdapter.updateTime(remaining);
            showCountTimeView(remaining);
        }
    };
    /**
     * Receives pose points from getCurrentPose, the remaining time each tick and each hit result;
     * it is cleared on finish, jump and destroy, and paused in pauseEngine.
     */
    private final GameMovementAdapter aiAdapter;

    static {
        initJoinPoints();
    }

    public PGameMouseProcess(IProcessEngine processEngine, ExerciseProject exerciseProject) {
        // aiAdapter and monitor both come from the record engine, so the base constructor runs
        // first; the adapter and monitor also get this as their callback.
        super(processEngine);
        this.project = exerciseProject;
        this.aiAdapter = new GameMovementAdapter(project, getRecordEngine().getOriginData(), this);
        this.monitor = getRecordEngine().createMonitor(IGameExecMonitor.class, this);
    }

    @Override
    public String getActionsInGson() {
        return monitor.getActionRecordsInGson();
    }

    @Override
    public void getCurrentPose(PosePoint[] posePoint) {
        aiAdapter.anaHumanPosition(posePoint);
    }


    @Override
    public ExerciseProject getProject() {
        return project;
    }

    @Override
    public void mouseEnter() {
        // The sound is queued on mouseLayout's message queue rather than played inline.
        mouseLayout.post(PGameMouseProcess.this::playMouseEnterSound);
    }

    @Override
    public void mouseOut() {
        mouseLayout.post(this::playMouseOutSound);
    }

    @Override
    public long getProjectStartTime() {
        return monitor.getStartTime();
    }

    @Override
    public int getStage() {
        // Fixed stage code passed as the first argument of both log events this class adds.
        return 2;
    }


    private void checkStage(int timeNk) {
        // Called each tick with the elapsed seconds. It rebuilds the stage lengths from bean's
        // phase ratios. Only when the stage index changes does it reload all nine values at that
        // index from rat entries 0, 1 and 2, and for any stage after the first it plays the
        // upgrade animation and sound.
        if (bean != null) {
            int[] timeStageNumber = getTimeStage(bean.getPhases());
            int index = getStageIndex(timeStageNumber, timeNk);
            if (lastIndex != index) {
                // Requires at least three rat entries, each with number, duration and interval
                // lists long enough for index; a shorter config throws here.
                List<RatDTO> rat = bean.getRat();
                RatDTO ratGreen = rat.get(0);
                RatDTO ratPurple = rat.get(1);
                RatDTO ratCarrot = rat.get(2);
                RatRuleDTO ratRuleGreen = ratGreen.getRatRule();
                mouseGreenNumber = ratRuleGreen.getNumber().get(index);
                mouseGreenDuration = ratRuleGreen.getDuration().get(index);
                mouseGreenInterval = ratRuleGreen.getInterval().get(index);

                RatRuleDTO ratRulePurple = ratPurple.getRatRule();
                mousePurpleNumber = ratRulePurple.getNumber().get(index);
                mousePurpleDuration = ratRulePurple.getDuration().get(index);
                mousePurpleInterval = ratRulePurple.getInterval().get(index);

                RatRuleDTO ratRuleCarrot = ratCarrot.getRatRule();
                mouseCarrotNumber = ratRuleCarrot.getNumber().get(index);
                mouseCarrotDuration = ratRuleCarrot.getDuration().get(index);
                mouseCarrotInterval = ratRuleCarrot.getInterval().get(index);
                lastIndex = index;
                if (index != 0) {
                    lottieDifficultyUpgrade.playAnimation();
                    lottieDifficultyUpgrade.post(() -> {
                        getSoundEngine().playOverlappingMessage(327);
                    });
                }

            }
            // Runs every tick even when the stage is unchanged, so mouseLayout receives the same
            // values again.
            updateMouseLayout();
        }
    }

    /**
     * 判断索引
     *
     * @param arr   数组
     * @param value 时间值
     * @return 所在索引
     */
    private int getStageIndex(int[] arr, int value) {
        // Walks the cumulative stage ends and returns the first stage whose end is >= value; with
        // stages [18, 18, 24], value 18 gives 0, 19 gives 1 and 37 gives 2. A value past the
        // total, or an empty array, falls back to 0.
        int total = 0;
        for (int i = 0; i < arr.length; i++) {
            if (value <= (total + arr[i])) {
                return i;
            }
            total += arr[i];
        }
        return 0;
    }

    /**
     * 获取各阶段的时长
     *
     * @param moveTimeList 各阶段占比
     * @return 各阶段时长
     */
    private int[] getTimeStage(List<Double> moveTimeList) {
        // Converts each phase ratio to whole seconds by truncation, and the last stage gets
        // whatever remains, so the stages always sum to keepTime; with keepTime 60 and ratios
        // 0.33, 0.33, 0.34 the result is 19, 19, 22. An empty ratio list throws
        // ArrayIndexOutOfBoundsException at movePoints[size - 1].
        int size = moveTimeList.size();
        int[] movePoints = new int[size];
        for (int i = 0; i < moveTimeList.size(); i++) {
            movePoints[i] = (int) (moveTimeList.get(i) * keepTime);
        }

        int total = 0;
        for (int i = 0; i < size - 1; i++) {
            total += movePoints[i];
        }
        movePoints[size - 1] = keepTime - total;
        return movePoints;
    }

    @Override
    public void mouseHit(boolean isRight, int result) {
        // Every hit reaches the adapter and monitor before any feedback; when isRight is false the
        // screen shakes if set exists, and when it is true the injured-warning animation plays,
        // each with its own sound.
        aiAdapter.updateResult(result);
        monitor.markRecognitionResult(result);
        mouseLayout.post
                (() -> getSoundEngine().playOverlappingMessage(isRight ? 323 : 324));
        if (!isRight) {
            if (set != null) {
                set.start();
            }
        } else {
            lottieInjuredWaring.playAnimation();
        }
    }

    @Override
    public void notifyState(Message msg) {
        // Dispatches on msg.what; codes with no case do nothing apart from the negative-code log
        // below.
        switch (msg.what) {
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
                // arg2 carries the player's score, clamped so a negative value shows as 0;
                // dismissTeachingView(false) also resets the video engine once its slide-out ends.
                int myScore = Math.max(msg.arg2, 0);
                pkScoreView.updateMyScore(myScore);
                dismissTeachingView(false);
                break;
            case 8:
                poseView.setBodyPoints((HumanPosition) msg.obj);
                // When the motion-pause feature is on and motionSensView consumes the pose, the
                // pose is not forwarded; otherwise mouseLayout receives the current pose.
                if (isShowMotionPauseFunc && motionSensView.dispatchPosePointEvent(((HumanPosition) msg.obj))) {
                } else {
                    mouseLayout.setCurrentPose(((HumanPosition) msg.obj).getCurrentPose());
                }
                break;
            case 10:
                getScreenShotEngine().takeImage(fileOutputOptions);
                break;
            // The only negative code handled; showErrorMsg ignores it while another message is
            // visible, but the priority sound still plays.
            case -5: {
                showErrorMsg(R.string.error_msg_more_body);
                getSoundEngine().playPriorityMessage(76);
            }
            break;
        }
        // Negative codes are logged even when no case matches them.
        if (msg.what < 0) {
            LogUtils.debug("TAG_SPORT", "MovementProcess.notifyState : " + msg.what);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // countTimer is created before the config check so that pauseEngine and onDestroy can use
        // it on either branch.
        countTimer = new CountTimer(countDownObserver);
        // With no config the round stops here: the engine is paused and the force-quit dialog
        // shown; onViewCreate left bean null under the same condition.
        if (!TextUtils.isEmpty(getResEngine().getConfig(project.getCode()))) {
            monitor.markStart();
            keepTime = (project.getKeepTime()) == 0 ? 60 : project.getKeepTime();
            countTimer.start(keepTime);
            getPkEngine().start(getPosition());

            getLogEngine().addEvent(getStage(), 7, getPosition());
            getExportEngine().register(this);
            getRecoEngine().resumeEngine();
            getSensorEngine().getSensor(1).start();
            playBgm(707);

            // Debug preferences are read once per round, so a change only takes effect at the next
            // onCreate.
            ISportDebugPref pref = Services.getService(ISportDebugPref.class);
            isSensorCheckDisable = pref.isClosedSpeedSensor();
            isShowMotionPauseFunc = pref.isShowMotionPauseFunc();
            fileOutputOptions = new LzFileOutputOptions(getRecordEngine().getRecordFolder(), this);
            motionSensView.setVisibility(isShowMotionPauseFunc ? View.VISIBLE : View.GONE);
            // Capture starts only when the origin data enables it, and uses the same output
            // options as the screenshot in notifyState case 10.
            if (getRecordEngine().getOriginData().isEnableCaptureVideo()) {
                getCaptureEngine().prepare(fileOutputOptions).start();
            }
        } else {
            pauseEngine();
            showForceQuitDialog(R.string.error_msg_no_config);
        }
    }

    @Override
    public void onDestroy() {
        // Releases what onCreate and onViewCreate started, including the export registration and
        // sensor, then finishes the timer before the base teardown.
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

    @Override
    public void onJumpProject() {
        // Same wind-down as finish, but it records jumpInExec and adds no log event; when resource
        // 301 ends it calls BaseProcess.finish directly, skipping this class's finish and a second
        // record.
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
                    // The listener removes itself so that later playback state changes on the
                    // shared sound engine do not finish the process again.
                    getSoundEngine().removeListener(this);
                    PGameMouseProcess.super.finish();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // When already paused, only a visible video card's video and sound are paused; otherwise
        // the back control registered in onViewCreate is triggered, whose branch in
        // onClickAroundBody pauses the engine and shows the interrupt dialog.
        if (hasPaused()) {
            if (player.getVisibility() == View.VISIBLE) {
                getVideoEngine().pause();
                getSoundEngine().pause();
            }
        } else {
            getStateController().performClick(R.id.back);
        }
    }

    @Override
    public void onPkScorePointCallback(int scoreDiff) {
        // The opponent score is clamped at 0, like the player's in notifyState case 7.
        monitor.markScorePoint();
        pkScoreView.updateOtherScore(Math.max(scoreDiff, 0));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Media is resumed only while the video card is showing.
        if (player.getVisibility() == View.VISIBLE) {
            getVideoEngine().resume();
            getSoundEngine().resume(2);
        }
    }

    @Override
    public void onSensorCallback(boolean isStable) {
        LogUtils.debug("TAG_SPORT", "MovementProcess.onSensorCallback " + isStable);
        // While the debug switch closes the speed sensor, reports are ignored. Otherwise false
        // shows the pose view and resumes recognition, and true shows the stability error, pauses
        // recognition and the adapter, and hides the cleared pose view.
        if (isSensorCheckDisable) {
            return;
        }

        if (!isStable) {
            poseView.setVisibility(View.VISIBLE);
            getRecoEngine().resumeEngine();
        } else {
            showErrorMsg(R.string.error_msg_more_should_stable);
            getRecoEngine().pauseEngine();
            aiAdapter.onPause();
            poseView.clear();
            poseView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onViewCreate(View root) {
        super.onViewCreate(root);
        // Reads the config twice; when it is empty, bean stays null and all nine values remain 0,
        // so mouseLayout is built with zeros and checkStage never changes them.
        if (!TextUtils.isEmpty(getResEngine().getConfig(project.getCode()))) {
            String config = getResEngine().getConfig(project.getCode());
            if (XUtil.isNotEmpty(config)) {
                // Only stage 0 values are taken here so that mouseLayout, built below, has
                // starting values; checkStage overwrites them per stage.
                bean = new Gson().fromJson(config, MouseConfigBean.class);
                List<RatDTO> rat = bean.getRat();
                RatDTO ratGreen = rat.get(0);
                RatDTO ratPurple = rat.get(1);
                RatDTO ratCarrot = rat.get(2);
                RatRuleDTO ratRuleGreen = ratGreen.getRatRule();
                mouseGreenNumber = ratRuleGreen.getNumber().get(0);
                mouseGreenDuration = ratRuleGreen.getDuration().get(0);
                mouseGreenInterval = ratRuleGreen.getInterval().get(0);


                RatRuleDTO ratRulePurple = ratPurple.getRatRule();
                mousePurpleNumber = ratRulePurple.getNumber().get(0);
                mousePurpleDuration = ratRulePurple.getDuration().get(0);
                mousePurpleInterval = ratRulePurple.getInterval().get(0);

                RatRuleDTO ratRuleCarrot = ratCarrot.getRatRule();
                mouseCarrotNumber = ratRuleCarrot.getNumber().get(0);
                mouseCarrotDuration = ratRuleCarrot.getDuration().get(0);
                mouseCarrotInterval = ratRuleCarrot.getInterval().get(0);
            }
        }

        RelativeLayout pointLayout = root.findViewById(R.id.rl_point_layout);
        mouseLayout = new MouseLayout(pointLayout.getContext(), mouseGreenNumber, mouseGreenDuration,
                mouseGreenInterval, mousePurpleNumber, mousePurpleDuration, mousePurpleInterval,
                mouseCarrotNumber, mouseCarrotDuration, mouseCarrotInterval);
        RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mouseLayout.setLayoutParams(linearLayoutParams);
        mouseLayout.setonStateChangeListener(this);
        pointLayout.addView(mouseLayout);
        motionSensView = new MotionSensView(root.getContext());
        motionSensView.setProcessHandle(this);
        addChildView(motionSensView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        poseView = root.findViewById(R.id.pose_view);
        countTimeRl = root.findViewById(R.id.count_time_ll);
        countTimeView = root.findViewById(R.id.count_time);
        pkScoreView = root.findViewById(R.id.pk_score);
        progressTimeView = root.findViewById(R.id.process);
        progressTimeView.setTimeList(getTotalKeepTimes());
        // The progress bar is hidden when getTotalCount() is 1.
        progressTimeView.setVisibility(getTotalCount() == 1 ? View.GONE : View.VISIBLE);
        errorMsg = root.findViewById(R.id.tv_error_txt);
        player = root.findViewById(R.id.small_player);
        lottieDifficultyUpgrade = root.findViewById(R.id.lottie_difficulty_upgrade);
        lottieDifficultyUpgrade.setAnimation("difficulty_upgrade.json");
        lottieInjuredWaring = root.findViewById(R.id.lottie_waring);
        lottieInjuredWaring.setAnimation("mouse_injured_waring.json");
        // Registers this as the skip, back, teaching and explain listener; onClickAroundBody tells
        // them apart by view id.
        getStateController().setOnSkipClick(this)
                .setOnBackClick(this)
                .setOnTeachVideoClick(this)
                .setOnExplainVideoClick(this)
                .setAutoHide(true)
                .show();
        // Root clicks go through onRootViewClick so the aspect wraps them; the body only re-shows
        // the auto-hiding controls.
        getView().setOnClickListener(v -> onRootViewClick(v));
        showAlphaLoading();
        // The shake animation is built 100 ms later; until then set is null, and a mouseHit with
        // isRight false skips the shake.
        root.postDelayed(this::prepareShakeScreen, 100);
    }

    @Override
    public void pauseEngine(Type.PauseType pauseType) {
        // It touches mouseLayout and pkScoreView, so onViewCreate must have run; resumeEngine
        // reverses each step here except aiAdapter.onPause.
        super.pauseEngine(pauseType);
        monitor.markPauseStart();
        mouseLayout.pause();
        getSensorEngine().getSensor(1).stop();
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

    @Override
    public void resumeEngine(Type.ResumeType resumeType) {
        super.resumeEngine(resumeType);
        monitor.markPauseFinish();
        mouseLayout.resume();
        getRecoEngine().resumeEngine(resumeType);
        getSoundEngine().resume();
        pkScoreView.resume();
        getVideoEngine().resume();
        getSensorEngine().getSensor(1).start();
        getStateController().enableCurrent();
        getPkEngine().resume();
        countTimer.resume();
        getCaptureEngine().resume();
    }

    @Override
    public View onCreateView(Context context, ViewGroup container) {
        return View.inflate(context, R.layout.sport_p_game_layout, container);
    }

    /**
     * 播放随机的一条讲解内容
     */
    private void playRandomExplainAudio() {
        // Picks uniformly from index 0 to size - 1; a pick that fails checkMediaResLegit is not
        // retried, so nothing plays that time.
        List<IMediaRes> audio = getResEngine().getProjectEssentialsAudios(project.getCode());
        if (XUtil.isNotEmpty(audio)) {
            int position = new Random().nextInt(audio.size());
            IMediaRes iMediaRes = audio.get(position);
            LogUtils.debug("TAG_SPORT", "playRandomExplainAudio " + position + "audio.size : " + audio.size());
            if (MediaResUtils.checkMediaResLegit(iMediaRes)) {
                getSoundEngine().playPriorityMessage(iMediaRes.getLocalUrl());
            }
        }
    }

    /**
     * 播放示范音频
     */
    private void playTeachingAudio() {
        // Queues the demonstration audios in list order and skips any that fail
        // checkMediaResLegit; the queue can be empty if none pass.
        List<IMediaRes> audios = getResEngine().getProjectDemonstrationAudios(project.getCode());
        if (XUtil.isNotEmpty(audios)) {
            List<String> qs = new ArrayList<>(audios.size());
            for (IMediaRes res : audios) {
                if (MediaResUtils.checkMediaResLegit(res)) {
                    qs.add(res.getLocalUrl());
                }
            }
            getSoundEngine().playMessage(qs, null);
        }
    }

    /**
     * 抖动屏幕
     */
    private void prepareShakeScreen() {
        // Shakes the CardView two levels above process_root; the casts assume that exact parent
        // chain and throw ClassCastException otherwise.
        FrameLayout frameLayout = (FrameLayout) ((FrameLayout) findViewById(R.id.process_root)).getParent();
        if (frameLayout != null) {
            CardView viewParent = (CardView) frameLayout.getParent();
            if (viewParent != null) {
                set = new AnimatorSet();
                List<Animator> animators = new ArrayList<>();
                ObjectAnimator translationX1 = ObjectAnimator.ofFloat(viewParent, "translationX", 0f, 20f);
                ObjectAnimator translationY1 = ObjectAnimator.ofFloat(viewParent, "translationY", 0f, 20f);
                ObjectAnimator translationX2 = ObjectAnimator.ofFloat(viewParent, "translationX", 20f, 0f);
                ObjectAnimator translationY2 = ObjectAnimator.ofFloat(viewParent, "translationY", 20f, 0f);
                animators.add(translationX1);
                animators.add(translationY1);
                animators.add(translationX2);
                animators.add(translationY2);
                // Four 20 px steps run one after another: right, down, back left, back up.
                // setDuration on the set gives each child 16 ms, so one shake lasts about 64 ms.
                set.playSequentially(animators);
                set.setInterpolator(new DecelerateInterpolator());
                set.setDuration(16);
            }
        }
    }

    private void showErrorMsg(int value) {
        // Ignored while a message is visible, so the first error stays on screen until it is
        // dismissed.
        if (errorMsg.getVisibility() == View.GONE) {
            errorMsg.setVisibility(View.VISIBLE);
            errorMsg.setText(value);
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(errorMsg, "alpha", 0f, 1f);
            fadeInAnimator.setDuration(1000);
            ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(errorMsg, "alpha", 1f, 0f);
            fadeOutAnimator.setDuration(1000);
            // The fade-out waits for both the 3000 ms delay and the 1000 ms fade-in, which start
            // together, so the text is fully shown from about 1 s to 3 s and gone near 4 s, when
            // the end listener hides it.
            animatorSet.play(fadeOutAnimator).after(3000).after(fadeInAnimator);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    PGameMouseProcess.this.dismissErrorMsg();
                }
            });
            animatorSet.start();
        }
    }

    /**
     * 移除提示语
     */
    private void dismissErrorMsg() {
        // Also called on every click and on finish or jump, which can cut a running fade short;
        // the fade's end listener then sets GONE again.
        errorMsg.setVisibility(View.GONE);
    }


    private void showCountTimeView(long seconds) {
        // Runs every tick; from COUNT_TIME seconds down, each tick swaps in the alert background
        // and plays a 100 ms pulse that grows for 50 ms.
        countTimeView.setText(DateUtils.formatMinSecShort(seconds));
        if (seconds <= COUNT_TIME) {
            countTimeRl.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_corner4_fillet_read));
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(countTimeView, "scaleY", 1, 1.1f);
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(countTimeView, "scaleX", 1, 1.1f);
            set.setDuration(50);
            set.playTogether(animatorY, animatorX);
            set.start();
            AnimatorSet set1 = new AnimatorSet();
            ObjectAnimator animatorY1 = ObjectAnimator.ofFloat(countTimeView, "scaleY", 1.1f, 1);
            ObjectAnimator animatorXY1 = ObjectAnimator.ofFloat(countTimeView, "scaleX", 1.1f, 1);
            set1.setDuration(50);
            // Shrinks back once the grow above has run.
            set1.setStartDelay(50);
            set1.playTogether(animatorY1, animatorXY1);
            set1.start();
        }
    }

    /**
     * 将游戏暂停，然后播放强制结束游戏的音频，最后结束Process
     */
    @Override
    public void finish() {
        // Also reached from countDownObserver.onComplete when time runs out. It pauses first so
        // the timer and layout stop while the closing sound plays, records finishInExec plus the
        // actions log, and calls BaseProcess.finish only once that sound ends.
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
                    // Self-removal keeps later state changes on the shared sound engine from
                    // finishing the process twice.
                    PGameMouseProcess.this.getSoundEngine().removeListener(this);
                    PGameMouseProcess.super.finish();
                }
            }

        });

    }

    private void updateMouseLayout() {
        // Pushes the nine current values to the layout; checkStage calls it every tick.
        mouseLayout.setParams(mouseGreenNumber, mouseGreenDuration,
                mouseGreenInterval, mousePurpleNumber,
                mousePurpleDuration, mousePurpleInterval,
                mouseCarrotNumber, mouseCarrotDuration,
                mouseCarrotInterval);
    }

    /**
     * 展示动作讲解视频
     */
    private void showExplainVideo() {
        // Called after pauseEngine from onClick; only the completion listener re-enables controls,
        // hides and resets the player and resumes the engine, so a missing video shows a toast and
        // leaves the round paused.
        IMediaRes explainVideo = getResEngine().getExplainVideo();
        if (MediaResUtils.checkMediaResLegit(explainVideo)) {
            FrameLayout.LayoutParams layoutParams = new
                    FrameLayout.LayoutParams(isPortrait(project) ?
                    ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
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
            player.binding(getVideoEngine())
                    .setCloseVisible(true)
                    .addSource(explainVideo)
                    .play();
        } else {
            XUtil.showToast(R.string.error_msg_no_video);
        }
    }


    /**
     * 展示动作演示视频 (底部)
     */
    private void showTeachingVideoInBottom() {
        // Does nothing while the player is already visible. The card is 180x180 dp for portrait
        // projects, otherwise 225x127 dp, anchored bottom-end, and it slides in over 1000 ms from
        // an offset equal to the screenHeight value.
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
                layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
                player.setLayoutParams(layoutParams);
                AnimatorSet set = new AnimatorSet();
                float screenWidth = DeviceInfoProvider.getClientInfo(getContext()).screenHeight;
                set.play(ObjectAnimator
                        .ofFloat(player, "translationX", screenWidth, 0)
                        .setDuration(1000));
                set.start();
                // The video engine is reset before binding, so the card starts from the teaching
                // video alone.
                getVideoEngine().reset();
                player.binding(getVideoEngine())
                        .setCloseVisible(false)
                        .addSource(teachingVideo)
                        .play();
            } else {
                XUtil.showToast(R.string.error_msg_no_video);
            }
        }
    }

    /**
     * 展示完整动作演示视频 (屏幕中间)
     */
    private void showTeachingVideoInCenter() {
        // Unlike the explain video, this also plays the demonstration audios, and its completion
        // clears queued sound messages before resuming the engine.
        IMediaRes teachingVideo = getResEngine().getTeachingVideo(project.getCode());
        if (MediaResUtils.checkMediaResLegit(teachingVideo)) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(isPortrait(project) ?
                    ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            player.setRatio(isPortrait(project) ?
                    SmallCardPlayer.Ratio.R_1_1 : SmallCardPlayer.Ratio.R_16_9);
            player.setOnCompleteListener(() -> {
                getStateController().enableCurrent();
                player.setVisibility(View.GONE);
                getVideoEngine().reset();
                getSoundEngine().clearMessage();
                resumeEngine();
            });
            player.setLayoutParams(layoutParams);
            player.setVisibility(View.VISIBLE);
            player.binding(getVideoEngine())
                    .setCloseVisible(true)
                    .addSource(teachingVideo)
                    .play();
            playTeachingAudio();
        } else {
            XUtil.showToast(R.string.error_msg_no_video);
        }
    }


    private void dismissTeachingView(boolean isFinish) {
        // Slides the player out over 300 ms and hides it at the end; the video engine is reset
        // only when isFinish is false, and finish and onJumpProject pass true, leaving onDestroy
        // to reset it.
        if (player.getVisibility() == View.VISIBLE) {
            AnimatorSet set = new AnimatorSet();
            float screenWidth = DeviceInfoProvider.getClientInfo(getContext()).screenHeight;
            set.play(ObjectAnimator
                    .ofFloat(player, "translationX", 0, screenWidth)
                    .setDuration(300));
            set.start();
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (!isFinish) {
                        getVideoEngine().reset();
                    }
                    player.setVisibility(View.GONE);
                }
            });
        }
    }

    private void playMouseOutSound() {
        getSoundEngine().playOverlappingMessage(322);
    }

    private void playMouseEnterSound() {
        getSoundEngine().playOverlappingMessage(321);
    }

    public static final void onClickAroundBody(PGameMouseProcess pGameMouseProcess, View v, JoinPoint joinPoint) {
        // Every branch pauses the engine first, so dialogs and videos show over a frozen round;
        // any id other than back, explain_video and teaching_video, including the skip control's,
        // opens the jump dialog.
        pGameMouseProcess.dismissErrorMsg();
        if (v.getId() == R.id.back) {
            pGameMouseProcess.pauseEngine();
            pGameMouseProcess.showInterruptDialog(pGameMouseProcess.project.getName());
        } else if (v.getId() == R.id.explain_video) {
            pGameMouseProcess.pauseEngine();
            pGameMouseProcess.showExplainVideo();
        } else if (v.getId() == R.id.teaching_video) {
            pGameMouseProcess.pauseEngine();
            pGameMouseProcess.showTeachingVideoInCenter();
        } else {
            pGameMouseProcess.pauseEngine();
            pGameMouseProcess.showJumpDialog(pGameMouseProcess.getContext().getString(R.string.jump_dialog_msg_in_mv));
        }
    }

    public static final void onViewCreateAroundBody(PGameMouseProcess pGameMouseProcess, View root, JoinPoint joinPoint) {
        // Re-shows the controller, which onViewCreate set to auto-hide.
        pGameMouseProcess.getStateController().show();
    }

    private static void initJoinPoints() {
        // Builds the static parts once; onClick and onRootViewClick combine them with the target
        // and argument on each call.
        Factory factory = new Factory("PGameMouseProcess.java", PGameMouseProcess.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.welraria.sport.impl.process.pk.PGameMouseProcess", "android.view.View", "v", "", "void"), 378);
        onViewCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$onViewCreate$1", "com.welraria.sport.impl.process.pk.PGameMouseProcess", "android.view.View", "root", "", "void"), 283);
    }

    /**
     * 点击经切面处理后执行 onClickAroundBody
     */
    @Override
    public void onClick(View v) {
        try {
            // Packs this, v and the JoinPoint in the order the closure's run unpacks them;
            // SingleClickAspect receives the closure and decides whether the body runs, and
            // anything thrown is passed on unchanged.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            SingleClickAspect.getAspect().aroundClick(new PGameMouseProcess$OnClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * 根布局点击经切面处理后执行 onViewCreateAroundBody
     */
    private void onRootViewClick(View root) {
        try {
            // Same scheme as onClick, using the root-view closure and its join point.
            JoinPoint joinPoint = Factory.makeJP(onViewCreateJoinPoint, this, this, root);
            SingleClickAspect.getAspect().aroundClick(new PGameMouseProcess$OnViewCreateClosure(new Object[]{this, root, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * 原样抛出异常，不做包装
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
