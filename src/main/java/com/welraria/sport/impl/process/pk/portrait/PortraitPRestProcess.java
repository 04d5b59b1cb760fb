/*
 * Drives the portrait rest screen between PK rounds. It shows this round's score multiplied by the
 * MET coefficient, moves it into the top VS bar beside the opponent's total, plays a win, loss or
 * tie animation, and counts down the rest time. onViewCreate binds views and data, then starts a
 * chain of stages. Each stage is started by an animation end or an Rx timer, and all the timers
 * are held in one CompositeDisposable. A separate finish timer ends the process after the rest
 * time; it is paused and resumed with the lifecycle, and the skip button can cut it short.
 */
package com.welraria.sport.impl.process.pk.portrait;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.SystemClock;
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
import com.welraria.base.utils.XUtil;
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
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import com.yy.mobile.rollingtextview.strategy.Strategy;

/**
 * pk休息阶段的process（竖版）。
 */
public class PortraitPRestProcess extends BaseProcess implements IProjectInfo {

    private final ExerciseProject project;
    private Context context;
    private RelativeLayout rlContainer;
    private RelativeLayout rlChangeScoreContainer;
    private RollingTextView rollTvScore;
    private TextView tvMultiplication;
    private TextView tvMet;
    private TextView tvScoreUnit;

    private RelativeLayout rlProgress;
    private AnimatorProgressView progressView;
    private TextView tvCountDownTime;

    private LottieAnimationView lottiePKResult;
    private RelativeLayout rlTopVS;
    private LottieAnimationView lottieTopVS;
    private ImageView ivMe;
    private TextView tvMyScore;
    private TextView tvMyScoreUnit;
    private ImageView ivOther;
    private TextView tvOtherScore;
    private TextView tvOtherScoreUnit;

    /**
     * Top margin that centers the score container, computed in initLayout once the container has
     * been measured.
     */
    private int marginTopTv;

    private CountTimer countTimer;
    /**
     * Opponent's total, rounded to an int; it is compared with the own total in initData and shown
     * in the top bar.
     */
    private int otherScore;
    /**
     * 记录pk结果
     * <p> 1 代表赢了</p>
     * <p> -1 代表输了</p>
     * <p> 0 代表平局</p>
     */
    private int pkResult = 0;
    /**
     * Created in the constructor through the record engine; it marks the rest start in
     * initProgress and produces the rest record in onDestroy.
     */
    private final IRestMonitor monitor;
    /**
     * Static join point for the skip click, built once in the static initializer and passed to the
     * aspect on each click.
     */
    private static JoinPoint.StaticPart skipRestStaticPart;
    /**
     * Holds every pending stage and finish timer so onDestroy can cancel them all at once.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Pending auto-finish timer; onPause cancels it and onResume replaces it with one for the time
     * left.
     */
    private Disposable finishDisposable;
    /**
     * Milliseconds still to wait before finishing, reduced in onPause by the time elapsed since
     * finishStartMs.
     */
    private long finishRemainingMs;
    private long finishStartMs;
    /**
     * True only while the finish timer has been cancelled by onPause and not yet rescheduled.
     */
    private boolean finishPaused;

    static {
        initJoinPoints();
    }

