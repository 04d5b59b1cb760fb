/*
 * Declares a video player engine over ExoPlayer. It plays a URL, optionally from an offset and
 * with a state listener, and exposes the underlying player along with pause, resume, reset and
 * release.
 */
package com.welraria.sport.impl.engine;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

public interface IVideoPlayerEngine {

    void playVideo(String videoUrl);

    void playVideo(String videoUrl, int offsetMs);

    void playVideo(String videoUrl, int offsetMs, VideoStateListener listener);

    ExoPlayer getExoPlayer();

    void resume();

    void pause();

    void release();

    void reset();

    /**
     * Called with the player and each new ExoPlayer playback state.
     */
    interface VideoStateListener {
        void onPlaybackStateChanged(ExoPlayer player, @Player.State int state);
    }
}
