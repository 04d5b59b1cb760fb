/*
 * Wraps one ExoPlayer for video and forwards its playback-state changes to registered listeners.
 * Each playVideo call stops and empties the player, adds the listener, then prepares and plays a
 * single item with the given repeat mode. reset empties the player and drops all listeners.
 * release does the same, then detaches the surface and frees the player, which cannot be used
 * after that. getExoPlayer hands out this same player instance.
 */
package com.welraria.sport.impl.engine;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.welraria.base.utils.XUtil;

import app.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频播放引擎
 */
public class VideoPlayerEngine implements IVideoPlayerEngine {

    private final ExoPlayer videoPlayer;
    private final VideoPlayerEngine.PlayerListenerObserver listenerObserver;
    private static final String TAG = "VideoEngine";


    public VideoPlayerEngine(Context context) {
        this.videoPlayer = new ExoPlayer.Builder(context).build();
        this.listenerObserver = new VideoPlayerEngine.PlayerListenerObserver();
        videoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // 单独监听PlaybackState
                listenerObserver.onPlaybackStateChanged(videoPlayer, playbackState);
            }
        });
    }

    @Override
    public ExoPlayer getExoPlayer() {
        return videoPlayer;
    }

    private void clear(){
        videoPlayer.stop();
        videoPlayer.clearMediaItems();
    }
    @Override
    public void playVideo(String uri, int repeatMode) {
        // A null listener is skipped by register, so nothing is added.
        playVideo(uri, repeatMode, null);
    }


    @Override
    public void resume() {
        // Only starts playback when the player is not already playing.
        if (!videoPlayer.isPlaying()) {
            videoPlayer.play();
        }
    }

    @Override
    public void playVideo(String uri) {
        playVideo(uri, ExoPlayer.REPEAT_MODE_OFF);
    }


    @Override
    public void pause() {
        // playWhenReady stays true while buffering, so a pause asked for then still takes effect.
        if (videoPlayer.getPlayWhenReady()) {
            videoPlayer.pause();
        }
    }

    @Override
    public void release() {
        LogUtils.debug(TAG, "release");
        // reset runs first so listeners are cleared and the player is emptied before it is freed.
        reset();
        videoPlayer.clearVideoSurface();
        videoPlayer.release();
    }

    @Override
    public void reset(){
        LogUtils.debug(TAG, "reset");
        clear();
        listenerObserver.release();
    }

    @Override
    public void playVideo(String uri, int repeatMode, IVideoPlayerEngine.VideoStateListener stateListener) {
        LogUtils.debug(TAG, "playVideo");
        clear();
        MediaItem item = MediaItem.fromUri(uri);
        // Listeners pile up across playVideo calls until reset; the same listener passed twice
        // gets each event twice.
        listenerObserver.register(stateListener);
        videoPlayer.addMediaItem(item);
        videoPlayer.setRepeatMode(repeatMode);
        videoPlayer.prepare();
        videoPlayer.play();
    }

    public static final class PlayerListenerObserver {
        private final List<IVideoPlayerEngine.VideoStateListener> observables = new ArrayList<>(4);

        public void onPlaybackStateChanged(ExoPlayer exoPlayer, int state) {
            if (XUtil.isNotEmpty(observables)) {
                // Iterates over a copy so a listener can unregister during dispatch without a
                // ConcurrentModificationException.
                for (IVideoPlayerEngine.VideoStateListener observable : new ArrayList<>(observables)) {
                    // No null check is needed here because register rejects null.
                    observable.onPlaybackStateChanged(exoPlayer, state);
                }
            }
        }

        public synchronized void register(IVideoPlayerEngine.VideoStateListener observer) {
            if (observer != null) {
                observables.add(observer);
            }
        }

        public synchronized void unRegister(IVideoPlayerEngine.VideoStateListener observer) {
            if (observer != null) {
                observables.remove(observer);
            }
        }

        public void release() {
            observables.clear();
        }
    }
}
