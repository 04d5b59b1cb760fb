/*
 * Overlay with five control buttons (skip, back, camera switch, explanation video, teaching video)
 * that callers reveal one by one by attaching click handlers. init inflates the layout into this
 * ConstraintLayout, and reset hides every button and drops its listener. Each setOn… method
 * enables, shows and wires one button. show and hide fade the overlay's alpha over 200 ms. When
 * auto-hide is on, a five-second timer started by show or by attaching calls hide; hide, detaching
 * and switching auto-hide off cancel it.
 */
package com.welraria.sport.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.LifecycleObserver;

import com.welraria.sport.R;

import app.util.DensityUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class CommonStateControl extends ConstraintLayout implements LifecycleObserver {
    private View back;
    private View cameraSwitch;
    /**
     * Pending auto-hide timer. There is at most one, because autoDismiss disposes any earlier
     * timer before starting a new one.
     */
    private Disposable disposable;
    /**
     * Last fade-out started by hide, kept so that show can cancel it before fading in.
     */
    private AnimatorSet hideAnimator;
    private View explainVideo;
    private boolean isAutoHide;
    /**
     * Same object as this layout, since inflating into a non-null root returns that root.
     */
    private View rootView;
    private View skip;
    private View teachVideo;

    public CommonStateControl(Context context) {
        super(context);
        init(context);
    }

    /**
     * Does nothing unless auto-hide is on. delay emits on RxJava's computation scheduler, so
     * observeOn moves the hide call back to the main thread, where views and animators are
     * touched.
     */
    private void autoDismiss() {
        if (isAutoHide) {
            releaseInner();
            disposable = Observable.just(true)
                    .delay(5, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aBoolean -> hide());
        }
    }

    /**
     * reset runs last because it dereferences every button field found above. The overlay
     * therefore starts with all buttons GONE and without listeners.
     */
    private CommonStateControl init(Context context) {
        rootView = View.inflate(context, R.layout.sport_controll_layout, this);
        skip = rootView.findViewById(R.id.skip);
        back = rootView.findViewById(R.id.back);
        cameraSwitch = rootView.findViewById(R.id.camera_switch);
        explainVideo = rootView.findViewById(R.id.explain_video);
        teachVideo = rootView.findViewById(R.id.teaching_video);
        reset();
        return this;
    }

    private void releaseInner() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Re-anchors only the explanation video, teaching video and camera switch; back and skip keep
     * their constraints. Side numbers are ConstraintSet constants: 3 top, 4 bottom, 6 start, 7
     * end. With 1, the explanation video sits in the top start corner, the teaching video 20dp
     * after it, and the camera switch in the top end corner. With any other value the three stack
     * upward along the end edge above back, each 20dp above the one below: camera switch, then
     * teaching video, then explanation video.
     */
    public void changeOrigination(int orienttion) {
        ConstraintSet constraintSet = new ConstraintSet();
        ConstraintLayout constraintLayout = findViewById(R.id.controller_root);
        constraintSet.clone(constraintLayout);
        // applyTo also sets each view's visibility from the set, and the entries re-created after
        // clear no longer hold the cloned values. So the visibilities are saved here and restored
        // after applyTo.
        int visibility = teachVideo.getVisibility();
        int visibility2 = explainVideo.getVisibility();
        int visibility3 = cameraSwitch.getVisibility();
        int visibility4 = back.getVisibility();
        int visibility5 = skip.getVisibility();
        constraintSet.clear(R.id.explain_video);
        constraintSet.clear(R.id.teaching_video);
        constraintSet.clear(R.id.camera_switch);
        if (orienttion == 1) {
            constraintSet.connect(R.id.explain_video, 3, R.id.controller_root, 3);
            constraintSet.connect(R.id.explain_video, 6, R.id.controller_root, 6);
            constraintSet.connect(R.id.teaching_video, 6, R.id.explain_video, 7, DensityUtil.dpToPx(getContext(), 20.0F));
            constraintSet.connect(R.id.explain_video, 3, R.id.controller_root, 3);
            constraintSet.connect(R.id.camera_switch, 7, R.id.controller_root, 7);
            constraintSet.connect(R.id.camera_switch, 3, R.id.controller_root, 3);
        } else {
            constraintSet.connect(R.id.camera_switch, 4, R.id.back, 3, DensityUtil.dpToPx(getContext(), 20.0F));
            constraintSet.connect(R.id.camera_switch, 7, R.id.controller_root, 7);
            constraintSet.connect(R.id.teaching_video, 4, R.id.camera_switch, 3, DensityUtil.dpToPx(getContext(), 20.0F));
            constraintSet.connect(R.id.teaching_video, 7, R.id.controller_root, 7);
            constraintSet.connect(R.id.explain_video, 4, R.id.teaching_video, 3, DensityUtil.dpToPx(getContext(), 20.0F));
            constraintSet.connect(R.id.explain_video, 7, R.id.controller_root, 7);
        }
        // Sizes are set again to wrap_content because clear dropped them along with the
        // constraints.
        constraintSet.constrainWidth(R.id.explain_video, ConstraintSet.WRAP_CONTENT);
        constraintSet.constrainHeight(R.id.explain_video, ConstraintSet.WRAP_CONTENT);
        constraintSet.constrainWidth(R.id.camera_switch, ConstraintSet.WRAP_CONTENT);
        constraintSet.constrainHeight(R.id.camera_switch, ConstraintSet.WRAP_CONTENT);
        constraintSet.constrainWidth(R.id.teaching_video, ConstraintSet.WRAP_CONTENT);
        constraintSet.constrainHeight(R.id.teaching_video, ConstraintSet.WRAP_CONTENT);
        constraintSet.applyTo(constraintLayout);
        teachVideo.setVisibility(visibility);
        explainVideo.setVisibility(visibility2);
        cameraSwitch.setVisibility(visibility3);
        back.setVisibility(visibility4);
        skip.setVisibility(visibility5);
    }

    /**
     * Greys the overlay out at 0.6 alpha and blocks clicks on every button. A later setOn… call
     * re-enables that one button but leaves its alpha at 0.6.
     */
    public CommonStateControl disableCurrent() {
        skip.setEnabled(false);
        back.setEnabled(false);
        cameraSwitch.setEnabled(false);
        explainVideo.setEnabled(false);
        teachVideo.setEnabled(false);
        rootView.setEnabled(false);
        skip.setAlpha(0.6f);
        back.setAlpha(0.6f);
        cameraSwitch.setAlpha(0.6f);
        explainVideo.setAlpha(0.6f);
        teachVideo.setAlpha(0.6f);
        rootView.setAlpha(0.6f);
        return this;
    }

    public CommonStateControl enableCurrent() {
        skip.setEnabled(true);
        back.setEnabled(true);
        cameraSwitch.setEnabled(true);
        explainVideo.setEnabled(true);
        teachVideo.setEnabled(true);
        rootView.setEnabled(true);
        skip.setAlpha(1);
        back.setAlpha(1);
        cameraSwitch.setAlpha(1);
        explainVideo.setAlpha(1);
        teachVideo.setAlpha(1);
        rootView.setAlpha(1);
        return this;
    }

    /**
     * Cancels the auto-hide timer first so it cannot start a second hide during the fade. The view
     * becomes GONE only when the 200 ms fade-out ends, either normally or through the cancel in
     * show.
     */
    public void hide() {
        releaseInner();
        AnimatorSet animatorSet = new AnimatorSet();
        hideAnimator = animatorSet;
        animatorSet.play(ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f).setDuration(200));
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                CommonStateControl.this.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Starts the auto-hide countdown each time the overlay joins a window; onDetachedFromWindow
     * cancels it, so hide is not called after the view is detached.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        autoDismiss();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseInner();
    }

    /**
     * Returns to the starting state: all buttons GONE and without click handlers. Enabled state
     * and alpha are left as they are.
     */
    public CommonStateControl reset() {
        setAllDismiss();
        skip.setOnClickListener(null);
        back.setOnClickListener(null);
        cameraSwitch.setOnClickListener(null);
        teachVideo.setOnClickListener(null);
        explainVideo.setOnClickListener(null);
        return this;
    }

    public CommonStateControl setAllDismiss() {
        skip.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
        cameraSwitch.setVisibility(View.GONE);
        teachVideo.setVisibility(View.GONE);
        explainVideo.setVisibility(View.GONE);
        return this;
    }

    public CommonStateControl setAllVisible() {
        back.setVisibility(View.VISIBLE);
        skip.setVisibility(View.VISIBLE);
        cameraSwitch.setVisibility(View.VISIBLE);
        teachVideo.setVisibility(View.VISIBLE);
        explainVideo.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Switching auto-hide on does not start a timer; the next show or attach does. Switching it
     * off cancels any pending timer.
     */
    public CommonStateControl setAutoHide(boolean autoHide) {
        isAutoHide = autoHide;
        if (!autoHide) {
            releaseInner();
        }
        return this;
    }

    /**
     * Same effect as setOnCameraSwitchClick; setTeachingVideoClick likewise matches
     * setOnTeachVideoClick.
     */
    public CommonStateControl setCameraSwitchClick(View.OnClickListener onCameraSwitchClick) {
        cameraSwitch.setEnabled(true);
        cameraSwitch.setVisibility(View.VISIBLE);
        cameraSwitch.setOnClickListener(onCameraSwitchClick);
        return this;
    }

    public CommonStateControl setOnBackClick(View.OnClickListener onBackClick) {
        back.setEnabled(true);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(onBackClick);
        return this;
    }

    public CommonStateControl setOnCameraSwitchClick(View.OnClickListener onCameraSwitchClick) {
        cameraSwitch.setEnabled(true);
        cameraSwitch.setVisibility(View.VISIBLE);
        cameraSwitch.setOnClickListener(onCameraSwitchClick);
        return this;
    }

    public CommonStateControl setOnExplainVideoClick(View.OnClickListener onExplainVideoClick) {
        explainVideo.setEnabled(true);
        explainVideo.setVisibility(View.VISIBLE);
        explainVideo.setOnClickListener(onExplainVideoClick);
        return this;
    }

    public CommonStateControl setOnSkipClick(View.OnClickListener onSkipClick) {
        skip.setEnabled(true);
        skip.setVisibility(View.VISIBLE);
        skip.setOnClickListener(onSkipClick);
        return this;
    }

    public CommonStateControl setOnTeachVideoClick(View.OnClickListener onTeachVideoClick) {
        teachVideo.setEnabled(true);
        teachVideo.setVisibility(View.VISIBLE);
        teachVideo.setOnClickListener(onTeachVideoClick);
        return this;
    }

    public CommonStateControl setTeachingVideoClick(View.OnClickListener onTeachVideoClick) {
        teachVideo.setEnabled(true);
        teachVideo.setVisibility(View.VISIBLE);
        teachVideo.setOnClickListener(onTeachVideoClick);
        return this;
    }

    /**
     * If the overlay is already visible, no fade runs and only the auto-hide countdown restarts
     * from five seconds.
     */
    public void show() {
        if (hideAnimator != null) {
            // Ending a running fade-out sets the view GONE, so the fade-in below runs.
            hideAnimator.cancel();
            hideAnimator = null;
        }
        if (getVisibility() == View.GONE) {
            setVisibility(View.VISIBLE);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(ObjectAnimator.ofFloat(this, "alpha", 0.0f, 1.0f).setDuration(200));
            animatorSet.start();
        }
        autoDismiss();
    }

    public CommonStateControl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Fires the click of the child with this id as a tap would, running whatever listener the
     * setOn… methods attached.
     */
    public void performClick(int id) {
        rootView.findViewById(id).performClick();
    }
}
