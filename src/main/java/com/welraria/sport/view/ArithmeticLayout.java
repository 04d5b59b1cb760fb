/*
 * Runs an arithmetic quiz view. Each round builds a random formula of two or three numbers and
 * shows the correct result and a wrong one 10 away, on randomly chosen sides. The player picks a
 * side by tapping or by a body pose: setCurrentPose hit-tests two pose points against both result
 * boxes, and taps pass through SingleClickAspect first. Both paths reach leftResultOnClick or
 * rightResultOnClick, which report plus or minus touchScore and animate the formula away. If no
 * answer comes before the formula's Lottie timer ends, playOutAnimation ends the round instead.
 * The isClicked, isPlaying and isPause flags decide when answers count and whether the next round
 * is queued 300 ms later.
 */
package com.welraria.sport.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Size;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.view.animation.DecelerateInterpolator;

import cn.welraria.ai.model.PosePoint;

import com.airbnb.lottie.LottieAnimationView;
import com.welraria.sport.R;
import com.welraria.sport.impl.camera2.CameraConfig;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.util.DensityUtil;
import app.util.SingleClickAspect;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 计算闯关
 */
@SuppressLint("ViewConstructor")
public class ArithmeticLayout extends RelativeLayout {
    // 保存所有视图的Root
    private RelativeLayout layoutRoot;
    // 公式的View
    private LottieAnimationView lottieFormula;
    // 左边的LottieView
    private LottieAnimationView lottieResultLeft;
    // 右边的LottieView
    private LottieAnimationView lottieResultRight;
    // 左边的结果
    private TextView tvResultLeft;
    // 右边的结果
    private TextView tvResultRight;
    // 左侧得分动画
    private LottieAnimationView lottieLeftScore;
    // 右侧得分动画
    private LottieAnimationView lottieRightScore;
    // 字体文件
    private Typeface typeface;
    /**
     * Receives the score change for each answer; it may be null, and then answers only animate.
     */
    private onResultCallback listener;
    // 常量 +
    public static final int SYMBOL_ADD = 1;
    // 常量 -
    public static final int SYMBOL_SUBTRACT = 2;
    // 常量 *
    public static final int SYMBOL_MULTIPLICATION = 3;
    // 左侧结果布局
    private RelativeLayout rlResultLeftContainer;
    // 右侧结果布局
    private RelativeLayout rlResultRightContainer;
    // 公式布局
    private RelativeLayout rlFormulaContainer;
    // 运算公式的LinearLayout
    private LinearLayout llFormulaContainer;
    /**
     * Set by pause(); while true, a finished round does not queue the next question, and resume()
     * starts one.
     */
    private boolean isPause;
    /**
     * True when the left box holds the correct result; initResult picks it at random for each
     * question.
     */
    private boolean leftAnswer;
    /**
     * When greater than 1, exactly one of the three generated numbers has two digits (10 to 99);
     * otherwise all are 1 to 9.
     */
    private int digits;
    /**
     * Used as the formula Lottie speed, so a larger value runs the answer timer down faster.
     */
    private float duration;
    /**
     * Points reported on a right answer and negated on a wrong one; it also picks the score
     * animation, and any value other than 1, 3, 5 or 10 is shown as 5.
     */
    private int touchScore;
    // 参与运算的数字
    private int joinNumber;
    /**
     * View size recorded 50 ms after initView; it stays 0 until then, so setCurrentPose ignores
     * poses before that.
     */
    private int width;
    private int height;
    // 是否点击了结果
    private boolean isClicked = false;
    // 入场动画是否在进行中
    private boolean isPlaying;


    /**
     * Frame size from CameraConfig that pose coordinates are scaled against.
     */
    private final Size anaSize;

