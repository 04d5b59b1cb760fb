/*
 * Turns a tracked hand position into hover-to-press controls for an exercise session.
 * dispatchPosePointEvent moves a hand cursor to the left-hand point and tests it against a pause
 * button, the area around it, and start, skip and exit buttons. Hovering on a button plays its
 * Lottie animation, and the matching IProcessHandle call runs only when that animation finishes;
 * moving off first resets it. Pausing hides the pause button and shows the hand and the function
 * row, and finishing any function button returns to the pause-only state. After 5 seconds the
 * pause button fades to 40% opacity, and that countdown restarts whenever the hand leaves it.
 */
package com.welraria.sport.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.welraria.sport.R;
import com.welraria.sport.impl.data.HumanPosition;
import com.welraria.sport.impl.engine.IProcessHandle;
import com.welraria.sport.impl.engine.Type;

/**
 * 体感控制按钮
 */
public class MotionSensView extends ConstraintLayout {

    private LottieAnimationView aiPause;
    private LottieAnimationView aiStart;
    private LottieAnimationView aiSkip;
    private LottieAnimationView aiExit;
    private ImageView aiHand;
    private IProcessHandle process;
    private LinearLayout funcLayout;
    private ObjectAnimator aiPauseDismissAnimator;
    private AnimatorSet aiPauseAnimSet;
    /**
     * Shared scratch buffer for getLocationOnScreen, overwritten twice in every isTouchInView
     * call.
     */
    private final int[] loca = new int[2];
    private View aiPauseParent;
    /**
     * Each flag records that the hand was over that target on an earlier call, so the first call
     * after it leaves can reset the animation or restart the fade countdown.
     */
    private boolean isAiPauseParentClicked;
    private boolean isAiPauseClicked;
    private boolean isAiSkipClicked;
    private boolean isAiStartClick;
    private boolean isAiExitClicked;

    public MotionSensView(@NonNull Context context) {
        super(context);
        init();
    }

    public MotionSensView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setProcessHandle(IProcessHandle process) {
        this.process = process;
    }

    private void init() {
        View view = inflate(getContext(), R.layout.sport_ai_pause_layout, this);
        aiPause = view.findViewById(R.id.ai_pause);
        aiStart = view.findViewById(R.id.ai_start);
        aiSkip = view.findViewById(R.id.ai_skip);
        aiExit = view.findViewById(R.id.ai_exit);
        aiHand = view.findViewById(R.id.ai_hand);
        funcLayout = view.findViewById(R.id.ll_func);
        aiPauseParent = view.findViewById(R.id.ai_pause_parent);
        // The fade animator is built once and reused by each new AnimatorSet; after(5000) holds it
        // back 5 seconds, then it fades from full to 0.4 opacity over 300ms.
        aiPauseDismissAnimator = ObjectAnimator.ofFloat(aiPause,  "alpha", 1f, 0.4f).setDuration(300);
        aiPauseAnimSet = new AnimatorSet();
        aiPauseAnimSet.play(aiPauseDismissAnimator).after(5000);
        aiPauseAnimSet.start();

    }

    private boolean isTouchInView(View targetView, float x, float y) {
        // A GONE target never matches; after a completed pause the pause button is GONE, so it
        // stops reacting.
        if(targetView.getVisibility()==GONE){
            return false;
        }
        // Subtracting this view's screen position from the target's gives the target's offset
        // inside this view, and the hand point is compared in this view's own coordinates.
        // Example: target at (500,300) on screen, this view at (100,50), so the hit box starts at
        // (400,250).
        targetView.getLocationOnScreen(loca);
        int vX = loca[0];
        int vY = loca[1];
        getLocationOnScreen(loca);
        vX -= loca[0];
        vY -= loca[1];
        int width = targetView.getMeasuredWidth();
        int height = targetView.getMeasuredHeight();
        return y >= vY &&
                y <= (vY + height) &&
                x >= vX &&
                x <= (width + vX);
    }

