/*
 * Runs the warm-up step: it plays the warm-up video once with the player view hidden and finishes
 * when playback ends. A bottom bar with back and skip fades in on creation and on every tap of the
 * root view, and an RxJava timer hides it five seconds after the latest showing. The button clicks
 * and root taps each pass through SingleClickAspect.aroundClick before their bodies run. Back
 * calls onInterrupt and skip jumps ahead. The single disposable field holds the pending hide
 * timer, which is replaced on each showing and disposed on destroy.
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
import com.google.android.exoplayer2.ui.PlayerView;
import com.welraria.sport.R;
import com.welraria.sport.impl.engine.IProcessEngine;
import com.welraria.sport.impl.process.BaseProcess;
import com.welraria.sport.media.MediaResUtils;
import com.welraria.sport.param.IMediaRes;

import app.util.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class VWarmUpProcess extends BaseProcess implements View.OnClickListener {

    /**
     * ajc$tjp_0 describes onClick and ajc$tjp_1 the root-tap lambda; ajc$preClinit fills both
     * before any click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    /**
     * The pending hide timer, or null; showBottomLayout replaces it, and onDestroy disposes it.
     */
    private Disposable disposable;

    static {
        ajc$preClinit();
    }

    public VWarmUpProcess(IProcessEngine processEngine) {
        super(processEngine);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parentView) {
        return View.inflate(context, R.layout.sport_v_warm_up_layout, parentView);
    }

    // The click body runs through the aspect's around advice, see onClick_aroundBody0
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // Order must match the casts in VWarmUpProcess$AjcClosure1.run.
            Object[] args = {this, v, joinPoint};
            aspect.aroundClick(new VWarmUpProcess$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void onClick_aroundBody0(VWarmUpProcess process, View v, JoinPoint joinPoint) {
        if (v.getId() == R.id.back) {
            // Back here goes to onInterrupt, without the separate pause call the other video steps
            // make.
            process.onInterrupt();
        } else {
            process.onJumpProject();
        }
    }

    private void playVideo() {
        IMediaRes warmUpVideo = getResEngine().getWarmUpVideo();
        if (MediaResUtils.checkMediaResLegit(warmUpVideo)) {
            // REPEAT_MODE_OFF lets playback end once, and STATE_ENDED finishes the step.
            getVideoEngine().playVideo(warmUpVideo.getLocalUrl(), Player.REPEAT_MODE_OFF, (player, playbackState) -> {
                if (playbackState == Player.STATE_ENDED) {
                    finish();
                }
            });
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        playVideo();
        showBottomLayout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The video engine is reset here, not just paused.
        getVideoEngine().reset();
        // Disposing stops a pending hide from touching the bottom view after the step is gone.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!hasPaused()) {
            // A lifecycle pause of a step that is not already paused is routed through the back
            // button, so it goes to onInterrupt.
            findViewById(R.id.back).performClick();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreate(View view) {
        super.onViewCreate(view);
        TextView backView = view.findViewById(R.id.back);
        TextView jumpView = view.findViewById(R.id.skip);
        //隐藏video
        PlayerView videoView = view.findViewById(R.id.video);
        videoView.setVisibility(View.GONE);
        jumpView.setOnClickListener(this);
        backView.setOnClickListener(this);
        // Any tap on the root shows the bar again and restarts its five-second countdown.
        getView().setOnClickListener(root -> onRootClick(root));
    }

    // The root click also runs through the aspect's around advice, see _lambda$onViewCreate$0_aroundBody2
    private void onRootClick(View root) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, root);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, root, joinPoint};
            aspect.aroundClick(new VWarmUpProcess$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void _lambda$onViewCreate$0_aroundBody2(VWarmUpProcess process, View root, JoinPoint joinPoint) {
        // The root tap does only this; the back and skip buttons have their own listener.
        process.showBottomLayout();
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

    private void showBottomLayout() {
        View bottom = findViewById(R.id.bottom);
        // The fade-in runs only when the bar is GONE; if it is already visible, only the timer
        // restarts.
        if (bottom.getVisibility() == View.GONE) {
            bottom.setVisibility(View.VISIBLE);
            AnimatorSet set = new AnimatorSet();
            set.play(ObjectAnimator.ofFloat(bottom, "alpha", 0, 1).setDuration(200));
            set.start();
        }
        // The previous timer is cancelled so only the latest showing schedules a hide: taps at 0 s
        // and 3 s hide the bar at 8 s.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        // delay waits off the main thread, and observeOn brings hideBottomLayout back to the main
        // thread for view work.
        disposable = Observable.just(true).delay(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> hideBottomLayout());
    }

    private void hideBottomLayout() {
        View bottom = findViewById(R.id.bottom);
        AnimatorSet animatorSet = new AnimatorSet();
        // Fades out over 200 ms, and the listener sets the bar to GONE at the end, so the next
        // showBottomLayout fades it in again.
        animatorSet.play(ObjectAnimator.ofFloat(bottom, "alpha", 1, 0).setDuration(200));
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                bottom.setVisibility(View.GONE);
            }
        });
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("VWarmUpProcess.java", VWarmUpProcess.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.welraria.sport.impl.process.video.VWarmUpProcess",
                "android.view.View", "v", "", "void"), 55);
        // Describes the private lambda that handles root taps, for the join point that onRootClick
        // builds.
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onViewCreate$0", "com.welraria.sport.impl.process.video.VWarmUpProcess",
                "android.view.View", "root", "", "void"), 50);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast rethrows the original throwable unchanged, so callers can write throw
        // rethrow(...) without declaring checked types.
        throw (T) thrown;
    }

}
