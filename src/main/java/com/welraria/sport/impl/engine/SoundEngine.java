/*
 * Plays voice audio on three channels: a looping background track on one ExoPlayer, spoken
 * messages on a second ExoPlayer that new requests can interrupt, and short clips on a SoundPool
 * that allows at most three streams at once. A clip is loaded the first time it is asked for and
 * plays from the load-complete callback. Later requests reuse the cached sample id. State changes
 * of the message player go to listeners held by the nested observer, which is emptied when
 * messages are cleared, reset or preempted. The int forms of pause and resume take a bitmask: 1
 * for background, 2 for messages, 4 for clips.
 */
package com.welraria.sport.impl.engine;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.media.SoundPool;
import android.net.Uri;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.welraria.base.utils.XUtil;
import com.welraria.sport.impl.VoiceResUnity;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 语音播放
 */
public class SoundEngine implements ISoundEngine {

    private final SoundPool overLapSoundPool;
    /**
     * Maps a content code to its SoundPool sample id. The entry is added as soon as loading starts
     * and removed again if the load fails.
     */
    private final Map<Integer, Integer> soundIdMap;
    /**
     * Maps a sample id back to its content code while its load is pending. The completion listener
     * removes each entry, so a sample is auto-played only once, when it first loads.
     */
    private final Map<Integer, Integer> loadingContentMap = new HashMap<>();
    private final ExoPlayer bgmExoPlayer;
    private final ExoPlayer priorityExoPlayer;
    private final Context context;
    private final SoundEngine.PlayerListenerObserver listenerObserver;
    /**
     * Holds the first item ever passed to playBgm(MediaItem); no method in this class clears it.
     */
    private MediaItem lastBgmItem;
    /**
     * Clip code replayed by resume when it is positive; reset and release set it to -1 to stop
     * that.
     */
    private int countDownCode;
    /**
     * Stream id of the most recent clip play, the only one clearMessage and reset stop; earlier
     * streams still sounding are only paused by autoPause.
     */
    private int lastStreamId;

