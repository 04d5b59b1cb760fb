/*
 * Holds direct references to every view of the player control panel layout, plus the bound
 * PlayerViewModel. These views include the play, pause, mute and fullscreen buttons, the position
 * and duration labels, and the seek bar. The class is abstract; the concrete subclass locates the
 * views in the inflated hierarchy and passes them to the constructor. The constructor stores each
 * view in a final field, so callers can reach any view without looking it up by ID.
 */
package app.player.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import viewmodel.PlayerViewModel;

/**
 * 视频播放控制面板的布局映射
 * 
 */
public abstract class PlayerControlsBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout containerAudio;

    @NonNull
    public final ConstraintLayout containerControllers;

    @NonNull
    public final FrameLayout containerFullscreen;

    @NonNull
    public final FrameLayout containerPlay;

    @NonNull
    public final FrameLayout containerSetting;

    @NonNull
    public final AppCompatButton exoBackward;

    @NonNull
    public final AppCompatTextView exoDuration;

    @NonNull
    public final AppCompatImageButton exoEnterFullscreen;

    @NonNull
    public final AppCompatImageButton exoExitFullscreen;

    @NonNull
    public final AppCompatButton exoForward;

    @NonNull
    public final AppCompatImageButton exoMute;

    @NonNull
    public final AppCompatImageButton exoPause;

    @NonNull
    public final AppCompatImageButton exoPlay;

    @NonNull
    public final AppCompatTextView exoPosition;

    @NonNull
    public final DefaultTimeBar exoProgress;

    @NonNull
    public final AppCompatImageButton exoSetting;

    @NonNull
    public final AppCompatImageButton exoUnmute;

    @Bindable
    public PlayerViewModel mViewModel;

    /**
     * Arguments must arrive in exactly this order, since the subclass passes them positionally;
     * swapping two views of the same type, such as exoPlay and exoPause, would compile but wire
     * each field to the other view.
     */
    public PlayerControlsBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout containerAudio, ConstraintLayout containerControllers, FrameLayout containerFullscreen, FrameLayout containerPlay, FrameLayout containerSetting, AppCompatButton exoBackward, AppCompatTextView exoDuration, AppCompatImageButton exoEnterFullscreen, AppCompatImageButton exoExitFullscreen, AppCompatButton exoForward, AppCompatImageButton exoMute, AppCompatImageButton exoPause, AppCompatImageButton exoPlay, AppCompatTextView exoPosition, DefaultTimeBar exoProgress, AppCompatImageButton exoSetting, AppCompatImageButton exoUnmute) {
        // _localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.containerAudio = containerAudio;
        this.containerControllers = containerControllers;
        this.containerFullscreen = containerFullscreen;
        this.containerPlay = containerPlay;
        this.containerSetting = containerSetting;
        this.exoBackward = exoBackward;
        this.exoDuration = exoDuration;
        this.exoEnterFullscreen = exoEnterFullscreen;
        this.exoExitFullscreen = exoExitFullscreen;
        this.exoForward = exoForward;
        this.exoMute = exoMute;
        this.exoPause = exoPause;
        this.exoPlay = exoPlay;
        this.exoPosition = exoPosition;
        this.exoProgress = exoProgress;
        this.exoSetting = exoSetting;
        this.exoUnmute = exoUnmute;
    }
}
