/*
 * Guides the user to hold the device at an angle between 60 and 80 degrees. Readings from sensor 9
 * arrive in onSensorCallback, which moves and rotates an arrow over a vertical track and shows the
 * degree value. Track geometry is measured once in initHeight and shared through pixel fields with
 * the move methods, which all drive the single ViewPropertyAnimator on the arrow. Entering the 60
 * to 80 band turns the centre area green, vibrates and plays a two-stage Lottie check that
 * finishes the process; leaving the band cancels it. The back button goes through the single-click
 * aspect before interrupting the process.
 */
package com.welraria.sport.impl.process.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import com.airbnb.lottie.LottieAnimationView;
import com.welraria.sport.R;
import com.welraria.sport.impl.engine.IMediaHost;
import com.welraria.sport.impl.engine.IProcessEngine;
import com.welraria.sport.impl.engine.ISensorAngleExport;
import com.welraria.sport.impl.process.BaseProcess;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.reflect.Factory;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import app.util.DensityUtil;
import app.util.SingleClickAspect;

public class VCornerProcess extends BaseProcess implements IMediaHost, ISensorAngleExport {

    //返回按钮点击的切面连接点
    private static JoinPoint.StaticPart backClickStaticPart;

    private RelativeLayout rlContainer, rlCircle;
    private TextView tvCurrentValue;
    private ImageView ivArrow;
    private View vCenterArea;
    private LottieAnimationView lottieAnimationView;
    /**
     * Pixel geometry of the arrow track, written by initHeight on the main thread about 100 ms
     * after the view is created; until then all are 0, so any earlier move translates the arrow to
     * 0.
     */
    private int topHalfMoveHeight, bottomHalfMoveStart, arrowHeight, centerAreaTop, centerAreaBottom, bottomHalfMoveHeight;
    /**
     * The one animator for ivArrow; every move and rotate request goes through it and uses
     * whatever duration was last set on it.
     */
    private ViewPropertyAnimator animate;
    /**
     * Mirrors the arrow's rotation (true is 0°, false is 180°) so rotateArrowImg only issues a
     * rotation when the direction must change.
     */
    private boolean isArrowUp = true;
    private Vibrator vibrator;
    /**
     * True while the arrow sits in the 60–80 band; it limits the green background and the 10 ms
     * vibration to once per entry, and the move methods reset it on leaving.
     */
    private boolean isInGreen = false;
    private Disposable heightDisposable;

    static {
        // Builds the join-point description before any instance exists, so onBackClickBody can use
        // it on every click.
        initJoinPointStaticParts();
    }

    public VCornerProcess(IProcessEngine processEngine) {
        super(processEngine);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getMediaEngine().prepareOnly(this);
        getExportEngine().register(this);
        // Without support for sensor 9 no angle can be read, so the process finishes at once
        // instead of starting it.
        if (getSensorEngine().getSensor(9).isSupport()) {
            getSensorEngine().getSensor(9).start();
        } else {
            finish();
        }
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View view = View.inflate(context, R.layout.sport_v_corner_layout, parent);
        rlContainer = view.findViewById(R.id.rl_content);
        tvCurrentValue = view.findViewById(R.id.tv_current_value);
        ivArrow = view.findViewById(R.id.iv_arrow);
        rlCircle = view.findViewById(R.id.rl_correct_location_circle);
        lottieAnimationView = view.findViewById(R.id.lottie_view);
        lottieAnimationView.setRepeatCount(0);
        vCenterArea = view.findViewById(R.id.v_center_circle_area);
        // The click goes through onBackClickBody so the single-click aspect wraps it, rather than
        // calling onInterrupt directly.
        view.findViewById(R.id.back).setOnClickListener(v -> onBackClickBody(v));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getExportEngine().unRegister(this);
        getSensorEngine().getSensor(9).stop();
        getSoundEngine().reset();
        getMediaEngine().release();
        // Disposing the pending timer stops initHeight's callback from running after destruction.
        if (heightDisposable != null) {
            heightDisposable.dispose();
            heightDisposable = null;
        }
        // The vibrator is cancelled and cleared here, which is why startVibrator fetches it again
        // when null.
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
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

    /**
     * Last whole-degree angle shown; it starts at 0, so a first reading that truncates to 0
     * (anything from -0.99 to 0.99) changes nothing on screen.
     */
    private int angleInt;

    @Override
    public void onSensorCallback(float currentValue) {
        // Only a change in the truncated value triggers work, so 45.2 then 45.8 gives one update;
        // moveArrowImg gets the new value before angleInt is overwritten, and rotateArrowImg then
        // reads the updated field.
        if (angleInt != (int) currentValue) {
            //触发箭头移动动画
            moveArrowImg(angleInt, (int) currentValue, currentValue > angleInt);
            //记录上次的值
            angleInt = (int) currentValue;
            //箭头旋转
            rotateArrowImg();
            //显示当前的度数
            tvCurrentValue.setText(angleInt + "°");
        }
    }


    @Override
    public void onViewCreate(View view) {
        super.onViewCreate(view);
        initHeight();
        initPanningAnimator();
        initVibrator();
        getSoundEngine().playOverlappingMessage(207);
    }

    public void startVibrator(long duration) {
        // After onDestroy the field is null, so the service is fetched again instead of failing.
        if (vibrator == null) {
            initVibrator();
        }
        // VibrationEffect exists only from API 26; older devices use the duration-only call.
        // Amplitude 100 lies within the 1–255 range createOneShot accepts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            VibrationEffect vibrationEffect = VibrationEffect.createOneShot(duration, 100);
            vibrator.vibrate(vibrationEffect);
        } else {
            vibrator.vibrate(duration);
        }
    }

