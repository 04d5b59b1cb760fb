/*
 * Runs an angle-guided step. Readings from sensor 9 arrive in onSensorCallback, which slides and
 * flips an arrow image along a vertical track. When the whole-degree angle is 60 to 80, the arrow
 * snaps to the center area, the area turns green, the phone vibrates and a two-part Lottie
 * animation plays; the animation's end calls finish. initHeight sets the track geometry 100 ms
 * after the view is created, and until then every track field is 0. The sensor starts in onCreate
 * and onResume and stops in onPause and onDestroy.
 */
package com.welraria.sport.impl.process.normal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.welraria.sport.R;
import com.welraria.sport.impl.engine.IProcessEngine;
import com.welraria.sport.impl.engine.ISensorAngleExport;
import com.welraria.sport.impl.process.BaseProcess;

import app.util.SingleClickAspect;
import app.util.DensityUtil;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.reflect.Factory;

import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

public class CornerProcess extends BaseProcess implements ISensorAngleExport {

    private static JoinPoint.StaticPart backClickStaticPart;
    /**
     * Pixel geometry of the arrow track, written only by initHeight: topHalfMoveHeight is the
     * travel for 0 to 60 degrees, and bottomHalfMoveStart plus bottomHalfMoveHeight cover 80 to
     * 180.
     */
    private int topHalfMoveHeight;
    private int bottomHalfMoveHeight;
    private int arrowHeight;
    private int centerAreaTop;
    private View vCenterArea;
    private int centerAreaBottom;
    private int bottomHalfMoveStart;
    private Vibrator vibrator;
    private LottieAnimationView lottieAnimationView;
    /**
     * Last whole-degree reading; it starts at 0, so a first reading of 0 is dropped as unchanged.
     */
    private int angleInt;
    /**
     * True while the center area shows green, so the background swap and the vibration happen once
     * each time the angle enters the target range.
     */
    private boolean isInGreen = false;
    private ViewPropertyAnimator animate;
    private RelativeLayout rlContainer;
    private TextView tvCurrentValue;
    private ImageView ivArrow;
    private RelativeLayout rlCircle;
    private boolean isArrowUp = true;

    static {
        initJoinPoints();
    }

    public CornerProcess(IProcessEngine processEngine) {
        super(processEngine);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The process registers before the sensor starts so readings can reach onSensorCallback;
        // if the sensor is unsupported, the process ends at once.
        getExportEngine().register(this);
        if (getSensorEngine().getSensor(9).isSupport()) {
            getSensorEngine().getSensor(9).start();
        } else {
            finish();
        }
    }

    @Override
    public View onCreateView(Context context, ViewGroup viewGroup) {
        View view = View.inflate(context, R.layout.sport_corner_layout, viewGroup);
        rlContainer = view.findViewById(R.id.rl_content);
        tvCurrentValue = view.findViewById(R.id.tv_current_value);
        ivArrow = view.findViewById(R.id.iv_arrow);
        rlCircle = view.findViewById(R.id.rl_correct_location_circle);
        lottieAnimationView = view.findViewById(R.id.lottie_view);
        // A repeat count of 0 makes each animation play once, so the end listeners in
        // playCheckAnimation can fire.
        lottieAnimationView.setRepeatCount(0);
        vCenterArea = view.findViewById(R.id.v_center_circle_area);
        view.findViewById(R.id.back).setOnClickListener(v -> onBackClick(v));
        return view;
    }

