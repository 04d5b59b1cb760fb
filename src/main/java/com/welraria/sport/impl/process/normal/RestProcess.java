/*
 * Runs the rest screen shown between exercise projects: it inflates the layout, shows the
 * project's recorded score, rolls it to the score multiplied by the project's met coefficient,
 * reveals a medal picked by score ratio, and runs a countdown whose completion slides the view off
 * screen and finishes the process. The steps are chained by timers and animator end listeners:
 * onViewCreate waits 600 ms to measure positions, and the end of moveContainer's height animator
 * starts the countdown, the name reveal, the coefficient layout and the roll. The roll then
 * schedules the unit swap, and that schedules the light and medal step. onDestroy sets the
 * destroyed flag checked by two end listeners and disposes the three pending timers. The skip
 * button goes through SingleClickAspect before finishing.
 */
package com.welraria.sport.impl.process.normal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import android.view.animation.DecelerateInterpolator;

import com.airbnb.lottie.LottieAnimationView;
import com.welraria.sport.R;
import com.welraria.sport.impl.CountTimer;
import com.welraria.sport.impl.engine.IProcessEngine;
import com.welraria.sport.impl.engine.IProjectInfo;
import com.welraria.sport.impl.monitor.IRestMonitor;
import com.welraria.sport.impl.process.BaseProcess;
import com.welraria.sport.param.ExerciseProject;
import com.welraria.sport.view.AnimatorProgressView;
import com.yy.mobile.rollingtextview.RollingTextView;

import app.util.DensityUtil;
import app.util.SingleClickAspect;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.reflect.Factory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import com.yy.mobile.rollingtextview.strategy.Strategy;

/**
 * 休息界面
 * 读秒结束后关闭当前页面
 */
public class RestProcess extends BaseProcess implements IProjectInfo {

    /**
     * Static part of the join point for the skip click, built once in the static initializer; each
     * click creates a fresh JoinPoint from it.
     */
    private static JoinPoint.StaticPart skipRestJoinPoint;

    private final ExerciseProject project;
    /**
     * Created by the record engine with this process as its IProjectInfo; it supplies the start
     * time and, in onDestroy, the rest record.
     */
    private final IRestMonitor monitor;


    /**
     * Screen offset from the score view to the v_imitation_score placeholder, filled in by the 600
     * ms timer in onViewCreate just before moveScore reads it.
     */
    private int scoreMoveX;
    private int scoreMoveY;

    /**
     * Score view size measured in initScoreLocation after the raw score text is set; moveScore and
     * resetCoefficient derive positions from it.
     */
    private int tvWidth;
    private int tvHeight;

    private TextView tvName;
    private TextView tvCount;
    private TextView tvUnit;
    private TextView tvCountDownTime;
    private TextView tvMultiplication;
    private TextView tvCoefficient;

    private RollingTextView tvScore;
    private ImageView ivMedal;
    private RelativeLayout rlProgress;
    private RelativeLayout rlBgScore;
    private RelativeLayout rlTextContainer;
    private RelativeLayout rlLottie;
    private LottieAnimationView lottie;
    private View vTool;
    private View vImitationScore;

    /**
     * Stored by onCreateView, so onCreateView must run before onViewCreate, which needs it for
     * resources, assets and dp conversion.
     */
    private Context context;

    private AnimatorProgressView progressView;
    private CountTimer countTimer;

    /**
     * Kept so onDestroy can cancel timers that would otherwise touch views after teardown.
     */
    private Disposable measureDisposable;
    private Disposable changeUnitDisposable;
    private Disposable lottieDisposable;

    /**
     * Set first thing in onDestroy; the end listeners in moveContainer and
     * changeToUnitAndCoefficient return early when it is true, so a late animation end starts no
     * countdown and no timer.
     */
    private boolean destroyed;

