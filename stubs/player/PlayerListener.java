/*
 * Part of the stand-in for the maker's video player module (com.welraria.magicplayer, a repackaged
 * MagicalExoPlayer / AndExoPlayer, not served by any registry): the events of
 * com.welraria.magicplayer.MyAndExoPlayerView, set with setAndExoPlayerListener. The callers had it
 * under several names (f5.a, app.player.PlayerListener, and two method sets); they now all use
 * this one.
 */
package player;

import androidx.annotation.Nullable;

public interface PlayerListener {

    /**
     * The video is ready to play.
     */
    void onPrepared();

    /**
     * Playback started or resumed.
     */
    void onStarted();

    /**
     * Playback was paused.
     */
    void onPaused();

    /**
     * The video reached its end (not called while it repeats).
     */
    void onCompleted();

    void onError(@Nullable String errorMessage);
}
