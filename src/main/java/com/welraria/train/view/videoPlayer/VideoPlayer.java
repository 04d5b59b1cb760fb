/*
 * Composite view that loops a video through ExoPlayer and can play a separate looping audio track
 * through a MediaPlayer. It adds overlays for loading, a mobile-data warning with a continue
 * button, back, mute and pause. The constructor builds the views, the player, the listeners and a
 * permission check, in that order. Callers then set the audio and video paths. When ExoPlayer
 * reports STATE_READY, the listener starts the video and the audio together. After that, touches
 * pause or resume both. The shared audioEnabled flag sets the audio track's volume, and it sets
 * the video's volume at the time the path is given.
 */
package com.welraria.train.view.videoPlayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.welraria.train.R;
import com.wang.avi.AVLoadingIndicatorView;

import app.util.PermissionManager;

import java.io.IOException;

public class VideoPlayer extends RelativeLayout {
    public final Context context;
    public PlayerView playerView;
    public ImageView backButton, audioButton;
    public AVLoadingIndicatorView loadingView;
    public RelativeLayout loadingLayout;
    public TextView waringSizeText;
    public TextView continuePlayText;
    public ImageView pauseButton;
    public ExoPlayer exoPlayer;
    public MediaPlayer audioPlayer;
    public String audioPath;
    public PlayerClickListener playerClickListener = null;

    public boolean audioEnabled = false;

    public enum PlayState {
        LOADING,
        WARING,
        READY
    }

    public VideoPlayer(Context context) {
        this(context, null);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run first, because initPlayer and initListener use the views it looks up.
     */
    public VideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
        initPlayer();
        initListener();
        initSdk();
    }


    public final void initView(){
        // The layout is inflated without attaching it, so that it can be added as a child once all
        // its views are found.
        View view = LayoutInflater.from(context).inflate(R.layout.video_player_layout, this, false);
        playerView = view.findViewById(R.id.video_view_video_player);
        playerView.setUseController(false);
        backButton = view.findViewById(R.id.iv_back_video_player);
        audioButton = view.findViewById(R.id.iv_audio_video_player);
        loadingView = view.findViewById(R.id.loading_view);
        loadingLayout = view.findViewById(R.id.rl_loading);
        loadingView.setIndicator("BallSpinFadeLoaderIndicator");
        waringSizeText = view.findViewById(R.id.tv_waring_video_size);
        continuePlayText = view.findViewById(R.id.tv_continue_play);
        pauseButton = view.findViewById(R.id.iv_pause_video_player);
        addView(view);
    }

