/*
 * Runs the timed PK exercise stage. onCreate starts a countdown of the project's keep time, starts
 * the PK, recognition and sensor engines, and registers this process for exports. Pose points go
 * to AiMovementAdapter, and notifyState turns message codes into score, error, voice, screenshot
 * and teaching-video UI. pauseEngine and resumeEngine stop and restart the engines, the timer and
 * the monitor's pause marks together, so a pause is expected to be balanced by a resume. Clicks
 * pass through SingleClickAspect via the two AroundClosure classes before their real bodies run.
 * When the timer completes it calls finish, which writes the record and plays a closing sound
 * before the base class finish runs.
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
import com.welraria.sport.view.PkScoreView;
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
 * PK movement stage: counts down the project's keep time while recognising poses
 * and scoring against the opponent.
 */
public class PMovementProcess extends BaseProcess implements
        IPoseExport,
        IGameExport,
        IProjectInfo,
        ISensorSpeedExport,
        AdapterListener,
        IPkRuntimeExport,
        View.OnClickListener {

    private static final int COUNT_TIME = 5;

    // Join points for the click handlers routed through SingleClickAspect
    private static JoinPoint.StaticPart onClickStaticPart;
    private static JoinPoint.StaticPart rootClickStaticPart;

    private final ExerciseProject project;
    private final AiMovementAdapter aiAdapter;
    /**
     * Created once in the constructor from the record engine; it collects start, pause,
     * score-point and recognition marks and builds the record appended on finish or jump.
     */
    private final IAiExecMonitor monitor;

    private CountTimer countTimer;
    private TextView countTimeView;
    private View countTimeRl;

    private MotionSensView motionSensView;

    private ResultView poseView;

    private SmallCardPlayer player;

    private PkScoreView pkScoreView;

    private ScorePopView scorePopView;
    /**
     * Built in onCreate only when a config exists; screenshots and the final record both use it.
     */
    private LzFileOutputOptions fileOutputOptions;
    /**
     * Count from the last forwarded recognition result; it starts at 0, so a first result whose
     * count is 0 is not forwarded.
     */
    private int lastCount;
    /**
     * Seconds the countdown runs, set in onCreate; a project keep time of 0 becomes 30.
     */
    private int keepTime;
    private SpaceProgressTimeView progressTimeView;

    private TextView errorMsg;
    /**
     * Read from the debug preference in onCreate; when true, onSensorCallback ignores shake
     * reports.
     */
    private boolean isSensorCheckDisable;
    /**
     * Drives the stage clock: each tick updates the progress bar, the adapter and the countdown
     * text, and completion ends the stage through finish.
     */
    private final Observer<Long> countDownObserver = new CountTimer.SimpleCountTimer() {

        @Override
        public void onComplete() {
            super.onComplete();
            PMovementProcess.this.finish();
        }

        @Override
        public void onNext(@NonNull Long aLong) {
            super.onNext(aLong);
            // The tick value is treated as remaining seconds, so elapsed time is keepTime minus
            // it: with keepTime 30 and a tick of 12, progress is 18.
            progressTimeView.setCurProgress(getPosition(), keepTime - aLong.intValue());
            aiAdapter.updateTime(aLong);
            showCountTimeView(aLong);
        }
    };

    static {
        // The static join point parts must exist before any click builds a join point from them.
        initStaticParts();
    }

    public PMovementProcess(IProcessEngine processEngine, ExerciseProject project) {
        super(processEngine);
        this.project = project;
        this.aiAdapter = new AiMovementAdapter(project, getRecordEngine().getOriginData(), this);
        this.monitor = getRecordEngine().createMonitor(IAiExecMonitor.class, this);
    }

    /**
     * Builds the static descriptions of the two click join points, the public onClick(View) and
     * the root-click lambda; onClick and onRootClick pass them to Factory.makeJP on every click.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("PMovementProcess.java", PMovementProcess.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.welraria.sport.impl.process.pk.PMovementProcess",
                        "android.view.View", "v", "", "void"), 217);
        rootClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onViewCreate$0", "com.welraria.sport.impl.process.pk.PMovementProcess",
                        "android.view.View", "root", "", "void"), 144);
    }

    private void dismissErrorMsg() {
        errorMsg.setVisibility(View.GONE);
    }

    /**
     * Slides the small player out horizontally by a screen-height distance over 300 ms, then hides
     * it. With isAll false the video engine is also reset; finish and jump pass true and leave the
     * reset out. Nothing happens if the player is not visible.
     */
    private void dismissTeachingView(boolean isAll) {
        if (player.getVisibility() == View.VISIBLE) {
            AnimatorSet animatorSet = new AnimatorSet();
            float height = DeviceInfoProvider.getClientInfo(getContext()).screenHeight;
            ObjectAnimator animator = ObjectAnimator.ofFloat(player, "translationX", 0, height).setDuration(300);
            animatorSet.play(animator);
            animatorSet.start();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (!isAll) {
                        getVideoEngine().reset();
                    }
                    player.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Real click body, run by the aspect through the onClick closure. The error text is hidden
     * first, and each branch pauses the engines before opening its dialog or video. Any id other
     * than back, explain video or teaching video, such as the skip control, falls through to the
     * jump dialog.
     */
    public static final void onClick_aroundBody0(PMovementProcess process, View view, JoinPoint joinPoint) {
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

    /**
     * Picks one essentials audio uniformly at random, for example an index from 0 to 3 when four
     * exist; if that entry fails the legitimacy check nothing plays and no other entry is tried.
     */
    private void playRandomExplainAudio() {
        List<IMediaRes> explainAudios = getResEngine().getProjectEssentialsAudios(project.getCode());
        if (XUtil.isNotEmpty(explainAudios)) {
            int index = new Random().nextInt(explainAudios.size());
            IMediaRes mediaRes = explainAudios.get(index);
            if (MediaResUtils.checkMediaResLegit(mediaRes)) {
                getSoundEngine().playPriorityMessage(mediaRes.getLocalUrl());
            }
        }
    }

    /**
     * Queues the project's demonstration audios in list order, skipping any entry that fails the
     * legitimacy check.
     */
    private void playTeachingAudio() {
        List<IMediaRes> explainAudios = getResEngine().getProjectDemonstrationAudios(project.getCode());
        if (XUtil.isNotEmpty(explainAudios)) {
            List<String> uris = new ArrayList<>(explainAudios.size());
            for (IMediaRes mediaRe : explainAudios) {
                if (MediaResUtils.checkMediaResLegit(mediaRe)) {
                    uris.add(mediaRe.getLocalUrl());
                }
            }

            getSoundEngine().playMessage(uris, null);

        }
    }

    /**
     * Updates the PK bar with the second score, then plays the pop animation with the first score
     * and the continue flag.
     */
    private void refreshScoreView(int userScore, int otherScore, boolean isSCore) {
        pkScoreView.updateMyScore(otherScore);
        scorePopView.setScore(userScore)
                .setContinue(isSCore)
                .playAnimation();
    }

    /**
     * Formats the remaining seconds as minutes and seconds. When exactly 5 remain, the box
     * switches to another background drawable, and nothing here switches it back.
     */
    private void showCountTimeView(long aLong) {
        countTimeView.setText(DateUtils.formatMinSecShort(aLong));
        if (aLong == 5) {
            countTimeRl.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_corner4_fillet_read));
        }
    }

    /**
     * Shows at most one message at a time: while the text is visible, new calls are dropped.
     */
    private void showErrorMsg(int resId) {
        if (errorMsg.getVisibility() == View.GONE) {
            errorMsg.setVisibility(View.VISIBLE);
            errorMsg.setText(resId);
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator start = ObjectAnimator.ofFloat(errorMsg, "alpha", 0f, 1f).setDuration(1000);
            ObjectAnimator end = ObjectAnimator.ofFloat(errorMsg, "alpha", 1f, 0f).setDuration(1000);
            // The fade-out waits for both the 3000 ms delay and the 1000 ms fade-in, which start
            // together. It therefore begins at 3 s and ends at 4 s, after which the listener sets
            // the view back to GONE so the next message can show.
            animatorSet.play(end).after(3000).after(start);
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
     * Plays the explain video centred at 16:9. On completion it re-enables the state controller,
     * hides and resets the player, and resumes the engines that the click paused. An invalid video
     * only shows a toast.
     */
    private void showExplainVideo() {
        IMediaRes video = getResEngine().getExplainVideo();
        if (MediaResUtils.checkMediaResLegit(video)) {
            // -1 and -2 are FrameLayout MATCH_PARENT and WRAP_CONTENT, so the player is full width
            // in portrait and wraps its content otherwise.
            android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(isPortrait(project) ? -1
                    : -2, -2);
            params.gravity = Gravity.CENTER;
            player.setLayoutParams(params);
            player.setRatio(SmallCardPlayer.Ratio.R_16_9);
            player.setOnCompleteListener(() -> {
                getStateController().enableCurrent();
                player.setVisibility(View.GONE);
                getVideoEngine().reset();
                resumeEngine();
            });
            player.setVisibility(View.VISIBLE);
            player.binding(getVideoEngine()).setCloseVisible(true).addSource(video).play();
        } else {
            XUtil.showToast(R.string.error_msg_no_video);
        }
    }

    /**
     * Shows the teaching video as a corner card without pausing the engines, and only when the
     * player is not already visible. The card is 180 by 180 dp at 1:1 in portrait and 225 by 127
     * dp at 16:9 otherwise, and it slides in over 1000 ms.
     */
    private void showTeachingVideoInBottom() {
        if (player.getVisibility() != View.VISIBLE) {
            IMediaRes video = getResEngine().getTeachingVideo(project.getCode());
            if (MediaResUtils.checkMediaResLegit(video)) {
                player.setVisibility(View.VISIBLE);
                player.setCloseVisible(false);
                android.widget.FrameLayout.LayoutParams params;
                if (isPortrait(project)) {
                    params = new android.widget.FrameLayout.LayoutParams(DensityUtil.dpToPx(getContext(), 180f), DensityUtil.dpToPx(getContext(), 180f));
                } else {
                    params = new android.widget.FrameLayout.LayoutParams(DensityUtil.dpToPx(getContext(), 225f), DensityUtil.dpToPx(getContext(), 127f));
                }
                params.gravity = Gravity.BOTTOM | Gravity.END;
                player.setLayoutParams(params);
                player.setRatio(isPortrait(project) ? SmallCardPlayer.Ratio.R_1_1 : SmallCardPlayer.Ratio.R_16_9);
                AnimatorSet animatorSet = new AnimatorSet();
                float height = DeviceInfoProvider.getClientInfo(getContext()).screenHeight;
                ObjectAnimator animator = ObjectAnimator.ofFloat(player, "translationX", height, 0).setDuration(1000);
                animatorSet.play(animator);
                animatorSet.start();
                player.binding(getVideoEngine()).setCloseVisible(false).addSource(video).play();
            } else {
                // 视频加载异常
                XUtil.showToast(R.string.error_msg_no_video);
            }
        }
    }

    /**
     * Full teaching view, opened from the click handler after the engines were paused. The video
     * and the demonstration audio play together, and completion also clears queued sound before
     * resuming.
     */
    private void showTeachingVideoInCenter() {
        IMediaRes video = getResEngine().getTeachingVideo(project.getCode());
        if (MediaResUtils.checkMediaResLegit(video)) {

            // 布局
            android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(isPortrait(project) ? -1
                    : -2, -2);
            params.gravity = Gravity.CENTER;
            player.setOnCompleteListener(() -> {
                getStateController().enableCurrent();
                player.setVisibility(View.GONE);
                getVideoEngine().reset();
                getSoundEngine().clearMessage();
                resumeEngine();
            });
            player.setLayoutParams(params);
            player.setRatio(isPortrait(project) ? SmallCardPlayer.Ratio.R_1_1 : SmallCardPlayer.Ratio.R_16_9);
            player.setVisibility(View.VISIBLE);
            player.binding(getVideoEngine()).setCloseVisible(true).addSource(video).play();
            playTeachingAudio();
        } else {
            XUtil.showToast(R.string.error_msg_no_video);
        }
    }

    /**
     * Ends the stage: the engines are paused, then the closing sound plays, and the base finish
     * runs only once that sound reaches STATE_ENDED. The listener removes itself first so it fires
     * once, and PMovementProcess.super.finish skips this override so it does not recurse.
     */
    @Override
    public void finish() {
        pauseEngine();
        dismissErrorMsg();
        dismissTeachingView(true);
        aiAdapter.clear();
        getLogEngine().addEvent(getStage(), 8, getPosition(), getActionsInGson());
        // markPauseFinish closes the pause that pauseEngine opened just above, before
        // finishInExec, so the record's paused time is complete.
        getRecordEngine().appendRecord(monitor.markPauseFinish().finishInExec().markFile(fileOutputOptions).createRecord());
        MediaItem item = MediaItem.fromUri(resId2Uri(301));
        getSoundEngine().playMessage(item, new ISoundEngine.SoundStateListener() {
            @Override
            public void onPlaybackStateChanged(ExoPlayer player, int state) {
                if (state == Player.STATE_ENDED) {
                    getSoundEngine().removeListener(this);
                    PMovementProcess.super.finish();
                }
            }
        });
    }

    @Override
    public String getActionsInGson() {
        return monitor.getActionRecordsInGson();
    }

    @Override
    public void getCurrentPose(PosePoint[] keyPoints) {
        aiAdapter.anaHumanPosition(keyPoints);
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
     * Stage number passed to the log engine with this stage's start and finish events.
     */
    @Override
    public int getStage() {
        return 2;
    }

    /**
     * Maps message codes to UI and sound. Negative codes show a distance or body error, play a
     * voice prompt and are logged at the end. Cases 7 and 8 read arg1, arg2 and obj, so obj must
     * be a Boolean for 7 and a HumanPosition for 8.
     */
    @Override
    public void notifyState(Message msg) {
        switch (msg.what) {
            case 9:
                showTeachingVideoInBottom();
                break;
            case 1:
                getSoundEngine().playOverlappingMessage(404);
                break;
            case 3:
                playRandomExplainAudio();
                break;
            case 0:
                getSoundEngine().playOverlappingMessage(405);
                break;
            case -1:
                showErrorMsg(R.string.error_msg_more_should_far);
                getSoundEngine().playPriorityMessage(73);
                break;
            case -2:
                showErrorMsg(R.string.error_msg_more_should_near);
                getSoundEngine().playPriorityMessage(71);
                break;
            case -3:
                showErrorMsg(R.string.error_msg_more_should_far);
                getSoundEngine().playPriorityMessage(74);
                break;
            case -4:
                showErrorMsg(R.string.error_msg_more_should_near);
                getSoundEngine().playPriorityMessage(79);
                break;
            case -5:
                showErrorMsg(R.string.error_msg_more_body);
                getSoundEngine().playPriorityMessage(76);
                break;
            case 4:
                getSoundEngine().playPriorityMessage(VoiceResUnity.INSPIRE.random());
                break;
            case 6:
                getSoundEngine().playPriorityMessage(62);
                getSoundEngine().playCountDownBgm(706);
                break;
            case 10:
                // Saves a screenshot into the same output options that the record later marks.
                getScreenShotEngine().takeImage(fileOutputOptions);
                break;
            case 7:
                refreshScoreView(msg.arg1, msg.arg2, (Boolean) msg.obj);
                // A score message also dismisses the corner teaching card and resets the video
                // engine.
                dismissTeachingView(false);
                break;
            case 5:
                // arg1 selects a number voice through VoiceResUnity.NOR_NUM.
                getSoundEngine().playPriorityMessage(VoiceResUnity.NOR_NUM.getCode(msg.arg1));
                break;
            case 8:
                poseView.setBodyPoints((HumanPosition) msg.obj);
                motionSensView.dispatchPosePointEvent((HumanPosition) msg.obj);
                break;
            default:
                break;
        }
        if (msg.what < 0) {
            LogUtils.debug("TAG_SPORT", "MovementProcess.notifyState : " + msg.what);
        }
    }

    /**
     * Clicks do not run the body directly. A join point is built for this call and handed to
     * SingleClickAspect with a closure, and the body runs only if the aspect proceeds. Any
     * throwable from the advice is rethrown unchanged.
     */
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundClick(new PMovementProcess$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Starts the stage only when the project has a config; otherwise the engines are paused and a
     * force-quit dialog is shown, so no timer, PK or sensor work begins.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        countTimer = new CountTimer(countDownObserver);
        String config = getResEngine().getConfig(project.getCode());
        if (!TextUtils.isEmpty(config)) {
            // The monitor's start mark comes before the timer starts, so its start time covers the
            // whole countdown.
            monitor.markStart();
            // A keep time of 0 falls back to 30 seconds; a keep time of 45 is used as is.
            keepTime = project.getKeepTime() == 0 ? 30 : project.getKeepTime();
            countTimer.start(keepTime);
            getPkEngine().start(getPosition());
            getLogEngine().addEvent(getStage(), 7, getPosition());
            getExportEngine().register(this);
            getRecoEngine().resumeEngine();
            getSensorEngine().getSensor(1).start();
            playBgm();
            ISportDebugPref debugPreference = Services.getService(ISportDebugPref.class);
            isSensorCheckDisable = debugPreference.isClosedSpeedSensor();
            fileOutputOptions = new LzFileOutputOptions(getRecordEngine().getRecordFolder(), this);
        } else {
            pauseEngine();
            showForceQuitDialog(R.string.error_msg_no_config);
        }
    }

    /**
     * Clears the adapter, pauses and resets the engines, unregisters from exports, stops sensor 1
     * and finishes the timer before the base class destroys.
     */
    @Override
    public void onDestroy() {
        aiAdapter.clear();
        pauseEngine();
        getVideoEngine().reset();
        getSoundEngine().reset();
        getPkEngine().reset();
        getExportEngine().unRegister(this);
        getSensorEngine().getSensor(1).stop();
        countTimer.finish();
        super.onDestroy();
    }

    @Override
    public View onCreateView(Context context, ViewGroup viewGroup) {
        return View.inflate(context, R.layout.sport_p_movement_layout, viewGroup);
    }

    /**
     * Skip path, like finish except that the current state control is disabled and pauseEngine is
     * not called; the base finish still waits for the closing sound to end.
     */
    @Override
    public void onJumpProject() {
        getStateController().disableCurrent();
        dismissErrorMsg();
        dismissTeachingView(true);
        aiAdapter.clear();
        // jumpInExec, in place of finishInExec, marks the record as jumped rather than finished.
        getRecordEngine().appendRecord(monitor.markPauseFinish().jumpInExec().markFile(fileOutputOptions).createRecord());
        MediaItem item = MediaItem.fromUri(resId2Uri(301));
        getSoundEngine().playMessage(item, new ISoundEngine.SoundStateListener() {
            @Override
            public void onPlaybackStateChanged(ExoPlayer player, int state) {
                if (state == Player.STATE_ENDED) {
                    getSoundEngine().removeListener(this);
                    PMovementProcess.super.finish();
                }
            }
        });
    }

    /**
     * If the stage was running, it asks the state controller to click back, whose listener is this
     * process, so the pause and interrupt dialog follow. If the stage was already paused with a
     * video showing, only video and sound are paused.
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
     * Each opponent score point is both marked in the monitor and shown on the PK bar.
     */
    @Override
    public void onPkScorePointCallback(int bodyScorePoint) {
        monitor.markScorePoint();
        pkScoreView.updateOtherScore(bodyScorePoint);
    }

    /**
     * Video and sound resume here only while the player is visible; otherwise they stay paused
     * until resumeEngine.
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
     * A shake report pauses recognition and clears and hides the skeleton; a steady report resumes
     * recognition and shows it again. With the debug flag set in onCreate, both are ignored.
     */
    @Override
    public void onSensorCallback(boolean isShaking) {
        LogUtils.debug("TAG_SPORT", "MovementProcess.onSensorCallback " + isShaking);
        if (!isSensorCheckDisable) {
            if (isShaking) {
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

    /**
     * Binds the views and hides the segment progress when the session has a single project. It
     * also lays a full-size MotionSensView over the layout, which receives pose points from case 8
     * of notifyState.
     */
    @Override
    public void onViewCreate(View view) {
        super.onViewCreate(view);
        countTimeRl = view.findViewById(R.id.count_time_ll);
        countTimeView = view.findViewById(R.id.count_time);
        pkScoreView = view.findViewById(R.id.pk_score);
        progressTimeView = view.findViewById(R.id.process);
        progressTimeView.setTimeList(getTotalKeepTimes());
        progressTimeView.setVisibility(getTotalCount() == 1 ? View.GONE : View.VISIBLE);
        errorMsg = view.findViewById(R.id.tv_error_txt);
        scorePopView = view.findViewById(R.id.score_pop_view);
        poseView = view.findViewById(R.id.pose_view);
        player = view.findViewById(R.id.small_player);
        motionSensView = new MotionSensView(view.getContext());
        motionSensView.setProcessHandle(this);
        android.widget.FrameLayout.LayoutParams layoutParams = new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
                android.widget.FrameLayout.LayoutParams.MATCH_PARENT);
        addChildView(motionSensView, layoutParams);
        getStateController().setOnSkipClick(this)
                .setOnBackClick(this)
                .setOnTeachVideoClick(this)
                .setOnExplainVideoClick(this)
                .setAutoHide(true).show();
        // Tapping anywhere on the root shows the state controller again, routed through the aspect
        // like the other clicks.
        getView().setOnClickListener(v -> onRootClick(v));
        showAlphaLoading();
    }

    /**
     * Same aspect routing as onClick, using the root-click static part and the second closure.
     */
    private void onRootClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(rootClickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundClick(new PMovementProcess$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void _lambda$onViewCreate$0_aroundBody2(PMovementProcess process, View view, JoinPoint joinPoint) {
        process.getStateController().show();
    }

    /**
     * Stops the timer, engines, sensor 1 and PK bar together and opens a pause interval in the
     * monitor, which resumeEngine closes. The skeleton is cleared and hidden so stale points do
     * not stay on screen.
     */
    @Override
    public void pauseEngine(Type.PauseType pauseType) {
        super.pauseEngine(pauseType);
        monitor.markPauseStart();
        getSensorEngine().getSensor(1).stop();
        getRecoEngine().pauseEngine(pauseType);
        getSoundEngine().pause();
        getVideoEngine().pause();
        getPkEngine().pause();
        getStateController().disableCurrent();
        countTimer.pause();
        pkScoreView.pause();
        aiAdapter.onPause();
        poseView.clear();
        poseView.setVisibility(View.INVISIBLE);
    }

    /**
     * Only results whose count differs from the last are recorded and forwarded: counts 3, 3, 4
     * forward 3 and 4.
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
     * Mirror of pauseEngine: closes the monitor's pause interval, restarts each engine and sensor
     * 1, re-enables the current control and resumes the PK bar and the timer.
     */
    @Override
    public void resumeEngine(Type.ResumeType type) {
        super.resumeEngine(type);
        monitor.markPauseFinish();
        getRecoEngine().resumeEngine(type);
        getSoundEngine().resume();
        getVideoEngine().resume();
        getPkEngine().resume();
        getSensorEngine().getSensor(1).start();
        getStateController().enableCurrent();
        pkScoreView.resume();
        countTimer.resume();
        poseView.setVisibility(View.VISIBLE);
    }

    // Rethrows any throwable from the advice without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased, so any throwable, checked or not, leaves
        // unchanged; the RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
