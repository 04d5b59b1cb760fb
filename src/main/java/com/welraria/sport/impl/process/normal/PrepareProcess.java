/*
 * Plays one prompt sound when created and finishes the step once ExoPlayer reports that playback
 * ended. The layout is inflated without binding any views, the project argument is not kept, and
 * the sound engine is reset on destroy.
 */
package com.welraria.sport.impl.process.normal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.welraria.sport.R;
import com.welraria.sport.impl.engine.IProcessEngine;
import com.welraria.sport.impl.process.BaseProcess;
import com.welraria.sport.param.ExerciseProject;

@Deprecated
public class PrepareProcess extends BaseProcess {

    public PrepareProcess(IProcessEngine engine, ExerciseProject project) {
        super(engine);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MediaItem soundRes = MediaItem.fromUri(resId2Uri(205));
        // Only STATE_ENDED acts; buffering and ready states are ignored, so the step finishes only
        // when the prompt plays to its end.
        getSoundEngine().playMessage(soundRes, (player, playbackState) -> {
            if (playbackState == ExoPlayer.STATE_ENDED) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the sound engine that onCreate used for the prompt.
        getSoundEngine().reset();
    }


    @Override
    public View onCreateView(Context context, ViewGroup container) {
        return View.inflate(context, R.layout.sport_v_prepare_layout, container);
    }

    @Override
    public void onViewCreate(View view) {
        super.onViewCreate(view);
    }
}