    private boolean onInterceptTouchPauseEvent(PointF point) {
        boolean match = isTouchInView(aiPause, point.x, point.y);
        if (match) {
            isAiPauseClicked = true;
            // Hovering cancels the pending fade and shows the button at full opacity at once.
            aiPause.setAlpha(1f);
            aiPauseAnimSet.cancel();
            // The listener is added only when no animation is running, so repeated frames over the
            // button don't restart it; the pause itself waits for onAnimationEnd, so the hand must
            // stay until the animation completes.
            if (!aiPause.isAnimating()) {
                aiPause.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        resetLottieView(aiPause);
                        aiPause.setVisibility(GONE);
                        aiHand.setVisibility(VISIBLE);
                        funcLayout.setVisibility(VISIBLE);
                        isAiPauseClicked = false;
                        if (process != null) {
                            // With a null handle the views still switch, but the engine is not
                            // paused and no message plays.
                            process.pauseEngine(Type.PauseType.ONLY_RECO);
                            process.playMessage(325);
                        }
                    }
                });
                aiPause.playAnimation();
            }
            return true;
        }
        // The hand moved off mid-press: the animation and its listener are dropped, and a fresh
        // AnimatorSet restarts the 5-second countdown before the fade.
        if (isAiPauseClicked) {
            resetLottieView(aiPause);
            aiPauseAnimSet.cancel();

            aiPauseAnimSet = new AnimatorSet();
            aiPauseAnimSet.play(aiPauseDismissAnimator).after(5000);
            aiPauseAnimSet.start();
            isAiPauseClicked = false;
        }
        return false;
    }

    private boolean onInterceptTouchStartEvent(PointF point) {
        boolean match = isTouchInView(aiStart, point.x, point.y);
        if (match) {
            isAiStartClick = true;
            // Start, like skip and exit, animates only while the function row is visible, yet a
            // hit still returns true and is counted even when nothing plays.
            if (funcLayout.getVisibility() != GONE && !aiStart.isAnimating()) {
                aiStart.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // resetAll hides the row and the hand and brings the pause button back at
                        // 0.4 opacity before the engine resumes.
                        resetAll(aiStart);
                        isAiStartClick = false;
                        if (process != null) {
                            process.resumeEngine(Type.ResumeType.ALL);
                        }
                    }
                });
                if (process != null) {
                    // The message plays when the press begins, not when it completes.
                    process.playMessage(326);
                }
                aiStart.playAnimation();
            }
            return true;
        }
        // Leaving the button before its animation ends cancels it without any engine call.
        if (isAiStartClick) {
            resetLottieView(aiStart);
            isAiStartClick = false;
        }
        return false;
    }

    private boolean onInterceptTouchSkipEvent(PointF point) {
        boolean match = isTouchInView(aiSkip, point.x, point.y);
        if (match) {
            isAiSkipClicked = true;
            if (funcLayout.getVisibility() != GONE && !aiSkip.isAnimating()) {
                aiSkip.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        resetAll(aiSkip);
                        isAiSkipClicked = false;
                        if (process != null) {
                            process.onJumpProject();
                        }
                    }
                });
                if (process != null) {
                    process.playMessage(326);
                }
                aiSkip.playAnimation();
            }
            return true;
        }
        if (isAiSkipClicked) {
            resetLottieView(aiSkip);
            this.isAiSkipClicked = false;
        }
        return false;
    }

    private boolean onInterceptTouchExitEvent(PointF point) {
        boolean match = isTouchInView(aiExit, point.x, point.y);
        if (match) {
            isAiExitClicked = true;
            if (funcLayout.getVisibility() != GONE && !aiExit.isAnimating()) {
                aiExit.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        resetAll(aiExit);
                        isAiExitClicked = false;
                        if (process != null) {
                            process.onInterrupt();
                        }
                    }
                });
                if (process != null) {
                    process.playMessage(326);
                }
                aiExit.playAnimation();
            }
            return true;
        }
        if (isAiExitClicked) {
            resetLottieView(aiExit);
            isAiExitClicked = false;
        }
        return false;
    }

    private boolean onInterceptTouchPauseParentEvent(PointF point) {
        boolean match = isTouchInView(aiPauseParent, point.x, point.y);
        if (match) {
            // The area around the pause button only keeps it bright and holds off the fade; it
            // starts no animation and makes no engine call.
            isAiPauseParentClicked = true;
            aiPause.setAlpha(1f);
            aiPauseAnimSet.cancel();
            return true;
        }
        if (isAiPauseParentClicked) {
            aiPauseAnimSet.cancel();
            aiPauseAnimSet = new AnimatorSet();
            aiPauseAnimSet.play(aiPauseDismissAnimator).after(5000);
            aiPauseAnimSet.start();
            isAiPauseParentClicked = false;
        }
        return false;
    }

    private void refreshHand(PointF point) {
        if(aiHand.getVisibility()==VISIBLE){
            // Shifting by half the measured size (>> 1) centers the cursor image on the point; a
            // hidden cursor is not moved.
            aiHand.setX(point.x - (aiHand.getMeasuredWidth() >> 1));
            aiHand.setY(point.y - (aiHand.getMeasuredHeight() >> 1));
        }

    }

    /**
     * 分发手势点
     *
     * @param position HumanPosition
     * @return 是否需要拦截体感手势，false时不需要拦截其他按钮点击事件的分发
     */
    public boolean dispatchPosePointEvent(HumanPosition position) {
        // Only the left hand drives the controls; with no left-hand point every check is skipped,
        // so no hover flag is cleared on that call.
        PointF handPoint = position.getLeftHandPoint();
        int matchCount = 0;
        if (handPoint != null) {
            refreshHand(handPoint);
            // Every check runs on each call instead of stopping at the first hit, because each one
            // also handles the hand leaving its own target.
            matchCount += onInterceptTouchPauseEvent(handPoint) ? 1 : 0;
            matchCount += onInterceptTouchPauseParentEvent(handPoint) ? 1 : 0;
            matchCount += onInterceptTouchStartEvent(handPoint) ? 1 : 0;
            matchCount += onInterceptTouchExitEvent(handPoint) ? 1 : 0;
            matchCount += onInterceptTouchSkipEvent(handPoint) ? 1 : 0;
        }
        // True whenever the function row is shown, even without a hand point, so callers keep
        // other buttons from receiving gesture clicks in that state; otherwise true only when some
        // target was hit.
        return funcLayout.getVisibility() != GONE || matchCount != 0;
    }

    private void resetAll(LottieAnimationView path) {
        funcLayout.setVisibility(GONE);
        aiHand.setVisibility(GONE);
        aiPause.setVisibility(VISIBLE);
        aiPause.setFrame(0);
        aiPause.setAlpha(0.4f);
        // Clearing listeners means a later press starts with only the listener it adds, and frame
        // 0 makes the next press play from the start.
        path.removeAllAnimatorListeners();
        path.cancelAnimation();
        path.setFrame(0);
    }

    private void resetLottieView(LottieAnimationView view) {
        view.removeAllAnimatorListeners();
        view.cancelAnimation();
        view.setFrame(0);
    }
}
