/*
 * Drives the portrait rest screen shown between exercise projects. onViewCreate binds views, seeds
 * the rolling score and starts the rest monitor. After a 600 ms delay it measures the score's
 * offset from a placeholder, then runs a chain of animations: the score box expands, the score is
 * enlarged and moved, the progress bar and countdown start, the score rolls to its MET-weighted
 * value, the coefficient swaps for a unit, and a light effect and medal appear. The countdown
 * finishing, or the skip-rest click passing through SingleClickAspect, ends the process. Every
 * pending timer and the container animator are released in onDestroy.
 */
package com.welraria.sport.impl.process.normal.portrait;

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

public class PortraitRestProcess extends BaseProcess implements IProjectInfo {

    /**
     * Static join point describing the skip-rest click handler; built once by the static
     * initializer and used by onSkipRestClick for each click.
     */
    private static JoinPoint.StaticPart skipClickJoinPoint;

    private TextView tvCoefficient;
    private TextView tvMultiplication;
    private RollingTextView tvScore;
    private TextView tvCount;
    private TextView tvName;
    private TextView tvCountDownTime;
    private TextView tvUnit;
    private RelativeLayout rlProgress;
    private RelativeLayout rlBgScore;
    private RelativeLayout rlTextContainer;
    private RelativeLayout rlLottie;
    private View vTool;
    private AnimatorProgressView progressView;
    private CountTimer countTimer;
    private Disposable measureDisposable;
    private Disposable changeUnitDisposable;
    private Disposable lottieDisposable;
    private ValueAnimator containerAnimator;
    private View vImitationScore;
    private LottieAnimationView lottie;
    private ImageView ivMedal;
    /**
     * Fixed at construction; supplies name, rest time and the MET coefficient used to weight the
     * score.
     */
    private final ExerciseProject project;
    private final IRestMonitor monitor;
    /**
     * Assigned in onCreateView; null before it, so every init method must run after the view is
     * inflated.
     */
    private Context context;

    /**
     * Screen-space offset from tvScore to the vImitationScore placeholder, measured once in the
     * delayed callback of onViewCreate and consumed by moveScore.
     */
    private int scoreMoveX;
    private int scoreMoveY;
    /**
     * Unscaled score size captured in initScoreLocation; later layout uses it multiplied by the
     * 1.6 scale from moveScore.
     */
    private int tvWidth;
    private int tvHeight;

    static {
        initJoinPoints();
    }

    public PortraitRestProcess(IProcessEngine engine, ExerciseProject project) {
        super(engine);
        this.project = project;
        // The monitor receives this object as its IProjectInfo, so it can read the project, stage
        // and start time from the getters below.
        this.monitor = getRecordEngine().createMonitor(IRestMonitor.class, this);
    }

    /**
     * 倒计时剩最后一秒时播放提示音
     */
    public void playFinishSound(long count) {
        // Only the value 1 from the countdown observer triggers the sound; every other tick is
        // silent.
        if (count == 1) {
            getSoundEngine().playPriorityMessage(308);
        }
    }

    private int calculateMargin() {
        // Subtracts five fixed dp amounts (560 dp in total, each converted with
        // DensityUtil.dpToPx) from the reference view's height and halves the rest. Example: a
        // height of 1000 px and 560 px of converted amounts gives (1000 - 560) / 2 = 220.
        return (int) ((vTool.getMeasuredHeight() - DensityUtil.dpToPx(context, 177) - DensityUtil.dpToPx(context, 43) -
                DensityUtil.dpToPx(context, 62) - DensityUtil.dpToPx(context, 90) - DensityUtil.dpToPx(context, 188)) / 2f);
    }

