/*
 * Shows the player's and an opponent's scores in two stacked panels and keeps the leader on top.
 * Each score update sets its text and calls innerCheck, which slides the panels past each other
 * when the opponent pulls ahead and slides them back when the player leads again; a tie keeps the
 * current order. Only one swap animation runs at a time, and each one re-checks the scores when it
 * ends, so updates that arrive meanwhile still take effect. pause and resume drive the Lottie
 * background inside the player's panel.
 */
package com.welraria.sport.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.welraria.sport.R;

import app.util.DensityUtil;

/**
 * PK score display
 */
public class PkScoreView extends FrameLayout {

    private TextView selfText;
    private TextView otherText;
    private ConstraintLayout selfLayout;
    private ConstraintLayout otherLayout;
    private AnimatorSet animatorSet;
    private static final int ANIM_TIME = 350;
    /**
     * Set only when a swap animation ends, so it describes the finished layout, not one in
     * progress.
     */
    private boolean isOtherLayoutAbove;
    private static final int MARGIN_TOP_DP = 13;
    private int myScore;
    private int otherScore;

    public PkScoreView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public PkScoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        View view = inflate(context, R.layout.sport_pk_score_layout, this);
        selfText = view.findViewById(R.id.self_score);
        otherText = view.findViewById(R.id.other_score);
        selfLayout = view.findViewById(R.id.self);
        otherLayout = view.findViewById(R.id.other);
        animatorSet = new AnimatorSet();
        // Both scores start at 0, so both panels show 0 until the first update.
        otherText.setText(String.valueOf(otherScore));
        selfText.setText(String.valueOf(myScore));
    }

    private void innerCheck() {
        // Example: me 10 and other 12 with the player on top starts a swap; me 15 and other 12
        // after that swap moves the panels back; 12 against 12 changes nothing.
        if (myScore > otherScore && isOtherLayoutAbove) {
            resetScoreLayout();
        } else if (myScore < otherScore && !isOtherLayoutAbove) {
            playChangeLayoutAnim();
        }
    }

    private void playChangeLayoutAnim() {
        // A running animation blocks a new one; its end listener calls innerCheck again, which
        // picks up any change skipped here.
        if (animatorSet.isRunning() || animatorSet.isStarted()) {
            return;
        }
        animatorSet = new AnimatorSet();
        // Each panel travels by the other's height plus the 13dp gap, so the two trade places
        // exactly even when their heights differ.
        float otherOffset = otherLayout.getMeasuredHeight() + DensityUtil.dpToPx(getContext(), MARGIN_TOP_DP);
        float selfOffset = selfLayout.getMeasuredHeight() + DensityUtil.dpToPx(getContext(), MARGIN_TOP_DP);
        ObjectAnimator selfAni = ObjectAnimator.ofFloat(selfLayout, "translationY", 0, otherOffset).setDuration(ANIM_TIME);
        ObjectAnimator otherAni = ObjectAnimator.ofFloat(otherLayout, "translationY", 0, -selfOffset).setDuration(ANIM_TIME);
        animatorSet.play(otherAni).with(selfAni);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isOtherLayoutAbove = true;
                innerCheck();
            }
        });
        animatorSet.start();
    }

    private void resetScoreLayout() {
        if (animatorSet.isRunning() || animatorSet.isStarted()) {
            return;
        }
        animatorSet = new AnimatorSet();
        // With a single value, each animator runs from the panel's current translation back to 0,
        // its laid-out position.
        ObjectAnimator selfAni = ObjectAnimator.ofFloat(selfLayout, "translationY", 0).setDuration(ANIM_TIME);
        ObjectAnimator otherAni = ObjectAnimator.ofFloat(otherLayout, "translationY", 0).setDuration(ANIM_TIME);
        animatorSet.play(selfAni).with(otherAni);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isOtherLayoutAbove = false;
                innerCheck();
            }
        });
        animatorSet.start();
    }

    public void pause() {
        // The background animation is looked up by id on every call rather than kept in a field.
        LottieAnimationView lottieAnimationView = selfLayout.findViewById(R.id.self_pk_bg);
        lottieAnimationView.pauseAnimation();
    }

    public void resume() {
        LottieAnimationView lottieAnimationView = selfLayout.findViewById(R.id.self_pk_bg);
        lottieAnimationView.playAnimation();
    }

    public void updateMyScore(int nScore) {
        myScore = nScore;
        selfText.setText(String.valueOf(myScore));
        AnimatorSet scaleUpAnimator = new AnimatorSet();
        // A 100ms pulse: 50ms up to 110% scale, then a second set, delayed by the first one's
        // 50ms, brings it back to 100%.
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(selfText, "scaleY", 1, 1.1f);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(selfText, "scaleX", 1, 1.1f);
        scaleUpAnimator.setDuration(50);
        scaleUpAnimator.playTogether(scaleYAnimator, scaleXAnimator);
        scaleUpAnimator.start();

        AnimatorSet scaleDownAnimator = new AnimatorSet();
        ObjectAnimator scaleDownYAnimator = ObjectAnimator.ofFloat(selfText, "scaleY", 1.1f, 1);
        ObjectAnimator scaleDownXAnimator = ObjectAnimator.ofFloat(selfText, "scaleX", 1.1f, 1);
        scaleDownAnimator.setDuration(50);
        scaleDownAnimator.playTogether(scaleDownYAnimator, scaleDownXAnimator);
        scaleDownAnimator.setStartDelay(scaleUpAnimator.getDuration());
        scaleDownAnimator.start();
        innerCheck();
    }

    public void updateOtherScore(int nScore) {
        // The opponent's score gets no pulse; only the order check follows.
        otherScore = nScore;
        otherText.setText(String.valueOf(otherScore));
        innerCheck();
    }
}
