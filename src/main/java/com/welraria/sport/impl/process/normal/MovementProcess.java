/*
 * Runs the timed exercise stage for one ExerciseProject. onCreate starts a countdown, pose
 * recognition, the speed sensor, PK scoring and optional video capture. finish and onJumpProject
 * write the monitor's record and hand control back to BaseProcess after a closing sound. Results
 * from the recognition side arrive in notifyState as Message codes, which drive hints, voice
 * prompts, the score pop-up, the pose overlay and the corner teaching video. pauseEngine and
 * resumeEngine stop and restart the same group of engines, and each branch of handleClick pauses
 * first, so dialogs and videos open on a halted stage. Control and root clicks pass through
 * SingleClickAspect by way of the two closure classes, which call back into the static handleClick
 * and showStateController.
 */
package com.welraria.sport.impl.process.normal;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.core2.Services;
import app.device.info.DeviceInfoProvider;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.LogUtils;
import app.util.SingleClickAspect;

import cn.welraria.ai.model.PosePoint;
import cn.welraria.ai.model.RecognitionResult;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.welraria.base.utils.XUtil;
import com.welraria.sport.R;
import com.welraria.sport.impl.CountTimer;
import com.welraria.sport.impl.VoiceResUnity;
import com.welraria.sport.impl.adapter.AdapterListener;
import com.welraria.sport.impl.adapter.AiMovementAdapter;
import com.welraria.sport.impl.data.HumanPosition;
import com.welraria.sport.impl.data.LzFileOutputOptions;
import com.welraria.sport.impl.engine.IGameExport;
import com.welraria.sport.impl.engine.IPkRuntimeExport;
import com.welraria.sport.impl.engine.IPoseExport;
import com.welraria.sport.impl.engine.IProcessEngine;
import com.welraria.sport.impl.engine.IProjectInfo;
import com.welraria.sport.impl.engine.ISensorSpeedExport;
import com.welraria.sport.impl.engine.ISoundEngine;
import com.welraria.sport.impl.engine.Type;
import com.welraria.sport.impl.monitor.IAiExecMonitor;
import com.welraria.sport.impl.process.BaseProcess;
import com.welraria.sport.media.MediaResUtils;
import com.welraria.sport.param.ExerciseProject;
import com.welraria.sport.param.IMediaRes;
import com.welraria.sport.prefs.ISportDebugPref;
import com.welraria.sport.view.MotionSensView;
import com.welraria.sport.view.ResultView;
import com.welraria.sport.view.ScorePopView;
import com.welraria.sport.view.SmallCardPlayer;
import com.welraria.sport.view.SpaceProgressTimeView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import io.reactivex.rxjava3.core.Observer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 通用体能锻炼阶段
 */
