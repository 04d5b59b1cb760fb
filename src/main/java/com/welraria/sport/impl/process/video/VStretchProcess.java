/*
 * Runs the stretch step of a workout session: it shows back and skip buttons over a hidden player
 * view and plays the stretch video once. When the video ends, the step finishes. A click never
 * runs its handler directly: onClick hands a closure to SingleClickAspect.aroundClick, and the
 * closure calls onClick_aroundBody0. Back pauses the engines and shows the cancel dialog, and skip
 * jumps ahead. Pause and resume pass through to the shared video engine, and a lifecycle pause
 * while the step is still running is turned into a back click.
 */
package com.welraria.sport.impl.process.video;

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

public class VStretchProcess extends BaseProcess implements View.OnClickListener {

    /**
     * Static description of onClick's execution join point, filled once by ajc$preClinit and
     * reused for every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // Must run before any onClick call, or makeJP would receive a null static part.
        ajc$preClinit();
    }

    public VStretchProcess(IProcessEngine processEngine) {
        super(processEngine);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parentView) {
        // Reuses the warm-up layout, so that layout must contain the back, skip and video ids that
        // onViewCreate looks up.
        return View.inflate(context, R.layout.sport_v_warm_up_layout, parentView);
    }

    // The click body runs through the aspect's around advice, see onClick_aroundBody0
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // This order must match the index casts in VStretchProcess$AjcClosure1.run.
            Object[] args = {this, v, joinPoint};
            aspect.aroundClick(new VStretchProcess$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Anything thrown inside the advice, checked or not, escapes unchanged without onClick
            // having to declare it.
            throw rethrow(thrown);
        }
    }

    /**
     * Any id other than back, which in this layout means skip, takes the jump path.
     */
    public static final void onClick_aroundBody0(VStretchProcess process, View v, JoinPoint joinPoint) {
        if (v.getId() == R.id.back) {
            process.pauseEngine();
            process.showCancelDialog(true);
        } else {
            process.onJumpProject();
        }
    }

    private void playVideo() {
        IMediaRes stretchVideo = getResEngine().getStretchVideo();
        // If the resource fails the check, nothing plays, so no STATE_ENDED callback will ever
        // call finish from here.
        if (MediaResUtils.checkMediaResLegit(stretchVideo)) {
            // REPEAT_MODE_OFF lets playback reach STATE_ENDED exactly once, which is what ends the
            // step; a repeating mode would never end.
            getVideoEngine().playVideo(stretchVideo.getLocalUrl(), Player.REPEAT_MODE_OFF, (player, playbackState) -> {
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
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The video engine is only paused here, not reset.
        getVideoEngine().pause();
    }

    @Override
    public void onPause() {
        super.onPause();
        // When the host pauses a step that is not already paused, the back button is clicked for
        // it, so the user returns to the cancel dialog with playback stopped.
        if (!hasPaused()) {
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
        // The player view is hidden, but the video engine still plays, so its sound is heard.
        videoView.setVisibility(View.GONE);
        jumpView.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    @Override
    public void pauseEngine() {
        super.pauseEngine();
        // Matches resumeEngine, which restarts the same video engine.
        getVideoEngine().pause();
    }

    @Override
    public void resumeEngine() {
        super.resumeEngine();
        getVideoEngine().resume();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("VStretchProcess.java", VStretchProcess.class);
        // Builds the public void onClick(View) signature that the aspect sees through the join
        // point.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.welraria.sport.impl.process.video.VStretchProcess",
                "android.view.View", "v", "", "void"), 42);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
