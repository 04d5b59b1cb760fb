/*
 * Drives the rest break between exercises in PK mode. It shows the player's project score
 * multiplied into a final score, compares the player's total quality score with the opponent's,
 * and plays a win, loss or tie result while a countdown runs. onViewCreate binds the views,
 * computes the result, starts the countdown and progress bar, starts a chain of timed animation
 * stages, and schedules the end of the break after the project's rest time. Every Rx timer goes
 * into one CompositeDisposable, so pausing, resuming and destroying can cancel pending steps. The
 * skip button ends the break early through the click aspect.
 */
package com.welraria.sport.impl.process.pk;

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
 * PK对战模式的休息过程
 */
public class PRestProcess extends BaseProcess implements IProjectInfo {
    /**
     * Static description of the skip button's click lambda. initJoinPoints builds it once in the
     * static block, and aroundOnClick reuses it for every join point it makes.
     */
    private static JoinPoint.StaticPart skipRestJoinPoint;

    static {
        initJoinPoints();
    }

    private Context context;
    private final ExerciseProject project;
    private final IRestMonitor monitor;
    /**
     * Result of comparing the player's total quality score with the opponent's, set in initData: 1
     * for a win, 0 for a tie, -1 for a loss. It picks the Lottie files and decides whether the win
     * sound plays.
     */
    private int pkResult = 0;
    private CountTimer countTimer;
    /**
     * Opponent's summed quality score for this position, rounded to int. It is compared in
     * initData and shown in the top VS bar.
     */
    private int otherScore;
    /**
     * Holds every Rx timer of this process so onDestroy can cancel them all at once. RxJava
     * disposes at once anything added after dispose.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Pending end-of-rest timer. It is null while paused and before delayFinish first runs.
     */
    private Disposable finishDisposable;
    /**
     * Milliseconds left until the break ends. The value -1 means delayFinish has not run yet, so
     * onResume must not schedule an end before onViewCreate. Example: a 30 s rest paused after 12
     * s leaves 18000.
     */
    private long remainingFinishMillis = -1;
    /**
     * elapsedRealtime at which the current end timer was scheduled. onPause uses it to subtract
     * the time already waited.
     */
    private long finishStartTime;
    private RelativeLayout rlChangeScoreContainer;
    private RollingTextView rollTvScore;
    private TextView tvMultiplication, tvMet, tvScoreUnit;
    private RelativeLayout rlProgress;
    private AnimatorProgressView progressView;
    private TextView tvCountDownTime;
    private LottieAnimationView lottiePKResult;
    private RelativeLayout rlTopVS;
    private LottieAnimationView lottieTopVS;
    private ImageView ivMe;
    private TextView tvMyScore, tvMyScoreUnit;
    private ImageView ivOther;
    private TextView tvOtherScore, tvOtherScoreUnit;

    /**
     * Countdown callbacks from CountTimer. They write to views, so they only work after initView
     * has bound those views.
     */
    private final Observer<Long> countDownObserver = new CountTimer.SimpleCountTimer() {
        @Override
        @SuppressLint("SetTextI18n")
        public void onNext(@NonNull Long aLong) {
            super.onNext(aLong);
            // Shows the whole seconds left followed by a double-prime mark, so 5 is shown as 5″.
            tvCountDownTime.setText(aLong + String.valueOf('″'));
            playFinishSound(aLong);
        }

        @Override
        public void onComplete() {
            super.onComplete();
            // When the countdown ends, the view fades out. The break itself ends separately,
            // through the delayFinish timer.
            playOutAnimator();
        }

        @Override
        public void onError(@NonNull Throwable e) {
            super.onError(e);
            XUtil.showToast(e.getMessage());
        }
    };

    public PRestProcess(IProcessEngine engine, ExerciseProject project) {
        super(engine);
        this.project = project;
        // The monitor gets this process as its IProjectInfo. onDestroy appends the record built
        // from it.
        this.monitor = getRecordEngine().createMonitor(IRestMonitor.class, this);
    }

    /** 结束动画 */
    private void playOutAnimator() {
        // Fades the whole rest view to transparent over 300 ms. It neither removes the view nor
        // ends the process.
        ViewPropertyAnimator animator = getView().animate();
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.alpha(0f);
        animator.start();
    }

    /** 休息环节播报完成音,数字为整数，所以显式为1时播出 */
    public void playFinishSound(long aLong) {
        // The countdown emits whole seconds, so the cue plays once, on the value 1.
        if (aLong == 1) {
            getSoundEngine().playPriorityMessage(308);
        }
    }

