/*
 * Runs one timed arithmetic game stage: body poses from the recognizer reach an ArithmeticLayout,
 * which reports right or wrong answers back for scoring, sound and records. onViewCreate parses
 * the project's config into CalculusConfigBean and builds the views. onCreate then starts a
 * countdown of keepTime seconds plus the pk, recognition, sensor and capture engines, but only
 * when that config is non-empty. onCreate touches motionSensView, so onViewCreate must run first.
 * On each countdown tick, elapsed time is mapped to a difficulty phase and that phase's parameters
 * are pushed to the layout; completion calls finish. Clicks reach their handlers only through
 * SingleClickAspect.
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
import androidx.core.content.ContextCompat;

import cn.welraria.ai.model.PosePoint;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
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
import com.welraria.sport.view.ResultView;
import com.welraria.sport.view.SmallCardPlayer;
import com.welraria.sport.view.SpaceProgressTimeView;

import app.core2.Services;
import app.device.info.DeviceInfoProvider;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.LogUtils;
import app.util.SingleClickAspect;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.reflect.Factory;

import io.reactivex.rxjava3.core.Observer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GameCalculusProcess extends BaseProcess implements IGameExport,
        ISensorSpeedExport, AdapterListener, IProjectInfo,
        IPkRuntimeExport, View.OnClickListener, ArithmeticLayout.onResultCallback {

    /**
     * Threshold on the countdown's remaining value. At or below it, showCountTimeView turns the
     * background red and pulses the text on every tick.
     */
    private static final int COUNT_TIME = 5;
    /**
     * Both join point parts are built once in initStaticParts from the static block. onClick uses
     * the first and onRootClick the second.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    private static JoinPoint.StaticPart onViewCreateStaticPart;
    private final ExerciseProject project;
    /**
     * Receives poses, answer counts and countdown ticks, and posts state messages back to
     * notifyState. It is cleared on jump, finish and destroy.
     */
    private final GameMovementAdapter aiAdapter;
    private final IGameExecMonitor monitor;

    private CountTimer countTimer;

    private int joinNumber;//题中数字数量
    /**
     * Together with joinNumber, these hold the current phase's parameters. onViewCreate loads them
     * from phase 0, and checkStage replaces them whenever the phase changes.
     */
    private int digits;
    private float duration;
    private int touchScore;

    private SpaceProgressTimeView progressTimeView;
    private SmallCardPlayer player;
    private LottieAnimationView lottieDifficultyUpgrade;
    private ArithmeticLayout arithmeticLayout;

    private View countTimeRl;
    private TextView countTimeView;
    private TextView countNumView;
    private TextView errorMsg;

    private ResultView poseView;

    /**
     * Both flags are read from the debug prefs in onCreate. The first makes onSensorCallback
     * ignore the sensor entirely; the second shows motionSensView and lets it consume pose events
     * in notifyState.
     */
    private boolean isSensorCheckDisable;
    private boolean isShowMotionPauseFunc;
    private LzFileOutputOptions fileOutputOptions;
    private MotionSensView motionSensView;

    /**
     * Total stage length in seconds. It is set in onCreate, and is 60 when the project gives 0.
     */
    private int keepTime;

    /**
     * Stays null when the config is empty, which makes checkStage a no-op.
     */
    private CalculusConfigBean bean;
    /**
     * Starts at -1 so the first tick always applies a phase. That first apply is phase 0, which
     * plays no upgrade animation.
     */
    private int lastIndex = -1;

    public GameCalculusProcess(IProcessEngine engine, ExerciseProject project) {
        super(engine);
        this.project = project;
        // Hands the adapter this process as its listener. This is how its messages come back
        // through notifyState.
        this.aiAdapter = new GameMovementAdapter(project, getRecordEngine().getOriginData(), this);
        this.monitor = getRecordEngine().createMonitor(IGameExecMonitor.class, this);
    }

    /**
     * Receives the countdown's remaining seconds in onNext. Elapsed time is keepTime minus that
     * value; for example, keepTime 60 and a tick of 45 give an elapsed time of 15.
     */
    private final Observer<Long> countDownObserver = new CountTimer.SimpleCountTimer() {
        @Override
        public void onComplete() {
            super.onComplete();
            GameCalculusProcess.this.finish();
        }
        @Override
        public void onNext(@NonNull Long aLong) {
            super.onNext(aLong);
            checkStage(keepTime-aLong.intValue());
            progressTimeView.setCurProgress(getPosition(), keepTime - aLong.intValue());
            aiAdapter.updateTime(aLong);
            showCountTimeView(aLong);
        }
    };

    /**
     * Maps the elapsed time to a phase index. Only when the index differs from lastIndex does it
     * copy that phase's four parameters and, for any phase after the first, play the upgrade
     * animation and sound. Each config list must therefore have an entry for every phase.
     */
    private void checkStage(int time){
        if(bean!=null){
            int index = getStageIndex(getTimeStage(bean.getPhases()), time);
            if(lastIndex!=index){
                joinNumber=bean.getJoinNumber().get(index);
                digits=bean.getDigits().get(index);
                duration=bean.getDuration().get(index);
                touchScore=bean.getTouchScore().get(index);
                lastIndex=index;
                if(index!=0){
                    lottieDifficultyUpgrade.playAnimation();
                    // The sound is posted to the animation view's queue so it runs after
                    // playAnimation on the UI thread.
                    lottieDifficultyUpgrade.post(()->getSoundEngine().playOverlappingMessage(327));
                }
            }
            // Runs on every tick, even when the phase has not changed.
            updateArithmeticLayout();
        }
    }

    /**
     * Returns the first phase whose cumulative end is at or after time. For stages {20, 20, 20},
     * time 20 gives 0, time 21 gives 1 and time 60 gives 2. The stages from getTimeStage sum to
     * keepTime, so any elapsed time from 0 to keepTime lands inside a phase.
     */
    private int getStageIndex(int[] timeStage,int time){
        int index=0;
        int processedTime=0;
        for(int i=0;i<timeStage.length;i++){
            if(time<=(processedTime+timeStage[i])){
                index=i;
                break;
            }
            processedTime+=timeStage[i];
        }
        return index;
    }

    /**
     * Turns phase fractions into whole seconds, truncating each fraction. The last phase absorbs
     * the rounding so the total equals keepTime. For example, phases {0.3, 0.3, 0.4} with keepTime
     * 61 give 18, 18 and 61 − 36 = 25.
     */
    private int[] getTimeStage(List<Double> phases){
        int[] timeStage=new int[phases.size()];
        for(int i=0;i<phases.size();i++){
            timeStage[i]= (int) (phases.get(i)*keepTime);
        }
        int tempTime=0;
        for(int i=0;i<timeStage.length-1;i++){
            tempTime+=timeStage[i];
        }
        timeStage[timeStage.length-1]=keepTime-tempTime;
        return timeStage;
    }

    private void dismissErrorMsg() {
        errorMsg.setVisibility(View.GONE);
    }

    /**
     * Plays the explain video centered, full width in portrait. onClickAroundBody pauses the
     * engine first; when the video completes, the listener hides the player, resets the video
     * engine and resumes the engine. If the resource fails the legitimacy check, only a toast is
     * shown and the engine stays paused.
     */
    private void showExplainVideo() {
        IMediaRes video = getResEngine().getExplainVideo();
        if (MediaResUtils.checkMediaResLegit(video)) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(isPortrait(project) ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            player.setRatio(SmallCardPlayer.Ratio.R_16_9);
            player.setOnCompleteListener(() -> {
                getStateController().enableCurrent();
                player.setVisibility(View.GONE);
                getVideoEngine().reset();
                resumeEngine();
            });
            player.setLayoutParams(params);
            player.setVisibility(View.VISIBLE);
            player
                    .binding(getVideoEngine())
                    .setCloseVisible(true)
                    .addSource(video)
                    .play();
        } else {
            XUtil.showToast(R.string.error_msg_no_video);
        }
    }

    /**
     * Does nothing while the player is already visible, so a playing video is never replaced.
     * Otherwise it docks a small looping player at the bottom-end corner and slides it in over one
     * second. The video engine is reset before binding so the new source starts fresh.
     */
    private void showTeachingVideoInBottom() {
        if (player.getVisibility() == View.VISIBLE) {
            return;
        }
        IMediaRes video = getResEngine().getTeachingVideo(project.getCode());
        if (MediaResUtils.checkMediaResLegit(video)) {
            player.setVisibility(View.VISIBLE);
            player.setCloseVisible(false);
            player.setRatio(isPortrait(project) ? SmallCardPlayer.Ratio.R_1_1 : SmallCardPlayer.Ratio.R_16_9);
            FrameLayout.LayoutParams params;
            if (isPortrait(project)) {
                params = new FrameLayout.LayoutParams(DensityUtil.dpToPx(getContext(), 180), DensityUtil.dpToPx(getContext(), 180));
            } else {
                params = new FrameLayout.LayoutParams(DensityUtil.dpToPx(getContext(), 225), DensityUtil.dpToPx(getContext(), 127));
            }
            params.gravity = Gravity.BOTTOM | Gravity.END;
            player.setLayoutParams(params);
            AnimatorSet animatorSet = new AnimatorSet();
            float screenWidth = DeviceInfoProvider.getClientInfo(getContext()).screenHeight;
            animatorSet.play(ObjectAnimator.ofFloat(player, "translationX", screenWidth, 0).setDuration(1000));
            animatorSet.start();
            getVideoEngine().reset();
            player.binding(getVideoEngine())
                    .setRepeatMode(2)
                    .setCloseVisible(false)
                    .addSource(video)
                    .play();
        } else {
            XUtil.showToast(R.string.error_msg_no_video);
        }
    }

    /**
     * Like showExplainVideo, but it uses the teaching video, plays the demonstration audios
     * alongside it, and clears queued sound messages when the video completes.
     */
    private void showTeachingVideoInCenter() {
        IMediaRes video = getResEngine().getTeachingVideo(project.getCode());
        if (MediaResUtils.checkMediaResLegit(video)) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(isPortrait(project) ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            player.setOnCompleteListener(() -> {
                getStateController().enableCurrent();
                player.setVisibility(View.GONE);
                getVideoEngine().reset();
                getSoundEngine().clearMessage();
                resumeEngine();
            });
            player.setRatio(isPortrait(project) ? SmallCardPlayer.Ratio.R_1_1 : SmallCardPlayer.Ratio.R_16_9);
            player.setLayoutParams(params);
            player.setVisibility(View.VISIBLE);
            player
                    .binding(getVideoEngine())
                    .setRepeatMode(2)
                    .setCloseVisible(true)
                    .addSource(video)
                    .play();
            playTeachingAudio();
        } else {
            XUtil.showToast(R.string.error_msg_no_video);
        }
    }

    /**
     * Collects the local URLs of the legitimate demonstration audios, keeping their order, and
     * plays them as one message sequence. Entries that fail the check are skipped.
     */
    private void playTeachingAudio() {
        List<IMediaRes> sports = getResEngine().getProjectDemonstrationAudios(project.getCode());
        if (XUtil.isNotEmpty(sports)) {
            List<String> audios = new ArrayList<>(sports.size());
            for (IMediaRes audio : sports) {
                if (MediaResUtils.checkMediaResLegit(audio)) {
                    audios.add(audio.getLocalUrl());
                }
            }
            getSoundEngine().playMessage(audios, null);
        }
    }

    /**
     * Picks one essentials audio uniformly at random. If that pick fails the legitimacy check,
     * nothing plays and no other entry is tried.
     */
    private void playRandomExplainAudio() {
        List<IMediaRes> audios = getResEngine().getProjectEssentialsAudios(project.getCode());
        if (XUtil.isNotEmpty(audios)) {
            Random random = new Random();
            int index = random.nextInt(audios.size());
            IMediaRes audio = audios.get(index);
            LogUtils.debug("TAG_SPORT", "playRandomExplainAudio " + index + "audio.size : " + audios.size());
            if (MediaResUtils.checkMediaResLegit(audio)) {
                getSoundEngine().playPriorityMessage(audio.getLocalUrl());
            }
        }
    }

    /**
     * Stops the UI and the adapter, and appends a record marked as paused-finished and jumped. The
     * base jump is deferred until the sound reaches STATE_ENDED.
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
                if (playbackState == ExoPlayer.STATE_ENDED) {
                    // The listener removes itself before the base jump runs, so the jump happens
                    // only once.
                    getSoundEngine().removeListener(this);
                    GameCalculusProcess.super.onJumpProject();
                }
            }
        });
    }

    /**
     * With no config, it pauses and shows a force-quit dialog, and nothing else starts. The
     * countdown is created but never started, and fileOutputOptions stays null.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        countTimer = new CountTimer(countDownObserver);
        if(TextUtils.isEmpty(getResEngine().getConfig(project.getCode()))){
            pauseEngine();
            showForceQuitDialog(R.string.error_msg_no_config);
        }else{
            monitor.markStart();
            // keepTime must be set before countTimer.start, because every tick derives elapsed
            // time and the phase from it.
            keepTime = project.getKeepTime() == 0 ? 60 : project.getKeepTime();
            countTimer.start(keepTime);
            getPkEngine().start(getPosition());
            getLogEngine().addEvent(getStage(), 7,getPosition());
            getExportEngine().register(this);
            getRecoEngine().resumeEngine();
            getSensorEngine().getSensor(1).start();
            playBgm(707);
            ISportDebugPref debugPref = Services.getService(ISportDebugPref.class);
            isSensorCheckDisable = debugPref.isClosedSpeedSensor();
            isShowMotionPauseFunc = debugPref.isShowMotionPauseFunc();
            fileOutputOptions = new LzFileOutputOptions(getRecordEngine().getRecordFolder(), this);
            // Video capture starts only when the origin data enables it. fileOutputOptions is also
            // used for screenshots in notifyState.
            if (getRecordEngine().getOriginData().isEnableCaptureVideo()) {
                getCaptureEngine().prepare(fileOutputOptions).start();
            }
            motionSensView.setVisibility(isShowMotionPauseFunc ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Reads the same config as onCreate and takes index 0 of each parameter list as the starting
     * values. With an empty config, all four parameters stay 0 and the layout is built with zeros.
     */
    @Override
    public void onViewCreate(View view) {
        super.onViewCreate(view);
        //获取并使用数据
        if(!TextUtils.isEmpty(getResEngine().getConfig(project.getCode()))){
            String config=getResEngine().getConfig(project.getCode());
            if(XUtil.isNotEmpty(config)){
                bean=new Gson().fromJson(config,CalculusConfigBean.class);
                joinNumber=bean.getJoinNumber().get(0);
                digits=bean.getDigits().get(0);
                duration=bean.getDuration().get(0);
                touchScore=bean.getTouchScore().get(0);
            }
        }
        //初始化结果显示布局
        RelativeLayout rlPointLayout = view.findViewById(R.id.rl_point_layout);
        // Gets phase 0's parameters here; later phases arrive through setParams from checkStage.
        arithmeticLayout = new ArithmeticLayout(rlPointLayout.getContext(),joinNumber,digits,duration,touchScore);
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        arithmeticLayout.setLayoutParams(layoutParams);
        arithmeticLayout.setonResultCallback(this);
        rlPointLayout.addView(arithmeticLayout);
        //初始化关节点位显示框
        poseView = view.findViewById(R.id.pose_view);
        //初始化UI页面
        countTimeRl = view.findViewById(R.id.count_time_ll);
        countTimeView = view.findViewById(R.id.count_time);
        countNumView = view.findViewById(R.id.reco_count);
        progressTimeView = view.findViewById(R.id.process);
        progressTimeView.setTimeList(getTotalKeepTimes());
        // The progress bar is hidden when the session has only one project.
        progressTimeView.setVisibility(getTotalCount()==1?View.GONE:View.VISIBLE);
        errorMsg = view.findViewById(R.id.tv_error_txt);
        player = view.findViewById(R.id.small_player);
        lottieDifficultyUpgrade = view.findViewById(R.id.lottie_difficulty_upgrade);
        lottieDifficultyUpgrade.setAnimation("difficulty_upgrade.json");
        motionSensView = new MotionSensView(view.getContext());
        motionSensView.setProcessHandle(this);
        FrameLayout.LayoutParams motionSensViewLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addChildView(motionSensView, motionSensViewLayoutParams);
        getStateController()
                .setOnSkipClick(this)
                .setOnBackClick(this)
                .setOnTeachVideoClick(this)
                .setOnExplainVideoClick(this)
                .setAutoHide(true) // 启用自动隐藏
                .show();
        // Root clicks go through onRootClick, which routes them through the aspect to re-show the
        // auto-hiding state controller.
        getView().setOnClickListener(v -> onRootClick(v));
        showAlphaLoading();
    }

    private void updateArithmeticLayout(){
        arithmeticLayout.setParams(joinNumber,digits,duration,touchScore);
    }

    @Override
    public String getActionsInGson() {
        return monitor.getActionRecordsInGson();
    }

    /**
     * Reached when the countdown completes. It pauses the engines first so ticks and recognition
     * stop, then records the finish and logs the action JSON. The base finish waits until the
     * closing sound ends.
     */
    @Override
    public void finish() {
        pauseEngine();
        getStateController().disableCurrent();
        dismissErrorMsg();
        dismissTeachingView(true);
        aiAdapter.clear();

        getRecordEngine().appendRecord(monitor.markPauseFinish().finishInExec().createRecord());

        getLogEngine().addEvent(getStage(), 8, getPosition(),getActionsInGson());
        MediaItem mediaItem = MediaItem.fromUri(resId2Uri(301));
        getSoundEngine().playMessage(mediaItem, new ISoundEngine.SoundStateListener() {
            @Override
            public void onPlaybackStateChanged(ExoPlayer exoPlayer, int playbackState) {
                if (playbackState == ExoPlayer.STATE_ENDED) {
                    getSoundEngine().removeListener(this);
                    GameCalculusProcess.super.finish();
                }
            }
        });
    }

    /**
     * Releases every engine and stops the countdown without waiting for any sound to end.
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
     * If the stage is not already paused, it performs a back click, which goes through onClick to
     * pause and show the interrupt dialog. If it is already paused, only a visible player's video
     * and sound are paused.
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

    /**
     * Resumes only a visible player's media. The engines themselves stay paused until the video
     * completes or a dialog resumes them.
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
     * 传感器回调
     */
    @Override
    public void onSensorCallback(boolean shouldStable) {
        LogUtils.debug("TAG_SPORT", "MovementProcess.onSensorCallback " + shouldStable);
        // When the debug flag is set, sensor results never pause recognition.
        if (isSensorCheckDisable) return;
        // An unstable device pauses recognition and the adapter and hides the skeleton. A stable
        // one resumes recognition and shows it again.
        if (shouldStable) {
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
     * Slides the player out over 300 ms, then hides it. It does nothing if the player is not
     * visible. Passing true leaves the video engine alone; notifyState passes false, which also
     * resets it.
     */
    private void dismissTeachingView(boolean dismissInAnim) {
        if (player.getVisibility() == View.VISIBLE) {
            AnimatorSet animatorSet = new AnimatorSet();
            float screenWidth = DeviceInfoProvider.getClientInfo(getContext()).screenHeight;
            animatorSet.play(ObjectAnimator.ofFloat(player, "translationX", 0, screenWidth).setDuration(300));
            animatorSet.start();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (!dismissInAnim) {
                        getVideoEngine().reset();
                    }
                    player.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Acts only while the message is GONE, so a message already on screen is never replaced until
     * dismissErrorMsg hides it.
     */
    private void showErrorMsg(int msgResId) {
        if (errorMsg.getVisibility() == View.GONE) {
            errorMsg.setVisibility(View.VISIBLE);
            errorMsg.setText(msgResId);
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator showAnim = ObjectAnimator.ofFloat(errorMsg, "alpha", 0, 1.0f).setDuration(1000);
            ObjectAnimator hideAnim = ObjectAnimator.ofFloat(errorMsg, "alpha", 1.0f, 0).setDuration(1000);
            // The hide animation waits for both the 3000 ms delay and the one-second fade-in, so
            // it starts at 3 s and the text is gone at about 4 s.
            animatorSet.play(hideAnim).after(3000).after(showAnim);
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
     * Marks the pause start in the monitor before stopping anything. It touches arithmeticLayout
     * and poseView, so it needs onViewCreate to have run.
     */
    @Override
    public void pauseEngine(Type.PauseType type) {
        super.pauseEngine(type);
        monitor.markPauseStart();
        arithmeticLayout.pause();
        getSensorEngine().getSensor(1).stop();
        getRecoEngine().pauseEngine(type);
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
     * Mirrors pauseEngine for the engines, the countdown and capture, closing the monitor's pause
     * span first.
     */
    @Override
    public void resumeEngine(Type.ResumeType type) {
        super.resumeEngine(type);
        monitor.markPauseFinish();
        arithmeticLayout.resume();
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

    // 点击事件经由切面分发
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            aspect.aroundClick(new GameCalculusProcess$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Every branch clears the error text and pauses the engine before opening its dialog or video.
     * Any id other than back, explain_video or teaching_video opens the jump dialog.
     */
    public static final void onClickAroundBody(GameCalculusProcess process, View view, JoinPoint joinPoint) {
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
            process.pauseEngine();
            process.showJumpDialog(process.getContext().getString(R.string.jump_dialog_msg_in_mv));
        }
    }

    @Override
    public ExerciseProject getProject() {
        return project;
    }

    @Override
    public int getStage() {
        return 2;
    }

    @Override
    public long getProjectStartTime() {
        return monitor.getStartTime();
    }

    /**
     * Forwards recognizer poses to the adapter, which posts the results back as notifyState
     * messages.
     */
    @Override
    public void getCurrentPose(PosePoint[] posePoints) {
        aiAdapter.anaHumanPosition(posePoints);
    }

    /**
     * Called by ArithmeticLayout. rightAnswer and errorAnswer do the same bookkeeping and differ
     * only in the sound, which is posted to the layout's queue.
     */
    @Override
    public void rightAnswer(int count) {
        aiAdapter.updateResult(count);
        monitor.markRecognitionResult(count);
        arithmeticLayout.post(() -> getSoundEngine().playOverlappingMessage(318));
    }

    @Override
    public void errorAnswer(int count){
        aiAdapter.updateResult(count);
        monitor.markRecognitionResult(count);
        arithmeticLayout.post(() -> getSoundEngine().playOverlappingMessage(317));
    }

    @Override
    public void onPkScorePointCallback(int reason) {
        monitor.markScorePoint();
    }

    /**
     * Dispatches adapter messages by their what code. Unlisted codes do nothing, and negative
     * codes are also logged after handling.
     */
    @Override
    public void notifyState(Message msg) {
        switch (msg.what) {
            case 3:
                playRandomExplainAudio();
                break;
            case 7:
                refreshScoreView(msg.arg1, msg.arg2);
                dismissTeachingView(false);
                break;
            case 8:
                poseView.setBodyPoints((HumanPosition) msg.obj);
                // When the motion-pause view consumes the pose, the arithmetic layout does not get
                // it. The skeleton is still drawn either way.
                if (isShowMotionPauseFunc && motionSensView.dispatchPosePointEvent((HumanPosition) msg.obj)) {
                    break;
                }
                arithmeticLayout.setCurrentPose(((HumanPosition) msg.obj).getCurrentPose());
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
            case 0:
                getSoundEngine().playOverlappingMessage(405);
                break;
            case 1:
                getSoundEngine().playOverlappingMessage(404);
                break;
            case 10:
                getScreenShotEngine().takeImage(fileOutputOptions);
                break;
            case -5:
                showErrorMsg(R.string.error_msg_more_body);
                getSoundEngine().playPriorityMessage(76);
                break;
        }
        if (msg.what < 0) {
            LogUtils.debug("TAG_SPORT", "MovementProcess.notifyState : " + msg.what);
        }
    }

    @Override
    public View onCreateView(Context context, ViewGroup root) {
        return View.inflate(context, R.layout.sport_game_layout, root);
    }

    /**
     * Receives the remaining seconds. Once they are at or below COUNT_TIME, the red background is
     * set and stays on; each tick adds a 50 ms grow followed by a 50 ms shrink.
     */
    private void showCountTimeView(long str) {
        countTimeView.setText(DateUtils.formatMinSecShort(str));
        if (str <= COUNT_TIME) {
            countTimeRl.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_corner4_fillet_read));

            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(countTimeView, "scaleY", 1f, 1.1f);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(countTimeView, "scaleX", 1f, 1.1f);
            animatorSet.setDuration(50);
            animatorSet.playTogether(scaleY, scaleX);
            animatorSet.start();

            AnimatorSet animatorSet1 = new AnimatorSet();
            ObjectAnimator scaleYD = ObjectAnimator.ofFloat(countTimeView, "scaleY", 1.1f, 1f);
            ObjectAnimator scaleXD = ObjectAnimator.ofFloat(countTimeView, "scaleX", 1.1f, 1f);
            animatorSet1.setDuration(50);
            // Shrinks back once the grow above has run.
            animatorSet1.setStartDelay(50);
            animatorSet1.playTogether(scaleYD, scaleXD);
            animatorSet1.start();
        }
    }

    /**
     * Shows only the total, clamped at 0; finished is not used.
     */
    private void refreshScoreView(int finished, int total) {
        countNumView.setText(String.valueOf(Math.max(total, 0)));
    }

    static {
        // Runs at class load, so the join point parts exist before the first click.
        initStaticParts();
    }

    // 根布局点击同样经由切面分发
    private void onRootClick(View root) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onViewCreateStaticPart, this, this, root);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, root, joinPoint};
            // When the aspect proceeds, AjcClosure3.run calls onViewCreateAroundBody.
            aspect.aroundClick(new GameCalculusProcess$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Re-shows the state controller, which onViewCreate set to auto-hide.
     */
    public static final void onViewCreateAroundBody(GameCalculusProcess process, View root, JoinPoint joinPoint) {
        process.getStateController().show();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("GameCalculusProcess.java", GameCalculusProcess.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.welraria.sport.impl.process.game.GameCalculusProcess", "android.view.View", "v", "", "void"), 300);
        onViewCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$onViewCreate$1", "com.welraria.sport.impl.process.game.GameCalculusProcess", "android.view.View", "root", "", "void"), 225);
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call sites T is inferred as RuntimeException, so the unchecked cast lets any
        // Throwable escape. The RuntimeException return type lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
