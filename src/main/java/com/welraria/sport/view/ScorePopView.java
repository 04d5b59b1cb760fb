/*
 * Plays a one-shot Lottie score pop and places it in one of two layouts before each play. Callers
 * chain setScore and setContinue, then call playAnimation. The continue flag wins and shows a
 * centred 250 dp clip; otherwise scores 1, 3 and 5 pick their own clip and flip the view between
 * the start and end side, and any other score hides the view. Layout changes edit the parent's
 * FrameLayout.LayoutParams in place.
 */
package com.welraria.sport.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import app.util.DensityUtil;

/**
 * 得分View，左右交替
 */
public class ScorePopView extends LottieAnimationView {

    /**
     * Side used by the last pop. Starting at END makes the first side pop appear at START. The
     * centred layout stores CENTER_HORIZONTAL, which is not END, so the next side pop goes to END.
     */
    private int lastPosition = Gravity.END;

    private int score;

    private boolean isContinue = false;

    /**
     * Read only in init, so a configuration change that keeps this view instance leaves it stale.
     */
    private int orientation;

    private void init() {
        setImageAssetsFolder("images/");
        setRepeatCount(0);
        orientation = getContext().getResources().getConfiguration().orientation;
    }

    public ScorePopView(Context context) {
        super(context);
        init();
    }

    public ScorePopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScorePopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void layoutInCenter(){
        // Casts without a check: the view must sit in a FrameLayout and already have layout
        // params.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.gravity = Gravity.CENTER_HORIZONTAL;
        lastPosition = Gravity.CENTER_HORIZONTAL;
        params.leftMargin = 0;
        params.rightMargin = 0;
        params.width = DensityUtil.dpToPx(getContext(),250.0F);
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        setLayoutParams(params);
    }

    /**
     * Margins here are raw pixels (153 in landscape, 14 in portrait), while widths go through
     * dpToPx. Landscape leaves width and height as they were, for example still 250 dp after a
     * centred pop.
     */
    private void layoutInSide() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        // Example: side, side, continue, side gives START, END, centre, END.
        if (lastPosition == Gravity.END) {
            params.gravity = Gravity.START;
            lastPosition = Gravity.START;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                params.leftMargin = 153;
                params.rightMargin = 0;
            } else {
                params.leftMargin = 14;
                params.rightMargin = 0;
                params.width = DensityUtil.dpToPx(getContext(),110.0F);
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        } else {
            params.gravity = Gravity.END;
            lastPosition = Gravity.END;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                params.leftMargin = 0;
                params.rightMargin = 153;
            } else {
                params.leftMargin = 0;
                params.rightMargin = 14;
                params.width = DensityUtil.dpToPx(getContext(),110.0F);
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
        setLayoutParams(params);
    }


    @Override
    public void playAnimation() {
        // Stops any running clip first, so the new pop starts from its beginning.
        cancelAnimation();
        setVisibility(View.VISIBLE);
        //已经在播放的不再进行播放
        if (isAnimating()) {
            return;
        }
        if (isContinue) {
            layoutInCenter();
            setAnimation("score_continue.json");
        } else {
            if (score == 3) {
                layoutInSide();
                setAnimation("score_3.json");
            } else if (score == 5) {
                layoutInSide();
                setAnimation("score_5.json");
            } else if (score == 1) {
                layoutInSide();
                setAnimation("score_1.json");
            } else {
                setVisibility(View.GONE);
            }
        }
        super.playAnimation();
    }

    public ScorePopView setContinue(boolean aContinue) {
        isContinue = aContinue;
        return this;
    }

    public ScorePopView setScore(int score) {
        this.score = score;
        return this;
    }


}
