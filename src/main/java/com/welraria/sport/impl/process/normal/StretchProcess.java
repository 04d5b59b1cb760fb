/*
 * Plays the muscle stretch video in a StyledPlayerView and finishes when ExoPlayer reports
 * STATE_ENDED, or when skip is tapped. The controller bar hides itself automatically; a tap on the
 * background goes through SingleClickAspect with a StretchProcessShowClosure whose run calls
 * showStateController to bring it back. Back and skip go through the same aspect with a
 * StretchProcessOnClickClosure whose run calls handleClick, where back pauses playback and shows
 * the cancel dialog. onPause reaches that same path by performing a click on the back button.
 */
package com.welraria.sport.impl.process.normal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.welraria.base.utils.XUtil;
import com.welraria.sport.R;
import com.welraria.sport.impl.engine.IProcessEngine;
import com.welraria.sport.impl.process.BaseProcess;
import com.welraria.sport.media.MediaResUtils;
import com.welraria.sport.param.IMediaRes;

import app.util.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 肌肉拉伸
 */
public class StretchProcess extends BaseProcess implements View.OnClickListener {

    /**
     * Join point description for onClick, built once per class load and shared by all instances.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    /**
     * Join point description for the root view's click lambda, used by onBackgroundClick.
     */
    private static JoinPoint.StaticPart backgroundClickStaticPart;

    /**
     * Set in onViewCreate; playVideo binds the engine's ExoPlayer to it and relies on onViewCreate
     * having run first.
     */
    private StyledPlayerView videoView;

    static {
        initStaticParts();
    }

    public StretchProcess(IProcessEngine processEngine) {
        super(processEngine);
    }

    private static void initStaticParts() {
        Factory factory = new Factory("StretchProcess.java", StretchProcess.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.welraria.sport.impl.process.normal.StretchProcess",
                        "android.view.View", "v", "", "void"), 50);
        backgroundClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onViewCreate$0", "com.welraria.sport.impl.process.normal.StretchProcess",
                        "android.view.View", "v", "", "void"), 38);
    }

    @Override
    public int getStage() {
        return 5;
    }

    @Override
    public View onCreateView(Context context, ViewGroup container) {
        // Reuses the warm-up layout, which provides the video view looked up in onViewCreate.
        return View.inflate(context, R.layout.sport_warm_up_layout, container);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onViewCreate(View rootView) {
        super.onViewCreate(rootView);
        videoView = rootView.findViewById(R.id.video);
        getStateController().reset()
                .setOnBackClick(this)
                .setOnSkipClick(this)
                .setAutoHide(true)
                .show();
        // A tap on the root that no child consumes brings the auto-hidden controller back.
        getView().setOnClickListener((v) -> onBackgroundClick(v));
    }

    private void onBackgroundClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(backgroundClickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            // Same aspect path as onClick, but the closure's run calls showStateController instead
            // of handleClick.
            aspect.aroundClick(new StretchProcessShowClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // 点击背景时显示控制栏，经切面调用
    public static final void showStateController(StretchProcess process, View view, JoinPoint joinPoint) {
        process.getStateController().show();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getLogEngine().addEvent(getStage(), 10);
        playVideo();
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
        IMediaRes stretchVideo = getResEngine().getStretchVideo();
        // Playback starts only when MediaResUtils accepts the resource; otherwise a toast is shown
        // and no end-of-video callback is registered, so only back or skip moves on.
        if (MediaResUtils.checkMediaResLegit(stretchVideo)) {
            // Attaches the engine's ExoPlayer to this view so the video renders here.
            videoView.setPlayer(getVideoEngine().getExoPlayer());
            getVideoEngine().playVideo(stretchVideo.getLocalUrl(), 0, (player, state) -> {
                // Only the ended state finishes the process; other state changes are ignored.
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
        if (!hasPaused()) {
            // Instead of pausing directly, this performs a back click, so pausing and the cancel
            // dialog go through the aspect and handleClick just like a real back press.
            getStateController().performClick(R.id.back);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getVideoEngine().reset();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundClick(new StretchProcessOnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // 点击处理，经切面调用
    public static final void handleClick(StretchProcess process, View v, JoinPoint joinPoint) {
        // Unlike skip, back does not leave: it pauses the video and shows the cancel dialog.
        if (v.getId() == R.id.back) {
            process.pauseEngine();
            process.showCancelDialog(true);
        } else {
            process.finish();
        }
    }

    /**
     * Same unchecked rethrow as in the other process classes: checked Throwables pass through
     * without being declared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