    public final void initPlayer() {
        exoPlayer = new ExoPlayer.Builder(context)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(context))
                .build();
        playerView.setPlayer(exoPlayer);
        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // STATE_READY can be reported more than once, for example after buffering. Each
                // time, play is called again. The audio only starts if it is not already playing,
                // and it restarts with the current mute volume.
                if (playbackState == ExoPlayer.STATE_READY) {
                    // The loading overlay is hidden 100 ms later, not at once.
                    loadingView.postDelayed(this::notifyReady,100);
                    exoPlayer.play();

                    if (audioPlayer != null && !audioPlayer.isPlaying()) {
                        // A muted track still runs at volume 0, so unmuting later only has to
                        // change the volume.
                        audioPlayer.setVolume(audioEnabled ? 1.0f:0.0f, audioEnabled ? 1.0f:0.0f);
                        audioPlayer.start();
                    }
                }
            }

            private void notifyReady() {
                updateState(PlayState.READY);
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initListener(){
        // Lambdas, not method references: the click aspect advises the lambda executions.
        backButton.setOnClickListener(v -> onBackClick(v));
        continuePlayText.setOnClickListener(v -> onContinueClick(v));
        audioButton.setOnClickListener(v -> onAudioClick(v));
        // The touch listener returns false, so the PlayerView still gets the event.
        playerView.setOnTouchListener(this::onPlayerTouch);
    }

    private void onAudioClick(View v) {
        // audioEnabled starts false, so the first click unmutes. Only the separate audio player's
        // volume changes here.
        audioEnabled = !audioEnabled;
        audioButton.setImageResource(audioEnabled ? R.mipmap.icon_video_voice_normal : R.mipmap.icon_video_voice_mute);
        if (audioPlayer != null) {
            audioPlayer.setVolume(audioEnabled ? 1.0f : 0.0f, audioEnabled ? 1.0f : 0.0f);
        }
    }

    private void onContinueClick(View v){
        if (playerClickListener != null) {
            playerClickListener.onContinue();
        }
    }

    /**
     * Does nothing unless a listener is registered. Both players are released before onExit is
     * called.
     */
    private void onBackClick(View v){
        if (playerClickListener != null) {
            if (exoPlayer != null) {
                exoPlayer.pause();
                exoPlayer.stop();
                exoPlayer.release();
            }
            if (audioPlayer != null) {
                audioPlayer.release();
                audioPlayer = null;
            }
            playerClickListener.onExit();
        }
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
        // The audio is prepared before the button's visibility is set. A null or empty path hides
        // the mute button.
        prepareAudio();
        if (audioButton != null) {
            audioButton.setVisibility(TextUtils.isEmpty(audioPath) ? GONE : VISIBLE);
        }
    }

    /**
     * prepare() blocks the calling thread until the file is ready. On IOException the player is
     * released and set to null, so playback goes on without audio.
     */
    public final void prepareAudio() {
        if (!TextUtils.isEmpty(audioPath)) {
            try {
                audioPlayer = new MediaPlayer();
                audioPlayer.setDataSource(audioPath);
                audioPlayer.setLooping(true);
                audioPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
                audioPlayer.release();
                audioPlayer = null;
            }
        }
    }

    /**
     * A null or empty path is ignored. Playback does not start here; the STATE_READY listener
     * starts it.
     */
    public void setVideoPath(String path){
        if (!TextUtils.isEmpty(path)) {
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context);
            ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(new MediaItem.Builder().setUri(path).build());
            // Integer.MAX_VALUE repeats make the clip loop for as long as it plays.
            LoopingMediaSource loopingMediaSource = new LoopingMediaSource(videoSource, Integer.MAX_VALUE);
            if (exoPlayer != null) {
                exoPlayer.setMediaSource(loopingMediaSource);
                exoPlayer.prepare();
                // The video's volume follows the mute flag as it is at this call.
                exoPlayer.setVolume(audioEnabled ? 1.0f : 0.0f);
            }
        }
    }

    /**
     * LOADING shows only the spinner, WARING shows only the warning and continue text, and READY
     * hides all three.
     */
    public void updateState(PlayState playState){
        if (playState == PlayState.LOADING) {
            loadingView.show();
            loadingLayout.setVisibility(VISIBLE);
        } else {
            loadingView.hide();
            loadingLayout.setVisibility(GONE);
        }
        continuePlayText.setVisibility(
                playState == PlayState.WARING ?  VISIBLE : GONE
        );
        waringSizeText.setVisibility(
                playState == PlayState.WARING ? VISIBLE : GONE
        );
    }

    private boolean onPlayerTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN acts. If playback is paused, it resumes and the pause icon hides after
        // 1000 ms. If it is playing, it pauses and the start icon stays visible.
        if (event.getAction() == MotionEvent.ACTION_DOWN && exoPlayer != null) {
            pauseButton.setVisibility(VISIBLE);
            if (!exoPlayer.isPlaying()) {
                pauseButton.setImageResource(R.mipmap.ic_video_pause);
                exoPlayer.play();
                if (audioPlayer != null && !audioPlayer.isPlaying()) {
                    audioPlayer.start();
                }
                pauseButton.postDelayed(this::hidePauseButton, 1000);
            } else {
                pauseButton.setImageResource(R.mipmap.ic_video_start);
                exoPlayer.pause();
                if (audioPlayer != null && audioPlayer.isPlaying()) {
                    audioPlayer.pause();
                }
            }
        }
        return false;
    }

    private void hidePauseButton() {
        pauseButton.setVisibility(GONE);
    }


    /**
     * The storage-write permission is checked once, at construction.
     */
    public final void initSdk(){
        PermissionManager.checkWriteStoragePermission(context);
    }

    public void setWaringSize(String str){
        // Puts str into a message that warns about mobile data used off Wi-Fi.
        waringSizeText.setText("非Wi-Fi环境播放，将消耗"+str+"流量");
    }

    /**
     * Replaces any earlier listener. With null, back and continue do nothing.
     */
    public void setonPlayerClickListener(PlayerClickListener listener){
        playerClickListener = listener;
    }

    /**
     * Callbacks for back (after the players are released) and for the continue button.
     */
    public interface PlayerClickListener{
        void onExit();
        void onContinue();
    }

}