    /**
     * Describes the click lambda as a method-execution join point for the aspect; the string and
     * numeric arguments are passed through as they stand.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("PortraitPRestProcess.java", PortraitPRestProcess.class);
        skipRestStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$initView$1", "com.welraria.sport.impl.process.pk.portrait.PortraitPRestProcess", "android.view.View", "v", "", "void"), 163);
    }

    public PortraitPRestProcess(IProcessEngine engine, ExerciseProject project) {
        super(engine);
        this.project = project;
        monitor = getRecordEngine().createMonitor(IRestMonitor.class, this);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        this.context = context;
        // Passing parent as the root attaches the layout and returns parent itself, not the
        // inflated child.
        return LayoutInflater.from(context).inflate(R.layout.sport_pk_rest_layout_portrait, parent);
    }

    @Override
    public void onViewCreate(View view) {
        super.onViewCreate(view);
        getLogEngine().addEvent(getStage(), 4);
        // Order matters: views must be bound before layout and data use them, initData sets
        // pkResult before firstStage picks the VS clip, and initProgress creates countTimer before
        // moveProgress starts it.
        initView();
        initLayout();
        initData();
        initRollText();
        initProgress();
        firstStage();
        // The finish timer runs apart from the stage chain, so the process ends after the rest
        // time even if the animations are still running.
        delayFinish();
    }

    @Override
    public ExerciseProject getProject() {
        return project;
    }

    @Override
    public long getProjectStartTime() {
        return monitor.getStartTime();
    }

    @Override
    public int getStage() {
        return 3;
    }

    private void initView() {
        rlContainer = (RelativeLayout) findViewById(R.id.rl_container);
        getView().setBackgroundColor(getContext().getResources().getColor(R.color.color_bg_black_40));
        rlChangeScoreContainer = (RelativeLayout) findViewById(R.id.rl_change_score_container);
        rollTvScore = (RollingTextView) findViewById(R.id.tv_score);
        tvMultiplication = (TextView) findViewById(R.id.tv_multiplication);
        tvMet = (TextView) findViewById(R.id.tv_met);
        tvScoreUnit = (TextView) findViewById(R.id.tv_score_unit);

        rlProgress = (RelativeLayout) findViewById(R.id.rl_progress);
        progressView = (AnimatorProgressView) findViewById(R.id.progress_count_down_rest);
        tvCountDownTime = (TextView) findViewById(R.id.tv_count_down_time_rest);
        TextView tvSkipRest = (TextView) findViewById(R.id.tv_skip_rest);
        // 点击跳过休息，经切面处理后执行 skipRest
        tvSkipRest.setOnClickListener(view -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(skipRestStaticPart, this, this, view);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] args = {this, view, joinPoint};
                aspect.aroundClick(new PortraitPRestProcess$AjcClosure1(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        });

        lottiePKResult = (LottieAnimationView) findViewById(R.id.lottie_pk_result);
        rlTopVS = (RelativeLayout) findViewById(R.id.rl_top_vs);
        lottieTopVS = (LottieAnimationView) findViewById(R.id.lottie_top_vs);
        ivMe = (ImageView) findViewById(R.id.iv_me);
        tvMyScore = (TextView) findViewById(R.id.tv_my_score);
        tvMyScoreUnit = (TextView) findViewById(R.id.tv_my_score_unit);
        ivOther = (ImageView) findViewById(R.id.iv_others);
        tvOtherScore = (TextView) findViewById(R.id.tv_other_score);
        tvOtherScoreUnit = (TextView) findViewById(R.id.tv_other_score_unit);

        // Both typefaces are loaded from assets on each initView call: bold for the center score,
        // coefficient, unit and countdown, regular for the top VS scores.
        Typeface bold = Typeface.createFromAsset(context.getResources().getAssets(), "oswald_bold.ttf");
        Typeface meduim = Typeface.createFromAsset(context.getResources().getAssets(), "oswald_regular.ttf");

        rollTvScore.setTypeface(bold);
        tvMet.setTypeface(bold);
        tvScoreUnit.setTypeface(bold);
        tvCountDownTime.setTypeface(bold);

        tvMyScore.setTypeface(meduim);
        tvOtherScore.setTypeface(meduim);
    }

    private void initData() {
        // The opponent's summed score for this position is rounded to an int. Integer.compare with
        // the own total then gives 1, -1 or 0; for example, 900 against 850 gives 1.
        otherScore = (int) Math.round(getPkEngine().getSumQualityScore(getPosition()));
        // 按总成绩比较：1 赢，-1 输，0 平局
        pkResult = Integer.compare(getRecordEngine().getTotalQualityScore(), otherScore);
    }

    private void initProgress() {
        // Rest time is in seconds; for example, 30 gives a progress duration of 30000 ms.
        int totalTime = project.getRestTime();
        progressView.setTotalDuration(totalTime * 1000);
        // countDownObserver is already set here, because instance field initializers run during
        // construction.
        countTimer = new CountTimer(countDownObserver);
        getSoundEngine().playPriorityMessage(302);
        monitor.markStart();
    }

    private void initRollText() {
        // The score starts as the plain project score, set without animation (false).
        // changeRollingScore later rolls it to the multiplied value, using the 0-9 character order
        // added here.
        int qualityScore = getRecordEngine().getProjectScore(getPosition());
        rollTvScore.setAnimationDuration(1000);
        rollTvScore.setCharStrategy(Strategy.NormalAnimation());
        rollTvScore.addCharOrder("0123456789");
        rollTvScore.setAnimationInterpolator(new DecelerateInterpolator());
        rollTvScore.setText(String.valueOf(qualityScore), false);
        tvMet.setText(String.valueOf(project.getMet()));

        // The unit stays hidden until changeUnitAndCoefficient slides it in.
        tvScoreUnit.setVisibility(View.GONE);
    }

    // 第一阶段  主要控制 开始执行顶部的VS动画 && 控制圆圈开始打开进度，控制变化分数的VS出现动画
    private void firstStage() {
        initTopVSAnimation();
        moveProgress();
        moveVSContainer();

        scoreIn();

    }

    private void initTopVSAnimation() {
        // A loss and a tie share the fail clip. The clip is held on frame 1 and only played in
        // fourthStage, and it is never played for a tie.
        if (pkResult == 1) {
            lottieTopVS.setAnimation("pk_vs_win_portrait.json");
        } else {
            lottieTopVS.setAnimation("pk_vs_fail_portrait.json");
        }
        lottieTopVS.setFrame(1);
        lottieTopVS.pauseAnimation();
    }

    private void moveProgress() {
        // Slides the progress block up from 70dp below to its current translation.
        float height = rlProgress.getTranslationY();
        int moveOffset = DensityUtil.dpToPx(context, 70f);
        ObjectAnimator progressAnim = ObjectAnimator.ofFloat(rlProgress, "translationY", moveOffset * 1.0f, height);
        progressAnim.setDuration(300);
        progressAnim.setInterpolator(new DecelerateInterpolator());
        progressAnim.start();
        // The countdown starts together with the slide-in and uses the same project.getRestTime()
        // as the finish timer in delayFinish.
        progressView.setProgress(100);
        countTimer.start(project.getRestTime());
        rlProgress.setVisibility(View.VISIBLE);
    }

    private void moveVSContainer() {
        // Drops the VS bar in from 89dp above its current translation.
        float height = rlTopVS.getTranslationY();
        int moveOffset = DensityUtil.dpToPx(context, 89f);
        ObjectAnimator vsAnim = ObjectAnimator.ofFloat(rlTopVS, "translationY", -moveOffset * 1.0f, height);
        vsAnim.setDuration(300);
        vsAnim.setInterpolator(new DecelerateInterpolator());
        vsAnim.start();
        rlTopVS.setVisibility(View.VISIBLE);
        lottieTopVS.setVisibility(View.VISIBLE);
    }

    /**
     * 淡入有分数的VS Container -> 移动分数 & 翻滚数字 -> 淡入分数单位和系数距离
     */
    private void scoreIn() {
        // 分数、系数、乘号淡入
        ObjectAnimator scoreAlpha = ObjectAnimator.ofFloat(rollTvScore, "alpha", 0, 1f);
        scoreAlpha.setDuration(100);
        scoreAlpha.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator tvMetAlpha = ObjectAnimator.ofFloat(tvMet, "alpha", 0, 1f);
        tvMetAlpha.setDuration(100);
        tvMetAlpha.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator tvMultiplicationAlpha = ObjectAnimator.ofFloat(tvMultiplication, "alpha", 0, 1f);
        tvMultiplicationAlpha.setDuration(100);
        tvMultiplicationAlpha.setInterpolator(new DecelerateInterpolator());


        // The three views fade in together 200 ms after firstStage. Only the end of tvMet's fade
        // starts secondStage, so removing that listener stops the whole chain.
        Disposable d = Observable.timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    scoreAlpha.start();
                    rollTvScore.setVisibility(View.VISIBLE);

                    tvMetAlpha.start();
                    tvMet.setVisibility(View.VISIBLE);

                    tvMultiplicationAlpha.start();
                    tvMultiplication.setVisibility(View.VISIBLE);
                });
        compositeDisposable.add(d);

        // The listener is registered before the timer fires, so the end callback is not missed.
        tvMetAlpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                secondStage();
            }
        });
    }

    private void secondStage() {
        // After a 650 ms pause, the coefficient and the sign fade out while the score rolls to its
        // final value.
        Disposable d = Observable.timer(650, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    changeUnitAndCoefficient();
                    changeRollingScore();
                });
        compositeDisposable.add(d);
    }

    /**
     * 数字翻滚到最终分数（分数 × 系数），翻滚结束后进入第三阶段。
     */
    private void changeRollingScore() {
        // For example, a score of 120 with a MET of 3.5 rolls to 420, the product rounded to a
        // whole number.
        int qualityScore = getRecordEngine().getProjectScore(getPosition());
        rollTvScore.setText(String.valueOf(Math.round(qualityScore * project.getMet())));
        // A new listener is added each time this runs; its end callback is what starts thirdStage
        // through justScoreLocation.
        rollTvScore.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                justScoreLocation();
            }
        });
    }

    private void changeUnitAndCoefficient() {
        // 乘号
        float fx = tvMultiplication.getTranslationX();
        // The sign slides from its current X to translationX -40 px and fades out over 300 ms.
        ObjectAnimator fxAlpha = ObjectAnimator.ofFloat(tvMultiplication, "translationX", fx, -40f);
        fxAlpha.setDuration(300);
        fxAlpha.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator tvFxAlpha = ObjectAnimator.ofFloat(tvMultiplication, "alpha", 1f, 0);
        tvFxAlpha.setDuration(300);
        tvFxAlpha.setInterpolator(new DecelerateInterpolator());
        fxAlpha.start();
        tvFxAlpha.start();

        // 系数
        float metX = tvMet.getTranslationX();
        // The coefficient makes the same slide to -40 px and fade.
        ObjectAnimator metAlpha = ObjectAnimator.ofFloat(tvMet, "translationX", metX, -40f);
        metAlpha.setDuration(300);
        metAlpha.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator tvMetAlpha = ObjectAnimator.ofFloat(tvMet, "alpha", 1f, 0);
        tvMetAlpha.setDuration(300);
        tvMetAlpha.setInterpolator(new DecelerateInterpolator());

        metAlpha.start();
        tvMetAlpha.start();

        float unitX = tvScoreUnit.getTranslationX();
        // The unit does the reverse: it starts 40 px to the right and slides back to its current X
        // while fading in.
        ObjectAnimator unitAlpha = ObjectAnimator.ofFloat(tvScoreUnit, "translationX", 40f, unitX);
        unitAlpha.setDuration(300);
        unitAlpha.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator unitTvAlpha = ObjectAnimator.ofFloat(tvScoreUnit, "alpha", 0, 1f);
        unitTvAlpha.setDuration(300);
        unitTvAlpha.setInterpolator(new DecelerateInterpolator());
        unitAlpha.start();
        unitTvAlpha.start();
        tvScoreUnit.setVisibility(View.VISIBLE);
    }

    /**
     * 1. 中间的分数缩小并移动到顶部我的分数位置
     * 2. 刷新顶部VS分数并淡入，之后进入第四阶段
     * <p>
     * - 第三阶段需要在第二阶段的Animator执行onAnimationEnd()后执行。
     */
    private void thirdStage() {
        // Waits 1200 ms after the roll ends, then starts the shrink, the top-bar refresh and the
        // result delay at the same moment.
        Disposable d = Observable.timer(1200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    moveScore();
                    changeTopScores();
                    fourthStage();
                });
        compositeDisposable.add(d);
    }

    /**
     * 分数缩小，移动到顶部我的分数的位置。
     */
    private void moveScore() {
        // The offsets are the screen-position differences between the score container and the top
        // score text, and the extra 12dp + 20dp lifts the target higher. For example, container y
        // 800, score y 200 and 32dp = 96 px give fy 696, so the container moves 696 px up while
        // scaling to 0.
        int[] p = new int[2];
        int[] s = new int[2];
        rlChangeScoreContainer.getLocationOnScreen(p);
        tvMyScore.getLocationOnScreen(s);

        int fy = p[1] - s[1] + DensityUtil.dpToPx(context, 12f) + DensityUtil.dpToPx(context, 20f);
        int fx = p[0] - s[0];

        ViewPropertyAnimator translateAnim = rlChangeScoreContainer.animate();
        translateAnim.setInterpolator(new DecelerateInterpolator());
        translateAnim.setDuration(880);
        translateAnim.translationXBy(-fx);
        translateAnim.translationYBy(-fy);
        translateAnim.scaleX(0);
        translateAnim.scaleY(0);

        translateAnim.start();
    }

    private void changeTopScores() {
        // Uses the total quality score, not this project's score, so the top bar shows running
        // totals with a thousands comma.
        int qualityScore = getRecordEngine().getTotalQualityScore();
        tvMyScore.setText(getSplitScore(qualityScore));
        tvOtherScore.setText(getSplitScore(otherScore));

        // The top-bar parts appear 580 ms into the 880 ms shrink.
        Disposable d = Observable.timer(580, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> moveTopVSPart());
        compositeDisposable.add(d);
    }

    private void moveTopVSPart() {
        moveTopVS(ivMe);
        ivMe.setVisibility(View.VISIBLE);

        moveTopVS(ivOther);
        ivOther.setVisibility(View.VISIBLE);

        moveTopVS(tvMyScore);
        tvMyScore.setVisibility(View.VISIBLE);

        moveTopVS(tvOtherScore);
        tvOtherScore.setVisibility(View.VISIBLE);

        moveTopVS(tvMyScoreUnit);
        tvMyScoreUnit.setVisibility(View.VISIBLE);

        moveTopVS(tvOtherScoreUnit);
        tvOtherScoreUnit.setVisibility(View.VISIBLE);
    }

    /**
     * Each part rises from 15dp below its current translation while fading from 0 to 1 over 300
     * ms.
     */
    private void moveTopVS(View view) {
        float translateY = view.getTranslationY();
        int moveOffset = DensityUtil.dpToPx(context, 15f);
        ObjectAnimator vsAnim = ObjectAnimator.ofFloat(view, "translationY", moveOffset, translateY);
        vsAnim.setDuration(300);
        vsAnim.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 0, 1f);
        alphaAnim.setDuration(300);
        alphaAnim.setInterpolator(new DecelerateInterpolator());

        vsAnim.start();
        alphaAnim.start();

    }


    /**
     * 1. 顶部VS动画：平局不播放，赢了延时播放音效
     * 2. 显示 赢了/输了/平局 动画。
     */
    private void fourthStage() {
        // The 880 ms delay equals moveScore's shrink time, so the result shows once the score has
        // reached the top bar.
        Disposable d = Observable.timer(880, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    playTopVSAnimation();
                    playPKResultAnimation();
                });
        compositeDisposable.add(d);
    }

    private void playTopVSAnimation() {
        // Only a win plays the sound, 415 ms after the VS clip starts; a tie plays neither.
        if (pkResult == 1) {
            Disposable d = Observable.timer(415, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> getSoundEngine().playPriorityMessage(314));
            compositeDisposable.add(d);
        }
        if (pkResult != 0) {
            lottieTopVS.playAnimation();
        }
    }

    private void playPKResultAnimation() {
        if (pkResult == 1) {
            lottiePKResult.setAnimation("pk_result_win.json");
        } else if (pkResult == -1) {
            lottiePKResult.setAnimation("pk_result_fail.json");
        } else {
            lottiePKResult.setAnimation("pk_result_tie.json");
        }
        lottiePKResult.playAnimation();
        // The listener is added after playAnimation. On end, the top VS clip is set to loop from
        // frame 46 with a repeat count of 100.
        lottiePKResult.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                lottieTopVS.setMinFrame(46);
                lottieTopVS.setRepeatCount(100);
            }
        });
    }

    private void delayFinish() {
        // Rest seconds become milliseconds as a long, so the multiplication cannot overflow an
        // int.
        scheduleFinish(project.getRestTime() * 1000L);
    }

    private void scheduleFinish(long delayMs) {
        // Stores the start time and the full delay so onPause can work out what is left. For
        // example, a 30000 ms delay paused 12000 ms later leaves 18000 ms for onResume.
        finishRemainingMs = delayMs;
        finishStartMs = SystemClock.elapsedRealtime();
        finishDisposable = Observable.timer(delayMs, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> finish());
        compositeDisposable.add(finishDisposable);
    }

    /**
     * 计算分数容器和PK结果动画的<b>margin-top</b>，
     * 使其在去掉顶部90dp和底部70dp后的区域内居中。
     */
    private void initLayout() {
        // Deferred 100 ms so the heights are read after measuring rather than as zero. For
        // example, a height of 2000 px, 90dp = 270 and 70dp = 210 at 3x, and a container of 300
        // give a margin of (2000-270-210-300)/2 = 610.
        rlContainer.postDelayed(() -> {
            int parentHeight = rlContainer.getMeasuredHeight();
            int parentTopRadius = DensityUtil.dpToPx(context, 90f);
            int parentBottomRadius = DensityUtil.dpToPx(context, 70f);

            int scoreContainerHeight = rlChangeScoreContainer.getMeasuredHeight();
            // 顶部占 90dp，底部占 70dp
            marginTopTv = (parentHeight - parentTopRadius - parentBottomRadius - scoreContainerHeight) / 2;

            RelativeLayout.LayoutParams tvLp = (RelativeLayout.LayoutParams) rlChangeScoreContainer.getLayoutParams();
            tvLp.topMargin = marginTopTv;
            rlChangeScoreContainer.setLayoutParams(tvLp);

            // 设置PK结果的margin值
            // 规则是居中位置
            int lsize = DensityUtil.dpToPx(context, 375f);
            // The 375dp result animation is centered the same way; the margin goes negative when
            // the free area is shorter than 375dp.
            int lottieTopMargin = (parentHeight - parentTopRadius - parentBottomRadius - lsize) / 2;
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) lottiePKResult.getLayoutParams();
            lp.topMargin = lottieTopMargin;
            lottiePKResult.setLayoutParams(lp);
        }, 100);
    }

    private void justScoreLocation() {
        thirdStage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getSoundEngine().reset();
        // The monitor closes the rest through finishInRest, and the record it creates is appended
        // to the record engine.
        getRecordEngine().appendRecord(monitor.finishInRest().createRecord());
        if (countTimer != null) {
            countTimer.finish();
        }
        if (progressView != null) {
            progressView.pauseDraw();
            progressView.release();
        }
        // Disposing cancels every pending stage and finish timer, so none of them fires after
        // destroy.
        compositeDisposable.dispose();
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
        // Only a timer that has not fired is paused. remove also disposes it, and the elapsed time
        // is subtracted from what was left.
        if (finishDisposable != null && !finishDisposable.isDisposed()) {
            compositeDisposable.remove(finishDisposable);
            finishRemainingMs -= SystemClock.elapsedRealtime() - finishStartMs;
            finishPaused = true;
        }
    }

    @Override
    public void onResume() {
        if (countTimer != null) {
            countTimer.resume();
        }
        if (progressView != null) {
            progressView.resumeDraw();
        }
        if (finishPaused) {
            finishPaused = false;
            // Math.max keeps the delay at zero if the pause arithmetic went negative.
            scheduleFinish(Math.max(0L, finishRemainingMs));
        }
        super.onResume();
    }


    /**
     * Target of the aspect closure; the view and the join point are unused, and skipping simply
     * finishes the process at once.
     */
    public static final void skipRest(PortraitPRestProcess _this, View v, JoinPoint joinPoint) {
        _this.finish();
    }

    /**
     * Receives each countdown tick as the remaining seconds and shows them with a ″ mark.
     * Completion fades the view out, while finishing is left to the finish timer.
     */
    private final Observer<Long> countDownObserver = new CountTimer.SimpleCountTimer() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onNext(@NonNull Long aLong) {
            super.onNext(aLong);
            tvCountDownTime.setText(aLong + "″");
            playFinishSound(aLong);
        }

        @Override
        public void onError(@NonNull Throwable e) {
            super.onError(e);
            XUtil.showToast(e.getMessage());
        }

        @Override
        public void onComplete() {
            super.onComplete();
            playOutAnimator();
        }
    };

    // 倒计时结束语音播放
    public void playFinishSound(long time) {
        // The sound plays only on the tick that shows 1.
        if (time == 1) {
            getSoundEngine().playPriorityMessage(308);
        }
    }

    /**
     * 隐藏当前布局（淡出）
     */
    private void playOutAnimator() {
        // Fades the whole root view to alpha 0 over 300 ms; the process itself stays until
        // finish() runs.
        ViewPropertyAnimator outAnim = getView().animate();
        outAnim.setDuration(300);
        outAnim.setInterpolator(new DecelerateInterpolator());
        outAnim.alpha(0f);
        outAnim.start();
    }

    private String getSplitScore(int score) {
        // Scores below 1000, negatives included, are returned unchanged.
        if (score < 1000) {
            return String.valueOf(score);
        }
        // Splits off the last three digits and pads them to three: 1005 gives "1,005" and 1234
        // gives "1,234". Only one comma is added, so 1234567 gives "1234,567".
        int thousand = score / 1000;
        int bb = score - thousand * 1000;
        return thousand + "," + (bb < 10 ? "00" + bb : bb < 100 ? "0" + bb : bb);
    }

    // 不声明受检异常地原样抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original Throwable is thrown as is, without
        // wrapping. The RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

}
