/*
 * Plays one fixed voice message as soon as the step is created and finishes the step when that
 * playback reaches STATE_ENDED, with no view logic beyond inflating its layout.
 */
package com.welraria.sport.impl.process.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.welraria.sport.R;
import com.welraria.sport.impl.engine.IProcessEngine;
import com.welraria.sport.impl.process.BaseProcess;
import com.welraria.sport.param.ExerciseProject;

public class VPrepareProcess extends BaseProcess {

    public VPrepareProcess(IProcessEngine pe, ExerciseProject item) {
        super(pe);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        return View.inflate(context, R.layout.sport_v_prepare_layout, parent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // resId2Uri turns the numeric resource id into a Uri for ExoPlayer.
        MediaItem item = MediaItem.fromUri(resId2Uri(205));
        getSoundEngine().playMessage(item, this::onMessagePlayed);
    }

    @Override
    public void onViewCreate(View root) {
        super.onViewCreate(root);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting on destroy stops the message if the step is left before it ends.
        getSoundEngine().reset();
    }

    /**
     * Called for each player state change; every state but STATE_ENDED is ignored.
     */
    private void onMessagePlayed(ExoPlayer player, int state) {
        if (state == Player.STATE_ENDED) {
            finish();
        }
    }
}
