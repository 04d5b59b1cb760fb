/*
 * Bottom bar holding back and skip buttons that fades in and out and can hide itself after five
 * seconds. show and hide run 200 ms alpha fades, and hide sets the view GONE once its fade ends.
 * When auto-hide is on, each attach to the window and each show restarts a single five-second
 * timer that calls hide on the main thread. Detaching, turning auto-hide off or calling hide
 * disposes that timer.
 */
package com.welraria.sport.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;

import com.welraria.sport.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/***
 * 底部返回/跳过按钮栏view
 */
public class SimpleBottomView extends LinearLayout implements LifecycleObserver {

    private View rootView;
    private boolean isAutoHide;
    /**
     * The pending auto-hide timer. releaseInner disposes and nulls it before any new one is made,
     * so only one is ever pending.
     */
    private Disposable disposable;
    /**
     * Last hide fade, kept so show can cancel it.
     */
    private AnimatorSet hideAnimator;

    public SimpleBottomView(Context context) {
        super(context);
        init(context);
    }

    public SimpleBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(final Context context) {
        rootView = inflate(context, R.layout.sport_bottom_layout, this);
    }

    public void setOnBackClick(final OnClickListener listener) {
        rootView.findViewById(R.id.back).setOnClickListener(listener);
    }

    public void setOnJumpClick(final OnClickListener listener) {
        rootView.findViewById(R.id.skip).setOnClickListener(listener);
    }

    /**
     * Turning auto-hide on does not start a timer by itself; the countdown begins at the next
     * attach or show.
     */
    public void setAutoHide(boolean autoHide) {
        isAutoHide = autoHide;
        if (!autoHide) {
            releaseInner();
        }
    }

    private void releaseInner() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * 五秒后自动隐藏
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

    public void hide() {
        releaseInner();
        AnimatorSet animatorSet = new AnimatorSet();
        hideAnimator = animatorSet;
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).setDuration(200);
        animatorSet.play(animator1);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
            }
        });
    }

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

    @Override
    public void setClickable(boolean clickable) {
        rootView.findViewById(R.id.skip).setClickable(clickable);
        rootView.findViewById(R.id.back).setClickable(clickable);
    }

    public void setEnable(boolean enable) {
        rootView.findViewById(R.id.skip).setEnabled(enable);
        rootView.findViewById(R.id.back).setEnabled(enable);
    }

    public void show() {
        // Cancelling an AnimatorSet also calls onAnimationEnd. A hide that is still fading
        // therefore sets the view GONE here, and the branch below fades it back in from alpha 0.
        if (hideAnimator != null) {
            hideAnimator.cancel();
            hideAnimator = null;
        }
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).setDuration(200);
            animatorSet.play(animator1);
            animatorSet.start();
        }
        // Restarts the countdown even when the bar was already visible.
        autoDismiss();
    }
}
