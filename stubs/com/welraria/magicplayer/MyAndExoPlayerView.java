/*
 * Stand-in for the maker's video player view com.welraria.magicplayer.MyAndExoPlayerView (from a
 * repackaged MagicalExoPlayer / AndExoPlayer module that no registry serves), written over the
 * served ExoPlayer 2.19.1 with only what the callers use (train SportDescriptionActivity and
 * ProjectItemPopWindow, comb ProjectDetailActivity, league LeagueProjectDetailActivity):
 * setSource(url or file path, extra HTTP headers) plays a video at once, setAudioPath adds a
 * sound track played by a second player in step with the video (play, pause, repeat, release),
 * setRepeatMode, pausePlayer, releasePlayer, and the events of player.PlayerListener (ready,
 * started and paused as asked, completed, error).
 * The video is shown in an ExoPlayer StyledPlayerView with its own controls.
 */
package com.welraria.magicplayer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.welraria.magicplayer.globalEnums.EnumRepeatMode;

import java.util.Map;

import player.PlayerListener;

public class MyAndExoPlayerView extends FrameLayout {

    private final StyledPlayerView playerView;
    @Nullable
    private ExoPlayer player;
    @Nullable
    private ExoPlayer audioPlayer;
    @Nullable
    private PlayerListener listener;
    private int repeatMode = Player.REPEAT_MODE_OFF;

    private final Player.Listener videoEvents = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            if (listener == null) {
                return;
            }
            if (playbackState == Player.STATE_READY) {
                listener.onPrepared();
            } else if (playbackState == Player.STATE_ENDED) {
                listener.onCompleted();
            }
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            // The sound track follows the video's play and pause.
            if (audioPlayer != null) {
                audioPlayer.setPlayWhenReady(playWhenReady);
            }
            if (listener != null) {
                if (playWhenReady) {
                    listener.onStarted();
                } else {
                    listener.onPaused();
                }
            }
        }

        @Override
        public void onPlayerError(@NonNull PlaybackException error) {
            if (listener != null) {
                listener.onError(error.getMessage());
            }
        }
    };

    public MyAndExoPlayerView(@NonNull Context context) {
        this(context, null);
    }

    public MyAndExoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyAndExoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        playerView = new StyledPlayerView(context);
        addView(playerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAndExoPlayerListener(@Nullable PlayerListener listener) {
        this.listener = listener;
    }

    public void setRepeatMode(EnumRepeatMode mode) {
        repeatMode = mode == EnumRepeatMode.REPEAT_ALWAYS ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF;
        if (player != null) {
            player.setRepeatMode(repeatMode);
        }
        if (audioPlayer != null) {
            audioPlayer.setRepeatMode(repeatMode);
        }
    }

    /**
     * Plays the video at this URL or file path; the headers go with HTTP requests.
     */
    public void setSource(String source, @Nullable Map<String, String> extraHeaders) {
        if (player == null) {
            player = newPlayer(extraHeaders);
            player.addListener(videoEvents);
            playerView.setPlayer(player);
        }
        player.setRepeatMode(repeatMode);
        player.setMediaItem(MediaItem.fromUri(Uri.parse(source)));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /**
     * Plays this sound file along with the video.
     */
    public void setAudioPath(String path) {
        if (audioPlayer == null) {
            audioPlayer = newPlayer(null);
        }
        audioPlayer.setRepeatMode(repeatMode);
        audioPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(path)));
        audioPlayer.prepare();
        audioPlayer.setPlayWhenReady(player != null && player.getPlayWhenReady());
    }

    public void pausePlayer() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        if (audioPlayer != null) {
            audioPlayer.setPlayWhenReady(false);
        }
    }

    /**
     * Stops and frees both players; a later setSource starts afresh.
     */
    public void releasePlayer() {
        playerView.setPlayer(null);
        if (player != null) {
            player.removeListener(videoEvents);
            player.release();
            player = null;
        }
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    private ExoPlayer newPlayer(@Nullable Map<String, String> extraHeaders) {
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory();
        if (extraHeaders != null) {
            http.setDefaultRequestProperties(extraHeaders);
        }
        DefaultDataSource.Factory data = new DefaultDataSource.Factory(getContext(), http);
        return new ExoPlayer.Builder(getContext())
                .setMediaSourceFactory(new DefaultMediaSourceFactory(data))
                .build();
    }
}