    public SoundEngine(Context context) {
        this.context = context;
        this.overLapSoundPool = new SoundPool.Builder().setMaxStreams(3).build();
        this.soundIdMap = new HashMap<>();
        // The pool holds a single completion listener; it plays whichever sample finished loading,
        // and a failed load is dropped from the cache.
        overLapSoundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
            // Yields null for samples not loaded through playOverlappingMessage, and those are not
            // played.
            Integer loadedContent = loadingContentMap.remove(sampleId);
            if (loadedContent == null) {
                return;
            }
            // Status 0 means the load succeeded; loop 0 plays the clip once.
            if (status == 0) {
                playOverlapInner(sampleId, VoiceResUnity.getPriority(loadedContent), 0);
            } else {
                // Dropping the cached id lets the next request for this content try the load
                // again.
                soundIdMap.remove(loadedContent);
            }
        });
        this.listenerObserver = new SoundEngine.PlayerListenerObserver();
        this.bgmExoPlayer = new ExoPlayer.Builder(context).build();
        this.priorityExoPlayer = new ExoPlayer.Builder(context).build();
        // Only the message player reports state; the background player has no listener.
        priorityExoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // 单独监听PlaybackState
                listenerObserver.onPlaybackStateChanged(priorityExoPlayer, playbackState);
            }
        });
    }

    @Override
    public boolean hasLoadBgm() {
        return lastBgmItem != null;
    }

    @Override
    public void playBgm() {
        // Does nothing until playBgm(MediaItem) has stored an item.
        if (lastBgmItem != null) {
            bgmExoPlayer.stop();
            bgmExoPlayer.clearMediaItems();
            bgmExoPlayer.addMediaItem(lastBgmItem);
            bgmExoPlayer.prepare();
            bgmExoPlayer.setRepeatMode(ExoPlayer.REPEAT_MODE_ALL);
            bgmExoPlayer.play();
        }
    }

    @Override
    public void playBgm(MediaItem bgmItem) {
        // A later, different bgmItem is ignored once an item is stored, so this replays the first
        // track from the start.
        lastBgmItem = lastBgmItem != null ? lastBgmItem : bgmItem;
        bgmExoPlayer.stop();
        bgmExoPlayer.clearMediaItems();
        bgmExoPlayer.addMediaItem(lastBgmItem);
        bgmExoPlayer.prepare();
        bgmExoPlayer.setRepeatMode(ExoPlayer.REPEAT_MODE_ALL);
        bgmExoPlayer.play();
    }

    @Override
    public void playCountDownBgm(int countDownCode) {
        // Stored so resume can replay the clip from the start.
        this.countDownCode = countDownCode;
        playOverlappingMessage(countDownCode);
    }

    /**
     * Replaces any message that is playing, but listeners are added rather than replaced, so
     * earlier ones keep receiving events until released.
     */
    @Override
    public void playMessage(Collection<String> uriList, SoundEngine.SoundStateListener stateListener) {
        priorityExoPlayer.stop();
        priorityExoPlayer.clearMediaItems();
        priorityExoPlayer.setRepeatMode(ExoPlayer.REPEAT_MODE_OFF);

        for (String uri : uriList) {
            priorityExoPlayer.addMediaItem(MediaItem.fromUri(uri));
        }
        listenerObserver.register(stateListener);
        priorityExoPlayer.setPlayWhenReady(true);
        priorityExoPlayer.prepare();
        priorityExoPlayer.play();
    }

    @Override
    public void playMessage(int resId, SoundEngine.SoundStateListener stateListener) {
        priorityExoPlayer.stop();
        priorityExoPlayer.clearMediaItems();
        priorityExoPlayer.setRepeatMode(ExoPlayer.REPEAT_MODE_OFF);
        String uri = resId2Uri(resId);
        priorityExoPlayer.addMediaItem(MediaItem.fromUri(uri));
        listenerObserver.register(stateListener);
        priorityExoPlayer.setPlayWhenReady(true);
        priorityExoPlayer.prepare();
        priorityExoPlayer.play();
    }

    @Override
    public void playMessage(MediaItem item, SoundEngine.SoundStateListener stateListener) {
        priorityExoPlayer.stop();
        priorityExoPlayer.clearMediaItems();
        priorityExoPlayer.setRepeatMode(ExoPlayer.REPEAT_MODE_OFF);
        priorityExoPlayer.addMediaItem(item);
        listenerObserver.register(stateListener);
        priorityExoPlayer.prepare();
        priorityExoPlayer.play();
    }

    /**
     * Tags carry the priority of the playing item. Example: a tag of 2 with a new priority of 4
     * gives 2 < 4, so listeners are released and the new item plays; with a tag of 4 and a new
     * priority of 4 the request is dropped. An untagged item, such as one from playMessage, is
     * always replaced, and an idle player plays at once.
     */
    @Override
    public void playPriorityMessage(String uri, int priority, int currentRecoTotal) {
        if (priorityExoPlayer.isPlaying() || priorityExoPlayer.isLoading()) {
            MediaItem mediaItem = priorityExoPlayer.getCurrentMediaItem();
            MediaItem.LocalConfiguration configuration;
            if (mediaItem != null && (configuration = mediaItem.localConfiguration) != null && configuration.tag != null) {
                Object tag = configuration.tag;
                // The cast holds for tags set in this class, which are Integer priorities.
                if ((int) tag < priority) {
                    // Listeners of the preempted message are dropped so they never see the new
                    // item's states; the other two branches keep them.
                    listenerObserver.release();
                    playPriorityInner(new MediaItem.Builder().setUri(uri).setTag(priority).build());
                }
            } else {
                playPriorityInner(new MediaItem.Builder().setUri(uri).setTag(priority).build());
            }
        } else {
            playPriorityInner(new MediaItem.Builder().setUri(uri).setTag(priority).build());
        }
    }

    @Override
    public void playPriorityMessage(int content, int priority, int currentRecoTotal) {
        playPriorityMessage(resId2Uri(content), priority, currentRecoTotal);
    }

    @Override
    public void playPriorityMessage(String uri) {
        // Default priority 4 for a plain URI.
        playPriorityMessage(uri, 4, 0);
    }

    @Override
    public void playPriorityMessage(int content) {
        int priority = VoiceResUnity.getPriority(content);
        playPriorityMessage(content, priority, 0);
    }

    /**
     * Registers no listener; only listeners already present see this item's states.
     */
    private void playPriorityInner(MediaItem item) {
        priorityExoPlayer.stop();
        priorityExoPlayer.clearMediaItems();
        priorityExoPlayer.setRepeatMode(ExoPlayer.REPEAT_MODE_OFF);
        priorityExoPlayer.addMediaItem(item);
        priorityExoPlayer.prepare();
        priorityExoPlayer.play();
    }

    @Override
    public void playOverlappingMessage(int content) {
        int priority = VoiceResUnity.getPriority(content);
        // A cached sample plays at once; otherwise the load starts and the completion listener
        // plays it.
        if (soundIdMap.containsKey(content)) {
            int soundId = soundIdMap.get(content);
            playOverlapInner(soundId, priority, 0);
        } else {
            int soundId = overLapSoundPool.load(context, VoiceResUnity.getResourceId(content), priority);
            soundIdMap.put(content, soundId);
            loadingContentMap.put(soundId, content);
        }
    }


    @Override
    public void clearMessage() {
        priorityExoPlayer.stop();
        priorityExoPlayer.clearMediaItems();
        // autoPause pauses every active stream, then the latest stream is stopped outright.
        overLapSoundPool.autoPause();
        overLapSoundPool.stop(lastStreamId);
        listenerObserver.release();
    }


    @Override
    public void removeListener(SoundEngine.SoundStateListener listener) {
        listenerObserver.unRegister(listener);
    }

    @Override
    public void pause() {
        bgmExoPlayer.pause();
        overLapSoundPool.autoPause();
        priorityExoPlayer.pause();
    }

    @Override
    public void pause(int pauseType) {
        // Example: pauseType 5 (1|4) pauses background and clips but leaves the message playing.
        if ((pauseType & 1) > 0) {
            bgmExoPlayer.pause();
        }
        if ((pauseType & 4) > 0) {
            overLapSoundPool.autoPause();
        }
        if ((pauseType & 2) > 0) {
            priorityExoPlayer.pause();
        }
    }

    @Override
    public void resume(int resumeType) {
        if ((resumeType & 1) > 0) {
            bgmExoPlayer.play();
        }
        // Paused clips are not auto-resumed; instead the stored countdown clip is replayed from
        // its start, and other paused clips stay paused.
        if ((resumeType & 4) > 0 && countDownCode > 0) {
            playCountDownBgm(countDownCode);
        }
        if ((resumeType & 2) > 0) {
            priorityExoPlayer.play();
        }
    }


    @Override
    public void reset() {
        bgmExoPlayer.stop();
        bgmExoPlayer.clearMediaItems();
        priorityExoPlayer.stop();
        priorityExoPlayer.clearMediaItems();
        overLapSoundPool.autoPause();
        overLapSoundPool.stop(lastStreamId);
        listenerObserver.release();
        countDownCode = -1;
    }

    @Override
    public void resume() {
        bgmExoPlayer.play();
        priorityExoPlayer.play();
        if (countDownCode > 0) {
            playCountDownBgm(countDownCode);
        }
    }

    @Override
    public void release() {
        this.soundIdMap.clear();
        this.countDownCode = -1;
        overLapSoundPool.release();
        bgmExoPlayer.release();
        priorityExoPlayer.release();
        listenerObserver.release();
    }

    public String resId2Uri(int resId) {
        Resources r = context.getResources();
        int soundResId = VoiceResUnity.getResourceId(resId);
        Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                r.getResourcePackageName(soundResId) + '/' + r.getResourceTypeName(soundResId) + '/' + r.getResourceEntryName(soundResId));
        return uri.toString();
    }

    private void playOverlapInner(int soundId, int priority, int loop) {
        // Full volume on both channels at normal rate; SoundPool returns 0 when the play fails,
        // and that becomes lastStreamId.
        lastStreamId = overLapSoundPool.play(soundId, 1f, 1f, priority, loop, 1.0f);
    }

    /**
     * The copy-on-write list lets a listener unregister during dispatch. Duplicates are kept, so a
     * listener registered twice gets each event twice, and unRegister removes only one copy.
     */
    public static final class PlayerListenerObserver {
        private final List<SoundEngine.SoundStateListener> observables = new CopyOnWriteArrayList<>();

        public void onPlaybackStateChanged(ExoPlayer exoPlayer, int state) {
            if (XUtil.isNotEmpty(observables)) {
                for (SoundEngine.SoundStateListener observable : observables) {
                    if (observable != null) {
                        observable.onPlaybackStateChanged(exoPlayer, state);
                    }
                }
            }
        }

        public synchronized void register(SoundEngine.SoundStateListener observer) {
            if (observer != null) {
                observables.add(observer);
            }
        }


        public synchronized void unRegister(SoundEngine.SoundStateListener observer) {
            if (observer != null) {
                observables.remove(observer);
            }
        }

        public void release() {
            observables.clear();
        }
    }
}
