/*
 * Declares an ExoPlayer-based audio engine. Messages can come from a media item, a collection of
 * strings or a position, and can also be played as overlapping or priority messages, optionally
 * with an offset and an initial seek. The engine also plays background music, including a
 * countdown track. Playback pauses and resumes either per channel type or as a whole. Listeners
 * receive player state changes until they are removed.
 */
package com.welraria.sport.impl.engine;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

import java.util.Collection;

public interface ISoundEngine {

    /**
     * The channel type values are distinct powers of two: 1, 2 and 4.
     */
    int BGM = 1;
    int MSG = 2;
    int SOUND = 4;

    void playMessage(MediaItem mediaItem, SoundStateListener listener);

    void playMessage(Collection<String> items, SoundStateListener listener);

    void playMessage(int position, SoundStateListener listener);

    void playOverlappingMessage(int position);

    void playPriorityMessage(int position);

    void playPriorityMessage(int position, int offsetMs, int initialSeekPositionMs);

    void playPriorityMessage(String content);

    void playPriorityMessage(String content, int offsetMs, int initialSeekPositionMs);

    void clearMessage();

    void playBgm(MediaItem mediaItem);

    void playBgm();

    void playCountDownBgm(int count);

    boolean hasLoadBgm();

    void resume(int type);
    void pause(int type);

    void pause();
    void resume();

    void release();
    void reset();

    void removeListener(SoundStateListener listener);

    interface SoundStateListener {
        /**
         * Receives the player instance along with each new ExoPlayer playback state.
         */
        void onPlaybackStateChanged(ExoPlayer player, @Player.State int state);
    }
}
