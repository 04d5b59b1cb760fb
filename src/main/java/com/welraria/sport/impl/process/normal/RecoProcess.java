/*
 * Runs pose recognition before an exercise. It starts the recognition engine with the project's
 * config and receives pose points and recognition results through the export engine. It forwards
 * those to a RecognizeAdapter built with this process as its listener, and notifyState turns the
 * resulting state codes into UI and sound. Negative codes show a spoken and written error, 2 draws
 * body points, 3 plays start-action audio, and 1 logs, pauses and finishes. Control buttons pause
 * the engine before showing a dialog or a video, and each video's completion listener resumes it.
 * A count timer started with 3 marks strict mode finished in the adapter when it completes.
 */
package com.welraria.sport.impl.process.normal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welraria.ai.model.PosePoint;
import cn.welraria.ai.model.RecognitionResult;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.welraria.base.utils.XUtil;
import com.welraria.sport.R;
import com.welraria.sport.impl.CountTimer;
import com.welraria.sport.impl.adapter.AdapterListener;
import com.welraria.sport.impl.adapter.RecognizeAdapter;
import com.welraria.sport.impl.camera2.CameraExec;
import com.welraria.sport.impl.data.HumanPosition;
import com.welraria.sport.impl.engine.IGameExport;
import com.welraria.sport.impl.engine.IPoseExport;
import com.welraria.sport.impl.engine.IProcessEngine;
import com.welraria.sport.impl.engine.IProjectInfo;
import com.welraria.sport.impl.engine.ISoundEngine;
import com.welraria.sport.impl.monitor.IAiExecMonitor;
import com.welraria.sport.impl.process.BaseProcess;
import com.welraria.sport.media.MediaResUtils;
import com.welraria.sport.param.ExerciseProject;
import com.welraria.sport.param.IMediaRes;
import com.welraria.sport.view.ResultView;
import com.welraria.sport.view.SmallCardPlayer;

import app.util.LogUtils;

import io.reactivex.rxjava3.core.Observer;

import java.util.ArrayList;
import java.util.List;

/**
 * 动作识别流程
 */
public class RecoProcess extends BaseProcess implements AdapterListener, IProjectInfo, IGameExport, IPoseExport, View.OnClickListener {

    private final RecognizeAdapter recognizeAdapter;
    /**
     * Created through the record engine in the constructor. onCreate calls markStart,
     * getProjectStartTime reads the start time back, and jumpInPrepare builds the record appended
     * on a skip.
     */
    private final IAiExecMonitor monitor;
    private final ExerciseProject project;

    /**
     * 用于显示动作识别的点位
     */
    private ResultView resultView;
    private SmallCardPlayer player;
    private LottieAnimationView lottieView;
    private TextView errorMsg;
    /**
     * Created at the start of onCreate, before either branch, because the no-config branch calls
     * pauseEngine, which pauses this timer.
     */
    private CountTimer countTimer;

    /**
     * 严谨模式下，倒计时完成后的处理
     */
    private final Observer<Long> countDownObserver = new CountTimer.SimpleCountTimer() {
        @Override
        public void onComplete() {
            super.onComplete();
            // Tells the adapter that the strict-mode countdown has run out.
            recognizeAdapter.markStrictModeFinish();
        }
    };

    public RecoProcess(IProcessEngine engine, ExerciseProject project) {
        super(engine);
        this.project = project;
        recognizeAdapter = new RecognizeAdapter(this);
        monitor = getRecordEngine().createMonitor(IAiExecMonitor.class, this);
    }

    @Override
    public void notifyState(Message message) {
        int state = message.what;
        // Any negative code goes to checkAndNotifyError; for example, -6 plays sound 72 and shows
        // the more-body message.
        if (state < 0) {
            checkAndNotifyError(state);
        } else if (state == 2) {
            // message.obj must be a HumanPosition for state 2, or this cast throws.
            resultView.setBodyPoints((HumanPosition) message.obj);
            disMissErrorMsg();
        } else if (state == 1) {
            // Logs and stops recognition, sound and the timer before finishing, so no later
            // results reach the adapter.
            getLogEngine().addEvent(getStage(), 6, getPosition());
            pauseEngine();
            disMissErrorMsg();
            finish();
        } else if (state == 3) {
            playerStartAudio();
        }
    }