    /**
     * 改变单位和乘号
     */
    private void changeToUnitAndCoefficient() {
        // The multiplication sign and the coefficient each slide 40 px left of their current
        // offset while fading out, and the unit slides in from 40 px to its current offset while
        // fading in. All six animations run for 300 ms.
        float multiplicationTranslationX = tvMultiplication.getTranslationX();
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(tvMultiplication, "translationX", multiplicationTranslationX, -40);
        objectAnimator.setDuration(300);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator animator = ObjectAnimator.ofFloat(tvMultiplication, "alpha", 1f, 0f);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.start();
        animator.start();

        float coefficientTranslationX = tvCoefficient.getTranslationX();
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(tvCoefficient, "translationX", coefficientTranslationX, -40);
        objectAnimator1.setDuration(300);
        objectAnimator1.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(tvCoefficient, "alpha", 1f, 0f);
        animator1.setDuration(300);
        animator1.setInterpolator(new DecelerateInterpolator());
        objectAnimator1.start();
        animator1.start();

        tvUnit.setVisibility(View.VISIBLE);
        float unitTranslationX = tvUnit.getTranslationX();
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(tvUnit, "translationX", 40, unitTranslationX);
        objectAnimator2.setDuration(300);
        objectAnimator2.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(tvUnit, "alpha", 0f, 1f);
        animator2.setDuration(300);
        animator2.setInterpolator(new DecelerateInterpolator());
        objectAnimator2.start();
        animator2.start();

        // Only the unit's fade-in ends the step. Two seconds later the layout is shifted and the
        // light effect starts; the handle is kept so onDestroy can cancel a delay that is still
        // pending.
        animator2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                lottieDisposable = Observable.timer(2000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            resetAndMoveTotal();
                            playLottie();
                        });
            }
        });
    }

    /**
     * 播放Lottie动效
     */
    private void playLottie() {
        lottie.setAnimation("light_effect.json");
        // A repeat count of Integer.MAX_VALUE keeps the light effect looping for as long as the
        // screen stays up.
        lottie.setRepeatCount(Integer.MAX_VALUE);
        lottie.playAnimation();
        lottie.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(lottie, "scaleX", 0, 1);
        animator.setDuration(500);
        animator.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(lottie, "scaleY", 0, 1);
        animator1.setDuration(500);
        animator1.setInterpolator(new DecelerateInterpolator());
        animator.start();
        animator1.start();
        int fullScore = getRecordEngine().getProjectFullScore(getPosition());
        // The score is weighted by MET and truncated by the int cast, then rated against the full
        // score. A full score of zero counts as a rate of 1 and gives the top medal.
        int actualScore = (int) (getRecordEngine().getProjectScore(getPosition()) * project.getMet());
        int level;
        float scoreRate = fullScore == 0 ? 1f : (1.0f * actualScore / fullScore);
        // The thresholds are strict. Example: full 100, score 60 and MET 1.2 give 72, a rate of
        // 0.72, and the second medal; a rate of exactly 0.8 also falls to the second medal.
        if (scoreRate > 0.8f) {
            level = R.mipmap.icon_score_medal_s;
        } else if (scoreRate > 0.5f) {
            level = R.mipmap.icon_score_medal_a;
        } else if (scoreRate > 0.2f) {
            level = R.mipmap.icon_score_medal_b;
        } else {
            level = R.mipmap.icon_score_medal_c;
        }
        ivMedal.setImageResource(level);
        ivMedal.setVisibility(View.VISIBLE);
        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(ivMedal, "scaleX", 0f, 1f);
        objectAnimator3.setDuration(500);
        objectAnimator3.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(ivMedal, "scaleY", 0f, 1f);
        objectAnimator4.setDuration(500);
        objectAnimator4.setInterpolator(new DecelerateInterpolator());
        objectAnimator3.start();
        objectAnimator4.start();
        getSoundEngine().playPriorityMessage(312);
    }


    /**
     * 重新定位Lottie，并将评分和文字整体下移
     */
    private void resetAndMoveTotal() {
        int margin = calculateMargin();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlLottie.getLayoutParams();
        // The light effect container sits 31 dp above the margin computed for the current
        // reference height.
        layoutParams.topMargin = margin - DensityUtil.dpToPx(context, 31);
        rlLottie.setLayoutParams(layoutParams);
        // Distance to move the score and text block down. Example with the 1000 px height and 220
        // px margin above, and 177 + 90 dp converting to 267 px: (1000 - 267) / 2 = 366 by integer
        // division, and 366 - 220 = 146 px.
        int screenHeight = (vTool.getMeasuredHeight() - DensityUtil.dpToPx(context, 177) - DensityUtil.dpToPx(context, 90)) / 2 - margin;
        ViewPropertyAnimator animator = tvScore.animate();
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(500);
        // translationYBy adds to the translation already applied by moveScore, so the block keeps
        // its earlier offset and shifts further down.
        animator.translationYBy(screenHeight);
        ViewPropertyAnimator animator1 = rlTextContainer.animate();
        animator1.setInterpolator(new DecelerateInterpolator());
        animator1.setDuration(500);
        animator1.translationYBy(screenHeight);
        animator.start();
        animator1.start();
    }

    /**
     * 从下方淡入的动画
     * view
     */
    private void inAnimate(View view) {
        // Starts 40 px below the view's current translation and returns to it while fading in over
        // 300 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 40, view.getTranslationY());
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        animator1.setDuration(300);
        animator1.setInterpolator(new DecelerateInterpolator());
        animator.start();
        animator1.start();
    }

    /**
     * 调整乘号和单位的位置，并显示系数和乘号
     */
    private void resetCoefficient() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvMultiplication.getLayoutParams();
        // The sign and the unit are placed just past the score's scaled width (tvWidth times the
        // 1.6 scale from moveScore), with 9 dp and 10 dp of spacing respectively.
        layoutParams.leftMargin = (int) (tvWidth * 1.6f + DensityUtil.dpToPx(context, 9));
        tvMultiplication.setLayoutParams(layoutParams);
        tvCoefficient.setVisibility(View.VISIBLE);
        tvMultiplication.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) tvUnit.getLayoutParams();
        layoutParams1.leftMargin = (int) (tvWidth * 1.6f + DensityUtil.dpToPx(context, 10));
        tvUnit.setLayoutParams(layoutParams1);
    }

    private void moveProgress() {
        rlProgress.setVisibility(View.VISIBLE);
        float y = rlProgress.getTranslationY();
        // Rises from 180 px below into its current position. The countdown starts only here, after
        // the container expansion has finished.
        ObjectAnimator animator = ObjectAnimator.ofFloat(rlProgress, "translationY", 180f, y);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
        progressView.setProgress(100);
        // The progress view was given the rest time multiplied by 1000 in initProgress, while the
        // timer receives the unmodified rest time.
        countTimer.start(project.getRestTime());
    }

    private void moveScore() {
        ViewPropertyAnimator animator = tvScore.animate();
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.scaleX(1.6f);
        animator.scaleY(1.6f);
        // The scale pivots on the centre by default, so a 1.6 scale grows each side by 0.3 of the
        // size. Adding 0.3 of the width and height puts the scaled top-left corner on the
        // placeholder. Example: a 100 px wide score grows to 160 px, its left edge moves 30 px
        // left, and the extra 30 px cancels that shift.
        animator.translationX(scoreMoveX + tvWidth * 0.3f);
        animator.translationY(scoreMoveY + tvHeight * 0.3f);
        animator.start();
    }

    private void moveNameAndCount() {
        tvName.setVisibility(View.VISIBLE);
        tvCount.setVisibility(View.VISIBLE);
        inAnimate(tvName);
        inAnimate(tvCount);
    }

    private void startRoll() {
        double score = getRecordEngine().getProjectScore(getPosition());
        // initRollText showed the raw score without animating; setting the rounded MET-weighted
        // value here makes the view roll from the old digits to the new ones.
        tvScore.setText(String.valueOf(Math.round(score * project.getMet())));
        // When the roll ends, the score is realigned with the placeholder in case the new text
        // changed its width.
        tvScore.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                justScoreLocation();
            }
        });
        //单位向左移动
        changeUnitDisposable = Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> changeToUnitAndCoefficient());
    }

    /**
     * 分数偏离占位位置时向右偏移
     */
    private void justScoreLocation() {
        int[] location1 = new int[2];
        int[] location2 = new int[2];
        tvScore.getLocationOnScreen(location1);
        vImitationScore.getLocationOnScreen(location2);
        int x = location2[0] - location1[0];
        // Only a gap of more than 20 px with the placeholder to the right is corrected. The unit
        // moves by the same amount plus 10 dp so it keeps its spacing after the score.
        if (x > 20) {
            ViewPropertyAnimator objectAnimator = tvScore.animate();
            objectAnimator.setDuration(300);
            objectAnimator.setInterpolator(new DecelerateInterpolator());
            ViewPropertyAnimator objectAnimator1 = tvUnit.animate();
            objectAnimator1.setDuration(300);
            objectAnimator1.setInterpolator(new DecelerateInterpolator());
            objectAnimator.translationXBy(x);
            objectAnimator1.translationXBy(x + DensityUtil.dpToPx(context, 10));
            objectAnimator.start();
            objectAnimator1.start();
        }
    }

    private void initView() {
        vTool = findViewById(R.id.v_size_tool);
        tvScore = (RollingTextView) findViewById(R.id.tv_score);
        rlBgScore = (RelativeLayout) findViewById(R.id.rl_score_bg);
        //设置字体
        Typeface typeface = Typeface.createFromAsset(context.getResources().getAssets(), "oswald_regular.ttf");
        tvScore.setTypeface(typeface);
        vImitationScore = findViewById(R.id.v_imitation_score);
        tvName = (TextView) findViewById(R.id.tv_project_name);
        tvName.setText(project.getName());
        tvCount = (TextView) findViewById(R.id.tv_remaining_project_count);
        // Projects left after this one. Example: 5 projects at position 2 leave 2; at the last
        // position the label is empty.
        int remainCount = getTotalCount() - getPosition() - 1;
        String countText = remainCount == 0 ? "" : context.getResources().getString(R.string.string_remind_count, remainCount);
        tvCount.setText(countText);
        tvMultiplication = (TextView) findViewById(R.id.tv_symbol_multiplication);
        tvCoefficient = (TextView) findViewById(R.id.tv_coefficient);
        tvCoefficient.setTypeface(typeface);
        tvUnit = (TextView) findViewById(R.id.tv_score_unit);
        rlTextContainer = (RelativeLayout) findViewById(R.id.rl_text_container);
        rlLottie = (RelativeLayout) findViewById(R.id.rl_lottie);
        lottie = (LottieAnimationView) findViewById(R.id.lottie_view);
        ivMedal = (ImageView) findViewById(R.id.iv_medal);
        TextView tvSkipRest = (TextView) findViewById(R.id.tv_skip_rest);
        // Clicks go through onSkipRestClick so that SingleClickAspect sees them before the process
        // finishes.
        tvSkipRest.setOnClickListener(v -> onSkipRestClick(v));
        tvCoefficient.setText(String.valueOf(project.getMet()));
    }

    private void initScoreLocation() {
        tvWidth = DensityUtil.getViewWidth(tvScore);
        tvHeight = DensityUtil.getViewHeight(tvScore);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvScore.getLayoutParams();
        int maxLength = DensityUtil.dpToPx(context, 117);//框宽高固定值
        // Centres the score inside the fixed 117 dp box and adds 20 dp, applied as the right
        // margin with a 26 dp top margin. Example: a 117 px box and a 57 px wide score give (117 -
        // 57) / 2 + 20 = 50.
        int marginLeft = (maxLength - tvWidth) / 2 + DensityUtil.dpToPx(context, 20);
        layoutParams.setMargins(0, DensityUtil.dpToPx(context, 26), marginLeft, 0);
        tvScore.setLayoutParams(layoutParams);
    }

    private void initRollText() {
        int score = getRecordEngine().getProjectScore(getPosition());
        tvScore.setAnimationDuration(1500);
        tvScore.setCharStrategy(Strategy.NormalAnimation());
        // Limits the rolling characters to the digits 0 to 9, so each digit rolls through numeric
        // values only.
        tvScore.addCharOrder("0123456789");
        tvScore.setAnimationInterpolator(new DecelerateInterpolator());
        tvScore.setText(String.valueOf(score), false);
    }

    /**
     * 将分数框展开到与参照视图相同的大小
     */
    private void moveContainer() {
        int lastWidth = vTool.getMeasuredWidth();
        int lastHeight = vTool.getMeasuredHeight();
        int preCurrentWidth = DensityUtil.getViewWidth(rlBgScore);
        int preCurrentHeight = DensityUtil.getViewHeight(rlBgScore);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlBgScore.getLayoutParams();
        int preTopMargin = layoutParams.topMargin;
        int preRightMargin = layoutParams.rightMargin;

        // Height, width, top margin and right margin animate from their current values to the
        // reference view's size and zero margins. All four update the same layout params object
        // and share one duration, so they finish together.
        ValueAnimator animator = ValueAnimator.ofInt(preCurrentHeight, lastHeight);
        // Only the height animator is stored, because it carries the listener that drives the rest
        // of the sequence; onDestroy removes that listener and cancels the animator.
        containerAnimator = animator;
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            layoutParams.height = value;
            rlBgScore.setLayoutParams(layoutParams);
        });

        ValueAnimator animator2 = ValueAnimator.ofInt(preCurrentWidth, lastWidth);
        animator2.setDuration(300);
        animator2.setInterpolator(new DecelerateInterpolator());
        animator2.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            layoutParams.width = value;
            rlBgScore.setLayoutParams(layoutParams);
        });

        ValueAnimator animator3 = ValueAnimator.ofInt(preTopMargin, 0);
        animator3.setDuration(300);
        animator3.setInterpolator(new DecelerateInterpolator());
        animator3.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            layoutParams.topMargin = value;
            rlBgScore.setLayoutParams(layoutParams);
        });

        ValueAnimator animator4 = ValueAnimator.ofInt(preRightMargin, 0);
        animator4.setDuration(300);
        animator4.setInterpolator(new DecelerateInterpolator());
        animator4.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            layoutParams.rightMargin = value;
            rlBgScore.setLayoutParams(layoutParams);
        });
        // When expansion ends, the box gets a semi-transparent black background and the progress
        // bar, name and count, coefficient layout and score roll all start.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rlBgScore.setBackgroundColor(0xa6000000);
                moveProgress();
                moveNameAndCount();
                resetCoefficient();
                startRoll();
            }
        });
        animator.start();
        animator2.start();
        animator3.start();
        animator4.start();
    }

    private void initProgress() {
        int restTime = project.getRestTime();
        rlProgress = (RelativeLayout) findViewById(R.id.rl_progress);
        progressView = (AnimatorProgressView) findViewById(R.id.progress_count_down_rest);
        // The progress view's total is the rest time multiplied by 1000; the countdown timer
        // receives the same rest time unmodified in moveProgress.
        progressView.setTotalDuration(restTime * 1000);
        tvCountDownTime = (TextView) findViewById(R.id.tv_count_down_time_rest);
        Typeface typeface = Typeface.createFromAsset(context.getResources().getAssets(), "oswald_bold.ttf");
        tvCountDownTime.setTypeface(typeface);
        countTimer = new CountTimer(countDownObserver);
        getSoundEngine().playPriorityMessage(302);
        // Marks the monitor's start time, which getProjectStartTime reports and onDestroy closes
        // when it builds the record.
        monitor.markStart();
    }

    private void playOutAnimator() {
        int screenHeight = DensityUtil.getScreenHeight(context);
        // Slides the whole rest view down by the full screen height, then finishes the process
        // when the slide ends.
        ViewPropertyAnimator animator = getView().animate();
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.translationYBy(screenHeight);
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                finish();
            }
        });
    }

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
            // Shows each value with a double prime mark, and lets playFinishSound decide whether
            // this tick plays the sound.
            tvCountDownTime.setText(aLong + String.valueOf('″'));
            playFinishSound(aLong);
        }
    };

    @Override
    public View onCreateView(Context context, ViewGroup container) {
        this.context = context;
        return LayoutInflater.from(context).inflate(R.layout.sport_rest_layout_portrait, container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getSoundEngine().reset();
        // The rest record is built from the monitor and appended on every destroy, whether the
        // countdown ran out or was skipped.
        getRecordEngine().appendRecord(monitor.finishInRest().createRecord());
        if (countTimer != null) {
            countTimer.finish();
        }
        if (progressView != null) {
            progressView.pauseDraw();
            progressView.release();
        }
        // Disposing the pending delays and cancelling the container animator stop any queued step
        // of the animation chain from touching views after destroy.
        if (measureDisposable != null && !measureDisposable.isDisposed()) {
            measureDisposable.dispose();
        }
        if (changeUnitDisposable != null && !changeUnitDisposable.isDisposed()) {
            changeUnitDisposable.dispose();
        }
        if (lottieDisposable != null && !lottieDisposable.isDisposed()) {
            lottieDisposable.dispose();
        }
        if (containerAnimator != null) {
            containerAnimator.removeAllListeners();
            containerAnimator.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (countTimer != null) {
            countTimer.pause();
        }
        if (progressView != null) {
            progressView.pauseDraw();
        }
    }

    @Override
    public void onResume() {
        // Resumes the timer and drawing before the base resume, whereas onPause pauses them after
        // the base pause.
        if (countTimer != null) {
            countTimer.resume();
        }
        if (progressView != null) {
            progressView.resumeDraw();
        }
        super.onResume();
    }

    @Override
    public void onViewCreate(View view) {
        super.onViewCreate(view);
        getLogEngine().addEvent(getStage(), 4);
        initView();
        initRollText();
        initScoreLocation();
        initProgress();
        // The 600 ms delay comes before any screen position is read. The score's offset to the
        // placeholder is taken then, and the container and score animations start from it.
        measureDisposable = Observable.timer(600, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    int[] location1 = new int[2];
                    int[] location2 = new int[2];
                    vImitationScore.getLocationOnScreen(location1);
                    tvScore.getLocationOnScreen(location2);
                    scoreMoveX = location1[0] - location2[0];
                    scoreMoveY = location1[1] - location2[1];
                    moveContainer();
                    moveScore();
                });
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PortraitRestProcess.java", PortraitRestProcess.class);
        // Records the click handler's signature as a method-execution join point; the aspect
        // receives it through the closure built in onSkipRestClick.
        skipClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$1", "com.welraria.sport.impl.process.normal.portrait.PortraitRestProcess",
                        "android.view.View", "v", "", "void"), 166);
    }

    /**
     * 跳过休息的点击交由切面处理后再结束
     */
    private void onSkipRestClick(View view) {
        try {
            // The process is both this and target, and the clicked view is the only argument. The
            // state array is read back by index in InitViewClosure.run, so its order must stay
            // process, view, join point.
            JoinPoint joinPoint = Factory.makeJP(skipClickJoinPoint, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            // Under AspectJ around advice, the closure runs, and initViewBody finishes the
            // process, only if aroundClick proceeds. Anything the aspect throws is rethrown
            // unchecked.
            aspect.aroundClick(new InitViewClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The target of the closure; it finishes the process and ignores the view and join point.
     */
    public static final void initViewBody(PortraitRestProcess process, View view, JoinPoint joinPoint) {
        process.finish();
    }

    @Override
    public ExerciseProject getProject() {
        return project;
    }

    @Override
    public int getStage() {
        // Also passed to the log engine in onViewCreate as the stage of this event.
        return 3;
    }

    @Override
    public long getProjectStartTime() {
        return monitor.getStartTime();
    }

    /**
     * T is inferred as RuntimeException at the call site, so the unchecked cast lets a checked
     * Throwable escape undeclared. The method never returns; its return type only lets callers
     * write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
