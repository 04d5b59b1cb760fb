/*
 * Runs the teaching step for one exercise project. It loops the project's teaching video and plays
 * a spoken list of clips, and the step finishes when the audio list ends, not the video. A video
 * monitor, created from the record engine, records the start of the step and each pause, and a
 * skip appends its record before the base class moves on. Clicks on the bottom bar go through
 * SingleClickAspect.aroundClick to onClick_aroundBody0: back pauses and opens the interrupt dialog
 * named after the project, and skip jumps. The project title fades out two seconds after creation.
 */
package com.welraria.sport.impl.process.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.welraria.base.utils.XUtil;
import com.welraria.sport.R;
import com.welraria.sport.impl.VoiceResUnity;
import com.welraria.sport.impl.engine.IProcessEngine;
import com.welraria.sport.impl.engine.IProjectInfo;
import com.welraria.sport.impl.monitor.IVideoExecMonitor;
import com.welraria.sport.impl.process.BaseProcess;
import com.welraria.sport.media.MediaResUtils;
import com.welraria.sport.param.ExerciseProject;
import com.welraria.sport.param.IMediaRes;
import com.welraria.sport.view.SimpleBottomView;

import app.util.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.List;

public class VTeachingProcess extends BaseProcess implements View.OnClickListener, IProjectInfo {

    private static JoinPoint.StaticPart ajc$tjp_0;

    /**
     * Fixed at construction; its code selects the video and action audios, and its name fills the
     * title and the interrupt dialog.
     */
    private final ExerciseProject project;

    /**
     * Receives this process as IProjectInfo; getProjectStartTime reads its start time.
     */
    private final IVideoExecMonitor monitor;

    /**
     * Set only in onViewCreate, and pauseEngine and resumeEngine use it, so they must not run
     * before the view exists.
     */
    private SimpleBottomView bottomView;

    static {
        ajc$preClinit();
    }

    public VTeachingProcess(IProcessEngine processEngine, ExerciseProject project) {
        super(processEngine);
        this.project = project;
        // project is assigned first, so the monitor already sees a non-null getProject if it reads
        // it here.
        this.monitor = getRecordEngine().createMonitor(IVideoExecMonitor.class, this);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parentView) {
        return View.inflate(context, R.layout.sport_v_teaching_layout, parentView);
    }