    /**
     * Receives CountTimer ticks: each tick updates the countdown text and may play the last-second
     * sound, and completion starts the slide-out that ends in finish().
     */
    private final Observer<Long> countDownObserver = new CountTimer.SimpleCountTimer() {
        @Override
        public void onComplete() {
            super.onComplete();
            playOutAnimator();
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onNext(@NonNull Long aLong) {
            super.onNext(aLong);
            // The tick value gets a double-prime seconds mark appended, so a tick of 5 reads 5″.
            tvCountDownTime.setText(aLong + String.valueOf('\u2033'));
            playFinishSound(aLong);
        }
    };

    static {
        // Builds the skip join point once, when the class is loaded.
        initJoinPoints();
    }

    public RestProcess(IProcessEngine engine, ExerciseProject project) {
        super(engine);
        this.project = project;
        this.monitor = getRecordEngine().createMonitor(IRestMonitor.class, this);
    }

    @Override
    public View onCreateView(Context context, ViewGroup root) {
        this.context = context;
        // With a non-null root, inflate attaches the layout to root and returns root, not the
        // layout's own top view.
        return LayoutInflater.from(context).inflate(R.layout.sport_rest_layout, root);
    }

    @Override
    public void onViewCreate(View view) {
        super.onViewCreate(view);
        // Logs an event tagged with this process's stage value from getStage.
        getLogEngine().addEvent(getStage(), 4);
        // Order matters: initView finds tvScore, initRollText sets its text, and initScoreLocation
        // measures that text, so the three cannot be swapped.
        initView();
        initRollText();
        initScoreLocation();
        initProgress();
        // The 600 ms delay, observed on the main thread, lets layout settle before positions are
        // read. For example, a placeholder at x=400 and a score at x=250 give scoreMoveX=150.
        measureDisposable = Observable.timer(600, TimeUnit.MILLISECONDS).
                observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    int[] location = new int[2];
                    int[] scoreLocation = new int[2];
                    vImitationScore.getLocationOnScreen(location);
                    tvScore.getLocationOnScreen(scoreLocation);
                    scoreMoveX = location[0] - scoreLocation[0];
                    scoreMoveY = location[1] - scoreLocation[1];
                    // Both start 300 ms animations at once, so the background shrink and the score
                    // move run together.
                    moveContainer();
                    moveScore();
                });
    }

    /**
     * 加载UI控件
     */
    private void initView() {
        vTool = findViewById(R.id.v_size_tool);
        tvScore = findViewById(R.id.tv_score);
        rlBgScore = findViewById(R.id.rl_score_bg);
        // The typeface is loaded once and reused for tvCoefficient below.
        Typeface typeface = Typeface.createFromAsset(context.getResources().getAssets(), "oswald_regular.ttf");
        tvScore.setTypeface(typeface);
        vImitationScore = findViewById(R.id.v_imitation_score);

        tvName = findViewById(R.id.tv_project_name);
        tvName.setText(project.getName());
        tvCount = findViewById(R.id.tv_remaining_project_count);
        // Counts the projects still to come after this one: 5 projects at position 2 give 2. For
        // the last project the count is 0 and the text stays empty.
        int currentCount = getTotalCount() - getPosition() - 1;
        String remind;
        if (currentCount == 0) {
            remind = "";
        } else {
            remind = context.getResources().getString(R.string.string_remind_count, currentCount);
        }
        tvCount.setText(remind);
        tvMultiplication = findViewById(R.id.tv_symbol_multiplication);
        tvCoefficient = findViewById(R.id.tv_coefficient);
        tvCoefficient.setTypeface(typeface);
        tvUnit = findViewById(R.id.tv_score_unit);
        rlTextContainer = findViewById(R.id.rl_text_container);
        rlLottie = findViewById(R.id.rl_lottie);
        lottie = findViewById(R.id.lottie_view);
        ivMedal = findViewById(R.id.iv_medal);

        // Clicks go through onSkipRestClick so that SingleClickAspect can handle them before the
        // process finishes.
        findViewById(R.id.tv_skip_rest).setOnClickListener(v -> onSkipRestClick(v));

        // Shows the met multiplier beside the score; startRoll later rolls to the score multiplied
        // by this value.
        tvCoefficient.setText(String.valueOf(project.getMet()));
    }


    /**
     * 初始化滚分数使用的控件
     * 添加字符滚动策略和部分动画参数
     */
    private void initRollText() {
        // The first text is the raw project score, set without animation (false), so the width
        // measured next fits those digits. startRoll later rolls to the weighted value.
        int count = getRecordEngine().getProjectScore(getPosition());
        tvScore.setAnimationDuration(1500);
        tvScore.setCharStrategy(Strategy.NormalAnimation());
        // Registers the digit order that each character rolls through when the text changes.
        tvScore.addCharOrder("0123456789");
        tvScore.setAnimationInterpolator(new DecelerateInterpolator());
        tvScore.setText(String.valueOf(count), false);
    }


    /**
     * 初始化分数的位置，主要是两个控件的间距和位置
     */
    private void initScoreLocation() {
        // 需要先设置要显示的文字，再获取控件的长度
        tvWidth = DensityUtil.getViewWidth(tvScore);
        tvHeight = DensityUtil.getViewHeight(tvScore);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvScore.getLayoutParams();
        // Centres the score inside a 117 dp span, then adds 20 dp. If 117 dp is 351 px and the
        // score is 151 px wide, margin is 100. The sum is applied as the right margin in
        // setMargins(left, top, right, bottom).
        int margin = (DensityUtil.dpToPx(context, 117) - tvWidth) / 2;
        int marginLeft = margin + DensityUtil.dpToPx(context, 20);
        layoutParams.setMargins(0, DensityUtil.dpToPx(context, 26), marginLeft, 0);
        tvScore.setLayoutParams(layoutParams);
    }


    /**
     * 将分数和其他文字移动到正确的位置
     */
    private void justScoreLocation() {
        int[] scoreLocation = new int[2];
        int[] layoutLocation = new int[2];
        tvScore.getLocationOnScreen(scoreLocation);
        vImitationScore.getLocationOnScreen(layoutLocation);
        // The score's width changes after the roll, so the horizontal gap to the placeholder is
        // measured again. If the placeholder is at 500 and the score at 470, scoreX is 30 and both
        // views shift.
        int scoreX = layoutLocation[0] - scoreLocation[0];
        float unitX = scoreX + DensityUtil.dpToPx(context, 10);
        // Gaps of 20 px or less are left alone. The unit shifts by the same amount plus 10 dp, and
        // translationXBy adds to the current translation.
        if (scoreX > 20) {
            ViewPropertyAnimator scoreAnimator = tvScore.animate();
            scoreAnimator.setDuration(300);
            scoreAnimator.setInterpolator(new DecelerateInterpolator());
            ViewPropertyAnimator unitAnimator = tvUnit.animate();
            unitAnimator.setDuration(300);
            unitAnimator.setInterpolator(new DecelerateInterpolator());
            scoreAnimator.translationXBy(scoreX);
            unitAnimator.translationXBy(unitX);
            scoreAnimator.start();
            unitAnimator.start();
        }
    }


    /**
     * 开始读秒
     */
    private void moveProgress() {
        rlProgress.setVisibility(View.VISIBLE);
        float translateY = rlProgress.getTranslationY();
        // Slides the progress block up from 180 px below to its current translationY, which is
        // read before the animator changes it.
        ObjectAnimator viewAnimator = ObjectAnimator.ofFloat(rlProgress, "translationY", 180, translateY);
        viewAnimator.setDuration(300);
        viewAnimator.setInterpolator(new DecelerateInterpolator());
        viewAnimator.start();
        // The progress is filled before the timer starts, and the timer's ticks then arrive in
        // countDownObserver.
        progressView.setProgress(100);
        countTimer.start(project.getRestTime());
    }


    /**
     * 项目名称、剩余项目数量出现
     */
    private void moveNameAndCount() {
        tvName.setVisibility(View.VISIBLE);
        tvCount.setVisibility(View.VISIBLE);
        inAnimate(tvName);
        inAnimate(tvCount);
    }

    /**
     * 分数放大移动到目标位置
     */
    private void moveScore() {
        ViewPropertyAnimator animator = tvScore.animate();
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.scaleX(1.6f);
        animator.scaleY(1.6f);
        // Scaling by 1.6 about the centre pushes each edge out by 0.3 of the size. Adding 0.3 ×
        // width keeps the left edge on the placeholder: a 100 px view grows to 160 px, its left
        // edge moves 30 px left, and +30 cancels that.
        animator.translationX(scoreMoveX + tvWidth * 0.3f);
        animator.translationY(scoreMoveY + tvHeight * 0.3f);
        animator.start();
    }

    /**
     * 移动背景，结束后显示读秒、项目名称并开始滚动分数
     */
    private void moveContainer() {
        // 参照控件的高度和宽度
        int toolHeight = vTool.getMeasuredHeight();
        // Target size is the v_size_tool view's measured size. All four animators below write into
        // the one layoutParams object and re-apply it on each frame.
        int toolWidth = vTool.getMeasuredWidth();
        // 大背景当前的宽高
        int bgScoreHeight = DensityUtil.getViewHeight(rlBgScore);
        int bgScoreWidth = DensityUtil.getViewWidth(rlBgScore);
        // 大背景的位置
        RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) rlBgScore.getLayoutParams();
        int topMargin = layoutParams.topMargin;
        int rightMargin = layoutParams.rightMargin;
        // 宽高
        ValueAnimator heightAnimator = ValueAnimator.ofInt(bgScoreHeight, toolHeight);
        heightAnimator.setDuration(300);
        heightAnimator.setInterpolator(new DecelerateInterpolator());
        heightAnimator.addUpdateListener(animation -> {
            layoutParams.height = (int) animation.getAnimatedValue();
            rlBgScore.setLayoutParams(layoutParams);
        });
        ValueAnimator widthAnimator = ValueAnimator.ofInt(bgScoreWidth, toolWidth);
        widthAnimator.setDuration(300);
        widthAnimator.setInterpolator(new DecelerateInterpolator());
        widthAnimator.addUpdateListener(animation -> {
            layoutParams.width = (int) animation.getAnimatedValue();
            rlBgScore.setLayoutParams(layoutParams);
        });
        // 位置
        ValueAnimator topAnimator = ValueAnimator.ofInt(topMargin, 0);
        topAnimator.setDuration(300);
        topAnimator.setInterpolator(new DecelerateInterpolator());
        topAnimator.addUpdateListener(animation -> {
            layoutParams.topMargin = (int) animation.getAnimatedValue();
            rlBgScore.setLayoutParams(layoutParams);
        });
        ValueAnimator rightAnimator = ValueAnimator.ofInt(rightMargin, 0);
        rightAnimator.setDuration(300);
        rightAnimator.setInterpolator(new DecelerateInterpolator());
        rightAnimator.addUpdateListener(animation -> {
            layoutParams.rightMargin = (int) animation.getAnimatedValue();
            rlBgScore.setLayoutParams(layoutParams);
        });
        // 动画使用高度变化的监听器，统一结束
        heightAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (destroyed) {
                    return;
                }
                // 设置为透明黑
                rlBgScore.setBackgroundColor(0xA6000000);
                // 大背景移动后，读秒出现
                moveProgress();
                // 大背景移动后，项目名称和剩余项目数量出现
                moveNameAndCount();
                // 重新设置系数和单位的x轴位置
                resetCoefficient();
                // 计数开始滚动
                startRoll();
            }
        });
        heightAnimator.start();
        widthAnimator.start();
        topAnimator.start();
        rightAnimator.start();
    }


    /**
     * 开始滚动结果分数
     */
    private void startRoll() {
        // The weighted score is rounded half up, so 12 × 1.5 gives 18 and 7 × 1.25 = 8.75 gives 9.
        double count = getRecordEngine().getProjectScore(getPosition());
        // 展示的计数需要吧系数乘上
        String score = String.valueOf(Math.round(count * project.getMet()));
        tvScore.setText(score);
        // A listener is added on each call; startRoll runs once per height-animation end.
        tvScore.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // 滚动之后再次将控件移动到正确的位置
                justScoreLocation();
            }
        });
        // Fires 1000 ms after the roll starts, while the 1500 ms roll is still running, and swaps
        // the multiplier for the unit.
        changeUnitDisposable = Observable.timer(1000, TimeUnit.MILLISECONDS).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> changeToUnitAndCoefficient());
    }


    /**
     * 开始动画，切换为系数和单位
     */
    private void changeToUnitAndCoefficient() {
        // 乘号的位置
        float coe_start = tvMultiplication.getTranslationX();
        // The multiplication sign and the coefficient each slide from their current translationX
        // to -40 px while fading out. The unit then slides from 40 px to its current translation
        // while fading in.
        float coe_end = -40;
        ObjectAnimator multiplication_x = ObjectAnimator.ofFloat(tvMultiplication, "translationX", coe_start, coe_end);
        multiplication_x.setDuration(300);
        multiplication_x.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator multiplication_alpha = ObjectAnimator.ofFloat(tvMultiplication, "alpha", 1, 0);
        multiplication_alpha.setDuration(300);
        multiplication_alpha.setInterpolator(new DecelerateInterpolator());
        multiplication_x.start();
        multiplication_alpha.start();

        float multiplication_start = tvCoefficient.getTranslationX();
        float multiplication_end = -40;
        ObjectAnimator coefficient_x = ObjectAnimator.ofFloat(tvCoefficient, "translationX", multiplication_start, multiplication_end);
        coefficient_x.setDuration(300);
        coefficient_x.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator coefficient_alpha = ObjectAnimator.ofFloat(tvCoefficient, "alpha", 1, 0);
        coefficient_alpha.setDuration(300);
        coefficient_alpha.setInterpolator(new DecelerateInterpolator());
        coefficient_x.start();
        coefficient_alpha.start();

        tvUnit.setVisibility(View.VISIBLE);
        float unit_end = tvUnit.getTranslationX();
        float unit_start = 40;
        ObjectAnimator x = ObjectAnimator.ofFloat(tvUnit, "translationX", unit_start, unit_end);
        x.setDuration(300);
        x.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator alpha = ObjectAnimator.ofFloat(tvUnit, "alpha", 0, 1);
        alpha.setDuration(300);
        alpha.setInterpolator(new DecelerateInterpolator());
        x.start();
        alpha.start();
        // Adding the listener after start() still delivers the end callback. Two seconds after the
        // unit has faded in, the total moves and the light and medal play.
        alpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (destroyed) {
                    return;
                }
                lottieDisposable = Observable.timer(2000, TimeUnit.MILLISECONDS).
                        observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            resetAndMoveTotal();
                            playLottie();
                        });
            }
        });
    }


    /**
     * 重置分数和单位的位置，并开始移动
     */
    private void resetAndMoveTotal() {
        // 1.获取移动的距离
        int margin = calculateMargin();
        // 2.修改灯光的右边距
        RelativeLayout.LayoutParams lottieParams = (RelativeLayout.LayoutParams) rlLottie.getLayoutParams();
        // The light container's right margin follows the computed margin, minus 30 dp.
        lottieParams.rightMargin = margin - DensityUtil.dpToPx(context, 30);
        rlLottie.setLayoutParams(lottieParams);
        int[] toolLocation = new int[2];
        int[] containerLocation = new int[2];
        vTool.getLocationOnScreen(toolLocation);
        rlTextContainer.getLocationOnScreen(containerLocation);
        // The offset is the tool's left edge minus the text container's left edge, plus the
        // margin. The score and the container get the same relative shift, so they move as one
        // block.
        int translateX = toolLocation[0] - containerLocation[0] + margin;
        ViewPropertyAnimator translationAnimator = tvScore.animate();
        translationAnimator.setInterpolator(new DecelerateInterpolator());
        translationAnimator.setDuration(500);
        translationAnimator.translationXBy(translateX);
        // 3.文字容器移动到正确的位置
        ViewPropertyAnimator containerAnimator = rlTextContainer.animate();
        containerAnimator.setInterpolator(new DecelerateInterpolator());
        containerAnimator.setDuration(500);
        containerAnimator.translationXBy(translateX);
        translationAnimator.start();
        containerAnimator.start();
    }


    /**
     * 利用数据资源，播放灯的动画
     * 勋章要根据项目的分数加载不同的资源
     */
    private void playLottie() {
        lottie.setAnimation("light_effect.json");
        // Integer.MAX_VALUE repeats keep the light effect looping. It scales in from 0 to 1 over
        // 500 ms.
        lottie.setRepeatCount(Integer.MAX_VALUE);
        lottie.playAnimation();
        lottie.setVisibility(View.VISIBLE);
        // 利用属性动画将灯从无到有显示
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(lottie, "scaleX", 0, 1);
        scaleX.setDuration(500);
        scaleX.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(lottie, "scaleY", 0, 1);
        scaleY.setDuration(500);
        scaleY.setInterpolator(new DecelerateInterpolator());
        scaleX.start();
        scaleY.start();
        // 判断当前项目的勋章
        int maxScore = getRecordEngine().getProjectFullScore(getPosition());
        // Unlike startRoll, the weighted score here is cut to an int, not rounded, so 8.75 becomes
        // 8. A full score of 0 counts as ratio 1, which gives the top medal and avoids dividing by
        // zero.
        int count = (int) (getRecordEngine().getProjectScore(getPosition()) * project.getMet());
        float scale;
        if (maxScore == 0) {
            scale = 1;
        } else {
            scale = (float) count / (float) maxScore;
        }
        int medalResId;
        // The bounds are strict: with a full score of 100, a score of 80 gives 0.8 and the A
        // medal, and 81 gives S.
        if (scale > 0.80f) {
            medalResId = R.mipmap.icon_score_medal_s;
        } else if (scale > 0.5f) {
            medalResId = R.mipmap.icon_score_medal_a;
        } else if (scale > 0.2f) {
            medalResId = R.mipmap.icon_score_medal_b;
        } else {
            medalResId = R.mipmap.icon_score_medal_c;
        }
        // 显示勋章
        ivMedal.setImageResource(medalResId);
        ivMedal.setVisibility(View.VISIBLE);
        ObjectAnimator medalX = ObjectAnimator.ofFloat(ivMedal, "scaleX", 0, 1);
        medalX.setDuration(500);
        medalX.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator medalY = ObjectAnimator.ofFloat(ivMedal, "scaleY", 0, 1);
        medalY.setDuration(500);
        medalY.setInterpolator(new DecelerateInterpolator());
        medalX.start();
        medalY.start();
        // Plays a priority sound message as the medal appears.
        getSoundEngine().playPriorityMessage(312);
    }


    /**
     * 按照规则计算x轴的位置
     *
     * @return 计算得到x轴的位移量
     */
    private int calculateMargin() {
        int toolWidth = vTool.getMeasuredWidth();
        int unitX = tvUnit.getRight();
        int measureX = tvName.getRight();
        int nameX = tvCount.getRight();
        // Uses the right edge furthest to the right among the unit, name and count views.
        int unitNum = Math.max(Math.max(unitX, measureX), nameX);
        int width = toolWidth - unitNum;
        // The free width right of that edge, minus 60 dp and 250 dp, is halved. With a 1000 px
        // tool, a widest edge at 400 and 310 px of fixed dp, the result is (600 − 310) / 2 = 145.
        // Wide content can make it negative.
        int margin = (int) ((width - DensityUtil.dpToPx(context, 60) - DensityUtil.dpToPx(context, 250)) / 2.0f);
        return margin;
    }

    /**
     * 平移并淡入view，出现动画
     *
     * @param view 控件
     */
    private void inAnimate(final View view) {
        // Rises from 40 px below its current translationY while fading from 0 to 1 alpha, both
        // over 300 ms.
        ObjectAnimator viewAnimator = ObjectAnimator.ofFloat(view, "translationY", 40, view.getTranslationY());
        viewAnimator.setDuration(300);
        viewAnimator.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator heightAnimator = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        heightAnimator.setDuration(300);
        heightAnimator.setInterpolator(new DecelerateInterpolator());
        viewAnimator.start();
        heightAnimator.start();
    }

    /**
     * 计算读秒时间的进度条
     */
    private void initProgress() {
        int readTime = project.getRestTime();
        rlProgress = findViewById(R.id.rl_progress);
        progressView = findViewById(R.id.progress_count_down_rest);
        // Rest time is in seconds and the progress view takes milliseconds, so 30 becomes 30000.
        progressView.setTotalDuration(readTime * 1000);
        tvCountDownTime = findViewById(R.id.tv_count_down_time_rest);
        tvCountDownTime.setTypeface(Typeface.createFromAsset(context.getResources().getAssets(), "oswald_bold.ttf"));
        //读秒功能
        countTimer = new CountTimer(countDownObserver);
        // Plays a priority sound message and marks the monitor start, which getProjectStartTime
        // later reports.
        getSoundEngine().playPriorityMessage(302);
        monitor.markStart();
    }

    /**
     * 读秒结束，项目结束
     */
    private void playOutAnimator() {
        int screenHeight = DensityUtil.getScreenHeight(context);
        ViewPropertyAnimator animator = getView().animate();
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        // Slides the whole view down by one screen height. A ViewPropertyAnimator starts on its
        // own, and finish() runs when it ends.
        animator.translationYBy(screenHeight);
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                finish();
            }
        });
    }

    /**
     * 重新设置乘号、系数和单位的位置
     */
    private void resetCoefficient() {
        RelativeLayout.LayoutParams multiplicationLayoutParams = (RelativeLayout.LayoutParams) tvMultiplication.getLayoutParams();
        // The score is shown at 1.6 times its measured width, so the sign sits past that scaled
        // width plus 9 dp; for a 100 px score that is 160 px plus 9 dp. The unit gets 10 dp
        // instead.
        int multiplicationMargin = (int) (tvWidth * 1.6f + DensityUtil.dpToPx(context, 9));
        multiplicationLayoutParams.leftMargin = multiplicationMargin;
        tvMultiplication.setLayoutParams(multiplicationLayoutParams);
        tvCoefficient.setVisibility(View.VISIBLE);
        tvMultiplication.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams unitLayoutParams = (RelativeLayout.LayoutParams) tvUnit.getLayoutParams();
        int unitMargin = (int) (tvWidth * 1.6f + DensityUtil.dpToPx(context, 10));
        unitLayoutParams.leftMargin = unitMargin;
        tvUnit.setLayoutParams(unitLayoutParams);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer and progress view stay null until initProgress runs, hence the checks here and
        // in onResume and onDestroy.
        if (null != countTimer) {
            countTimer.pause();
        }
        if (null != progressView) {
            progressView.pauseDraw();
        }
    }

    @Override
    public void onResume() {
        if (null != countTimer) {
            countTimer.resume();
        }
        if (null != progressView) {
            progressView.resumeDraw();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set before any cleanup, so animation end listeners that fire afterwards return early.
        destroyed = true;
        getSoundEngine().reset();
        // Appends the record the monitor builds for a rest that ends here, whether by countdown or
        // by skip.
        getRecordEngine().appendRecord(monitor.finishInRest().createRecord());
        if (null != countTimer) {
            countTimer.finish();
        }
        if (null != progressView) {
            progressView.pauseDraw();
            progressView.release();
        }
        // Cancels any delayed step still pending, so none touches views after teardown.
        if (measureDisposable != null && !measureDisposable.isDisposed()) {
            measureDisposable.dispose();
        }
        if (changeUnitDisposable != null && !changeUnitDisposable.isDisposed()) {
            changeUnitDisposable.dispose();
        }
        if (lottieDisposable != null && !lottieDisposable.isDisposed()) {
            lottieDisposable.dispose();
        }
    }

    @Override
    public int getStage() {
        // Also used as the stage tag of the log event in onViewCreate.
        return 3;
    }

    @Override
    public ExerciseProject getProject() {
        return project;
    }

    @Override
    public long getProjectStartTime() {
        return monitor.getStartTime();
    }

    public void playFinishSound(long time) {
        // Plays only when the tick value equals 1.
        if (time == 1) {
            getSoundEngine().playPriorityMessage(308);
        }
    }

    /**
     * 初始化跳过按钮点击的切面连接点
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("RestProcess.java", RestProcess.class);
        // Describes the click handler's execution for the AspectJ Factory; the signature strings
        // and numbers are passed as they stand.
        skipRestJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$1", "com.welraria.sport.impl.process.normal.RestProcess",
                        "android.view.View", "v", "", "void"), 166);
    }

    /**
     * 跳过休息，点击经由切面处理后结束当前页面
     */
    private void onSkipRestClick(View view) {
        try {
            // This process is both this and target, and the view is the argument. The state array
            // order matches the casts in RestProcess$AjcClosure1.run. Finishing happens only if
            // SingleClickAspect.aroundClick runs the closure.
            JoinPoint joinPoint = Factory.makeJP(skipRestJoinPoint, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundClick(new RestProcess$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the advice is rethrown unchanged, checked ones included.
            throw rethrow(throwable);
        }
    }

    public static final void skipRestAroundBody(RestProcess process, View view, JoinPoint joinPoint) {
        // Runs only through the closure, once the aspect lets the click through.
        process.finish();
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked generic cast lets a checked exception be thrown without being declared or
        // wrapped; nothing is returned.
        throw (T) thrown;
    }
}
