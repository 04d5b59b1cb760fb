/*
 * Drives the PK recognition stage. It starts the recognition engine with the project's config,
 * passes poses and recognition results to a RecognizeAdapter, and reacts to the status codes
 * delivered to notifyState. Negative codes play a voice prompt and show a fading hint, and code 2
 * draws body points. Code 1 logs, pauses and finishes the stage. Toolbar and root-view clicks go
 * through SingleClickAspect with closures before reaching onClickAround or showStateAround. A
 * click pauses the engine, and the video completion handlers call resumeEngine to undo that pause.
 * Views are bound in onViewCreate and the countdown timer in onCreate, and later calls rely on
 * both.
 */
package com.welraria.sport.impl.process.pk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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
import com.airbnb.lottie.LottieDrawable;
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
import app.util.SingleClickAspect;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.reflect.Factory;

import io.reactivex.rxjava3.core.Observer;

import java.util.ArrayList;
import java.util.List;

// PK识别
public class PRecoProcess extends BaseProcess implements AdapterListener, IProjectInfo, IGameExport, IPoseExport , View.OnClickListener {
    // 点击切面的连接点
    private static JoinPoint.StaticPart clickStaticPart;
    /**
     * Static part for root-view clicks, built together with clickStaticPart in initJoinPoints when
     * the class loads.
     */
    private static JoinPoint.StaticPart rootClickStaticPart;

    private final ExerciseProject project;
    /**
     * Built with this process as its listener; it receives poses and recognition results, and its
     * strict-mode flag is set when the countdown completes.
     */
    private final RecognizeAdapter recognizeAdapter;
    private LottieAnimationView lottieView;
    private ResultView resultView;
    private TextView errorMsg;
    private SmallCardPlayer player;
    /**
     * Assigned in onCreate; pauseEngine, resumeEngine and onDestroy call it, so they assume
     * onCreate has already run.
     */
    private CountTimer countTimer;

    private final Observer<Long> countDownObserver = new CountTimer.SimpleCountTimer() {
        @Override
        public void onComplete() {
            super.onComplete();
            recognizeAdapter.markStrictModeFinish();
        }
    };

    /**
     * Created by the record engine in the constructor; markStart in onCreate supplies
     * getProjectStartTime, and jumpInPrepare builds the record for a skip.
     */
    private final IAiExecMonitor monitor;

    static {
        // Runs once at class load, so both static parts exist before any click builds a join point
        // from them.
        initJoinPoints();
    }

    public PRecoProcess(IProcessEngine engine, ExerciseProject project) {
        super(engine);
        this.project = project;
        this.recognizeAdapter = new RecognizeAdapter(this);
        this.monitor = getRecordEngine().createMonitor(IAiExecMonitor.class, this);
    }

    /**
     * Maps a negative status to a priority voice prompt and a hint text. -6 and -5 share the
     * more-body hint, while -4, -3 and -1 all show the should-be-farther text with different
     * prompts. Any other code, for example -7, matches no case and does nothing.
     */
    private void checkAndNotifyError(int errorCode) {
        switch (errorCode) {
            case -6:
            case -5:
                getSoundEngine().playPriorityMessage(72);
                showErrorMsg(R.string.error_msg_more_body);
                break;
            case -4:
                getSoundEngine().playPriorityMessage(79);
                showErrorMsg(R.string.error_msg_more_should_far);
                break;

            case -3:
                getSoundEngine().playPriorityMessage(74);
                showErrorMsg(R.string.error_msg_more_should_far);
                break;

            case -2:
                getSoundEngine().playPriorityMessage(71);
                showErrorMsg(R.string.error_msg_more_should_near);
                break;

            case -1:
                getSoundEngine().playPriorityMessage(73);
                showErrorMsg(R.string.error_msg_more_should_far);
                break;
        }
    }

    private void disMissErrorMsg() {
        errorMsg.setVisibility(View.GONE);
    }