    // The click body runs through the aspect's around advice, see onClick_aroundBody0
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // Order must match the casts in VTeachingProcess$AjcClosure1.run.
            Object[] args = {this, v, joinPoint};
            aspect.aroundClick(new VTeachingProcess$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void onClick_aroundBody0(VTeachingProcess process, View v, JoinPoint joinPoint) {
        if (v.getId() == R.id.back) {
            process.pauseEngine();
            process.showInterruptDialog(process.project.getName());
        } else {
            process.onJumpProject();
        }
    }

    private void playVideo() {
        // The teaching video is looked up by project code.
        IMediaRes videoRes = getResEngine().getTeachingVideo(getProject().getCode());
        if (MediaResUtils.checkMediaResLegit(videoRes)) {
            // REPEAT_MODE_ALL keeps the video looping with no end callback; the audio listener in
            // playAudio is what finishes the step.
            getVideoEngine().playVideo(videoRes.getLocalUrl(), Player.REPEAT_MODE_ALL);
        } else {
            // With no usable video, only a toast is shown; the explanation audio still plays and
            // can finish the step.
            XUtil.showToast(R.string.error_msg_no_video);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        List<String> explainAudios = getExplainAudios();
        playVideo();
        playAudio(explainAudios);
        // Marked after video and audio have been started, so the monitored span begins with
        // playback.
        monitor.markStart();
        hideTitleLayout();
        // The runtime start is recorded only once per session, by the first exercise.
        if (isFirstExercise()) {
            getRecordEngine().markRuntimeStart();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the sound engine is reset here; the video engine is left as it is.
        getSoundEngine().reset();
    }

    @Override
    public void onJumpProject() {
        // The jump record is appended before the base jump logic runs, so it is stored even if
        // that logic ends this process.
        getRecordEngine().appendRecord(monitor.jumpInPrepare().createRecord());
        super.onJumpProject();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!hasPaused()) {
            findViewById(R.id.back).performClick();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreate(View view) {
        super.onViewCreate(view);
        TextView projectNameView = view.findViewById(R.id.teaching_name);
        projectNameView.setText(getProject().getName());
        bottomView = view.findViewById(R.id.bottom);
        bottomView.setOnJumpClick(this);
        bottomView.setOnBackClick(this);
    }

    @Override
    public void pauseEngine() {
        super.pauseEngine();
        monitor.markPauseStart();
        // The bottom bar stops being clickable while paused, and resumeEngine restores it.
        bottomView.setClickable(false);
        getVideoEngine().pause();
        getSoundEngine().pause();
    }

    @Override
    public void resumeEngine() {
        super.resumeEngine();
        // Closes the pause span opened by markPauseStart in pauseEngine.
        monitor.markPauseFinish();
        bottomView.setClickable(true);
        getVideoEngine().resume();
        getSoundEngine().resume();
    }

    @Override
    public ExerciseProject getProject() {
        return project;
    }

    @Override
    public long getProjectStartTime() {
        return monitor.getStartTime();
    }

    public void playAudio(List<String> audios) {
        // The whole list plays as one message, and STATE_ENDED after the last clip finishes the
        // step.
        getSoundEngine().playMessage(audios, (player, playbackState) -> {
            if (playbackState == Player.STATE_ENDED) {
                finish();
            }
        });
    }

    /**
     * Builds an intro chosen by position, then the project's action clips. A single exercise gets
     * one clip. The first of several gets seven clips, with the total spoken twice through
     * NOR_NUM; for example, a total of 3 gives 7 intro entries and then the action clips. The last
     * exercise gets one clip, and any other position gets another single clip.
     */
    private List<String> getExplainAudios() {
        List<String> audios = new ArrayList<>();
        if (getTotalCount() == 1) {//只有一个
            audios.add(resId2Uri(607));
        } else if (isFirstExercise()) {//第一个且多个
            audios.add(resId2Uri(601));
            audios.add(resId2Uri(VoiceResUnity.NOR_NUM.getCode(getTotalCount())));
            audios.add(resId2Uri(604));
            audios.add(resId2Uri(606));
            audios.add(resId2Uri(VoiceResUnity.NOR_NUM.getCode(getTotalCount())));
            audios.add(resId2Uri(603));
            audios.add(resId2Uri(607));
        } else if (isLastExercise()) {//最后一个
            audios.add(resId2Uri(609));
        } else {
            audios.add(resId2Uri(608));
        }
        // Action clips follow the intro in their given order; a clip that fails the legitimacy
        // check is skipped, and an empty list leaves only the intro.
        List<IMediaRes> projectActionAudios = getResEngine().getProjectActionAudios(project.getCode());
        if (XUtil.isNotEmpty(projectActionAudios)) {
            for (IMediaRes mediaRes : projectActionAudios) {
                if (MediaResUtils.checkMediaResLegit(mediaRes)) {
                    audios.add(mediaRes.getLocalUrl());
                }
            }
        }
        return audios;
    }

    private void hideTitleLayout() {//移除时指导名称
        View teaching_name = findViewById(R.id.teaching_name);
        AnimatorSet animatorSet = new AnimatorSet();
        // The title stays fully visible for 2000 ms and then fades from alpha 1 to 0 over 200 ms.
        animatorSet.play(ObjectAnimator.ofFloat(teaching_name, "alpha", 1, 0).setDuration(200)).after(2000);
        animatorSet.start();
        // Adding the listener just after start still works because the animation cannot end before
        // this call returns.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE after the fade, so the faded title no longer takes space or touches.
                teaching_name.setVisibility(View.GONE);
            }
        });
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("VTeachingProcess.java", VTeachingProcess.class);
        // Describes public void onClick(View) for the join point handed to the aspect.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.welraria.sport.impl.process.video.VTeachingProcess",
                "android.view.View", "v", "", "void"), 61);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
