/*
 * Teaches one exercise project: it shows the project's name, plays its teaching video in a small
 * card player and plays a spoken explanation queue through the sound engine. Either the player's
 * completion listener or the end of the audio queue calls finish. The queue starts with fixed
 * voice clips chosen by the project's place among all projects, followed by the project's own
 * action audios. The current item is disabled on the state controller while this process lives and
 * is enabled again in onDestroy.
 */
package com.welraria.sport.impl.process.normal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.welraria.base.utils.XUtil;
import com.welraria.sport.R;
import com.welraria.sport.impl.VoiceResUnity;
import com.welraria.sport.impl.engine.IProcessEngine;
import com.welraria.sport.impl.engine.ISoundEngine;
import com.welraria.sport.impl.process.BaseProcess;
import com.welraria.sport.impl.process.unit.LzOrientation;
import com.welraria.sport.media.MediaResUtils;
import com.welraria.sport.param.IExerciseProject;
import com.welraria.sport.param.IMediaRes;
import com.welraria.sport.view.SmallCardPlayer;

import java.util.ArrayList;
import java.util.List;

public class TeachingProcess extends BaseProcess {

    /**
     * The project being taught: its name labels the screen, its code selects the video and action
     * audios, and isPortrait on it picks the player ratio.
     */
    private final IExerciseProject project;

    public TeachingProcess(IProcessEngine processEngine, IExerciseProject project) {
        super(processEngine);
        this.project = project;
    }

    @Override
    public View onCreateView(Context context, ViewGroup container) {
        return View.inflate(context, R.layout.sport_teaching_layout, container);
    }

    @Override
    @SuppressLint("lCickableViewAccessibility")
    public void onViewCreate(View rootView) {
        super.onViewCreate(rootView);
        TextView name = rootView.findViewById(R.id.teaching_name);
        getStateController().setAllVisible().disableCurrent().show();
        name.setText(project.getName());
        // Requests the orientation the device already has instead of one taken from the projects.
        changeScreenOrientation(LzOrientation.get(getContext()));
        showAlphaLoading();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        playVideo();
        playAudio(getExplainAudios());
        // The runtime start mark is set only when the first exercise is taught; later teaching
        // processes leave it alone.
        if (isFirstExercise()) {
            getRecordEngine().markRuntimeStart();
        }
    }

    private void playVideo() {
        IMediaRes teachingVideo = getResEngine().getTeachingVideo(project.getCode());
        SmallCardPlayer player = findViewById(R.id.small_player);
        player.binding(getVideoEngine())
                .setRepeatMode(2)
                .setCloseVisible(true)
                .setOnCompleteListener(this::finish);
        // Portrait projects get a square 1:1 card, all others 16:9.
        player.setRatio(isPortrait(project) ? SmallCardPlayer.Ratio.R_1_1 : SmallCardPlayer.Ratio.R_16_9);
        player.addSource(teachingVideo).play();
    }

    public void playAudio(List<String> audios) {
        // The anonymous listener removes itself before finishing, so it stops reacting to later
        // playback on the sound engine.
        getSoundEngine().playMessage(audios, new ISoundEngine.SoundStateListener() {
            @Override
            public void onPlaybackStateChanged(ExoPlayer player, int state) {
                if (state == Player.STATE_ENDED) {
                    getSoundEngine().removeListener(this);
                    finish();
                }
            }
        });
    }

    private List<String> getExplainAudios() {
        List<String> audios = new ArrayList<>();
        // Example with three projects: the first gets 601, the NOR_NUM clip for 3, 604, 606, the
        // NOR_NUM clip for 3 again, 603 and 607; the second gets 608 and the third 609. A single
        // project gets just 607.
        if (getTotalCount() == 1) {
            // 只有一个项目
            audios.add(resId2Uri(607));
        } else {
            if (isFirstExercise()) {
                // 首项
                audios.add(resId2Uri(601));
                audios.add(resId2Uri(VoiceResUnity.NOR_NUM.getCode(getTotalCount())));
                audios.add(resId2Uri(604));
                audios.add(resId2Uri(606));
                audios.add(resId2Uri(VoiceResUnity.NOR_NUM.getCode(getTotalCount())));
                audios.add(resId2Uri(603));
                audios.add(resId2Uri(607));
            } else if (isLastExercise()) {
                // 最后一项
                audios.add(resId2Uri(609));
            } else {
                audios.add(resId2Uri(608));
            }
        }
        // Action audios are appended after the fixed clips as local URLs; any that fail the media
        // check are skipped, and an empty list adds nothing.
        List<IMediaRes> actionAudios = getResEngine().getProjectActionAudios(project.getCode());
        if (XUtil.isNotEmpty(actionAudios)) {
            for (IMediaRes res : actionAudios) {
                if (MediaResUtils.checkMediaResLegit(res)) {
                    audios.add(res.getLocalUrl());
                }
            }
        }
        return audios;
    }

    @Override
    public void pauseEngine() {
        super.pauseEngine();
        getVideoEngine().pause();
        getSoundEngine().pause();
    }

    @Override
    public void resumeEngine() {
        super.resumeEngine();
        getVideoEngine().resume();
        getSoundEngine().resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the disableCurrent done in onViewCreate.
        getStateController().enableCurrent();
        getVideoEngine().reset();
        getSoundEngine().reset();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!hasPaused()) {
            pauseEngine();
            // After video and audio are paused, the interrupt dialog is shown with the project's
            // name.
            showInterruptDialog(project.getName());
        }
    }
}
