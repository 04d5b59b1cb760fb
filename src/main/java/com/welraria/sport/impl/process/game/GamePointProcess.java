/*
 * Runs one timed point-touch game round. A countdown produces one tick per second; each tick picks
 * a difficulty stage from the project's JSON config and keeps bonus and deduction points on a
 * PointLayout at that stage's target counts. Touching a point reports a positive or negative score
 * to the adapter and monitor and releases the next queued point of the same kind, and a point
 * finishing does the same. Pose and state messages arrive in notifyState and are routed to sounds,
 * the pose overlay and the layout, while pause and resume fan out to the sound, video, sensor,
 * capture and PK engines and the timer together. Control clicks pass through SingleClickAspect
 * before handleClick pauses the round and opens a dialog or video, and finish and skip build the
 * monitor record and hand over to the base process only after the closing audio has ended.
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
import androidx.annotation.StringRes;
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
import com.welraria.sport.view.PointLayout;
import com.welraria.sport.view.PointerView;
import com.welraria.sport.view.ResultView;
import com.welraria.sport.view.SmallCardPlayer;
import com.welraria.sport.view.SpaceProgressTimeView;

import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.LogUtils;
import app.util.SingleClickAspect;

import app.device.info.DeviceInfoProvider;

import app.core2.Services;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.reflect.Factory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class GamePointProcess extends BaseProcess
        implements IGameExport,
        ISensorSpeedExport,
        AdapterListener,
        IProjectInfo,
        IPkRuntimeExport,
        View.OnClickListener,
        PointLayout.onPointChangeListener {

    private static final int COUNT_TIME = 5;
    /**
     * Built once in initStaticParts; onClick and showStateController each wrap theirs in a new
     * JoinPoint for SingleClickAspect.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    private static JoinPoint.StaticPart rootClickStaticPart;
    private final ExerciseProject project;
    /**
     * Receives raw poses, the remaining time on each tick and every touch score, and is cleared on
     * finish, skip and destroy.
     */
    private final GameMovementAdapter aiAdapter;
    private final IGameExecMonitor monitor;
    /**
     * Points waiting to appear, in first-in first-out order. updatePointLayout rebuilds both lists
     * on every tick, each touch or finish of a point takes the head of the list of its kind, and
     * pauseEngine empties them.
     */
    private final List<PointerView> shouldAddBonusList = new CopyOnWriteArrayList<>();
    private final List<PointerView> shouldAddDeductionList = new CopyOnWriteArrayList<>();
    private View countTimeRl;
    private PointLayout pointLayout;
    private SpaceProgressTimeView progressTimeView;
    private ResultView poseView;
    private TextView errorMsg;
    private TextView countTimeView;
    private TextView countNumView;
    private SmallCardPlayer player;
    private MotionSensView motionSensView;
    private LzFileOutputOptions fileOutputOptions;
    private CountTimer countTimer;
    private int keepTime;
    private boolean isSensorCheckDisable;
    private boolean isShowMotionPauseFunc;
    /**
     * Holds the staggered-add subscriptions from addPointInterval; finish and onDestroy clear it
     * so pending items cannot land on the layout after the round.
     */
    private final CompositeDisposable pointDisposables = new CompositeDisposable();
    /**
     * Point rule values for the current stage, copied from the config lists in addPoint; they
     * remain null while no config has been parsed.
     */
    private Integer bonusNumber;
    private Integer deductionNumber;
    private Integer bonusSize;
    private Integer bonusTouchScore;
    private Integer deductionSize;
    private Integer deductionTouchScore;
    private Long bonusDuration;
    private Long bonusInterval;
    private Long deductionDuration;
    private Long deductionInterval;
    /**
     * Parsed point config; null when the config string is empty or is not valid JSON, which sends
     * addPoint down its fallback path.
     */
    private PointConfigBean bean;
    /**
     * Index of the stage whose values are loaded; the starting value of -1 makes the first tick
     * always load a stage.
     */
    private int lastIndex = -1;
    private LottieAnimationView lottieDifficultyUpgrade;
    /**
     * Timer callback. Each tick runs the point logic, the progress bar, the adapter time and the
     * countdown label in that order, and completion ends the round through finish.
     */
    private final Observer<Long> countDownObserver = new CountTimer.SimpleCountTimer() {

        @Override
        public void onComplete() {
            super.onComplete();
            finish();
        }

        @Override
        public void onNext(@NonNull Long aLong) {
            super.onNext(aLong);
            // The code treats aLong as the seconds left, so keepTime - aLong is the elapsed
            // second: with keepTime 60 and aLong 45, second 15 is passed on.
            addPoint((int) (keepTime - aLong));
            //更新显示的运动位置和倒计时
            progressTimeView.setCurProgress(getPosition(), (int) (keepTime - aLong));
            //更新反馈单元状态
            aiAdapter.updateTime(aLong);
            // 显示倒计时视图
            showCountTimeView(aLong);
        }
    };

    static {
        // The join point parts must exist before the first click reaches onClick or
        // showStateController.
        initStaticParts();
    }

    public GamePointProcess(IProcessEngine processEngine, ExerciseProject project) {
        super(processEngine);
        this.project = project;
        this.aiAdapter = new GameMovementAdapter(project, getRecordEngine().getOriginData(), this);
        // The monitor collects the start, pause, score and recognition marks that finish and
        // onJumpProject turn into one record.
        this.monitor = getRecordEngine().createMonitor(IGameExecMonitor.class, this);
    }

    /**
     * Called once per tick with the elapsed second. With a config, it finds the stage for that
     * second, reloads the stage values only when the stage changes, and then tops up the layout.
     * Without a config, it adds one point of random kind with fixed values on seconds 0, 3, 6 and
     * so on.
     */
    private void addPoint(int second) {
        if (bean != null) {
            // Entry 0 of the point list supplies the bonus values and entry 1 the deduction
            // values; each rule holds one list entry per stage, read at the same index.
            PointRuleDTO bonusPoint = bean.getPoint().get(0).getPointRule();
            PointRuleDTO deductionPoint = bean.getPoint().get(1).getPointRule();
            int index = getStageIndex(getTimeStage(bean.getPhases()), second);
            if (lastIndex != index) {
                //初始化
                bonusNumber = bonusPoint.getNumber().get(index);
                bonusSize = bonusPoint.getSize().get(index);
                bonusDuration = bonusPoint.getDuration().get(index);
                bonusInterval = bonusPoint.getInterval().get(index);
                bonusTouchScore = bonusPoint.getTouchScore().get(index);

                deductionNumber = deductionPoint.getNumber().get(index);
                deductionSize = deductionPoint.getSize().get(index);
                deductionDuration = deductionPoint.getDuration().get(index);
                deductionInterval = deductionPoint.getInterval().get(index);
                deductionTouchScore = deductionPoint.getTouchScore().get(index);
                lastIndex = index;
                // Stage 0 is the opening stage, so only later stage changes play the upgrade
                // animation and sound.
                if (index != 0) {
                    lottieDifficultyUpgrade.playAnimation();
                    // The sound is queued on the view's UI thread rather than played inside the
                    // tick.
                    lottieDifficultyUpgrade.post(() -> getSoundEngine().playOverlappingMessage(327));
                }
            }
            // This runs on every tick, not only on a stage change, so the targets are restored
            // each second after points expire or are touched.
            updatePointLayout();
            return;
        }
        //测试
        if (second % 3 == 0) {
            pointLayout.addPointItem(new PointerView(pointLayout.getContext(),  new Random().nextBoolean(), 100, 60, 3 * 1000L, 1000L, 3));
        }

    }

    /**
     * Zipping with a 300 ms interval staggers the items: a list of three appears at about 300, 600
     * and 900 ms. Every call's subscription is kept in pointDisposables.
     */
    private void addPointInterval(List<PointerView> list) {
        // Observable.interval emits on RxJava's computation scheduler, so items move to the main
        // thread before they touch the layout; the zip completes when the list runs out.
        pointDisposables.add(Observable.zip(
                Observable.fromIterable(list),
                Observable.interval(300, TimeUnit.MILLISECONDS),
                (item, time) -> item)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(point -> pointLayout.addPointItem(point)));
    }

    /**
     * Slides the player off along X by the screen height over 300 ms, then hides it at the end.
     * With force false the video engine is also reset; with force true the engine is left alone.
     */
    private void dismissTeachingView(boolean force) {
        if (player.getVisibility() == View.VISIBLE) {
            AnimatorSet set = new AnimatorSet();
            float height = DeviceInfoProvider.getClientInfo(getContext()).screenHeight;
            ObjectAnimator object = ObjectAnimator.ofFloat(player, "translationX", 0f, height).setDuration(300);
            set.play(object);
            set.start();
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (!force) {
                        getVideoEngine().reset();
                    }
                    player.setVisibility(View.GONE);
                }
            });
        }

    }

    private void dismissErrorMsg() {
        errorMsg.setVisibility(View.GONE);
    }

    /**
     * Builds count new views of one kind from the current stage's size, duration, interval and
     * touch score. The second size is 60% of the first with truncation, so a size of 100 gives 60
     * and 45 gives 27. A count of 0 yields an empty list.
     */
    private List<PointerView> getPointListByCount(boolean isDeduction, int count) {
        List<PointerView> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if (isDeduction) {
                list.add(new PointerView(pointLayout.getContext(), true, deductionSize, (int) (deductionSize * 0.6f), deductionDuration, deductionInterval, deductionTouchScore));
            } else {
                list.add(new PointerView(pointLayout.getContext(), false, bonusSize, (int) (bonusSize * 0.6f), bonusDuration, bonusInterval, bonusTouchScore));
            }
        }
        return list;
    }

    /**
     * Walks the cumulative stage lengths and returns the first stage whose end is at or after
     * second. With lengths [16, 16, 18], second 16 gives 0, 17 gives 1 and 33 gives 2. Because
     * getTimeStage makes the lengths sum to keepTime, every elapsed second from 0 to keepTime
     * falls into a stage.
     */
    private int getStageIndex(int[] array, int second) {
        int total = 0;
        int index = 0;
        for (int i = 0; i < array.length; i++) {
            if (second <= total + array[i]) {
                index = i;
                break;
            } else {
                total += array[i];
            }
        }
        return index;
    }

    /**
     * Turns stage fractions into whole-second lengths of keepTime. With keepTime 50 and fractions
     * [0.33, 0.33, 0.34], the first two become 16 each and the last becomes 50 - 32 = 18.
     */
    private int[] getTimeStage(List<Double> list) {
        int[] integers = new int[list.size()];
        int total = 0;
        for (int i = 0; i < list.size(); i++) {
            integers[i] = (int) (list.get(i) * keepTime);
        }
        for (int i = 0; i < integers.length - 1; i++) {
            total += integers[i];
        }
        // Overwrites the truncated last value so the lengths always add up to exactly keepTime,
        // with any rounding loss going to the last stage.
        integers[integers.length - 1] = keepTime - total;
        return integers;
    }

    /**
     * Stops point spawning and the engines, records the round as finished, logs the end event with
     * the action records, and defers the base finish until the closing audio has played.
     */
    @Override
    public void finish() {
        // Cleared first so staggered adds that are still pending cannot place points once the
        // round is over.
        pointDisposables.clear();
        pauseEngine();
        getStateController().disableCurrent();
        dismissErrorMsg();
        dismissTeachingView(true);
        aiAdapter.clear();
        getRecordEngine().appendRecord(monitor.markPauseFinish().finishInExec().createRecord());
        getLogEngine().addEvent(getStage(), 8, getPosition(),
                getActionsInGson());
        // 播放完成语音
        final MediaItem item = MediaItem.fromUri(resId2Uri(301));
        getSoundEngine().playMessage(item, new ISoundEngine.SoundStateListener() {
            @Override
            public void onPlaybackStateChanged(ExoPlayer player, int playbackState) {
                // The listener removes itself on the ended state, so the base finish runs once and
                // only after the message has played out.
                if (playbackState == Player.STATE_ENDED) {
                    getSoundEngine().removeListener(this);
                    GamePointProcess.super.finish();
                }
            }
        });
    }

    @Override
    public void getCurrentPose(PosePoint[] posePoints) {
        // Pose analysis is left to the adapter.
        aiAdapter.anaHumanPosition(posePoints);
    }

    @Override
    public void notifyState(Message message) {
        switch (message.what) {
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
                // arg1 selects the spoken number through VoiceResUnity.NOR_NUM.
                getSoundEngine().playPriorityMessage(VoiceResUnity.NOR_NUM.getCode(message.arg1));
                break;
            case 6:
                getSoundEngine().playPriorityMessage(62);
                getSoundEngine().playCountDownBgm(706);
                break;
            case 7:
                //刷新数量显示
                refreshScoreView(message.arg1, message.arg2);
                // A score update also slides away any visible video card and resets the video
                // engine.
                dismissTeachingView(false);
                break;
            case -5:
                showErrorMsg(R.string.error_msg_more_body);
                getSoundEngine().playPriorityMessage(76);
                break;
            case 8:
                poseView.setBodyPoints((HumanPosition) message.obj);
                // When the motion-pause view is enabled and consumes the pose, the point layout
                // does not receive it; otherwise the current pose goes to the layout.
                if (!isShowMotionPauseFunc || !motionSensView.dispatchPosePointEvent((HumanPosition) message.obj)) {
                    pointLayout.setCurrentPose(((HumanPosition) message.obj).getCurrentPose());
                }
                break;
            case 10:
                getScreenShotEngine().takeImage(fileOutputOptions);
                break;
        }

        if (message.what < 0) {
            LogUtils.debug("TAG_SPORT", "MovementProcess.notifyState : " + message.what);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created before the config check so countTimer already exists for any pause, including
        // the one on the no-config path.
        countTimer = new CountTimer(countDownObserver);
        if (!TextUtils.isEmpty(getResEngine().getConfig(project.getCode()))) {
            String configJson = getResEngine().getConfig(project.getCode());
            if (XUtil.isNotEmpty(configJson)) {
                try {
                    bean = new Gson().fromJson(configJson, PointConfigBean.class);
                } catch (JsonSyntaxException e) {
                    bean = null;
                }
            }
        }
        // Readiness checks only that the config string is non-empty, so a round whose JSON failed
        // to parse still starts.
        boolean isAllSourceReady = !TextUtils.isEmpty(getResEngine().getConfig(project.getCode()));
        if (isAllSourceReady) {
            monitor.markStart();

            // A keep time of 0 is treated as 60 seconds.
            keepTime = project.getKeepTime() == 0 ? 60 : project.getKeepTime();
            //开始倒计时
            countTimer.start(keepTime);

            // Engines start only after the timer, so the first tick and the PK, recognition and
            // sensor engines begin together.
            getPkEngine().start(getPosition());
            getLogEngine().addEvent(getStage(), 7, getPosition());
            getExportEngine().register(this);
            getRecoEngine().resumeEngine();
            getSensorEngine().getSensor(1).start();

            playBgm();

            // The debug settings read here decide whether sensor stop callbacks are ignored and
            // whether poses reach the motion-pause view first.
            ISportDebugPref debugPref = Services.getService(ISportDebugPref.class);
            isSensorCheckDisable = debugPref.isClosedSpeedSensor();
            isShowMotionPauseFunc = debugPref.isShowMotionPauseFunc();

            //初始化本地化存储
            fileOutputOptions = new LzFileOutputOptions(getRecordEngine().getRecordFolder(), this);
            // Video capture writes to the same output options that notifyState uses for
            // screenshots, and starts only when the record data enables it.
            if (getRecordEngine().getOriginData().isEnableCaptureVideo()) {
                getCaptureEngine().prepare(fileOutputOptions).start();
            }
            motionSensView.setVisibility(isShowMotionPauseFunc ? View.VISIBLE : View.GONE);
        } else {
            // Without a config the round never starts; the process pauses and the forced-quit
            // dialog is shown.
            pauseEngine();
            showForceQuitDialog(R.string.error_msg_no_config);
        }
    }

    @Override
    public void onDestroy() {
        pointDisposables.clear();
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
        getStateController().disableCurrent();
        dismissErrorMsg();
        dismissTeachingView(true);
        aiAdapter.clear();
        getRecordEngine().appendRecord(monitor.markPauseFinish().jumpInExec().createRecord());
        final MediaItem item = MediaItem.fromUri(resId2Uri(301));
        getSoundEngine().playMessage(item, new ISoundEngine.SoundStateListener() {
            @Override
            public void onPlaybackStateChanged(ExoPlayer player, int playbackState) {
                if (playbackState == Player.STATE_ENDED) {
                    getSoundEngine().removeListener(this);
                    GamePointProcess.super.onJumpProject();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!hasPaused()) {
            // 未暂停，则调用暂停功能
            getStateController().performClick(R.id.back);
        } else if (player.getVisibility() == View.VISIBLE) {
            getVideoEngine().pause();
            getSoundEngine().pause();
        }
    }

    /**
     * 统一的点位变化回调
     */
    @Override
    public void onPointFinish(PointerView view) {
        if (view.isDeduction()) {
            if (XUtil.isNotEmpty(shouldAddDeductionList)) {
                PointerView pointerView = shouldAddDeductionList.get(0);
                pointLayout.addPointItem(pointerView);
                shouldAddDeductionList.remove(0);
            }
        } else {
            if (XUtil.isNotEmpty(shouldAddBonusList)) {
                PointerView pointerView = shouldAddBonusList.get(0);
                pointLayout.addPointItem(pointerView);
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
    public void onSensorCallback(boolean stop) {
        LogUtils.debug("TAG_SPORT", "MovementProcess.onSensorCallback " + stop);
        if (isSensorCheckDisable) {
            return;
        }
        if (stop) {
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

    @Override
    public void onViewCreate(View root) {
        super.onViewCreate(root);
        RelativeLayout layout = root.findViewById(R.id.rl_point_layout);

        pointLayout = new PointLayout(layout.getContext(), false);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pointLayout.setLayoutParams(lp);
        pointLayout.setOnPointChangeListener(this);
        layout.addView(pointLayout);

        // 动作暂停过渡交互View
        motionSensView = new MotionSensView(root.getContext());
        // The overlay gets this process as its handle; it is only made visible in onCreate when
        // the debug setting asks for it.
        motionSensView.setProcessHandle(this);
        FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addChildView(motionSensView, fp);

        // 动作反馈
        poseView = root.findViewById(R.id.pose_view);

        countTimeRl = root.findViewById(R.id.count_time_ll);
        countTimeView = root.findViewById(R.id.count_time);
        countNumView = root.findViewById(R.id.reco_count);

        progressTimeView = root.findViewById(R.id.process);
        progressTimeView.setTimeList(getTotalKeepTimes());
        // The progress bar is hidden when getTotalCount is 1.
        progressTimeView.setVisibility((getTotalCount() == 1) ? View.GONE : View.VISIBLE);

        errorMsg = root.findViewById(R.id.tv_error_txt);
        player = root.findViewById(R.id.small_player);

        lottieDifficultyUpgrade = (LottieAnimationView) root.findViewById(R.id.lottie_difficulty_upgrade);
        // The animation is loaded here and played by addPoint on each stage change after stage 0.
        lottieDifficultyUpgrade.setAnimation("difficulty_upgrade.json");

        // 页面首先应按照部件类型生成控制器
        getStateController()
                .setOnSkipClick(this)
                .setOnBackClick(this)
                .setOnTeachVideoClick(this)
                .setOnExplainVideoClick(this)
                .setAutoHide(true)
                .show();
        // 设置点击事件
        getView().setOnClickListener(GamePointProcess.this::showStateController);

        showAlphaLoading();
    }


    @Override
    public void pauseEngine(Type.PauseType type) {
        super.pauseEngine(type);
        monitor.markPauseStart();
        shouldAddDeductionList.clear();
        shouldAddBonusList.clear();
        getSensorEngine().getSensor(1).stop();
        getRecoEngine().pauseEngine(type);
        getSoundEngine().pause();
        getVideoEngine().pause();
        getPkEngine().pause();
        getStateController().disableCurrent();
        countTimer.pause();
        aiAdapter.onPause();
        getCaptureEngine().pause();

        // The pose overlay is cleared as well as hidden, so no stale skeleton shows when it
        // becomes visible again.
        poseView.clear();
        poseView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void resumeEngine(Type.ResumeType type) {
        super.resumeEngine(type);
        monitor.markPauseFinish();
        getRecoEngine().resumeEngine(type);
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
    public void touchBonusPoint(int score) {
        aiAdapter.updateResult(score);
        monitor.markRecognitionResult(score);
        pointLayout.post(() -> getSoundEngine().playOverlappingMessage(315));
        if (XUtil.isNotEmpty(shouldAddBonusList)) {
            PointerView pointerView = shouldAddBonusList.get(0);
            pointLayout.addPointItem(pointerView);
            shouldAddBonusList.remove(0);
        }
    }

    @Override
    public void touchDeductionPoint(int score) {
        aiAdapter.updateResult(-score);
        monitor.markRecognitionResult(-score);
        pointLayout.post(() -> getSoundEngine().playOverlappingMessage(316));
        if (XUtil.isNotEmpty(shouldAddDeductionList)) {
            PointerView pointerView = shouldAddDeductionList.get(0);
            pointLayout.addPointItem(pointerView);
            shouldAddDeductionList.remove(0);
        }
    }

    @Override
    public void onPkScorePointCallback(int score) {
        monitor.markScorePoint();
    }

    @Override
    public String getActionsInGson() {
        return monitor.getActionRecordsInGson();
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
    public int getStage() {
        return 2;
    }

    @Override
    public View onCreateView(@NonNull Context context, @NonNull ViewGroup parent) {
        return View.inflate(context, R.layout.sport_game_layout, parent);
    }

    @Override
    public void onClick(View v) {
        // 点击处理经由切面执行
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            aspect.aroundClick(new GamePointProcess$ClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Every control clears the error text and pauses the round first. Back opens the interrupt
     * dialog, the two video buttons show their videos, and any other id is treated as skip and
     * opens the jump dialog.
     */
    public static final void handleClick(GamePointProcess process, View view, JoinPoint joinPoint) {
        process.dismissErrorMsg();
        if (view.getId() == R.id.back) {
            process.pauseEngine();
            process.showInterruptDialog(process.project.getName());
        } else if (view.getId() == R.id.explain_video) {
            process.pauseEngine();
            process.showExplainVideo();
        } else if (view.getId() == R.id.teaching_video) {
            process.pauseEngine();
            process.showTeachingVideoInCenter();
        } else {
            // 其余按钮为跳过
            process.pauseEngine();
            process.showJumpDialog(process.getContext().getString(R.string.jump_dialog_msg_in_mv));
        }
    }

    /**
     * Picks one essentials clip uniformly at random. If that clip fails the legitimacy check,
     * nothing plays and no other clip is tried.
     */
    private void playRandomExplainAudio() {
        List<IMediaRes> audio = getResEngine().getProjectEssentialsAudios(project.getCode());
        if (XUtil.isNotEmpty(audio)) {
            Random random = new Random();
            int i = random.nextInt(audio.size());
            IMediaRes res = audio.get(i);
            LogUtils.debug("TAG_SPORT", "playRandomExplainAudio " + i + "audio.size : " + audio.size());
            if (MediaResUtils.checkMediaResLegit(res)) {
                getSoundEngine().playPriorityMessage(res.getLocalUrl());
            }
        }
    }

    /**
     * Same aspect path as onClick, but the closure only shows the control bar.
     */
    private void showStateController(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(rootClickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            aspect.aroundClick(new GamePointProcess$ViewCreateClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Reached from showStateController through the aspect.
     */
    public static final void showStateControllerBody(GamePointProcess process, View view, JoinPoint joinPoint) {
        // 界面暂停后无法操作，只提供显示能力
        process.getStateController().show();
    }

    /**
     * Collects, in list order, every demonstration clip that passes the check and plays them as
     * one message; clips that fail the check are left out.
     */
    private void playTeachingAudio() {
        List<IMediaRes> audio = getResEngine().getProjectDemonstrationAudios(project.getCode());
        if (XUtil.isNotEmpty(audio)) {
            int size = audio.size();
            List<String> paths = new ArrayList<>(size);
            for (IMediaRes res : audio) {
                if (MediaResUtils.checkMediaResLegit(res)) {
                    paths.add(res.getLocalUrl());
                }
            }
            getSoundEngine().playMessage(paths, null);
        }
    }

    /**
     * Shows the teaching video centred: full width at 1:1 for portrait projects, wrap-content at
     * 16:9 otherwise, with the demonstration audio alongside. The round stays paused by
     * handleClick until the video completes.
     */
    private void showTeachingVideoInCenter() {
        IMediaRes res = getResEngine().getTeachingVideo(project.getCode());
        if (MediaResUtils.checkMediaResLegit(res)) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(isPortrait(project) ? FrameLayout.LayoutParams.MATCH_PARENT : FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            player.setRatio(isPortrait(project) ? SmallCardPlayer.Ratio.R_1_1 : SmallCardPlayer.Ratio.R_16_9);
            player.setOnCompleteListener(() -> {
                getStateController().enableCurrent();
                player.setVisibility(View.GONE);
                getVideoEngine().reset();
                getSoundEngine().clearMessage();
                // Queued sound is cleared before resuming so leftover demonstration audio does not
                // play over the round.
                resumeEngine();
            });
            player.setLayoutParams(layoutParams);
            player.setVisibility(View.VISIBLE);
            player.binding(getVideoEngine())
                    .setCloseVisible(true)
                    .addSource(res)
                    .play();
            // 播放音频
            playTeachingAudio();
        } else {
            XUtil.showToast(R.string.error_msg_no_video);
        }
    }

    /**
     * Like showTeachingVideoInCenter, but always 16:9 and without extra audio; its completion does
     * not clear queued sound.
     */
    private void showExplainVideo() {
        IMediaRes res = getResEngine().getExplainVideo();
        if (MediaResUtils.checkMediaResLegit(res)) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(isPortrait(project) ? FrameLayout.LayoutParams.MATCH_PARENT : FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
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
                    .addSource(res)
                    .play();
        } else {
            XUtil.showToast(R.string.error_msg_no_video);
        }
    }

    private void showTeachingVideoInBottom() {
        // Does nothing while a video card is already visible. Otherwise it places a 180x180 dp
        // card for portrait or a 225x127 dp card for other projects at the bottom end, slides it
        // in along X from the screen-height offset over 1000 ms, and plays the teaching video
        // without a close button.
        if (player.getVisibility() != View.VISIBLE) {
            IMediaRes res = getResEngine().getTeachingVideo(project.getCode());
            if (MediaResUtils.checkMediaResLegit(res)) {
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
                float height = DeviceInfoProvider.getClientInfo(getContext()).screenHeight;
                ObjectAnimator object = ObjectAnimator.ofFloat(player, "translationX", height, 0f).setDuration(1000);
                set.play(object);
                set.start();
                getVideoEngine().reset();
                player.binding(getVideoEngine())
                        .setCloseVisible(false)
                        .addSource(res)
                        .play();
            } else {
                XUtil.showToast(R.string.error_msg_no_video);
            }
        }
    }

    /**
     * value is the seconds left. At 5 or below, the box switches to the shape_corner4_fillet_read
     * background and the label grows to 110% over 50 ms and shrinks back over the next 50 ms, once
     * per tick.
     */
    private void showCountTimeView(long value) {
        countTimeView.setText(DateUtils.formatMinSecShort(value));
        if (value <= 5) {
            countTimeRl.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_corner4_fillet_read));
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(countTimeView, "scaleY", 1.0f, 1.1f);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(countTimeView, "scaleX", 1.0f, 1.1f);
            set.setDuration(50);
            set.playTogether(animator1, animator2);
            set.start();

            AnimatorSet secondSet = new AnimatorSet();
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(countTimeView, "scaleY", 1.1f, 1.0f);
            ObjectAnimator animator4 = ObjectAnimator.ofFloat(countTimeView, "scaleX", 1.1f, 1.0f);
            secondSet.setDuration(50);
            // Shrinks back once the grow above has run.
            secondSet.setStartDelay(50);
            secondSet.playTogether(animator3, animator4);
            secondSet.start();
        }
    }

    /**
     * Ignored while a message is already showing, so the first text stays until it hides.
     */
    private void showErrorMsg(@StringRes int msg) {
        //消失动画
        if (errorMsg.getVisibility() == View.GONE) {
            errorMsg.setVisibility(View.VISIBLE);
            errorMsg.setText(msg);

            AnimatorSet set = new AnimatorSet();
            ObjectAnimator object1 = ObjectAnimator.ofFloat(errorMsg, "alpha", 0f, 1f);
            object1.setDuration(1000);
            ObjectAnimator object2 = ObjectAnimator.ofFloat(errorMsg, "alpha", 1f, 0f);
            object2.setDuration(1000);
            // Fade-out must wait for both the 3000 ms delay, counted from the set's start, and the
            // one-second fade-in. The text therefore fades in over 0 to 1000 ms, holds, fades out
            // over 3000 to 4000 ms, and is then hidden by the listener.
            set.play(object2).after(3000).after(object1);

            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    dismissErrorMsg();
                }
            });
            set.start();
        }
    }

    /**
     * Rebuilds both waiting queues from scratch and tops up each kind toward its stage target. For
     * a target of 5: with 0 on screen, 5 are added staggered; with 2 on screen, 3 are added now
     * and 2 are queued; with 5 or more on screen, none are added and 5 are queued. A target of 0
     * adds and queues nothing.
     */
    private void updatePointLayout() {
        shouldAddBonusList.clear();
        shouldAddDeductionList.clear();
        int bonusCount = pointLayout.getBonusCount();
        int deductionCount = pointLayout.getDeductionCount();
        LogUtils.debug("TAG_FOCUS_LOG", "当前得分：" + bonusCount + " 当前扣分 : " + deductionCount + " 理论得分 : " + bonusNumber + " 理论扣分 : " + deductionNumber);
        if (bonusNumber == 0) {
            //donothing
        } else {
            if (bonusCount != 0) {
                if (bonusCount >= bonusNumber) {
                    //不添加，等着炸
                    List<PointerView> addList = getPointListByCount(false, bonusNumber);
                    shouldAddBonusList.addAll(addList);
                } else {
                    //先添加不足
                    List<PointerView> addList = getPointListByCount(false, bonusNumber - bonusCount);
                    // The shortfall appears at 300 ms steps, and the queued points replace ones
                    // that are touched or finish later.
                    addPointInterval(addList);
                    //等着炸
                    List<PointerView> shouldAddList = getPointListByCount(false, bonusCount);
                    shouldAddBonusList.addAll(shouldAddList);
                }
            } else {
                List<PointerView> addList = getPointListByCount(false, bonusNumber);
                addPointInterval(addList);
            }
        }

        // Deduction points follow the same rules as the bonus points above.
        if (deductionNumber == 0) {
            //donothing
        } else {
            if (deductionCount != 0) {
                if (deductionCount >= deductionNumber) {
                    //不添加，等着炸
                    List<PointerView> addList = getPointListByCount(true, deductionNumber);
                    shouldAddDeductionList.addAll(addList);
                } else {
                    //先添加不足
                    List<PointerView> addList = getPointListByCount(true, deductionNumber - deductionCount);
                    addPointInterval(addList);
                    //等着炸
                    List<PointerView> shouldAddList = getPointListByCount(true, deductionCount);
                    shouldAddDeductionList.addAll(shouldAddList);
                }
            } else {
                List<PointerView> addList = getPointListByCount(true, deductionNumber);
                addPointInterval(addList);
            }
        }

    }

    private void refreshScoreView(int time, int scoreNumber) {
        // A negative score is shown as 0.
        countNumView.setText(String.valueOf(Math.max(scoreNumber, 0)));
    }

    /**
     * Describes the onClick method and the root-click lambda, so each JoinPoint built from these
     * parts carries that method's signature.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("GamePointProcess.java", GamePointProcess.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.welraria.sport.impl.process.game.GamePointProcess", "android.view.View", "v", "",
                "void"), 383);
        rootClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onViewCreate$1", "com.welraria.sport.impl.process.game.GamePointProcess",
                "android.view.View", "root", "", "void"), 302);
    }

    // 以非受检方式重新抛出任意异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets checked throwables leave methods that declare none. The
        // RuntimeException return type only lets callers write throw rethrow(...) so the compiler
        // sees the path end.
        throw (T) thrown;
    }

}
