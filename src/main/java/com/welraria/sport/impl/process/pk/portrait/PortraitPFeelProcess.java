/*
 * Shows the portrait end-of-PK result screen. It compares the user's total quality score with the
 * opponent's summed score, plays a win, loss or tie Lottie animation, and fades the score panel
 * in. onCreateView stores the context and inflates the layout. onViewCreate then runs initView,
 * initData and firstStage in that order, because initData needs the views and firstStage needs
 * pkResult. Delayed steps run on Rx timers held in one CompositeDisposable that onDestroy
 * disposes. The process finishes when the confetti ends on a win, or when the result animation
 * ends otherwise.
 */
package com.welraria.sport.impl.process.pk.portrait;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.view.animation.DecelerateInterpolator;

import com.airbnb.lottie.LottieAnimationView;
import com.welraria.sport.R;
import com.welraria.sport.impl.engine.IProcessEngine;
import com.welraria.sport.impl.process.BaseProcess;

import app.util.DensityUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 课程结束页面
 */
public class PortraitPFeelProcess extends BaseProcess {

    private LottieAnimationView lottieResult;
    private LottieAnimationView lottieConfetti;
    private RelativeLayout rlScoreInfo;
    private TextView tvMyScore;
    private TextView tvOtherScore;
    /**
     * Holds the Integer.compare result set in initData: 1 for a win, -1 for a loss, 0 for a tie;
     * firstStage reads it to choose how the screen ends.
     */
    private int pkResult = 0;
    /**
     * Set in onCreateView; initView and scoreDownMove read it, so they only work after the view
     * has been created.
     */
    private Context context;
    /**
     * Collects every timer subscription so onDestroy can cancel callbacks still pending when the
     * screen is torn down.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public PortraitPFeelProcess(IProcessEngine engine) {
        super(engine);
    }

    /**
     * 第一阶段，展示动画以及音效（对战结果、彩带烟花（只有赢后出现）、和其它人质量分对比）
     */
    private void firstStage() {
        lottieResult.playAnimation();
        // The score panel starts sliding in 282 ms after the result animation begins, on the main
        // thread because it touches views.
        Disposable d = Observable.timer(282, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignore -> scoreDownMove());
        compositeDisposable.add(d);

        // On a win, confetti starts at 930 ms and overlapping sound 307 plays at 996 ms, and
        // finish comes from the confetti listener instead of the result animation.
        if(pkResult == 1){
            d = Observable.timer(930, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ignore -> playConfettiAnimation());
            compositeDisposable.add(d);
            d = Observable.timer(996, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ignore -> getSoundEngine().playOverlappingMessage(307));
            compositeDisposable.add(d);
        } else {
            // On a loss or tie, no confetti plays, so the end of the result animation is the only
            // place finish is called.
            lottieResult.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    finish();
                }
            });
        }

    }

    /**
     * Formats with one thousands separator, e.g. 12345 gives head 12, bottom 345 and "12,345";
     * 1050 gives "1,050" and 1005 "1,005". Values under 1000 are shown unchanged.
     */
    private String getSplitScore(int qualityScore) {
        String score;
        if (qualityScore < 1000) {
            score = String.valueOf(qualityScore);
        } else {
            int head = qualityScore / 1000;
            int bottom = qualityScore - head * 1000;
            // Pads the remainder to three digits, so 12005 gives bottom 5 and "12,005"; head is
            // not split further, so 1234567 gives "1234,567".
            String bottomStr = bottom < 10 ? "00" + bottom : bottom < 100 ? "0" + bottom : (bottom + "");
            score = head + "," + bottomStr;
        }
        return score;
    }

    /**
     * 初始化页面数据
     */
    private void initData() {
        // The opponent's score is the sum requested for the last project index, projectCount - 1,
        // rounded to the nearest int.
        int qualityScore2=(int) Math.round(getPkEngine().getSumQualityScore(getRecordEngine().getOriginData().getProjectCount() - 1));
        int qualityScore1=getRecordEngine().getTotalQualityScore();
        tvMyScore.setText(getSplitScore(qualityScore1));
        tvOtherScore.setText(getSplitScore(qualityScore2));
        // Integer.compare on ints returns exactly -1, 0 or 1, so the three branches below cover
        // every outcome.
        int compare = Integer.compare(qualityScore1, qualityScore2);
        pkResult = compare;
        if(compare == 1){ //赢了
            lottieResult.setAnimation("pk_feel_result_success_portrait.json");
            //有彩带动画
        }else if(compare == -1) { //输了
            lottieResult.setAnimation("pk_feel_result_fail_portrait.json");
        }else{ //平了
            lottieResult.setAnimation("pk_feel_result_tie_portrait.json");
        }
        // Feedback is recorded as "SO_SO" whatever the result.
        getRecordEngine().setFeelBack("SO_SO");
    }

    private void initView() {
        getView().setBackgroundColor(getContext().getResources().getColor(R.color.color_bg_black_40));
        lottieResult = (LottieAnimationView) findViewById(R.id.lottie_result_bg);
        lottieConfetti = (LottieAnimationView) findViewById(R.id.lottie_confetti);
        rlScoreInfo = (RelativeLayout) findViewById(R.id.rl_score_info);
        tvMyScore = (TextView) findViewById(R.id.tv_my_score);
        tvOtherScore = (TextView) findViewById(R.id.tv_other_score);
        // The font is loaded from assets each time the view is built and shared by both score
        // labels.
        Typeface typeFace = Typeface.createFromAsset(context.getResources().getAssets(), "oswald_bold.ttf");
        tvMyScore.setTypeface(typeFace);
        tvOtherScore.setTypeface(typeFace);
    }

    /**
     * 彩带动画
     */
    private void playConfettiAnimation() {
        lottieConfetti.setAnimation("pk_feel_confetti_portrait.json");
        lottieConfetti.playAnimation();
        // The listener fires once the confetti ends and closes the process; it is only attached on
        // the win path.
        lottieConfetti.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                finish();
            }
        });
    }

    private void scoreDownMove() {
        float currentTranslate = rlScoreInfo.getTranslationY();
        // Moves the panel from 16 dp above back to its current translation while alpha goes from 0
        // to 1, both over 500 ms with deceleration.
        ObjectAnimator moveAnimator = ObjectAnimator.ofFloat(rlScoreInfo, "translationY",
                -DensityUtil.dpToPx(context, 16.0F), currentTranslate);
        moveAnimator.setDuration(500L);
        moveAnimator.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rlScoreInfo, "alpha", 0f, 1f);
        alphaAnimator.setDuration(500L);
        alphaAnimator.setInterpolator(new DecelerateInterpolator());

        moveAnimator.start();
        alphaAnimator.start();
        rlScoreInfo.setVisibility(View.VISIBLE);

    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        this.context = context;
        return View.inflate(context, R.layout.sport_pk_feel_layout_portrait, parent);
    }

    @Override
    public void onViewCreate(View view) {
        super.onViewCreate(view);
        initView();
        initData();
        firstStage();
    }

    @Override
    public void onDestroy() {
        // Stops sound and video and cancels pending timers before the base teardown, so no delayed
        // callback touches released views.
        getSoundEngine().reset();
        getVideoEngine().reset();
        compositeDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        getLogEngine().addEvent(0, 9);
    }
}