    @Override
    public void onViewCreate(View view) {
        super.onViewCreate(view);
        initHeight();
        // The heights and the animator must exist before the first move, but initHeight only
        // schedules its work, so the heights arrive about 100 ms later.
        initPanningAnimator();
        initVibrator();
        getSoundEngine().playPriorityMessage(207);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getExportEngine().unRegister(this);
        getSensorEngine().getSensor(9).stop();
        getSoundEngine().reset();
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
        if (null != lottieAnimationView) {
            lottieAnimationView.pauseAnimation();
            lottieAnimationView.cancelAnimation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getSensorEngine().getSensor(9).stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        getSensorEngine().getSensor(9).start();
    }

    private void initPanningAnimator() {
        // One ViewPropertyAnimator is reused; each later rotation or translationY call animates
        // from the arrow's current state with the duration set most recently.
        animate = ivArrow.animate();
        animate.setDuration(300);
    }

    private void initVibrator() {
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void startVibrator(long milliseconds) {
        if (vibrator == null) {
            initVibrator();
        }
        // 适配 Android 8.0 震动
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Amplitude 100 on the platform's 1 to 255 scale; older releases accept only a
            // duration.
            VibrationEffect effect = VibrationEffect.createOneShot(milliseconds, 100);
            vibrator.vibrate(effect);
        } else {
            vibrator.vibrate(milliseconds);
        }
    }

    private void initHeight() {
        // Runs once after 100 ms. Example with a track i of 1600 px and a 200 px center area:
        // centerAreaTop is 700, centerAreaBottom is 900, and the top-half travel is 700 px.
        Observable.timer(100, TimeUnit.MILLISECONDS).subscribe(aLong -> {
            int i = DensityUtil.getScreenHeight(getContext()) - DensityUtil.dpToPx(getContext(), 149F);
            int centerCircleAreaHeight = DensityUtil.dpToPx(getContext(), 62);
            arrowHeight = DensityUtil.dpToPx(getContext(), 45F);
            int arrowHalfHeight = DensityUtil.dpToPx(getContext(), 7F);
            int lineOrangeHeight = DensityUtil.dpToPx(getContext(), 5);
            centerAreaTop = (i - centerCircleAreaHeight) / 2;
            centerAreaBottom = centerAreaTop + centerCircleAreaHeight;
            topHalfMoveHeight = centerAreaTop;
            // The bottom half starts one arrow height plus the orange line above the center area's
            // lower edge, and bottomHalfMoveHeight keeps the arrow's bottom edge within i.
            bottomHalfMoveStart = centerAreaTop + centerCircleAreaHeight - arrowHeight - lineOrangeHeight;
            bottomHalfMoveHeight = i - bottomHalfMoveStart - arrowHeight;
        });
    }

    @Override
    public void onSensorCallback(float value) {
        // Readings are truncated to whole degrees, so changes within one degree do no work.
        int angle = (int) value;
        if (angleInt == angle) {
            return;
        }
        boolean isAnglePlus = value > angleInt;
        // The move uses the new angle before angleInt is updated; rotateArrowImg must come after
        // the assignment because it reads angleInt.
        moveArrowImg(angleInt, angle, isAnglePlus);
        angleInt = angle;
        rotateArrowImg();
        tvCurrentValue.setText(angleInt + "°");
    }

    private void moveArrowImg(int oldAngle, int angle, boolean isAnglePlus) {
        // Below 0 or above 180 the arrow does not move, but the text still updates.
        if (angle >= 0 && angle < 60) {
            moveInTopHalf(angle);
        } else if (angle > 80 && angle <= 180) {
            moveInBottomHalf(angle);
        } else if (angle >= 60 && angle <= 80) {
            inRightAngle();
        }
    }

    private void rotateArrowImg() {
        // Below 75 the arrow points down and above 90 it points up; from 75 to 90 it keeps its
        // last direction, so small swings near the target do not flip it back and forth.
        if (angleInt >= 0 && angleInt < 75) {
            if (isArrowUp) {
                rotateDown();
            }
        } else if (angleInt > 90 && angleInt <= 180) {
            if (!isArrowUp) {
                rotateUp();
            }
        }
    }

    private void rotateDown() {
        animate.rotation(180);
        isArrowUp = false;
    }

    private void rotateUp() {
        animate.rotation(0);
        isArrowUp = true;
    }

    /**
     * 角度在0-60度的时候 顶部箭头移动
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void moveInTopHalf(int angle) {
        // Leaving the target range abandons a running check animation: it is rewound, stopped,
        // stripped of its listeners and hidden, and the arrow is shown again.
        if(lottieAnimationView.isAnimating()){
            lottieAnimationView.setProgress(0);
            lottieAnimationView.cancelAnimation();
            lottieAnimationView.removeAllAnimatorListeners();
            lottieAnimationView.setVisibility(View.INVISIBLE);
        }
        ivArrow.setVisibility(View.VISIBLE);
        // Example: angle 30 with topHalfMoveHeight 700 gives y = 30 / 60 × 700 = 350 px.
        float y = angle / 60F * topHalfMoveHeight;
        vCenterArea.setBackground(vCenterArea.getResources().getDrawable(R.drawable.shape_dotted_line_orange));
        isInGreen = false;
        animate.setDuration(350);
        animate.translationY(y);
    }

    /**
     * 角度在80-180度的时候 底部箭头移动
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void moveInBottomHalf(int angle) {
        if(lottieAnimationView.isAnimating()){
            lottieAnimationView.setProgress(0);
            lottieAnimationView.cancelAnimation();
            lottieAnimationView.removeAllAnimatorListeners();
            lottieAnimationView.setVisibility(View.INVISIBLE);
        }
        ivArrow.setVisibility(View.VISIBLE);
        // The angle minus 80 is scaled over 100 degrees. Example: angle 130, start 760 and height
        // 500 give 50 / 100 × 500 + 760 = 1010 px.
        float y = (angle - 80) / 100F * bottomHalfMoveHeight + bottomHalfMoveStart;
        vCenterArea.setBackground(vCenterArea.getResources().getDrawable(R.drawable.shape_dotted_line_orange));
        isInGreen = false;
        animate.setDuration(350);
        animate.translationY(y);
    }

    /**
     * 进入正确角度
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void inRightAngle() {
        // The target position sits 7 dp below the end of the top-half travel, and the animator
        // keeps whatever duration a move method set last.
        int lineOrangeHeight = DensityUtil.dpToPx(getContext(), 7F);
        int y = topHalfMoveHeight + lineOrangeHeight;
        animate.translationY(y);
        //执行后结束
        playCheckAnimation();
        // Only the first in-range reading after an entry turns the area green and vibrates for 10
        // ms; playCheckAnimation above ignores repeat calls while its animation plays.
        if (!isInGreen) {
            Drawable drawable = vCenterArea.getResources().getDrawable(R.drawable.shape_oval_green);
            vCenterArea.setBackground(drawable);
            startVibrator(10);
            isInGreen = true;
        }
    }

    private void playCheckAnimation() {
        if(lottieAnimationView.isAnimating()){
            return;
        }
        lottieAnimationView.setVisibility(View.VISIBLE);
        lottieAnimationView.setAnimation("path_angle.json");
        lottieAnimationView.playAnimation();
        lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The path listener removes itself before the hook plays; otherwise it would fire
                // again when the hook ends and replay the hook and the sound.
                lottieAnimationView.removeAllAnimatorListeners();
                lottieAnimationView.setAnimation("hook_angle.json");
                lottieAnimationView.playAnimation();
                getSoundEngine().playPriorityMessage(206, 5, 0);
                ivArrow.setVisibility(View.GONE);
                lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Finishing waits for the hook to end, so the process ends after both
                        // animations have played, unless a move method cancels them first.
                        finish();
                    }
                });
            }
        });
    }

    private static void initJoinPoints() {
        // Built once when the class loads; each back click builds its JoinPoint from this static
        // part, which describes an execution of the click lambda taking one View.
        Factory factory = new Factory("CornerProcess.java", CornerProcess.class);
        backClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreateView$0", "com.welraria.sport.impl.process.normal.CornerProcess",
                        "android.view.View", "view", "", "void"), 67);
    }

    /**
     * Back click passes through the click aspect, which decides whether onInterrupt runs.
     */
    private void onBackClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(backClickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The element order must match the casts in BackClickClosure.run.
            Object[] state = {this, view, joinPoint};
            aspect.aroundClick(new BackClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void backClickAroundBody(CornerProcess process, View view, JoinPoint joinPoint) {
        // Runs only when the aspect proceeds with the closure; it is public and static so
        // BackClickClosure can call it with the stored process.
        process.onInterrupt();
    }

    /**
     * Throws the caught Throwable unchanged, checked or not, through an unchecked generic cast;
     * the RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