    @Override
    public ExerciseProject getProject() {
        return project;
    }

    @Override
    public int getStage() {
        return 1;
    }

    @Override
    public long getProjectStartTime() {
        return monitor.getStartTime();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        monitor.markStart();
        countTimer = new CountTimer(countDownObserver);
        // TextUtils.isEmpty treats both null and "" as missing. In that case the engine is paused
        // and a force-quit dialog is shown, and nothing is registered or started.
        if (!TextUtils.isEmpty(getResEngine().getConfig(project.getCode()))) {
            getLogEngine().addEvent(getStage(), 5, getPosition());
            getExportEngine().register(this);
            getRecoEngine().startEngine(getResEngine().getConfig(project.getCode()));
            // The countdown starts only when a config was found.
            countTimer.start(3L);
        } else {
            pauseEngine();
            showForceQuitDialog(R.string.error_msg_no_config);
            LogUtils.error("TAG_SPORT", "can not find config with " + project.getCode());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes onCreate and onViewCreate: stops the animation, engine and sound, and unregisters
        // from pose callbacks. It also hides any error, clears queued adapter messages and
        // finishes the timer.
        lottieView.cancelAnimation();
        getRecoEngine().pauseEngine();
        getSoundEngine().reset();
        getExportEngine().unRegister(this);
        errorMsg.setVisibility(View.GONE);
        recognizeAdapter.clearMessage();
        countTimer.finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // If not already paused, this simulates a back click. Because onViewCreate set this object
        // as the back handler, onClick then pauses the engine and shows the interrupt dialog.
        if (!hasPaused()) {
            getStateController().performClick(R.id.back);
        } else if (player.getVisibility() == View.VISIBLE) {
            getVideoEngine().pause();
            getSoundEngine().pause();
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
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onViewCreate(View view) {
        super.onViewCreate(view);
        resultView = view.findViewById(R.id.pose_view);
        ImageView prepareView = view.findViewById(R.id.prepare_view);
        // Falls back to the mannequin drawable if the prepare frame image fails to load.
        Glide.with(prepareView).load(project.getPrepareFrameImage())
                .error(getContext().getDrawable(R.mipmap.ic_mannequins)).into(prepareView);
        lottieView = view.findViewById(R.id.lottie_check_view);
        player = (SmallCardPlayer) findViewById(R.id.small_player);
        errorMsg = view.findViewById(R.id.tv_error_txt);
        // All five control buttons route to onClick, which tells them apart by view id.
        getStateController()
                .setOnBackClick(this)
                .setOnSkipClick(this)
                .setOnCameraSwitchClick(this)
                .setOnTeachVideoClick(this)
                .setOnExplainVideoClick(this)
                .setAutoHide(true)
                .show();
        // Controls auto-hide, so tapping the root view brings them back.
        getView().setOnClickListener(view1 -> getStateController().show());
        playRecognizingAnimation();
        showAlphaLoading();
    }

    @Override
    public void pauseEngine() {
        super.pauseEngine();
        lottieView.pauseAnimation();
        resultView.clear();
        getRecoEngine().pauseEngine();
        getSoundEngine().pause();
        recognizeAdapter.clearMessage();
        countTimer.pause();
    }

    @Override
    public void resumeEngine() {
        // Does not resume sound or redraw points; new points appear on the next state 2.
        super.resumeEngine();
        lottieView.resumeAnimation();
        getRecoEngine().resumeEngine();
        countTimer.resume();
    }

    @Override
    public View onCreateView(Context context, ViewGroup container) {
        return View.inflate(context, R.layout.sport_check_layout, container);
    }

    @Override
    public void onJumpProject() {
        // Disables the controls and records the skip right away. Sound 303 plays if this is the
        // last exercise, otherwise 302, and the parent's jump waits until that sound ends.
        disMissErrorMsg();
        getStateController().disableCurrent();
        getRecordEngine().appendRecord(monitor.jumpInPrepare().createRecord());
        MediaItem soundRes = MediaItem.fromUri(resId2Uri(isLastExercise() ? 303 : 302));
        getSoundEngine().playMessage(soundRes, new ISoundEngine.SoundStateListener() {
            @Override
            public void onPlaybackStateChanged(ExoPlayer player, int playbackState) {
                if (playbackState == Player.STATE_ENDED) {
                    // The listener removes itself before jumping, so later messages on the sound
                    // engine cannot trigger the jump again.
                    getSoundEngine().removeListener(this);
                    RecoProcess.super.onJumpProject();
                }
            }
        });
    }

    @Override
    public void getCurrentPose(PosePoint[] poses) {
        recognizeAdapter.anaHumanPosition(poses);
    }

    @Override
    public void poseRecognition(RecognitionResult result) {
        recognizeAdapter.updateRecognizeResult(result);
    }

    /**
     * 检查识别过程中错误，并提示
     *
     * @param state 状态码
     */
    private void checkAndNotifyError(int state) {
        // Any negative code outside -1 to -6 matches no case and does nothing.
        switch (state) {
            case -1: //远离摄像头
                getSoundEngine().playPriorityMessage(73);
                showErrorMsg(R.string.error_msg_more_should_far);
                break;
            case -2: //靠近摄像头
                getSoundEngine().playPriorityMessage(71);
                showErrorMsg(R.string.error_msg_more_should_near);
                break;
            case -3:
                getSoundEngine().playPriorityMessage(74);
                showErrorMsg(R.string.error_msg_more_should_far);
                break;
            case -4:
                getSoundEngine().playPriorityMessage(79);
                showErrorMsg(R.string.error_msg_more_should_far);
                break;
            case -5:
            case -6: //多人
                getSoundEngine().playPriorityMessage(72);
                showErrorMsg(R.string.error_msg_more_body);
                break;
        }
    }

    private void disMissErrorMsg() {
        errorMsg.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Every branch except camera switch pauses the engine first. The interrupt and skip
        // dialogs, or the video helpers, are then responsible for resuming it.
        if (v.getId() == R.id.back) {
            pauseEngine();
            errorMsg.setVisibility(View.GONE);
            showInterruptDialog(project.getName());
        } else if (v.getId() == R.id.camera_switch) {
            CameraExec.getCameraRunTime().switchCamera(getContext());
        } else if (v.getId() == R.id.skip) {
            pauseEngine();
            showJumpDialog(getContext().getString(R.string.jump_dialog_msg_in_rec));
        } else if (v.getId() == R.id.explain_video) {
            pauseEngine();
            showExplainVideo();
        } else if (v.getId() == R.id.teaching_video) {
            pauseEngine();
            showTeachingVideo();
        }
    }

    private void showExplainVideo() {
        IMediaRes mediaRes = getResEngine().getExplainVideo();
        // If the resource fails the legitimacy check, a toast is shown and the engine resumes at
        // once so recognition is not left paused.
        if (MediaResUtils.checkMediaResLegit(mediaRes)) {
            getStateController().disableCurrent();
            player.setVisibility(View.VISIBLE);
            // On completion the listener re-enables the controls, hides and resets the player, and
            // resumes recognition.
            player.binding(getVideoEngine())
                    .setRepeatMode(2)
                    .setOnCompleteListener(() -> {
                        getStateController().enableCurrent();
                        player.setVisibility(View.GONE);
                        getVideoEngine().reset();
                        resumeEngine();
                    });
            player.setRatio(SmallCardPlayer.Ratio.R_16_9);
            player.addSource(mediaRes).play();
        } else {
            XUtil.showToast(R.string.error_msg_no_video);
            resumeEngine();
        }
    }

    private void showTeachingVideo() {
        IMediaRes mediaRes = getResEngine().getTeachingVideo(project.getCode());
        if (MediaResUtils.checkMediaResLegit(mediaRes)) {
            getStateController().disableCurrent();
            player.requestFocus();
            player.setVisibility(View.VISIBLE);
            player.binding(getVideoEngine())
                    .setRepeatMode(2)
                    .setOnCompleteListener(() -> {
                        getStateController().enableCurrent();
                        player.setVisibility(View.GONE);
                        getVideoEngine().reset();
                        // Also clears the demonstration audio that playTeachingAudio queued
                        // alongside the video.
                        getSoundEngine().clearMessage();
                        resumeEngine();
                    });
            // Portrait projects use a 1:1 frame and all others use 16:9.
            player.setRatio(isPortrait(project) ? SmallCardPlayer.Ratio.R_1_1 : SmallCardPlayer.Ratio.R_16_9);
            player.addSource(mediaRes).play();
            playTeachingAudio();
        } else {
            XUtil.showToast(R.string.error_msg_no_video);
            resumeEngine();
        }
    }

    /**
     * 展示错误提示信息
     *
     * @param res 资源id
     */
    private void showErrorMsg(int res) {
        // Acts only while the message is hidden, so an error raised during the animation is
        // dropped, new text included.
        if (errorMsg.getVisibility() == View.GONE) {
            errorMsg.setVisibility(View.VISIBLE);
            errorMsg.setText(res);
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator enter = ObjectAnimator.ofFloat(errorMsg, "alpha", 0.0f, 1f);
            enter.setDuration(1000);
            ObjectAnimator exit = ObjectAnimator.ofFloat(errorMsg, "alpha", 1.0f, 0f);
            exit.setDuration(1000);
            // The exit waits for both the 3000 ms delay and the enter fade, which start together.
            // The text fades in over 0–1000 ms, stays until 3000 ms, fades out by 4000 ms, and is
            // then hidden.
            animatorSet.play(exit).after(3000).after(enter);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Hiding it here is what lets the next showErrorMsg call run.
                    errorMsg.setVisibility(View.GONE);
                }
            });
            animatorSet.start();
        }
    }

