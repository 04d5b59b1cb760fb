/*
 * Plays a reference video from the resource engine and finishes the step when playback reaches
 * STATE_ENDED. If the resource fails the check, a toast is shown and the step stays open until the
 * user leaves it. Creating the step also records the first exercise in the sport state
 * preferences. Back interrupts the flow and skip jumps ahead, and onPause clicks back when the
 * step is not already paused.
 */
package com.welraria.sport.impl.process.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.welraria.base.utils.XUtil;
import com.welraria.sport.R;
import com.welraria.sport.impl.engine.IProcessEngine;
import com.welraria.sport.impl.process.BaseProcess;
import com.welraria.sport.media.MediaResUtils;
import com.welraria.sport.param.IMediaRes;
import com.welraria.sport.prefs.ISportStatePref;

import app.core2.Services;

/**
 * 示例页面（参考视频）
 */
public class VSampleProcess extends BaseProcess implements View.OnClickListener {

    /**
     * Plays the local file from position 0 only when checkMediaResLegit accepts the resource;
     * otherwise no player callback is set up and only the toast appears.
     */
    private void playVideo() {
        IMediaRes res = getResEngine().getSampleVideo();
        if (MediaResUtils.checkMediaResLegit(res)) {
            getVideoEngine().playVideo(res.getLocalUrl(), 0, this::onVideoPlayerState);
        } else {
            XUtil.showToast(R.string.error_msg_no_video);
        }
    }

    public VSampleProcess(IProcessEngine engine) {
        super(engine);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        return View.inflate(context, R.layout.sport_v_sample_layout, parent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        playVideo();
        // Set on every creation of this step, whether or not the video could play.
        Services.getService(ISportStatePref.class).setFirstExercise();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onViewCreate(View root) {
        super.onViewCreate(root);
        TextView back = root.findViewById(R.id.back);
        TextView skip = root.findViewById(R.id.skip);
        PlayerView pv = root.findViewById(R.id.video);
        // The player view is hidden as soon as the layout is bound.
        pv.setVisibility(View.GONE);
        skip.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getVideoEngine().reset();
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

    @Override
    public void onPause() {
        super.onPause();
        // Unlike the movement step, back here calls onInterrupt directly, so a system pause ends
        // the step without a dialog.
        if (!hasPaused()){
            findViewById(R.id.back).performClick();
        }
    }

    /**
     * Only STATE_ENDED finishes the step; buffering, ready and idle states are ignored.
     */
    private void onVideoPlayerState(ExoPlayer player, int state) {
        if (state == Player.STATE_ENDED) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Any click other than back, here only skip, jumps to the next project.
        if (view.getId() == R.id.back) {
            onInterrupt();
        } else {
            onJumpProject();
        }
    }
}