    private void playRecognizingAnimation() {
        lottieView.setAnimation(isPortrait(project) ? "recognize_portrait.json" : "recognize_landscape.json");
        // One-shot listener: after the first full play it loops the animation forever from frame
        // 120, so the frames before 120 play only once, and it removes itself before restarting.
        lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                lottieView.setMinFrame(120);
                lottieView.setRepeatCount(LottieDrawable.INFINITE);
                lottieView.removeAnimatorListener(this);
                lottieView.playAnimation();
            }
        });
        lottieView.playAnimation();
    }

    private void playTeachingAudio() {
        // Only entries that pass checkMediaResLegit are queued, in list order; when XUtil reports
        // the list empty, nothing is played.
        List<IMediaRes> audios = getResEngine().getProjectDemonstrationAudios(project.getCode());
        if (XUtil.isCollectionNotEmpty(audios)) {
            List<String> local = new ArrayList<>(audios.size());
            for (IMediaRes audio : audios) {
                if (MediaResUtils.checkMediaResLegit(audio)) {
                    local.add(audio.getLocalUrl());
                }
            }
            getSoundEngine().playMessage(local, null);
        }
    }

    private void playerStartAudio() {
        // Queues the project's start-action audios and then one fixed prompt appended last; when
        // there are no start audios, that prompt is not played either.
        List<IMediaRes> audios = getResEngine().getProjectStartActionAudios(project.getCode());
        if (XUtil.isCollectionNotEmpty(audios)) {
            List<String> local = new ArrayList<>();
            for (IMediaRes audio : audios) {
                local.add(audio.getLocalUrl());
            }
            // 开始动作
            local.add(resId2Uri(72));
            getSoundEngine().playMessage(local, null);
        }
    }

    private void showErrorMsg(int msgId) {
        // A hint shows only when none is on screen, so an error that arrives while a hint is
        // fading is dropped and does not replace the text.
        if (errorMsg.getVisibility() == View.GONE) {
            errorMsg.setVisibility(View.VISIBLE);
            errorMsg.setText(msgId);
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator appear = ObjectAnimator.ofFloat(errorMsg, "alpha", 0f, 1f);
            appear.setDuration(1000);
            ObjectAnimator disappear = ObjectAnimator.ofFloat(errorMsg, "alpha", 1f, 0f);
            disappear.setDuration(1000);
            // The fade-out waits for both the 3000 ms delay and the 1000 ms fade-in, which start
            // together. The text fades in from 0 to 1 s, stays fully visible until 3 s, and fades
            // out from 3 to 4 s.
            set.play(disappear).after(3000).after(appear);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Setting GONE at the end reopens the visibility guard above for the next
                    // error.
                    errorMsg.setVisibility(View.GONE);
                }
            });
            set.start();
        }
    }

    private void showExplainVideo() {
        IMediaRes video = getResEngine().getSampleVideo();
        if (MediaResUtils.checkMediaResLegit(video)) {
            // Disables the state controller's current control while the video plays; the
            // completion listener enables it again, hides and resets the player, and resumes the
            // engine that the click paused.
            getStateController().disableCurrent();
            player.setVisibility(View.VISIBLE);
            player.setOnCompleteListener(() -> {
                getStateController().enableCurrent();
                player.setVisibility(View.GONE);
                getVideoEngine().reset();
                resumeEngine();
            });
            player.setRatio(SmallCardPlayer.Ratio.R_16_9);
            player.binding(getVideoEngine())
                    .setCloseVisible(true)
                    .addSource(video).play();
        } else {
            // If there is no valid video, the engine that the click paused is resumed at once.
            XUtil.showToast(R.string.error_msg_no_video);
            resumeEngine();
        }
    }

    private void showTeachingVideo() {
        IMediaRes video = getResEngine().getTeachingVideo(project.getCode());
        if (MediaResUtils.checkMediaResLegit(video)) {
            getStateController().disableCurrent();
            player.requestFocus();
            player.setVisibility(View.VISIBLE);
            player.setOnCompleteListener(() -> {
                getStateController().enableCurrent();
                player.setVisibility(View.GONE);
                getVideoEngine().reset();
                // Also clears queued sound messages, because playTeachingAudio starts the
                // demonstration audio together with this video.
                getSoundEngine().clearMessage();
                resumeEngine();
            });
            // Portrait projects use a square card and others use 16:9.
            player.setRatio(isPortrait(project) ? SmallCardPlayer.Ratio.R_1_1 : SmallCardPlayer.Ratio.R_16_9);
            player.binding(getVideoEngine())
                    .setCloseVisible(true)
                    .addSource(video).play();
            playTeachingAudio();
        } else {
            XUtil.showToast(R.string.error_msg_no_video);
            resumeEngine();
        }
    }

    @Override
    public void getCurrentPose(PosePoint[] posePoints) {
        // Each incoming pose array goes straight to the adapter for position analysis.
        recognizeAdapter.anaHumanPosition(posePoints);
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
        // Fixed stage number, used as the first argument of every log event this class adds.
        return 1;
    }

    @Override
    public void notifyState(Message msg) {
        // Negative codes are errors. 2 carries a HumanPosition to draw and clears any hint, 1 ends
        // the stage after logging, 3 starts the start-action audio, and other non-negative values
        // are ignored.
        if (msg.what < 0) {
            checkAndNotifyError(msg.what);
        } else if (msg.what == 2) {
            resultView.setBodyPoints((HumanPosition) msg.obj);
            disMissErrorMsg();
        } else if (msg.what == 1) {
            // 环境检查完毕
            getLogEngine().addEvent(getStage(), 6, getPosition());
            // Pausing stops the animation, recognition, sound and countdown before the stage
            // finishes.
            pauseEngine();
            disMissErrorMsg();
            finish();
        } else if (msg.what == 3) {
            playerStartAudio();
        }
    }

    // 点击经由切面转发到 onClickAround
    @Override
    public void onClick(View v) {
        try {
            // onClickAround runs only if SingleClickAspect invokes the closure built here.
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // Order must match the casts in PRecoProcess$OnClickClosure.run: process, view, join
            // point.
            Object[] state = {this, v, joinPoint};
            aspect.aroundClick(new PRecoProcess$OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            // Any throwable from the aspect propagates unchanged without being declared.
            throw rethrow(undeclared);
        }
    }

    public static final void onClickAround(PRecoProcess process, View v, JoinPoint joinPoint) {
        // Every branch except camera switch pauses the engine first; the two video branches resume
        // it when playback completes or at once when no valid video exists.
        if ( v.getId() == R.id.back) {
            // 退出
            process.pauseEngine();
            process.disMissErrorMsg();
            process.showInterruptDialog(process.project.getName());
        } else if ( v.getId() == R.id.camera_switch) {
            // Switching camera leaves recognition running.
            CameraExec.getCameraRunTime().switchCamera(process.getContext());
        } else if (v.getId() == R.id.skip) {
            // 跳过
            process.pauseEngine();
            process.showJumpDialog(process.getContext().getString(R.string.jump_dialog_msg_in_rec));
        } else if (v.getId() == R.id.explain_video) {
            // 讲解视频
            process.pauseEngine();
            process.showExplainVideo();
        } else if ( v.getId() == R.id.teaching_video) {
            // 教学视频
            process.pauseEngine();
            process.showTeachingVideo();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Marked before anything else, so getProjectStartTime has a value from the start of the
        // stage.
        monitor.markStart();
        countTimer = new CountTimer(countDownObserver);
        // An empty config means recognition cannot start, so the stage pauses and shows a dialog
        // that forces quitting.
        if (!TextUtils.isEmpty(getResEngine().getConfig(project.getCode()))) {
            getLogEngine().addEvent(getStage(), 5, getPosition());
            getExportEngine().register(this);
            getRecoEngine().startEngine(getResEngine().getConfig(project.getCode()));
            countTimer.start(6L);
        } else {
            // pauseEngine touches lottieView and resultView, so this path needs the views bound by
            // onViewCreate; countTimer was assigned just above because pauseEngine uses it as
            // well.
            pauseEngine();
            showForceQuitDialog(R.string.error_msg_no_config);
            LogUtils.error("TAG_SPORT", "can not find config with " + project.getCode());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors pauseEngine, but also unregisters from the export engine and finishes the
        // countdown instead of pausing it.
        lottieView.cancelAnimation();
        getRecoEngine().pauseEngine();
        getSoundEngine().reset();
        getExportEngine().unRegister(this);
        errorMsg.setVisibility(View.GONE);
        recognizeAdapter.clearMessage();
        countTimer.finish();
    }

    @Override
    public void onJumpProject() {
        disMissErrorMsg();
        getStateController().disableCurrent();
        // The skip record is appended at once; only the move to the rest page waits for the sound
        // to end.
        getRecordEngine().appendRecord(monitor.jumpInPrepare().createRecord());
        getSoundEngine().playMessage(MediaItem.fromUri(resId2Uri(301)), new ISoundEngine.SoundStateListener() {
            @Override
            public void onPlaybackStateChanged(ExoPlayer player, int state) {
                // On STATE_ENDED the listener removes itself, so the jump to this project's rest
                // page happens only once.
                if (state == Player.STATE_ENDED) {
                    getSoundEngine().removeListener(this);
                    // 直接跳转到休息页
                    PRecoProcess.super.onJumpProject(IProcessEngine.JUMP_TO.TO_THIS_REST);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // If the stage is still running, leaving the screen is treated as a back click, which
        // pauses it and shows the interrupt dialog.
        if (!hasPaused()) {
            getStateController().performClick(R.id.back);
        } else {
            // If already paused with a video on screen, its video and sound pause so onResume can
            // continue them.
            if (player.getVisibility() == View.VISIBLE) {
                getVideoEngine().pause();
                getSoundEngine().pause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Continues a video that onPause left visible.
        if (player.getVisibility() == View.VISIBLE) {
            getVideoEngine().resume();
            getSoundEngine().resume(2);
        }
    }

    @Override
    public void pauseEngine() {
        // Also clears the drawn skeleton and any pending adapter messages, which resumeEngine does
        // not restore.
        super.pauseEngine();
        lottieView.pauseAnimation();
        getRecoEngine().pauseEngine();
        getSoundEngine().pause();
        resultView.clear();
        recognizeAdapter.clearMessage();
        countTimer.pause();
    }

    @Override
    public void resumeEngine() {
        // Reverses pauseEngine for the animation, recognition and countdown; the sound paused
        // there is not resumed here.
        super.resumeEngine();
        lottieView.resumeAnimation();
        getRecoEngine().resumeEngine();
        countTimer.resume();
    }

    @Override
    public View onCreateView(Context context, ViewGroup root) {
        return View.inflate(context, R.layout.sport_check_layout, root);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onViewCreate(View root) {
        super.onViewCreate(root);
        resultView = root.findViewById(R.id.pose_view);
        ImageView preview = (ImageView) root.findViewById(R.id.prepare_view);
        // Shows the project's prepare frame, falling back to the mannequin drawable if loading
        // fails.
        Glide.with(preview).load(project.getPrepareFrameImage()).error(getContext().getDrawable(R.mipmap.ic_mannequins)).into(preview);
        lottieView = root.findViewById(R.id.lottie_check_view);
        player = findViewById(R.id.small_player);
        errorMsg = root.findViewById(R.id.tv_error_txt);
        // This process handles all five toolbar clicks through onClick; with auto-hide on, the bar
        // can disappear, and a root click shows it again.
        getStateController()
                .setOnBackClick(this)
                .setOnSkipClick(this)
                .setOnCameraSwitchClick(this)
                .setOnTeachVideoClick(this)
                .setOnExplainVideoClick(this)
                .setAutoHide(true)
                .show();
        getView().setOnClickListener((v) -> onRootClick(v));
        playRecognizingAnimation();
        showAlphaLoading();
    }

    // 根布局点击经由切面转发到 showStateAround
    private void onRootClick(View root) {
        try {
            JoinPoint joinPoint = Factory.makeJP(rootClickStaticPart, this, this, root);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // Order must match the casts in PRecoProcess$ViewCreateClosure.run: process, root
            // view, join point.
            Object[] state = {this, root, joinPoint};
            aspect.aroundClick(new PRecoProcess$ViewCreateClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static final void showStateAround(PRecoProcess process, View root, JoinPoint joinPoint) {
        // Shows the auto-hiding toolbar again.
        process.getStateController().show();
    }

    // ------------------- 识别动作 -------------------
    @Override
    public void poseRecognition(RecognitionResult result) {
        // Each recognition result goes to the adapter unchanged.
        recognizeAdapter.updateRecognizeResult(result);
    }

    private static void initJoinPoints() {
        // The static parts describe onClick and the root-click lambda; on each click
        // Factory.makeJP turns the matching part into a join point.
        Factory factory = new Factory("PRecoProcess.java", PRecoProcess.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.welraria.sport.impl.process.pk.PRecoProcess", "android.view.View", "v", "",
                        "void"), 147);
        rootClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onViewCreate$0", "com.welraria.sport.impl.process.pk.PRecoProcess",
                        "android.view.View", "root", "", "void"), 104);
    }

    // 不声明地抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown as it is; the
        // RuntimeException return type lets callers write throw rethrow(t), so their catch block
        // ends in a throw.
        throw (T) thrown;
    }
}
