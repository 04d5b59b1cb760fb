/*
 * Shows one scoring target: a point animation and a result animation in a square sized in dp from
 * outSize. The constructor normalizes sizes and timings and loads both assets; the owner attaches
 * the view and then calls playEnterAnimation. While the point animation plays, a frame listener
 * opens the hit window, holds frame 50 for duration milliseconds, then lets playback continue and
 * closes the window at frame 60. When the point animation ends the state listener is told;
 * playResultAnimation instead hides the point and plays the result.
 */
package com.welraria.sport.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.welraria.sport.R;

import app.util.DensityUtil;

/**
 * @Description 打点动画类
 */

@SuppressLint("ViewConstructor")
public class PointerView extends RelativeLayout {

    private LottieAnimationView lottieResult;
    private LottieAnimationView lottiePoint;
    private final boolean isDeduction;
    private final int outSize;
    private final int innerSize;
    private final long duration;
    private final long intervalTime;
    private final int touchScore;
    private final Context context;
    /**
     * Starts true so the target cannot be hit before its point animation produces a frame; cleared
     * on early frames, and set again at frame 60 or on a hit.
     */
    private boolean isTouched = true;
    private onStateChangeListener listener;

    public PointerView(Context context, boolean isDeduction, int outSize, int innerSize, long duration, long intervalTime, int touchScore) {
        super(context);
        // Inputs are coerced: sizes at least 1, times at least 0, score made positive, and
        // innerSize capped at outSize, so outSize 80 with innerSize 120 gives a hit square of 80
        // and a space of 0.
        outSize = Math.max(1, outSize);
        innerSize = Math.max(1, innerSize);
        duration = Math.max(0, duration);
        intervalTime = Math.max(0, intervalTime);
        touchScore = Math.abs(touchScore);
        this.context = context;

        this.isDeduction = isDeduction;
        this.outSize = outSize;
        this.innerSize = Math.min(this.outSize, innerSize);
        this.duration = duration;
        this.intervalTime = intervalTime;
        this.touchScore = touchScore;

        initLayout(context);
    }

    /**
     * 当前点赢了产生结果动画
     */
    private String getResultAnimationRes() {
        // Scores 1 and 5 have their own assets; any other score, such as 3 or 10, uses the _3
        // asset.
        switch (touchScore) {
            case 1:
                return isDeduction ? "deductions_result_1.json" : "bonus_result_1.json";
            case 5:
                return isDeduction ? "deductions_result_5.json" : "bonus_result_5.json";
            default:
                return isDeduction ? "deductions_result_3.json" : "bonus_result_3.json";
        }
    }

    private void initLayout(Context context) {
        View baseLineBootView = LayoutInflater.from(context).inflate(R.layout.point_view_layout, null, false);
        initView(baseLineBootView);
        this.addView(baseLineBootView);
    }

    private void initView(View view) {
        RelativeLayout rootLayout = view.findViewById(R.id.rl_point);
        lottieResult = view.findViewById(R.id.lottie_result);
        lottieResult.setRepeatCount(0);
        lottiePoint = view.findViewById(R.id.lottie_point);
        lottiePoint.setRepeatCount(0);

        // 重设大小
        LayoutParams rootLayoutParams = (LayoutParams) rootLayout.getLayoutParams();
        // The root and the point animation get the full outSize square; the hit box inside it
        // comes from innerSize and getSpace.
        rootLayoutParams.width = DensityUtil.dpToPx(context, outSize);
        rootLayoutParams.height = DensityUtil.dpToPx(context, outSize);
        rootLayout.setLayoutParams(rootLayoutParams);
        lottiePoint.setLayoutParams(rootLayoutParams);
        // 设置点动画
        lottiePoint.setAnimation(isDeduction ? "deductions_point.json" : "bonus_point.json");

        // 设置结果动画
        lottieResult.setAnimation(getResultAnimationRes());
        // 进入动画完成后设定计时消失
        lottiePoint.addAnimatorUpdateListener(animation -> {
            // 前15帧内允许触碰
            int currentFrame = lottiePoint.getFrame();
            // This check runs on every update, so once cleared the flag stays false until frame 60
            // or a hit. With duration 0 there is no pause and no frame-60 listener, so the window
            // stays open until the animation ends.
            if (currentFrame < 15) {
                if (isTouched) {
                    isTouched = false;
                }
            }
            // 播放到50帧暂停
            if (currentFrame == 50 && duration != 0) {
                // 暂停到50帧，一直到消亡时间
                lottiePoint.pauseAnimation();
                // 计时销毁
                postDelayed(() -> {
                    // Removing the update listeners stops the frame-50 pause from firing again;
                    // setMinFrame(50) makes the resumed playback start from the held frame.
                    lottiePoint.removeAllUpdateListeners();
                    // 固定到50帧
                    lottiePoint.setMinFrame(50);
                    // 继续播放
                    lottiePoint.playAnimation();
                    lottiePoint.addAnimatorUpdateListener(valueAnimator -> {
                        if (lottiePoint.getFrame() == 60) {
                            isTouched = true;
                        }
                    });
                }, duration);
            }
        });

        // 点动画完成动画通知：通知消亡
        lottiePoint.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs only while this listener is still attached; playResultAnimation removes it.
                notifyFinish();
            }
        });
    }

    /**
     * 通知消亡
     */
    private void notifyFinish() {
        // setOnStateChangeListener must have been called before the point animation ends, because
        // the listener is called directly.
        listener.onFinish(this);
    }

    public long getDuration() {
        return duration;
    }

    public int getInnerSize() {
        return innerSize;
    }

    public long getIntervalTime() {
        return intervalTime;
    }

    public int getOutSize() {
        return outSize;
    }

    public int getSpace() {
        // Half the outer margin, truncated: outSize 100 with innerSize 61 gives 19.
        return (int) ((outSize - innerSize) / 2.0f);
    }

    public int getTouchScore() {
        return touchScore;
    }

    public boolean isDeduction() {
        return isDeduction;
    }

    public boolean isTouched() {
        return isTouched;
    }

    /**
     * 执行进入动画
     */
    public void playEnterAnimation() {
        lottiePoint.playAnimation();
    }

    /**
     * 执行结果动画
     */
    public void playResultAnimation() {
        // Posted so the view changes run later on the UI thread.
        post(() -> {
            lottiePoint.pauseAnimation();
            // Dropping the animator listeners keeps the paused point animation from reporting
            // finish while the result plays.
            lottiePoint.removeAllAnimatorListeners();
            lottiePoint.setVisibility(GONE);
            lottieResult.playAnimation();
        });
    }

    public void setOnStateChangeListener(onStateChangeListener listener) {
        this.listener = listener;
    }

    public void setTouched(boolean touched) {
        isTouched = touched;
    }

    public interface onStateChangeListener {
        void onFinish(PointerView view);
    }

}