public class MovementProcess extends BaseProcess implements IPoseExport, IGameExport,
        ISensorSpeedExport, AdapterListener, IProjectInfo, IPkRuntimeExport, View.OnClickListener {
    private final static int COUNT_TIME = 5;
    /**
     * Static join-point parts for onClick and the root-view click lambda. They are filled once by
     * initJoinPoints from the static initializer, and makeJP in onClick and onRootClick reads
     * them, so they are set before any click can arrive.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    private static JoinPoint.StaticPart rootClickJoinPoint;
    /**
     * Created in onCreate before the config check, so onDestroy and later pause calls find a timer
     * even when the stage never started.
     */
    private CountTimer countTimer;

    private final ExerciseProject project;
    /**
     * Turns poses and recognition results into stage events and receives this as its
     * AdapterListener. It is cleared on finish, jump and destroy.
     */
    private final AiMovementAdapter aiAdapter;
    /**
     * Collects start, pause, score-point and recognition marks. finish and onJumpProject turn it
     * into the record appended to the record engine.
     */
    private final IAiExecMonitor monitor;
    private MotionSensView motionSensView;
    private ResultView poseView;

    /**
     * 监听倒计时变化
     */
    private final Observer<Long> countDownObserver = new CountTimer.SimpleCountTimer() {

        // The countdown ran out, so the stage ends through the same finish path used elsewhere.
        @Override
        public void onComplete() {
            super.onComplete();
            MovementProcess.this.finish();
        }

        // The value is treated as seconds left. With keepTime 30 and a value of 25, this
        // position's progress is set to 5, the adapter gets 25, and the clock shows 25 and starts
        // pulsing once the value is 5 or less.
        @Override
        public void onNext(@NonNull Long integer) {
            super.onNext(integer);
            progressTimeView.setCurProgress(getPosition(), keepTime - integer.intValue());
            aiAdapter.updateTime(integer);
            showCountTimeView(integer);
        }
    };

    /**
     * Stage length in seconds, set in onCreate; it falls back to 30 when the project gives 0.
     */
    private int keepTime;
    private SpaceProgressTimeView progressTimeView;
    private TextView countNumView;
    private TextView countTimeView;
    private TextView errorMsg;
    private ScorePopView scorePopView;
    private View countTimeRl;
    private SmallCardPlayer player;
    /**
     * Last count passed on by poseRecognition. It starts at 0, so results still reporting 0 are
     * never passed on.
     */
    private int lastCount;
    /**
     * Output target shared by video capture, screenshots (code 10) and the final record. It is
     * only assigned when onCreate finds a config.
     */
    private LzFileOutputOptions fileOutputOptions;
    /**
     * Read once in onCreate from the debug preferences. When true, onSensorCallback ignores every
     * report.
     */
    private boolean isSensorCheckDisable;

    static {
        initJoinPoints();
    }

    /**
     * getRecordEngine is used here to build the adapter and monitor, so processEngine must already
     * supply a record engine at construction.
     */
    public MovementProcess(IProcessEngine processEngine, ExerciseProject project) {
        super(processEngine);
        this.project = project;
        aiAdapter = new AiMovementAdapter(project, getRecordEngine().getOriginData(), this);
        monitor = getRecordEngine().createMonitor(IAiExecMonitor.class, this);
    }

    /**
     * Only records signature data for the two click methods; nothing is invoked. The string codes
     * and numbers are passed through as given.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("MovementProcess.java", MovementProcess.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.welraria.sport.impl.process.normal.MovementProcess",
                        "android.view.View", "v", "", "void"), 230);
        rootClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onViewCreate$0", "com.welraria.sport.impl.process.normal.MovementProcess",
                        "android.view.View", "root", "", "void"), 142);
    }

    /**
     * Hides at once. The showErrorMsg end listener calls it too, which puts the view back into
     * GONE so the next hint can show.
     */
    private void dismissErrorMsg() {
        errorMsg.setVisibility(View.GONE);
    }

    /**
     * Slides a visible player off to the right by the screen-height value over 300 ms, then hides
     * it. Only when destroy is false, as after a count event, is the video engine also reset;
     * finish and onJumpProject pass true. A hidden player is left alone.
     */
    private void dismissTeachingView(boolean destroy) {
        if (player.getVisibility() == View.VISIBLE) {
            AnimatorSet animatorSet = new AnimatorSet();
            float screenHeight = DeviceInfoProvider.getClientInfo(getContext()).screenHeight;
            animatorSet.play(ObjectAnimator.ofFloat(player, "translationX", 0, screenHeight).setDuration(300));
            animatorSet.start();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (!destroy) {
                        getVideoEngine().reset();
                    }
                    player.setVisibility(View.GONE);
                }
            });
        }

    }

    /**
     * Picks one essentials clip at random, with an index from 0 to size-1. If that clip fails
     * checkMediaResLegit, nothing plays and no other clip is tried; an empty list plays nothing.
     */
    private void playRandomExplainAudio() {
        List<IMediaRes> audio = getResEngine().getProjectEssentialsAudios(project.getCode());
        if (XUtil.isCollectionNotEmpty(audio)) {
            int index = new Random().nextInt(audio.size());
            IMediaRes mediaRes = audio.get(index);
            LogUtils.debug("TAG_SPORT", "playRandomExplainAudio " + index + "audio.size : " + audio.size());
            if (MediaResUtils.checkMediaResLegit(mediaRes)) {
                getSoundEngine().playPriorityMessage(mediaRes.getLocalUrl());
            }
        }
    }

    /**
     * Gathers, in list order, the local URLs of clips that pass checkMediaResLegit. Failing clips
     * are dropped rather than stopping the queue.
     */
    private void playTeachingAudio() {
        List<IMediaRes> audio = getResEngine().getProjectDemonstrationAudios(project.getCode());
        if (XUtil.isCollectionNotEmpty(audio)) {
            List<String> uriList = new ArrayList<>(audio.size());
            for (IMediaRes mediaRes : audio) {
                if (MediaResUtils.checkMediaResLegit(mediaRes)) {
                    uriList.add(mediaRes.getLocalUrl());
                }
            }
            // The filtered list is played as one message, with no state listener.
            getSoundEngine().playMessage(uriList, null);
        }
    }

    /**
     * count goes to the counter text, while score and the total flag go to the pop-up, which then
     * animates.
     */
    private void refreshScoreView(int score, int count, boolean total) {
        countNumView.setText(String.valueOf(count));
        scorePopView.setScore(score).setContinue(total).playAnimation();
    }

    /**
     * 显示运动计数器时间控件
     */
    private void showCountTimeView(long time) {
        // At 5 seconds or less, each tick switches the background and pulses the text: scale 1.0
        // to 1.1 in 50 ms, then back in 50 ms. set2 starts from set1's end listener so the two run
        // one after the other.
        countTimeView.setText(DateUtils.formatMinSecShort(time));
        if (time <= 5) {
            countTimeRl.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_corner4_fillet_read));
            AnimatorSet set1 = new AnimatorSet();

            ObjectAnimator up1 = ObjectAnimator.ofFloat(countTimeView, "scaleY", 1.0f, 1.1f);
            ObjectAnimator up2 = ObjectAnimator.ofFloat(countTimeView, "scaleX", 1.0f, 1.1f);

            set1.setDuration(50);
            set1.playTogether(up1, up2);

            AnimatorSet set2 = new AnimatorSet();

            ObjectAnimator down1 = ObjectAnimator.ofFloat(countTimeView, "scaleY", 1.1f, 1.0f);
            ObjectAnimator down2 = ObjectAnimator.ofFloat(countTimeView, "scaleX", 1.1f, 1.0f);

            set2.setDuration(50);
            set2.playTogether(down1, down2);
            set1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    set2.start();
                }
            });
            set1.start();
        }
    }

    /**
     * Nothing happens while a hint is visible, so a second hint neither replaces the text nor
     * restarts the timing until the first one's animation ends.
     */
    private void showErrorMsg(int msgRes) {
        if (errorMsg.getVisibility() == View.GONE) {
            errorMsg.setVisibility(View.VISIBLE);
            errorMsg.setText(msgRes);

            AnimatorSet animSet = new AnimatorSet();

            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(errorMsg, "alpha", 0f, 1f);
            fadeIn.setDuration(1000);
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(errorMsg, "alpha", 1f, 0f);
            fadeOut.setDuration(1000);
            // The 3000 ms delay and fadeIn both count from the set's start, and fadeOut waits for
            // both, so the hint fades in over 1 s, holds until 3 s and is gone by 4 s.
            animSet.play(fadeOut).after(3000).after(fadeIn);

            animSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    dismissErrorMsg();
                }
            });

            animSet.start();
        }
    }

    /**
     * Shows the explain video centred, full width in portrait and wrapped in landscape, at 16:9,
     * with a close button. handleClick has already paused the stage; the completion listener
     * re-enables the controls, hides and resets the player, and resumes. Without a usable video
     * only a toast appears and the stage stays paused.
     */
    private void showExplainVideo() {
        IMediaRes res = getResEngine().getExplainVideo();
        if (MediaResUtils.checkMediaResLegit(res)) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    isPortrait(project) ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            player.setLayoutParams(lp);
            player.setRatio(SmallCardPlayer.Ratio.R_16_9);
            // This listener replaces any completion listener set earlier on the shared player.
            player.setOnCompleteListener(() -> {
                getStateController().enableCurrent();
                player.setVisibility(View.GONE);
                getVideoEngine().reset();
                resumeEngine();
            });

            player.setVisibility(View.VISIBLE);
            player.binding(getVideoEngine())
                    .setCloseVisible(true)
                    .addSource(res)
                    .play();
        } else {
            XUtil.showToast(R.string.error_msg_no_video);
        }

    }

    /**
     * Looping corner preview shown during exercise, without pausing; it is skipped while the
     * player is already visible. It is sized 180x180 dp in portrait or 225x127 dp in landscape,
     * anchored bottom-end and slid in from the right over 1000 ms. It has no close button or
     * completion listener of its own; the next count event (code 7) slides it away.
     */
    private void showTeachingVideoInBottom() {
        if (player.getVisibility() != View.VISIBLE) {
            IMediaRes res = getResEngine().getTeachingVideo(project.getCode());
            if (MediaResUtils.checkMediaResLegit(res)) {
                player.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams lp;
                if (isPortrait(project)) {
                    lp = new FrameLayout.LayoutParams(
                            DensityUtil.dpToPx(getContext(), 180),
                            DensityUtil.dpToPx(getContext(), 180));
                } else {
                    lp = new FrameLayout.LayoutParams(
                            DensityUtil.dpToPx(getContext(), 225),
                            DensityUtil.dpToPx(getContext(), 127));
                }
                lp.gravity = Gravity.BOTTOM | Gravity.END;
                player.setLayoutParams(lp);
                player.setRatio(isPortrait(project) ? SmallCardPlayer.Ratio.R_1_1 : SmallCardPlayer.Ratio.R_16_9);

                AnimatorSet animatorSet = new AnimatorSet();
                float screenHeight = DeviceInfoProvider.getClientInfo(getContext()).screenHeight;
                animatorSet.play(ObjectAnimator.ofFloat(player, "translationX", screenHeight, 0).setDuration(1000));
                animatorSet.start();

                // REPEAT_MODE_ALL keeps the clip looping until dismissTeachingView resets the
                // video engine.
                player.binding(getVideoEngine())
                        .setCloseVisible(false)
                        .setRepeatMode(Player.REPEAT_MODE_ALL)
                        .addSource(res)
                        .play();
            } else {
                XUtil.showToast(R.string.error_msg_no_video);
            }
        }
    }

    /**
     * Works like showExplainVideo but with the project's teaching video, 1:1 in portrait, and
     * plays the demonstration audio alongside. On completion the queued sound messages are also
     * cleared, so leftover audio does not carry into the resumed stage.
     */
    private void showTeachingVideoInCenter() {
        IMediaRes res = getResEngine().getTeachingVideo(project.getCode());
        if (MediaResUtils.checkMediaResLegit(res)) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    isPortrait(project) ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            player.setOnCompleteListener(() -> {
                getStateController().enableCurrent();
                player.setVisibility(View.GONE);
                getVideoEngine().reset();
                getSoundEngine().clearMessage();
                resumeEngine();
            });
            player.setLayoutParams(lp);
            player.setRatio(isPortrait(project) ? SmallCardPlayer.Ratio.R_1_1 : SmallCardPlayer.Ratio.R_16_9);

            player.setVisibility(View.VISIBLE);
            player.binding(getVideoEngine())
                    .setCloseVisible(true)
                    .addSource(res)
                    .play();
            playTeachingAudio();
        } else {
            XUtil.showToast(R.string.error_msg_no_video);
        }
    }

    /**
     * Halts the stage, closes hints and the player, logs the end event with the action records and
     * appends the finished record. BaseProcess.finish is deferred until the closing sound ends.
     */
    @Override
    public void finish() {
        pauseEngine();
        getStateController().disableCurrent();
        dismissErrorMsg();
        dismissTeachingView(true);
        aiAdapter.clear();
        getLogEngine().addEvent(getStage(), 8, getPosition(), getActionsInGson());
        getRecordEngine().appendRecord(monitor.markPauseFinish().finishInExec()
                .markFile(fileOutputOptions).createRecord());
        MediaItem mediaItem = MediaItem.fromUri(resId2Uri(301));

        getSoundEngine().playMessage(mediaItem, new ISoundEngine.SoundStateListener() {
            @Override
            public void onPlaybackStateChanged(ExoPlayer player, int playbackState) {
                if (playbackState == Player.STATE_ENDED) {
                    // The listener removes itself before the super call so that later playback
                    // changes cannot finish the stage a second time.
                    getSoundEngine().removeListener(this);

                    MovementProcess.super.finish();
                }
            }
        });
    }

    @Override
    public void getCurrentPose(PosePoint[] posePoints) {
        // 人体关键点
        aiAdapter.anaHumanPosition(posePoints);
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
     * Fixed stage id used in the log events written by onCreate and finish.
     */
    @Override
    public int getStage() {
        return 2;
    }

    /**
     * Negative codes are positioning problems: each shows a hint with a priority voice and is
     * logged after the switch. Codes 0 and 1 play overlapping sounds, 3 to 10 are handled below,
     * and 2 or any unlisted code does nothing.
     */
    @Override
    public void notifyState(Message message) {
        switch (message.what) {
            case -5:
                showErrorMsg(R.string.error_msg_more_body);
                getSoundEngine().playPriorityMessage(76);
                break;
            case -4:
                showErrorMsg(R.string.error_msg_more_should_near);
                getSoundEngine().playPriorityMessage(79);
                break;
            case -3:
                showErrorMsg(R.string.error_msg_more_should_far);
                getSoundEngine().playPriorityMessage(74);
                break;
            case -2:
                showErrorMsg(R.string.error_msg_more_should_near);
                getSoundEngine().playPriorityMessage(71);
                break;
            case -1:
                showErrorMsg(R.string.error_msg_more_should_far);
                getSoundEngine().playPriorityMessage(73);
                break;
            case 0:
                getSoundEngine().playOverlappingMessage(405);
                break;
            case 1:
                getSoundEngine().playOverlappingMessage(404);
                break;
            case 3:
                // 随机播放动作要领
                playRandomExplainAudio();
                break;
            case 4:
                // 随机播放鼓励语音
                getSoundEngine().playPriorityMessage(VoiceResUnity.INSPIRE.random());
                break;
            case 5:
                // 仅播报计数
                getSoundEngine().playPriorityMessage(VoiceResUnity.NOR_NUM.getCode(message.arg1));
                break;
            case 6:
                // 开始倒计时
                getSoundEngine().playPriorityMessage(62);
                getSoundEngine().playCountDownBgm(706);
                break;
            case 7:
                // 计数
                refreshScoreView(message.arg1, message.arg2, (Boolean) message.obj);
                dismissTeachingView(false);
                break;
            case 8:
                // 人体关键点
                poseView.setBodyPoints(((HumanPosition) message.obj));
                motionSensView.dispatchPosePointEvent(((HumanPosition) message.obj));
                break;
            case 9:
                // 播放示范视频
                showTeachingVideoInBottom();
                break;
            case 10:
                // 截图
                getScreenShotEngine().takeImage(fileOutputOptions);
                break;
            default:
                break;
        }
        if (message.what < 0) {
            LogUtils.debug("TAG_SPORT", "MovementProcess.notifyState : " + message.what);
        }
    }

    /**
     * A missing or empty project config stops the stage at once: engines are paused and a
     * force-quit dialog is shown, with nothing started or registered. Otherwise the monitor is
     * marked as started and the countdown, PK, recognition, sensor and music start.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        countTimer = new CountTimer(countDownObserver);
        String config = getResEngine().getConfig(project.getCode());
        if (!TextUtils.isEmpty(config)) {
            monitor.markStart();
            // A project keep time of 0 gives 30 seconds, and 45 gives 45.
            keepTime = project.getKeepTime() == 0 ? 30 : project.getKeepTime();
            countTimer.start(keepTime);
            getPkEngine().start(getPosition());
            getLogEngine().addEvent(getStage(), 7, getPosition());

            // Registering with the export engine is what routes pose, game, sensor and PK
            // callbacks to this stage.
            getExportEngine().register(this);
            getRecoEngine().resumeEngine();
            getSensorEngine().getSensor(1).start();
            playBgm();
            ISportDebugPref preferences = Services.getService(ISportDebugPref.class);
            isSensorCheckDisable = preferences.isClosedSpeedSensor();

            fileOutputOptions = new LzFileOutputOptions(getRecordEngine().getRecordFolder(), this);
            // Capture runs only when the origin data enables it, writing through fileOutputOptions
            // into the record folder.
            if (getRecordEngine().getOriginData().isEnableCaptureVideo()) {
                getCaptureEngine().prepare(fileOutputOptions).start();
            }

        } else {
            pauseEngine();
            showForceQuitDialog(R.string.error_msg_no_config);
        }
    }

    /**
     * Resets or stops the PK, video, sound, capture, recognition and sensor engines, unregisters
     * from exports and ends the timer. These calls run whether or not onCreate found a config.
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
     * The same closing flow as finish, but the record is marked jumpInExec, no log event is added,
     * and BaseProcess.onJumpProject runs once the closing sound ends, with the listener again
     * removing itself first.
     */
    @Override
    public void onJumpProject() {
        getStateController().disableCurrent();
        dismissErrorMsg();
        dismissTeachingView(true);
        aiAdapter.clear();
        getRecordEngine().appendRecord(monitor.markPauseFinish().jumpInExec()
                .markFile(fileOutputOptions).createRecord());
        MediaItem mediaItem = MediaItem.fromUri(resId2Uri(301));

        getSoundEngine().playMessage(mediaItem, new ISoundEngine.SoundStateListener() {
            @Override
            public void onPlaybackStateChanged(ExoPlayer player, int playbackState) {
                if (playbackState == Player.STATE_ENDED) {
                    getSoundEngine().removeListener(this);

                    MovementProcess.super.onJumpProject();
                }
            }
        });
    }

    /**
     * If the stage is still running, leaving the screen clicks R.id.back on the state controller,
     * the id handleClick maps to pause plus the interrupt dialog. If the stage is already paused
     * with a video showing, only the video and sound are paused.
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
     * Only a visible video and its sound are resumed here. A paused stage stays paused until
     * resumeEngine is called, for example by a video's completion listener.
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
     * An unstable report shows a hint, pauses recognition and the adapter, and hides the pose
     * overlay; a stable report restarts recognition and shows the overlay. The countdown, sound
     * and monitor are left alone, so time keeps running while the device is unstable.
     */
    @Override
    public void onSensorCallback(boolean unStable) {
        LogUtils.debug("TAG_SPORT", "MovementProcess.onSensorCallback " + unStable);
        if (isSensorCheckDisable) {
            return;
        }
        if (unStable) {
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
    public void onViewCreate(View rootView) {
        super.onViewCreate(rootView);
        countTimeRl = rootView.findViewById(R.id.count_time_ll);
        countTimeView = rootView.findViewById(R.id.count_time);
        countNumView = rootView.findViewById(R.id.reco_count);
        progressTimeView = rootView.findViewById(R.id.process);
        progressTimeView.setTimeList(getTotalKeepTimes());
        // With a single project in the session (getTotalCount of 1) the segmented progress bar is
        // hidden.
        progressTimeView.setVisibility(getTotalCount() == 1 ? View.GONE : View.VISIBLE);
        errorMsg = rootView.findViewById(R.id.tv_error_txt);
        scorePopView = rootView.findViewById(R.id.score_pop_view);
        player = rootView.findViewById(R.id.small_player);
        poseView = rootView.findViewById(R.id.pose_view);
        // The motion view is created in code, given this as its handle and laid over the whole
        // stage.
        motionSensView = new MotionSensView(rootView.getContext());
        motionSensView.setProcessHandle(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        addChildView(motionSensView, lp);

        // Skip, back, teaching and explain clicks all go to onClick, which branches by view id in
        // handleClick.
        getStateController()
                .setOnSkipClick(this)
                .setOnBackClick(this)
                .setOnTeachVideoClick(this)
                .setOnExplainVideoClick(this)
                .setAutoHide(true)
                .show();
        // Tapping empty space runs onRootClick, which brings back the auto-hiding state
        // controller.
        getView().setOnClickListener(v -> {
            onRootClick(v);
        });
        showAlphaLoading();
    }

    /**
     * The state array order {process, view, joinPoint} must match the casts in
     * MovementProcess$ShowClosure.run. The aspect's aroundClick decides whether the closure runs,
     * and any Throwable it raises is rethrown unchanged.
     */
    private void onRootClick(View root) {
        try {
            JoinPoint joinPoint = Factory.makeJP(rootClickJoinPoint, this, this, root);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, root, joinPoint};
            // 经点击切面的环绕通知执行
            aspect.aroundClick(new MovementProcess$ShowClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Target of the root-click closure; the view and join point are not used.
     */
    public static final void showStateController(MovementProcess process, View root, JoinPoint joinPoint) {
        process.getStateController().show();
    }

    /**
     * Marks a pause start in the monitor, then stops the sensor, recognition, sound, video, PK,
     * current control, countdown, adapter and capture, and clears and hides the pose overlay.
     */
    @Override
    public void pauseEngine(Type.PauseType action) {
        super.pauseEngine(action);
        monitor.markPauseStart();

        getSensorEngine().getSensor(1).stop();
        getRecoEngine().pauseEngine(action);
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
     * Only count changes get through. With lastCount 3, a result of 3 is dropped and a result of 4
     * is marked in the monitor and sent to the adapter; a lower count also counts as a change.
     */
    @Override
    public void poseRecognition(RecognitionResult result) {
        if (lastCount != result.getCount()) {
            lastCount = result.getCount();
            monitor.markRecognitionResult(result);
            aiAdapter.updateResult(result);
        }
    }

    /**
     * Closes the monitor's pause and restarts recognition, sound, video, the sensor, the current
     * control, PK, the countdown and capture, then shows the pose overlay again.
     */
    @Override
    public void resumeEngine(Type.ResumeType action) {
        super.resumeEngine(action);
        monitor.markPauseFinish();
        getRecoEngine().resumeEngine(action);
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
    public View onCreateView(Context context, ViewGroup parent) {
        return View.inflate(context, R.layout.sport_movement_layout, parent);
    }

    /**
     * Same aspect path as onRootClick, but the state goes into MovementProcess$ClickClosure, which
     * ends in handleClick.
     */
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            // 经点击切面的环绕通知执行
            aspect.aroundClick(new MovementProcess$ClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Clears any hint and pauses the stage before every branch. Back opens the interrupt dialog,
     * the explain and teaching ids start their videos, and any other id, such as the skip control,
     * opens the jump dialog.
     */
    public static final void handleClick(MovementProcess process, View v, JoinPoint joinPoint) {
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

    /**
     * Only marks a score point on the monitor; the score value is not used.
     */
    @Override
    public void onPkScorePointCallback(int score) {
        monitor.markScorePoint();
    }

    /**
     * T is inferred as RuntimeException at each call and the cast is erased, so any Throwable,
     * checked ones included, is thrown unchanged. The method never returns; its RuntimeException
     * return type only lets callers write throw sneakyThrow(t).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