    /** 休息固定时长后结束 */
    private void delayFinish() {
        // restTime is in seconds; the long multiplier keeps the product in long arithmetic. This
        // timer runs separately from countTimer; onPause cancels it and keeps the time left for
        // onResume, and disposing compositeDisposable cancels it.
        long delay = remainingFinishMillis >= 0 ? remainingFinishMillis : project.getRestTime() * 1000L;
        // Storing the full delay here gives the next pause the right base to subtract the elapsed
        // time from.
        remainingFinishMillis = delay;
        finishStartTime = SystemClock.elapsedRealtime();
        // finish runs on the main thread once the delay has elapsed.
        @NonNull Disposable disposable = Observable.timer(delay, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((aLong) -> {
            finish();
        });
        finishDisposable = disposable;
        compositeDisposable.add(disposable);
    }

    /** 初始化休息倒计时 */
    private void initProgress() {
        int restTime = project.getRestTime();
        // Total bar duration in milliseconds; a 30 s rest gives 30000.
        progressView.setTotalDuration(restTime * 1000);
        // countTimer must exist before firstStage runs, because moveProgress starts it.
        countTimer = new CountTimer(countDownObserver);
        /* 语音播报 */
        getSoundEngine().playPriorityMessage(302);
        // Marks the rest start in the monitor; getProjectStartTime later reads it back.
        monitor.markStart();
    }

    /** 计算对手分数与PK结果 */
    private void initData() {
        otherScore = (int) Math.round(getPkEngine().getSumQualityScore(getPosition()));
        // Integer.compare gives 1 when the player's total is higher than the opponent's, 0 on a
        // tie and -1 otherwise; 1200 against 1150 gives 1.
        pkResult = Integer.compare(getRecordEngine().getTotalQualityScore(), otherScore);
    }

    /**
     * Shows the plain project score and the MET value, and hides the unit until
     * changeUnitAndCoefficient reveals it. The digit order lets the rolling view animate from
     * digit to digit later.
     */
    private void initRollText() {
        int projectScore = getRecordEngine().getProjectScore(getPosition());
        rollTvScore.setAnimationDuration(1000);
        rollTvScore.setCharStrategy(Strategy.NormalAnimation());
        rollTvScore.addCharOrder("0123456789");
        rollTvScore.setAnimationInterpolator(new DecelerateInterpolator());
        // false sets the first value without rolling, so the later setText in changeRollingScore
        // rolls up from this value.
        rollTvScore.setText(String.valueOf(projectScore), false);

        tvMet.setText(String.valueOf(project.getMet()));
        tvScoreUnit.setVisibility(View.GONE);
    }

    private void initView() {
        getView().setBackgroundColor(getContext().getResources().getColor(R.color.color_bg_black_40));
        rlChangeScoreContainer = findViewById(R.id.rl_change_score_container);
        rollTvScore = findViewById(R.id.tv_score);
        tvMultiplication = findViewById(R.id.tv_multiplication);
        tvMet = findViewById(R.id.tv_met);
        tvScoreUnit = findViewById(R.id.tv_score_unit);
        rlProgress = findViewById(R.id.rl_progress);
        progressView = findViewById(R.id.progress_count_down_rest);
        tvCountDownTime = findViewById(R.id.tv_count_down_time_rest);
        // The skip button goes through aroundOnClick, so the click aspect wraps the finish call.
        findViewById(R.id.tv_skip_rest).setOnClickListener((v) -> aroundOnClick(v));
        lottiePKResult = findViewById(R.id.lottie_pk_result);
        rlTopVS = findViewById(R.id.rl_top_vs);
        lottieTopVS = findViewById(R.id.lottie_top_vs);
        ivMe = findViewById(R.id.iv_me);
        tvMyScore = findViewById(R.id.tv_my_score);
        tvMyScoreUnit = findViewById(R.id.tv_my_score_unit);
        ivOther = findViewById(R.id.iv_others);
        tvOtherScore = findViewById(R.id.tv_other_score);
        tvOtherScoreUnit = findViewById(R.id.tv_other_score_unit);
        // Both fonts are loaded from the app's assets each time the view is built.
        Typeface boldTypeface = Typeface.createFromAsset(context.getResources().getAssets(), "oswald_bold.ttf");
        Typeface regularTypeface = Typeface.createFromAsset(context.getResources().getAssets(), "oswald_regular.ttf");
        rollTvScore.setTypeface(boldTypeface);
        tvMet.setTypeface(boldTypeface);
        tvScoreUnit.setTypeface(boldTypeface);
        tvCountDownTime.setTypeface(boldTypeface);
        tvMyScore.setTypeface(regularTypeface);
        tvOtherScore.setTypeface(regularTypeface);
    }

    @Override
    public View onCreateView(Context context, ViewGroup viewGroup) {
        this.context = context;
        // Inflates the layout into viewGroup. The context is kept for dp conversion and asset
        // loading.
        return LayoutInflater.from(context).inflate(R.layout.sport_pk_rest_layout, viewGroup);
    }

    @Override
    public void onViewCreate(View view) {
        // Order matters here. Views must be bound before any init step. initData must set pkResult
        // before firstStage picks the VS animation. initProgress must create countTimer before
        // moveProgress starts it.
        super.onViewCreate(view);
        getLogEngine().addEvent(getStage(), 4);
        initView();
        initData();
        initRollText();
        initProgress();
        firstStage();
        delayFinish();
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
        // CompositeDisposable.remove also disposes the timer, which cancels the pending finish.
        // The time already waited is subtracted and clamped at zero, so 18000 left minus 5000
        // waited leaves 13000.
        if (finishDisposable != null && !finishDisposable.isDisposed()) {
            compositeDisposable.remove(finishDisposable);
            remainingFinishMillis = Math.max(0L, remainingFinishMillis - (SystemClock.elapsedRealtime() - finishStartTime));
            finishDisposable = null;
        }
    }

    @Override
    public void onResume() {
        if (countTimer != null) {
            countTimer.resume();
        }
        // Restarts the end timer with the time left only after a pause. A value of -1 means the
        // break never started, and a non-null timer means one is still running.
        if (finishDisposable == null && remainingFinishMillis >= 0) {
            delayFinish();
        }
        if (progressView != null) {
            progressView.resumeDraw();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets sound, stores the rest record and stops the countdown and the bar. Then it
        // disposes every pending timer, so no stage callback fires after destroy.
        getSoundEngine().reset();
        getRecordEngine().appendRecord(this.monitor.finishInRest().createRecord());
        if (countTimer != null) {
            countTimer.finish();
        }
        if (progressView != null) {
            progressView.pauseDraw();
            progressView.release();
        }
        compositeDisposable.dispose();
    }

    @Override
    public int getStage() {
        return 3;
    }

    @Override
    public ExerciseProject getProject() {
        return this.project;
    }

    @Override
    public long getProjectStartTime() {
        return monitor.getStartTime();
    }

    private void justScoreLocation() {
        thirdStage();
    }

    /**
     * Stage one prepares the VS bar, slides in the progress bar and the VS container, and fades in
     * the score. Stage two starts when the MET fade-in ends.
     */
    private void firstStage() {
        initTopVSAnimation();
        moveProgress();
        moveVSContainer();
        scoreIn();
    }

    private void scoreIn() {
        ObjectAnimator scoreAnimator = ObjectAnimator.ofFloat(rollTvScore, "alpha", 0f, 1f);
        scoreAnimator.setDuration(100);
        scoreAnimator.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator metAnimator = ObjectAnimator.ofFloat(tvMet, "alpha", 0f, 1f);
        metAnimator.setDuration(100);
        metAnimator.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator coefficientAnimator = ObjectAnimator.ofFloat(tvMultiplication, "alpha", 0f, 1f);
        coefficientAnimator.setDuration(100);
        coefficientAnimator.setInterpolator(new DecelerateInterpolator());

        // After 200 ms, the score, the MET and the multiplication sign fade in together over 100
        // ms and are made visible.
        @NonNull Disposable disposable = Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((aLong) -> {
            scoreAnimator.start();
            rollTvScore.setVisibility(View.VISIBLE);
            metAnimator.start();
            tvMet.setVisibility(View.VISIBLE);
            coefficientAnimator.start();
            tvMultiplication.setVisibility(View.VISIBLE);
        });
        compositeDisposable.add(disposable);

        // The end of the MET fade is the only trigger for secondStage.
        metAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                secondStage();
            }
        });
    }

    /**第二阶段 */
    private void secondStage() {
        // 650 ms after the fade-in, the sign and the MET slide away and the score rolls to its
        // multiplied value.
        @NonNull Disposable disposable = Observable.timer(650, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((aLong) -> {
            changeUnitAndCoefficient();
            changeRollingScore();
        });
        compositeDisposable.add(disposable);
    }

    private void changeUnitAndCoefficient() {
        // The sign and the MET slide from their current X offset to -40 px and fade out. At the
        // same time, the unit slides in from +40 px back to its own offset and fades in. All of
        // these run for 300 ms.
        float rollX = tvMultiplication.getTranslationX();
        ObjectAnimator coefficientMoveAnimator = ObjectAnimator.ofFloat(tvMultiplication, "translationX", rollX, -40);
        coefficientMoveAnimator.setDuration(300);
        coefficientMoveAnimator.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator coefficientFadeAnimator = ObjectAnimator.ofFloat(tvMultiplication, "alpha", 1f, 0f);
        coefficientFadeAnimator.setDuration(300);
        coefficientFadeAnimator.setInterpolator(new DecelerateInterpolator());
        coefficientMoveAnimator.start();
        coefficientFadeAnimator.start();

        float metX = tvMet.getTranslationX();
        ObjectAnimator metMoveAnimator = ObjectAnimator.ofFloat(tvMet, "translationX", metX, -40);
        metMoveAnimator.setDuration(300);
        metMoveAnimator.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator metFadeAnimator = ObjectAnimator.ofFloat(tvMet, "alpha", 1f, 0f);
        metFadeAnimator.setDuration(300);
        metFadeAnimator.setInterpolator(new DecelerateInterpolator());
        metMoveAnimator.start();
        metFadeAnimator.start();

        float unitX = tvScoreUnit.getTranslationX();
        ObjectAnimator unitMoveAnimator = ObjectAnimator.ofFloat(tvScoreUnit, "translationX", 40, unitX);
        unitMoveAnimator.setDuration(300);
        unitMoveAnimator.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator unitFadeAnimator = ObjectAnimator.ofFloat(tvScoreUnit, "alpha", 0f, 1f);
        unitFadeAnimator.setDuration(300);
        unitFadeAnimator.setInterpolator(new DecelerateInterpolator());
        unitMoveAnimator.start();
        unitFadeAnimator.start();
        tvScoreUnit.setVisibility(View.VISIBLE);
    }

    /** 数字滚动 */
    private void changeRollingScore() {
        int projectScore = getRecordEngine().getProjectScore(getPosition());
        // The final score is the project score times the MET, rounded; 80 × 1.5 = 120.0 shows 120.
        float temp = projectScore * project.getMet();
        rollTvScore.setText(String.valueOf(Math.round(temp)));

        // When the roll ends, the third stage starts.
        rollTvScore.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                justScoreLocation();
            }
        });
    }

    /** 第三阶段 */
    private void thirdStage() {
        // 1200 ms after the roll, the score container shrinks away, the top VS scores are filled
        // in and stage four is scheduled.
        @NonNull Disposable disposable = Observable.timer(1200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((aLong) -> {
            moveScore();
            changeTopScores();
            fourthStage();
        });
        compositeDisposable.add(disposable);
    }

    /** 上移 */
    private void moveProgress() {
        // Slides the progress bar up from 70 dp below its current offset, fills it and starts the
        // countdown with the rest time in seconds.
        float y = rlProgress.getTranslationY();
        int dp69 = DensityUtil.dpToPx(context, 70);
        ObjectAnimator animator = ObjectAnimator.ofFloat(rlProgress, "translationY", dp69 * 1f, y);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
        progressView.setProgress(100f);
        countTimer.start(project.getRestTime());
        rlProgress.setVisibility(View.VISIBLE);
    }

    /** 移动score和met */
    private void moveScore() {
        // Moves the container 220 dp left and 130 dp up from where it is, while scaling it to zero
        // over 880 ms.
        ViewPropertyAnimator animator = rlChangeScoreContainer.animate();
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(880);
        int dp220 = DensityUtil.dpToPx(context, 220);
        animator.translationXBy(-dp220);
        int dp130 = DensityUtil.dpToPx(context, 130);
        animator.translationYBy(-dp130);
        animator.scaleX(0f);
        animator.scaleY(0f);
        animator.start();
    }

    /** 更改顶部VS的内容 */
    private void changeTopScores() {
        // Both totals are shown with a thousands comma. The text parts appear 580 ms later.
        int score = getRecordEngine().getTotalQualityScore();
        tvMyScore.setText(getSplitScore(score));
        tvOtherScore.setText(getSplitScore(otherScore));
        @NonNull Disposable disposable = Observable.timer(580, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((aLong) -> {
            moveTopVSPart();
        });
        compositeDisposable.add(disposable);
    }

    /** 移动顶部VS文字部分 */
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

    /** 移动顶部VS */
    private void moveTopVS(View view) {
        // Each item rises from 15 dp below its offset back to that offset while fading in, over
        // 300 ms.
        float y = view.getTranslationY();
        int dp69 = DensityUtil.dpToPx(context, 15);
        ObjectAnimator moveAnimator = ObjectAnimator.ofFloat(view, "translationY", dp69, y);
        moveAnimator.setDuration(300);
        moveAnimator.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        fadeAnimator.setDuration(300);
        fadeAnimator.setInterpolator(new DecelerateInterpolator());
        moveAnimator.start();
        fadeAnimator.start();
    }

    /** 移动顶部VS容器 */
    private void moveVSContainer() {
        // The VS container drops in from 89 dp above its offset over 300 ms.
        float y = rlTopVS.getTranslationY();
        int dp89 = DensityUtil.dpToPx(context, 89);
        ObjectAnimator animator = ObjectAnimator.ofFloat(rlTopVS, "translationY", -dp89 * 1f, y);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
        rlTopVS.setVisibility(View.VISIBLE);
        lottieTopVS.setVisibility(View.VISIBLE);
    }


    /** 初始化顶部VS动画位置 */
    private void initTopVSAnimation() {
        // A win loads the win VS animation, and a loss or a tie loads the fail one. It stays
        // paused on frame 1 until playTopVSAnimation runs.
        if (pkResult == 1) {
            lottieTopVS.setAnimation("pk_vs_win.json");
        } else {
            lottieTopVS.setAnimation("pk_vs_fail.json");
        }
        lottieTopVS.setFrame(1);
        lottieTopVS.pauseAnimation();
    }

    /** 第四阶段 */
    private void fourthStage() {
        // 880 ms after the score moves, the VS and result animations start together.
        @NonNull Disposable disposable = Observable.timer(880, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((aLong) -> {
            playTopVSAnimation();
            playPKResultAnimation();
        });
        compositeDisposable.add(disposable);
    }

    private void playTopVSAnimation() {
        // On a win, the sound cue plays 415 ms in. On a tie, the VS animation stays paused.
        if (pkResult == 1) {
            @NonNull Disposable disposable = Observable.timer(415, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((aLong) -> {
                getSoundEngine().playPriorityMessage(314);
            });
            compositeDisposable.add(disposable);
        }
        if (pkResult != 0) {
            lottieTopVS.playAnimation();
        }
    }

    private void playPKResultAnimation() {
        // The result animation is chosen from all three pkResult values.
        if (pkResult == 1) {
            lottiePKResult.setAnimation("pk_result_win.json");
        } else if (pkResult == -1) {
            lottiePKResult.setAnimation("pk_result_fail.json");
        } else {
            lottiePKResult.setAnimation("pk_result_tie.json");
        }
        lottiePKResult.playAnimation();
        // After the result animation ends, the VS animation is held from frame 46 onward and
        // repeated.
        lottiePKResult.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                lottieTopVS.setMinFrame(46);
                lottieTopVS.setRepeatCount(100);
            }
        });
    }

    /** 跳过休息：点击经切面处理后结束 */
    private void aroundOnClick(View view) {
        // Builds the join point for this click and hands the aspect a closure; the aspect's
        // aroundClick decides whether skipRestAroundBody runs. Any throwable is rethrown
        // unchecked.
        try {
            JoinPoint joinPoint = Factory.makeJP(skipRestJoinPoint, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundClick(new PRestProcess$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Body that the closure runs: it ends the rest break at once, without waiting for the timer.
     */
    public static final void skipRestAroundBody(PRestProcess process, View view, JoinPoint joinPoint) {
        process.finish();
    }

    private static void initJoinPoints() {
        // Describes the skip lambda's signature for join points. It runs once, from the static
        // block.
        Factory factory = new Factory("PRestProcess.java", PRestProcess.class);
        skipRestJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$1", "com.welraria.sport.impl.process.pk.PRestProcess",
                        "android.view.View", "v", "", "void"), 159);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Inserts one comma before the last three digits: 999 stays 999, 1005 becomes 1,005 and 12345
     * becomes 12,345. Only one comma is added, so 1234567 becomes 1234,567.
     */
    private String getSplitScore(int qualityScore) {
        String result;
        if (qualityScore < 1000) {
            result = String.valueOf(qualityScore);
        } else {
            int temp = qualityScore / 1000;
            int remainder = qualityScore - temp * 1000;
            String remainderString;
            // Pads the lower part to three digits, so a remainder of 5 becomes 005.
            if (remainder < 10) {
                remainderString = "00" + remainder;
            } else if (remainder < 100) {
                remainderString = "0" + remainder;
            } else {
                remainderString = String.valueOf(remainder);
            }
            result = temp + "," + remainderString;
        }
        return result;
    }
}