    /**
     * Order matters here: initView must find the result views before initResult fills them, and
     * inflateFormulaLayout must create llFormulaContainer before initFormula writes the formula
     * into it.
     */
    public ArithmeticLayout(Context context, int joinNumber, int digits, float duration, int touchScore) {
        super(context);
        this.context = context;
        this.anaSize = CameraConfig.getInstance().getAnaSize();
        this.joinNumber = joinNumber;
        this.digits = digits;
        this.duration = duration;
        this.touchScore = touchScore;
        // Inflated without a parent so that the next line can attach the root to this view itself.
        layoutRoot = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.arithmetic_layout, null, false);
        addView(layoutRoot);
        initView();
        inflateFormulaLayout();
        int result = initFormula();
        initResult(result);
        playEnterAnimation();
    }

    /**
     * Implemented by the host to receive scores: rightAnswer gets touchScore and errorAnswer gets
     * its negative.
     */
    public interface onResultCallback {
        void rightAnswer(int score);

        void errorAnswer(int score);
    }

    // 添加公式到页面
    private void assembleFormulaView(int fNum, int sNum, int tNum, int fSymbol, int sSymbol) {
        // Views are collected in display order: number, symbol, number, and for joinNumber above 2
        // a second symbol and a third number, e.g. 7 × 4 − 23.
        List<View> views = new ArrayList<>();
        // 第一个数字的View
        TextView tvFNum = new TextView(context);
        initTvNormalParams(tvFNum);
        tvFNum.setText(String.valueOf(fNum));
        views.add(tvFNum);
        // 第一个符号的View
        ImageView ivFSymbol = new ImageView(context);
        initIvNormalParams(ivFSymbol);
        int symbolAdd = SYMBOL_ADD;
        int symbolMultiplication = SYMBOL_MULTIPLICATION;
        // Any symbol code other than add or multiplication shows the subtraction icon.
        ivFSymbol.setImageResource((fSymbol == symbolAdd ? R.mipmap.icon_symbol_add : fSymbol == symbolMultiplication ? R.mipmap.icon_symbol_multiplication : R.mipmap.icon_symbol_subtraction));
        views.add(ivFSymbol);
        // 第二个数字的View
        TextView tvSNum = new TextView(context);
        initTvNormalParams(tvSNum);
        tvSNum.setText(String.valueOf(sNum));
        views.add(tvSNum);
        // 前三个参加运算
        if (joinNumber > 2) {
            // 第二个符号的View
            ImageView ivSSymbol = new ImageView(context);
            initIvNormalParams(ivSSymbol);
            ivSSymbol.setImageResource(sSymbol == symbolAdd ? R.mipmap.icon_symbol_add : sSymbol == symbolMultiplication ? R.mipmap.icon_symbol_multiplication : R.mipmap.icon_symbol_subtraction);
            views.add(ivSSymbol);
            // 第三个数字的View
            TextView tvTNum = new TextView(context);
            initTvNormalParams(tvTNum);
            tvTNum.setText(String.valueOf(tNum));
            views.add(tvTNum);
        }
        // 先删，再添加
        llFormulaContainer.removeAllViews();
        for (View v : views) {
            llFormulaContainer.addView(v);
        }
    }

    /**
     * Because byW is width / anaWidth, x * byW * anaWidth equals x * width, so pose coordinates
     * act as fractions of the view. For example, x 0.5 with width 1080 and anaWidth 480 gives 0.5
     * * 2.25 * 480 = 540 px. The poses array must hold at least 21 entries.
     */
    private void checkTouchResult(PosePoint[] poses, float byW, float byH, Size anaSize) {

        float x1 = poses[20].x * byW * anaSize.getWidth();
        float y1 = poses[20].y * byH * anaSize.getHeight();

        float x2 = poses[19].x * byW * anaSize.getWidth();
        float y2 = poses[19].y * byH * anaSize.getHeight();


        // Each hit box is inset 21 dp horizontally and 21.5 dp vertically from its container's
        // position and spans 142.5 by 77 dp.
        float lx = rlResultLeftContainer.getX() + DensityUtil.dpToPx(context, 21);
        float ly = rlResultLeftContainer.getY() + DensityUtil.dpToPx(context, 21.5f);
        float lxMax = lx + DensityUtil.dpToPx(context, 142.5f);
        float lyMax = ly + DensityUtil.dpToPx(context, 77);

        float rx = rlResultRightContainer.getX() + DensityUtil.dpToPx(context, 21);
        float ry = rlResultRightContainer.getY() + DensityUtil.dpToPx(context, 21.5f);
        float rxMax = rx + DensityUtil.dpToPx(context, 142.5f);
        float rymax = ry + DensityUtil.dpToPx(context, 77);

        // Tests run in order, so a point in the left box takes precedence over one in the right
        // box; point 20 is checked before point 19.
        if (x1 >= lx && x1 <= lxMax && y1 >= ly && y1 <= lyMax) {
            // 左边结果点击
            leftResultOnClick();
        } else if (x2 >= lx && x2 <= lxMax && y2 >= ly && y2 <= lyMax) {
            // 左边结果点击
            leftResultOnClick();
        } else if (x1 >= rx && x1 <= rxMax && y1 >= ry && y1 <= rymax) {
            // 右边结果点击
            rightResultOnClick();
        } else if (x2 >= rx && x2 <= rxMax && y2 >= ry && y2 <= rymax) {
            // 右边结果点击
            rightResultOnClick();
        }
    }

    /**
     * Score animation for the left box: the add file when the left box is correct, the subtraction
     * file otherwise, chosen by touchScore.
     */
    private String getLeftAnimation() {
        switch (touchScore) {
            case 1:
                return leftAnswer ? "calculus_add_1.json" : "calculus_subtraction_1.json";
            case 3:
                return leftAnswer ? "calculus_add_3.json" : "calculus_subtraction_3.json";
            case 5:
                return leftAnswer ? "calculus_add_5.json" : "calculus_subtraction_5.json";
            case 10:
                return leftAnswer ? "calculus_add_10.json" : "calculus_subtraction_10.json";
            default:
                return leftAnswer ? "calculus_add_5.json" : "calculus_subtraction_5.json";
        }
    }

    /**
     * Mirror of getLeftAnimation, so the two boxes always get opposite add and subtraction files
     * for the same score.
     */
    private String getRightAnimation() {
        switch (touchScore) {
            case 1:
                return leftAnswer ? "calculus_subtraction_1.json" : "calculus_add_1.json";
            case 3:
                return leftAnswer ? "calculus_subtraction_3.json" : "calculus_add_3.json";
            case 5:
                return leftAnswer ? "calculus_subtraction_5.json" : "calculus_add_5.json";
            case 10:
                return leftAnswer ? "calculus_subtraction_10.json" : "calculus_add_10.json";
            default:
                return leftAnswer ? "calculus_subtraction_5.json" : "calculus_add_5.json";
        }
    }

    // 吹起并初始化公式视图
    private void inflateFormulaLayout() {
        // 吹起公式View
        rlFormulaContainer = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.formula_layout, null);
        // 设置位置规则
        RelativeLayout.LayoutParams formulaLayoutParams = new RelativeLayout.LayoutParams(
                DensityUtil.dpToPx(context, 278),
                DensityUtil.dpToPx(context, 83)
        );
        // Placing the formula above the left result container ties its vertical position to the
        // result row in the root layout.
        formulaLayoutParams.addRule(RelativeLayout.ABOVE, R.id.rl_result_left_container);
        formulaLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rlFormulaContainer.setLayoutParams(formulaLayoutParams);
        layoutRoot.addView(rlFormulaContainer);
        // 查找View
        lottieFormula = rlFormulaContainer.findViewById(R.id.lottie_formula);
        llFormulaContainer = rlFormulaContainer.findViewById(R.id.ll_formula_container);
        lottieFormula.setAnimation("formula_progress_bg.json");
        // Speed multiplies the timer animation's rate, e.g. 2.0 finishes in half the normal time.
        lottieFormula.setSpeed(duration);
        // Shows frame 1 until playEnterAnimation starts playback.
        lottieFormula.setFrame(1);
        // A click pauses this timer, so this end callback is the timeout path, where the round
        // ends without an answer.
        lottieFormula.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                playOutAnimation();
            }
        });
    }

    // 随机生成公式
    private int initFormula() {
        // 计算结果
        int result;
        // 两个数字，第一位和第二位
        int fNum;
        int sNum;
        // 第三位
        int tNum;
        // 符号
        int fSymbol;
        int sSymbol;
        // Half the time the formula starts with multiplication (a × b ± c). Otherwise it starts
        // with + or −, and the second symbol is × with chance one half and + or − with one quarter
        // each.
        if (random.nextBoolean()) {
            // 第一个符号为*，第二个+或-
            sSymbol = random.nextBoolean() ? SYMBOL_ADD : SYMBOL_SUBTRACT;
            // When digits is above 1, exactly one number becomes two-digit: the first, otherwise
            // perhaps the second, otherwise the third.
            boolean fDouble = digits > 1 && random.nextBoolean();
            boolean sDouble = false;
            if (fDouble) {
                fNum = getDoubleNumber();
                sNum = getSingleNumber();
            } else {
                fNum = getSingleNumber();
                sDouble = digits > 1 && random.nextBoolean();
                sNum = sDouble ? getDoubleNumber() : getSingleNumber();
            }
            tNum = digits > 1 && !fDouble && !sDouble ? getDoubleNumber() : getSingleNumber();
            fSymbol = SYMBOL_MULTIPLICATION;
        } else {
            // 前两个+或-
            // 后一个*、+或-
            fSymbol = random.nextBoolean() ? SYMBOL_ADD : SYMBOL_SUBTRACT;
            sSymbol = random.nextBoolean() ? SYMBOL_MULTIPLICATION : random.nextBoolean() ? SYMBOL_ADD : SYMBOL_SUBTRACT;
            // Same rule as the other branch: exactly one two-digit number when digits is above 1,
            // in the first, second or third position.
            boolean fDouble = digits > 1 && random.nextBoolean();
            fNum = fDouble ? getDoubleNumber() : getSingleNumber();
            if (digits > 1 && !fDouble && random.nextBoolean()) {
                sNum = getDoubleNumber();
                tNum = getSingleNumber();
            } else {
                sNum = getSingleNumber();
                tNum = digits > 1 && !fDouble ? getDoubleNumber() : getSingleNumber();
            }
        }
        // 保存结果
        if (fSymbol == SYMBOL_MULTIPLICATION) {
            // Multiplication binds first: with joinNumber 3, 7 × 4 − 23 gives 28 − 23 = 5; with
            // joinNumber 2 the result is just 28.
            result = fNum * sNum;
            if (joinNumber > 2) {
                // Any second symbol other than add subtracts.
                result = sSymbol != SYMBOL_ADD ? result - tNum : result + tNum;
            }
        } else {
            if (joinNumber > 2) {
                if (sSymbol == SYMBOL_MULTIPLICATION) {
                    // sNum * tNum 符号，根据第一个符号，来定结果+或-
                    // 2 + 2*2 = 6  或者 2 - 2*2 = -2
                    result = fSymbol == SYMBOL_ADD ? fNum + sNum * tNum : fNum - sNum * tNum;
                } else {
                    // 前三个参加运算
                    result = fSymbol == SYMBOL_ADD ? fNum + sNum : fNum - sNum;
                    // Evaluated left to right, e.g. 12 − 5 + 3 gives 7, then 10.
                    result = sSymbol != SYMBOL_ADD ? result - tNum : result + tNum;
                }
            } else {
                // With two numbers, the second symbol and tNum are ignored even though they were
                // generated.
                if (fSymbol == SYMBOL_SUBTRACT) {
                    result = fNum - sNum;
                } else {
                    result = fNum + sNum;
                }
            }
        }
        // 展示公式
        assembleFormulaView(fNum, sNum, tNum, fSymbol, sSymbol);
        // The correct result may be negative, e.g. 3 − 8 = −5, and initResult uses it as is.
        return result;
    }

    // 设置ImageView常规属性
    private void initIvNormalParams(ImageView view) {
        // Symbols are 40 dp squares pushed down 21.5 dp inside the formula row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DensityUtil.dpToPx(context, 40),
                DensityUtil.dpToPx(context, 40)
        );
        params.setMargins(0, DensityUtil.dpToPx(context, 21.5f), 0, 0);
        view.setLayoutParams(params);
    }

    // 设置左右两边的监听事件
    private void initListener() {
        // 左右两边点击事件
        rlResultLeftContainer.setOnClickListener(this::onLeftResultClick);
        // Taps on either box go through these handlers, which wrap the click in SingleClickAspect
        // before rightResultOnClick or leftResultOnClick runs.
        rlResultRightContainer.setOnClickListener(this::onRightResultClick);
    }

    // 初始话左右两个结果
    private void initResult(int result) {
        // 哪边是正确结果
        leftAnswer = random.nextBoolean();
        // The correct side gets the right-answer animation and the other side the error one; both
        // rest on frame 1 until clicked.
        lottieResultLeft.setAnimation(leftAnswer ? "answer_right.json" : "answer_err.json");
        lottieResultLeft.setFrame(1);
        lottieResultRight.setAnimation(leftAnswer ? "answer_err.json" : "answer_right.json");
        lottieResultRight.setFrame(1);
        lottieLeftScore.setAnimation(getLeftAnimation());
        lottieRightScore.setAnimation(getRightAnimation());
        // The wrong answer is always exactly 10 away, e.g. result 5 shows 15 or −5 on the other
        // side.
        int error = random.nextBoolean() ? result + 10 : result - 10;
        tvResultLeft.setText(String.valueOf(leftAnswer ? result : error));
        // Colors are set again for each question because a click turns the chosen text white.
        tvResultLeft.setTextColor(context.getResources().getColor(R.color.color_text_calculate_purple));
        tvResultRight.setText(String.valueOf(leftAnswer ? error : result));
        tvResultRight.setTextColor(context.getResources().getColor(R.color.color_text_calculate_blue));
    }

    // 初始化TextView的常规属性
    private void initTvNormalParams(TextView tvNum) {
        // typeface must already be loaded; the constructor runs initView before any formula is
        // built.
        tvNum.setTypeface(this.typeface);
        // Size is in sp, the TextView default unit.
        tvNum.setTextSize(45);
        tvNum.setTextColor(context.getResources().getColor(R.color.color_text_calculate_orange_f70));
        tvNum.setGravity(Gravity.CENTER);
        // Numbers fill the row height, and gravity centers them vertically.
        LinearLayout.LayoutParams fNumLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        tvNum.setLayoutParams(fNumLp);
    }

    // 初始化View
    private void initView() {
        // 查找左侧分数
        lottieLeftScore = layoutRoot.findViewById(R.id.lottie_left_score);
        // 查找右侧分数
        lottieRightScore = layoutRoot.findViewById(R.id.lottie_right_score);
        // 查找计算的结果
        tvResultLeft = layoutRoot.findViewById(R.id.tv_result_left);
        tvResultRight = layoutRoot.findViewById(R.id.tv_result_right);
        // 查找结果布局容器
        rlResultLeftContainer = layoutRoot.findViewById(R.id.rl_result_left_container);
        rlResultRightContainer = layoutRoot.findViewById(R.id.rl_result_right_container);
        // 查找计算结果的Lottie
        lottieResultLeft = layoutRoot.findViewById(R.id.lottie_result_left);
        lottieResultRight = layoutRoot.findViewById(R.id.lottie_result_right);
        // 设置字体
        typeface = Typeface.createFromAsset(context.getAssets(), "formula_font.ttf");
        tvResultLeft.setTypeface(typeface);
        tvResultRight.setTypeface(typeface);
        // Size is read 50 ms later rather than now, because during construction the view is not
        // yet laid out and reports 0.
        postDelayed(this::captureSize, 50);
    }

    private void captureSize() {
        width = getWidth();
        height = getHeight();
    }

    /**
     * Handles a left pick once per question: isClicked blocks repeats from taps or poses until the
     * next enter animation ends. It reports +touchScore if the left box is correct and −touchScore
     * otherwise.
     */
    private void leftResultOnClick() {
        if (isClicked) {
            return;
        }
        isClicked = true;
        if (listener != null) {
            if (leftAnswer) {
                listener.rightAnswer(touchScore);
            } else {
                listener.errorAnswer(-touchScore);
            }
        }
        lottieResultLeft.playAnimation();
        lottieFormula.pauseAnimation();
        tvResultLeft.setTextColor(context.getResources().getColor(R.color.white));
        // The offset is the formula's left edge minus 21.5 dp, applied negatively, so the formula
        // slides toward the left while it moves down 101.5 dp and fades out over 800 ms.
        int translationX = rlFormulaContainer.getLeft() - DensityUtil.dpToPx(context, 21.5f);
        int translationY = DensityUtil.dpToPx(context, 101.5f);
        ViewPropertyAnimator animate = rlFormulaContainer.animate();
        animate.alpha(0).translationX(-translationX).translationY(translationY).setInterpolator(new DecelerateInterpolator()).setDuration(800);
        lottieLeftScore.playAnimation();
        animate.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Removes this question's formula; inflateFormulaLayout adds a fresh one for the
                // next question.
                layoutRoot.removeView(rlFormulaContainer);
                isPlaying = false;
                playOutAnimation();
                if (!isPause) {
                    // When paused, no question is queued; resume() starts one because isPlaying is
                    // now false.
                    postDelayed(this::nextQuestion, 300);
                }
            }

            // Runs the same sequence as the class's nextQuestion.
            private void nextQuestion() {
                inflateFormulaLayout();
                int result = initFormula();
                initResult(result);
                playEnterAnimation();
            }
        });
    }

    // 下一题
    private void nextQuestion() {
        // Builds a full question: a new formula container, numbers, answers, then the enter
        // animation. resume() uses it.
        inflateFormulaLayout();
        int result = initFormula();
        initResult(result);
        playEnterAnimation();
    }

    // 入场动画
    private void playEnterAnimation() {
        // The formula slides down from 120 dp above and the result boxes rise from 120 dp below,
        // all fading in over 300 ms.
        final AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        animators.add(ObjectAnimator.ofFloat(rlFormulaContainer, "alpha", 0, 1));
        animators.add(ObjectAnimator.ofFloat(rlResultLeftContainer, "alpha", 0, 1));
        animators.add(ObjectAnimator.ofFloat(rlResultRightContainer, "alpha", 0, 1));
        animators.add(ObjectAnimator.ofFloat(rlFormulaContainer, "translationY", -DensityUtil.dpToPx(context, 120), 0));
        animators.add(ObjectAnimator.ofFloat(rlResultLeftContainer, "translationY", DensityUtil.dpToPx(context, 120), 0));
        animators.add(ObjectAnimator.ofFloat(rlResultRightContainer, "translationY", DensityUtil.dpToPx(context, 120), 0));
        animatorSet.playTogether(animators);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setDuration(300);
        // Cleared when the question has left the screen. resume() starts a question only when this
        // is false.
        isPlaying = true;
        // Starts the answer timer; its end triggers playOutAnimation unless a click has paused it.
        lottieFormula.playAnimation();
        animatorSet.start();
        // Answers are accepted again only once the enter animation ends and clears isClicked.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isClicked = false;
            }
        });
    }

    // 出场动画
    private void playOutAnimation() {
        // After a click, the click path removes the formula itself, so this exit serves the
        // timeout case.
        if (isClicked) {
            return;
        }
        // Fades everything out over 300 ms while the formula drops 70 dp and the result boxes drop
        // 120 dp.
        final AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        animators.add(ObjectAnimator.ofFloat(rlFormulaContainer, "alpha", 1, 0));
        animators.add(ObjectAnimator.ofFloat(rlResultLeftContainer, "alpha", 1, 0));
        animators.add(ObjectAnimator.ofFloat(rlResultRightContainer, "alpha", 1, 0));
        animators.add(ObjectAnimator.ofFloat(rlFormulaContainer, "translationY", 0, DensityUtil.dpToPx(context, 70)));
        animators.add(ObjectAnimator.ofFloat(rlResultLeftContainer, "translationY", 0, DensityUtil.dpToPx(context, 120)));
        animators.add(ObjectAnimator.ofFloat(rlResultRightContainer, "translationY", 0, DensityUtil.dpToPx(context, 120)));
        animatorSet.playTogether(animators);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setDuration(300);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // After removal, the next question follows 300 ms later unless paused.
                layoutRoot.removeView(rlFormulaContainer);
                isPlaying = false;
                if (!isPause) {
                    postDelayed(this::nextQuestion, 300);
                }
            }

            private void nextQuestion() {
                inflateFormulaLayout();
                int result = initFormula();
                initResult(result);
                playEnterAnimation();
            }
        });
    }

    /**
     * Mirror of leftResultOnClick: the pick is correct when leftAnswer is false, and the formula
     * slides right by the same offset instead of left.
     */
    private void rightResultOnClick() {
        if (isClicked) {
            return;
        }
        isClicked = true;
        if (listener != null) {
            if (!leftAnswer) {
                listener.rightAnswer(touchScore);
            } else {
                listener.errorAnswer(-touchScore);
            }
        }
        lottieFormula.pauseAnimation();
        lottieResultRight.playAnimation();
        tvResultRight.setTextColor(context.getResources().getColor(R.color.white));
        int cx = rlFormulaContainer.getLeft() - DensityUtil.dpToPx(context, 21.5f);
        int cy = DensityUtil.dpToPx(context, 101.5f);
        ViewPropertyAnimator animate = rlFormulaContainer.animate();
        animate.alpha(0).translationX(cx).translationY(cy).setInterpolator(new DecelerateInterpolator()).setDuration(800);
        lottieRightScore.playAnimation();
        animate.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                layoutRoot.removeView(rlFormulaContainer);
                isPlaying = false;
                playOutAnimation();
                if (!isPause) {
                    postDelayed(this::nextQuestion, 300);
                }
            }

            private void nextQuestion() {
                inflateFormulaLayout();
                int result = initFormula();
                initResult(result);
                playEnterAnimation();
            }
        });
    }

    // 生成多位数字
    private int getDoubleNumber() {
        // 取 10--99 间的数字
        return random.nextInt(90) + 10;
    }

    // 生成单位数字
    private int getSingleNumber() {
        // 取1--9间的数字
        return random.nextInt(9) + 1;
    }

    /**
     * Clears the pause flag. If no question is on screen, it starts one at once; if one is still
     * playing, that round's end queues the next.
     */
    public void resume() {
        this.isPause = false;
        if (!isPlaying) {
            nextQuestion();
        }
    }

    public boolean isPause() {
        return isPause;
    }

    /**
     * Assigned first in the constructor because every view helper uses it.
     */
    private Context context;
    /**
     * Single source for formula numbers, symbols and which side is correct.
     */
    private final Random random = new Random();

    /**
     * Static join point descriptions for the two tap handlers, built once when the class loads.
     */
    private static JoinPoint.StaticPart rightClickPoint;
    private static JoinPoint.StaticPart leftClickPoint;

    static {
        initJoinPoints();
    }

    /**
     * Only stops the next question from being queued; the current one keeps running and its
     * answers still count.
     */
    public void pause() {
        this.isPause = true;
    }

    /**
     * Replaces any previous callback; null stops score reports.
     */
    public void setonResultCallback(onResultCallback listener) {
        this.listener = listener;
    }

    /**
     * Ignores frames until captureSize has recorded a non-zero width. byW and byH map analysis
     * coordinates to view pixels, e.g. width 1080 over anaWidth 480 gives 2.25.
     */
    public void setCurrentPose(final PosePoint[] pose) {
        if (width == 0) {
            return;
        }
        final int anaWidth = anaSize.getWidth();
        final int anaHeight = anaSize.getHeight();
        float byW = this.width * 1.0f / anaWidth;
        float byH = this.height * 1.0f / anaHeight;
        checkTouchResult(pose, byW, byH, anaSize);
    }

    /**
     * The current formula, answers and timer speed keep their values; touchScore already applies
     * to the next reported answer.
     */
    public void setParams(int joinNumber, int digits, float duration, int touchScore) {
        this.joinNumber = joinNumber;
        this.digits = digits;
        this.duration = duration;
        this.touchScore = touchScore;
    }

    /**
     * Builds the join point descriptions that each tap passes to SingleClickAspect, so the aspect
     * sees which handler it wraps.
     */
    private static void initJoinPoints() {
        // 获取切片
        Factory factory = new Factory("ArithmeticLayout.java", ArithmeticLayout.class);
        rightClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$initListener$2", "com.welraria.sport.view.ArithmeticLayout", "android.view.View", "v", "", "void"), 153);
        leftClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$initListener$1", "com.welraria.sport.view.ArithmeticLayout", "android.view.View", "v", "", "void"), 152);
    }

    // 点击事件交给切面处理后再执行
    private void onLeftResultClick(View v) {
        // Wraps the left-tap body in a closure and hands it to SingleClickAspect.aroundClick,
        // which decides whether to run it. The state order (this, view, join point) must match the
        // indices read in ArithmeticLayoutLeftClosure.run.
        try {
            JoinPoint joinPoint = Factory.makeJP(leftClickPoint, this, this, v);
            SingleClickAspect singleClickAspect = SingleClickAspect.getAspect();
            singleClickAspect.aroundClick(new ArithmeticLayoutLeftClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable ex) {
            // Throwables from the aspect, checked ones included, are rethrown unchanged through
            // rethrow.
            throw rethrow(ex);
        }
    }

    /**
     * Entry point the left closure calls; it is public and static so the closure class can reach
     * it.
     */
    public static final void leftResultClickBody(ArithmeticLayout ctx, View v, JoinPoint j) {
        ctx.leftResultOnClick();
    }

    private void onRightResultClick(View v) {
        // Same wrapping as onLeftResultClick, using ArithmeticLayoutRightClosure.
        try {
            JoinPoint joinPoint = Factory.makeJP(rightClickPoint, this, this, v);
            SingleClickAspect singleClickAspect = SingleClickAspect.getAspect();
            singleClickAspect.aroundClick(new ArithmeticLayoutRightClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    /**
     * Called by ArithmeticLayoutRightClosure.run when the aspect lets the tap through.
     */
    public static final void rightResultClickBody(ArithmeticLayout ctx, View v, JoinPoint j) {
        ctx.rightResultOnClick();
    }

    /**
     * Throws any throwable without declaring it: the unchecked cast to T lets checked types pass,
     * and the RuntimeException return type lets callers write throw rethrow(ex).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