    @Override
    public PreviewView getPreView() {
        return findViewById(R.id.preview);
    }

    @Override
    public void notifyBindingSuccess() {

    }

    @Override
    public void notifyRecordError(int code, String error) {

    }


    private void initHeight() {
        // The geometry is computed after a 100 ms delay and observed through a main-looper
        // Handler, so all fields are written on the UI thread.
        heightDisposable = Observable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.from(new Handler(Looper.getMainLooper())::post))
                .subscribe(aLong -> {
            //屏幕高度减去149dp，单位是px
            int pageHeight = DensityUtil.getScreenHeight(getContext()) - DensityUtil.dpToPx(getContext(), 149);
            //中间绿色圆环区域的高度
            int blockHeight = DensityUtil.dpToPx(getContext(), 62);
            //表示当前角度的箭头的高度
            arrowHeight = DensityUtil.dpToPx(getContext(), 45);
            int bgWidth = DensityUtil.dpToPx(getContext(), 7);
            //相差的距离
            int diff = DensityUtil.dpToPx(getContext(), 5);

            //上半部分的高度
            int totalMoveB = (pageHeight - blockHeight) / 2;
            //记录绿色的高度开始坐标和结束坐标
            centerAreaTop = totalMoveB;
            // Example, taking dpToPx(x) as x and a screen height of 800: pageHeight 651,
            // totalMoveB (651 - 62) / 2 = 294 by integer division, so centerAreaTop and
            // topHalfMoveHeight are 294, centerAreaBottom 356, bottomHalfMoveStart 294 + 62 - 45 -
            // 5 = 306, bottomTotalHeight 345 and bottomHalfMoveHeight 300.
            centerAreaBottom = centerAreaTop + blockHeight;
            topHalfMoveHeight = centerAreaTop;
            //下半部分移动的起点
            bottomHalfMoveStart = totalMoveB + blockHeight - arrowHeight - diff;
            //底部总长度
            int bottomTotalHeight = pageHeight - bottomHalfMoveStart;
            //下半部分可移动的高度
            bottomHalfMoveHeight = bottomTotalHeight - arrowHeight;
        });
    }


    private void initPanningAnimator() {
        animate = ivArrow.animate();
        // 300 ms holds only until the first top or bottom move sets 350 ms; inRightAngle never
        // changes it, so from then on the band move also runs at 350 ms.
        animate.setDuration(300);
    }

    private void moveArrowImg(int oldValue, int angleInt, boolean isUpgrade) {
        // Bands use the new angle: 0–59 top half, 60–80 target, 81–180 bottom half; a value below
        // 0 or above 180 leaves the arrow where it is.
        if (angleInt >= 0 && angleInt < 60) {
            moveInTopHalf(angleInt);
        } else if (angleInt > 80 && angleInt <= 180) {
            moveInBottomHalf(angleInt);
        } else if (angleInt >= 60 && angleInt <= 80) {
            inRightAngle();
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void inRightAngle() {
        int diff = DensityUtil.dpToPx(getContext(), 7);
        // The target position is the top-half end plus 7 dp, so with topHalfMoveHeight 294 and 1
        // px per dp the arrow goes to 301.
        int h = topHalfMoveHeight + diff;
        animate.translationY(h);
        playCheckAnimation();
        // Later readings inside the band still re-issue the translation and playCheckAnimation,
        // but only the first one after entry changes the background and vibrates.
        if (!isInGreen) {
            vCenterArea.setBackground(vCenterArea.getResources().getDrawable(R.drawable.shape_oval_green));
            startVibrator(10);
            isInGreen = true;
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void moveInBottomHalf(int angleInt) {
        // Leaving the band while the check animation runs resets and hides it and drops its
        // listeners, so the chained hook animation and finish never happen for that attempt.
        if (lottieAnimationView.isAnimating()) {
            lottieAnimationView.setProgress(0);
            lottieAnimationView.cancelAnimation();
            lottieAnimationView.removeAllAnimatorListeners();
            lottieAnimationView.setVisibility(View.INVISIBLE);
        }
        ivArrow.setVisibility(View.VISIBLE);
        // The bottom offset maps 81–180 onto the lower track: with bottomHalfMoveHeight 300 and
        // bottomHalfMoveStart 306, angle 130 gives 50 / 100 × 300 + 306 = 456 and 180 gives 606.
        int height = (angleInt - 80);
        //箭头在下半部分的位移
        float h = (((height / 100.0f)) * bottomHalfMoveHeight) + bottomHalfMoveStart;
        vCenterArea.setBackground(vCenterArea.getResources().getDrawable(R.drawable.shape_dotted_line_orange));
        isInGreen = false;
        animate.setDuration(350);
        animate.translationY(h);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void moveInTopHalf(int angleInt) {
        // Same reset as in moveInBottomHalf: a running check animation is cancelled and hidden,
        // which cancels the pending finish.
        if (lottieAnimationView.isAnimating()) {
            lottieAnimationView.setProgress(0);
            lottieAnimationView.cancelAnimation();
            lottieAnimationView.removeAllAnimatorListeners();
            lottieAnimationView.setVisibility(View.INVISIBLE);
        }
        // The top offset scales 0–59 over topHalfMoveHeight: with 294, angle 30 gives 30 / 60 ×
        // 294 = 147, and 59 stops just short of the band position.
        ivArrow.setVisibility(View.VISIBLE);
        //箭头在上半部分的位移
        float h = (angleInt / 60.f) * topHalfMoveHeight;
        vCenterArea.setBackground(vCenterArea.getResources().getDrawable(R.drawable.shape_dotted_line_orange));
        isInGreen = false;
        animate.setDuration(350);
        animate.translationY(h);
    }


    private void playCheckAnimation() {
        // Readings that keep arriving inside the band would otherwise restart the sequence, so an
        // animation already running returns early.
        if (lottieAnimationView.isAnimating()) {
            return;
        }
        lottieAnimationView.setVisibility(View.VISIBLE);
        lottieAnimationView.setAnimation("path_angle.json");
        lottieAnimationView.playAnimation();
        // Two stages: when path_angle ends its listener is removed, hook_angle plays with sound
        // 206 and the arrow is hidden, and the end of hook_angle finishes the process.
        lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                lottieAnimationView.removeAllAnimatorListeners();
                lottieAnimationView.setAnimation("hook_angle.json");
                lottieAnimationView.playAnimation();
                getSoundEngine().playOverlappingMessage(206);
                ivArrow.setVisibility(View.GONE);
                lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        finish();
                    }
                });
            }
        });
    }

    private void rotateArrowImg() {
        //0--75之间箭头向下
        if (angleInt >= 0 && angleInt < 75) {
            // The rotation bands (0–74 down, 91–180 up) differ from the move bands; between 75 and
            // 90 the arrow keeps its last direction. Since isArrowUp starts true, a first reading
            // below 75 turns it down.
            if (isArrowUp) {
                rotateDown();
            }
        } else if (angleInt > 90 && angleInt <= 180) {
            //90--180之间箭头向上
            if (!isArrowUp) {
                rotateUp();
            }
        }
    }
    //箭头向下
    private void rotateDown() {
        animate.rotation(180);
        isArrowUp = false;
    }
    //箭头向上
    private void rotateUp() {
        animate.rotation(0);
        isArrowUp = true;
    }
    /**
     * 震动初始化
     */
    private void initVibrator() {
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    //创建返回按钮点击的切面连接点
    private static void initJoinPointStaticParts() {
        // The signature describes the execution of the back-click lambda taking a View and
        // returning void; the codes and the number are passed to the Factory as they stand.
        Factory factory = new Factory("VCornerProcess.java", VCornerProcess.class);
        backClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreateView$0", "com.welraria.sport.impl.process.video.VCornerProcess",
                        "android.view.View", "view", "", "void"), 71);
    }

    //退出，经由切面执行
    private void onBackClickBody(View view) {
        try {
            // The join point carries this as both this and target, and the clicked view as its
            // argument.
            JoinPoint joinPoint = Factory.makeJP(backClickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            // State order must match what VCornerProcess$AjcClosure1.run reads: process, view,
            // join point. onInterrupt is reached only if the aspect proceeds with this closure.
            aspect.aroundClick(new VCornerProcess$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so this statement is never completed; the caught
            // throwable, checked or not, propagates unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    public static final void onBackClickBody_aroundBody0(VCornerProcess process, View view, JoinPoint joinPoint) {
        // Body the closure runs when the aspect proceeds; it hands the back action to onInterrupt.
        process.onInterrupt();
    }

    //不包装地重新抛出任意异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so a checked throwable leaves with
        // no throws clause and no wrapper.
        throw (T) thrown;
    }
}
