/*
 * Plays the warm-up video in a StyledPlayerView and finishes when ExoPlayer reports STATE_ENDED or
 * when skip is tapped; back calls onInterrupt. onViewCreate sets the screen orientation from the
 * first project, and changeToLandScapeLayout and changeToPortraitLayout reshape the video view for
 * each orientation. Back and skip clicks go through SingleClickAspect with a
 * WarmUpProcessOnClickClosure whose run calls handleClick. Background taps go through it with a
 * WarmUpProcessShowClosure whose run calls showStateController to bring back the auto-hiding
 * controller bar. Leaving the app pauses the video and shows the cancel dialog.
 */
package com.welraria.sport.impl.process.normal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.welraria.base.utils.XUtil;
import com.welraria.sport.R;
import com.welraria.sport.impl.engine.IProcessEngine;
import com.welraria.sport.impl.process.BaseProcess;
import com.welraria.sport.impl.process.unit.LzOrientation;
import com.welraria.sport.media.MediaResUtils;
import com.welraria.sport.param.IExerciseProject;
import com.welraria.sport.param.IMediaRes;

import app.util.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 热身视频
 */
public class WarmUpProcess extends BaseProcess implements View.OnClickListener {

    /**
     * Join point description for onClick, built once per class load and shared by all instances.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    /**
     * Join point description for the root view's click lambda, read by onBackgroundClick.
     */
    private static JoinPoint.StaticPart backgroundClickStaticPart;

    /**
     * Set in onViewCreate; playVideo binds the engine's ExoPlayer to it, so onViewCreate must have
     * run before onCreate plays.
     */
    private StyledPlayerView videoView;

    static {
        initStaticParts();
    }

    public WarmUpProcess(IProcessEngine processEngine) {
        super(processEngine);
    }