    /**
     * 播放识别动画
     */
    private void playRecognizingAnimation() {
        lottieView.setAnimation(isPortrait(project) ? "recognize_portrait.json" : "recognize_landscape.json");
        // One-shot listener: after the first full pass, the animation loops forever from frame
        // 120.
        lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                lottieView.setMinFrame(120);
                lottieView.setRepeatCount(ValueAnimator.INFINITE);
                lottieView.removeAnimatorListener(this);
                lottieView.playAnimation();
            }
        });
        lottieView.playAnimation();
    }

    /**
     * 播放动作示范音频
     */
    private void playTeachingAudio() {
        List<IMediaRes> mediaResList = getResEngine().getProjectDemonstrationAudios(project.getCode());
        // Null or empty lists play nothing. Only resources that pass the legitimacy check are
        // queued, in list order, with no state listener.
        if (XUtil.isCollectionNotEmpty(mediaResList)) {
            List<String> audioUrls = new ArrayList<>(mediaResList.size());
            for (IMediaRes mediaRes : mediaResList) {
                if (MediaResUtils.checkMediaResLegit(mediaRes)) {
                    audioUrls.add(mediaRes.getLocalUrl());
                }
            }
            getSoundEngine().playMessage(audioUrls, null);
        }
    }

    /**
     * 播放动作语音
     */
    private void playerStartAudio() {
        List<IMediaRes> mediaResList = getResEngine().getProjectStartActionAudios(project.getCode());
        if (XUtil.isCollectionNotEmpty(mediaResList)) {
            // Adds every start-action audio without a legitimacy check, then appends sound 72
            // last. If the list is empty, not even sound 72 plays.
            List<String> audioUrls = new ArrayList<>();
            for (IMediaRes mediaRes : mediaResList) {
                audioUrls.add(mediaRes.getLocalUrl());
            }
            audioUrls.add(resId2Uri(72));
            getSoundEngine().playMessage(audioUrls, null);
        }
    }

}