    private static void initStaticParts() {
        Factory factory = new Factory("WarmUpProcess.java", WarmUpProcess.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.welraria.sport.impl.process.normal.WarmUpProcess",
                        "android.view.View", "v", "", "void"), 55);
        backgroundClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onViewCreate$0", "com.welraria.sport.impl.process.normal.WarmUpProcess",
                        "android.view.View", "v", "", "void"), 43);
    }

    @Override
    public int getStage() {
        return 4;
    }

    @Override
    public View onCreateView(Context context, ViewGroup container) {
        return View.inflate(context, R.layout.sport_warm_up_layout, container);
    }

    @Override
    public void onViewCreate(View rootView) {
        super.onViewCreate(rootView);
        videoView = rootView.findViewById(R.id.video);
        // get(0) fails on an empty project list; only the first project's isPortrait decides, with
        // landscape as the default.
        IExerciseProject project = getRecordEngine().getOriginData().getProjects().get(0);
        LzOrientation orientation = LzOrientation.LandScape;
        if (isPortrait(project)) {
            orientation = LzOrientation.Portrait;
        }
        changeScreenOrientation(orientation);
        getStateController().reset()
                .setOnBackClick(this)
                .setOnSkipClick(this)
                .setAutoHide(true)
                .show();
        // A tap on the root that no child consumes shows the auto-hidden controller again.
        getView().setOnClickListener((v) -> onBackgroundClick(v));
    }

    private void onBackgroundClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(backgroundClickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            // Same aspect path as onClick, but this closure's run calls showStateController.
            aspect.aroundClick(new WarmUpProcessShowClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // 点击背景时显示控制栏，经切面调用
    public static final void showStateController(WarmUpProcess process, View view, JoinPoint joinPoint) {
        process.getStateController().show();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getLogEngine().addEvent(getStage(), 3);
        playVideo();
    }

    @Override
    public void changeToLandScapeLayout() {
        // With both sizes set to match constraint and all four sides tied to the root, the video
        // view stretches to the root's full width and height.
        ConstraintSet set = new ConstraintSet();
        ConstraintLayout root = findViewById(R.id.process_root);
        set.clone(root);
        set.clear(R.id.video);
        set.constrainWidth(R.id.video, ConstraintSet.MATCH_CONSTRAINT);
        set.constrainHeight(R.id.video, ConstraintSet.MATCH_CONSTRAINT);
        set.connect(R.id.video, ConstraintSet.TOP, R.id.process_root, ConstraintSet.TOP);
        set.connect(R.id.video, ConstraintSet.LEFT, R.id.process_root, ConstraintSet.LEFT);
        set.connect(R.id.video, ConstraintSet.RIGHT, R.id.process_root, ConstraintSet.RIGHT);
        set.connect(R.id.video, ConstraintSet.BOTTOM, R.id.process_root, ConstraintSet.BOTTOM);
        set.applyTo(root);
    }

    @Override
    public void changeToPortraitLayout() {
        ConstraintSet set = new ConstraintSet();
        ConstraintLayout root = findViewById(R.id.process_root);
        set.clone(root);
        set.clear(R.id.video);
        // Sets a 1:1 dimension ratio on the video view, with the width taken from the parent and
        // the height left to the constraints.
        set.setDimensionRatio(R.id.video, "W,1:1");
        set.constrainWidth(R.id.video, ViewGroup.LayoutParams.MATCH_PARENT);
        set.constrainHeight(R.id.video, ConstraintSet.MATCH_CONSTRAINT);
        StyledPlayerView videoView = findViewById(R.id.video);
        // Fixed-height resize mode keeps the video at the view's height and adjusts its width to
        // the video's aspect ratio.
        videoView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
        set.connect(R.id.video, ConstraintSet.TOP, R.id.process_root, ConstraintSet.TOP);
        set.connect(R.id.video, ConstraintSet.LEFT, R.id.process_root, ConstraintSet.LEFT);
        set.connect(R.id.video, ConstraintSet.RIGHT, R.id.process_root, ConstraintSet.RIGHT);
        set.connect(R.id.video, ConstraintSet.BOTTOM, R.id.process_root, ConstraintSet.BOTTOM);
        set.applyTo(root);
    }

    @Override
    public void pauseEngine() {
        super.pauseEngine();
        getVideoEngine().pause();
    }

    @Override
    public void resumeEngine() {
        super.resumeEngine();
        getVideoEngine().resume();
    }

    private void playVideo() {
        IMediaRes warmUpVideo = getResEngine().getWarmUpVideo();
        // Playback starts only when MediaResUtils accepts the warm-up resource; otherwise a toast
        // is shown and no end callback exists, so only back or skip leaves.
        if (MediaResUtils.checkMediaResLegit(warmUpVideo)) {
            videoView.setPlayer(getVideoEngine().getExoPlayer());
            // The listener finishes only on STATE_ENDED; other state changes are ignored.
            getVideoEngine().playVideo(warmUpVideo.getLocalUrl(), 0, (player, state) -> {
                if (state == Player.STATE_ENDED) {
                    finish();
                }
            });
        } else {
            XUtil.showToast(R.string.error_msg_no_video);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the video and shows the cancel dialog, unless hasPaused already reports a pause.
        if (!hasPaused()) {
            pauseEngine();
            showCancelDialog(true);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // The closure's state must hold process, view and join point in that order, because
            // its run casts them by position.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            // Whether handleClick runs is up to SingleClickAspect.aroundClick, which receives the
            // closure linked to the join point.
            aspect.aroundClick(new WarmUpProcessOnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable from the aspect, checked or not, is rethrown unchanged.
            throw rethrow(thrown);
        }
    }

    // 点击处理，经切面调用
    public static final void handleClick(WarmUpProcess process, View v, JoinPoint joinPoint) {
        // Back calls onInterrupt; any other id, such as skip, finishes the warm-up.
        if (v.getId() == R.id.back) {
            process.onInterrupt();
        } else {
            process.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the video engine so nothing from the warm-up keeps playing after destruction.
        getVideoEngine().reset();
    }

    /**
     * Throws the given Throwable as is: the cast to T is unchecked, so checked exceptions escape
     * undeclared, and the RuntimeException return type lets catch blocks end with throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
