/*
 * Shows the PK result screen at the end of a session. It compares the user's total quality score
 * with the opponent's summed score, shows both with a thousands comma, and picks a win, loss or
 * tie Lottie animation. It also records a "SO_SO" feedback. onViewCreate then runs a timed
 * sequence. The result animation plays, the score panel slides in after 282 ms, and on a win
 * confetti and a sound follow. The process finishes when the confetti ends on a win, or when the
 * result animation ends otherwise. The timers share one CompositeDisposable, which onDestroy
 * disposes.
 */
package com.welraria.sport.impl.process.pk;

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

public class PFeelProcess extends BaseProcess {

    private Context context;
    private TextView tvMyScore;
    private TextView tvOtherScore;
    private LottieAnimationView lottieResult;
    private LottieAnimationView lottieConfetti;
    private RelativeLayout rlScoreInfo;

    /**
     * Holds Integer.compare(user, opponent), which is 1 for a win, -1 for a loss and 0 for a tie.
     * initData sets it and firstStage reads it.
     */
    private int pkResult = 0;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public PFeelProcess(IProcessEngine processEngine) {
        super(processEngine);
    }

    @Override
    public View onCreateView(Context context, ViewGroup container) {
        // Kept for initView's typeface lookup and scoreDownMove's dp conversion, so onCreateView
        // must run before both.
        this.context = context;
        return View.inflate(context, R.layout.sport_pk_feel_layout, container);
    }

    @Override
    public void onViewCreate(View view) {
        super.onViewCreate(view);

        // The order matters: initView binds the views that initData fills, and initData sets
        // pkResult and the result animation that firstStage depends on.
        initView();
        initData();
        firstStage();
    }

    @Override
    public void onStart() {
        getLogEngine().addEvent(0, 9);
    }

    @Override
    public void onDestroy() {
        getSoundEngine().reset();
        getVideoEngine().reset();
        // Disposing cancels any timer still pending, so its scoreDownMove, confetti or sound
        // callback does not run after teardown.
        compositeDisposable.dispose();

        super.onDestroy();
    }

    private void initView() {
        this.getView().setBackgroundColor(getContext().getResources().getColor(R.color.color_bg_black_40));

        lottieResult = (LottieAnimationView) this.findViewById(R.id.lottie_result_bg);
        lottieConfetti = (LottieAnimationView) this.findViewById(R.id.lottie_confetti);
        rlScoreInfo = (RelativeLayout) this.findViewById(R.id.rl_score_info);
        tvMyScore = (TextView) this.findViewById(R.id.tv_my_score);
        tvOtherScore = (TextView) this.findViewById(R.id.tv_other_score);

        Typeface typeface = Typeface.createFromAsset(context.getResources().getAssets(), "oswald_bold.ttf");
        tvMyScore.setTypeface(typeface);
        tvOtherScore.setTypeface(typeface);
    }

    private void initData() {
        // Passes the last project index, projectCount - 1, to the PK engine and rounds the
        // returned sum to the nearest int.
        int aiScore = (int) Math.round(getPkEngine().getSumQualityScore(getRecordEngine().getOriginData().getProjectCount() - 1));
        int tekScore = getRecordEngine().getTotalQualityScore();

        tvMyScore.setText(getSplitScore(tekScore));
        tvOtherScore.setText(getSplitScore(aiScore));

        // For example, 1200 against 980 gives 1 and picks the success animation, and 980 against
        // 980 gives 0 and picks the tie animation.
        pkResult = Integer.compare(tekScore, aiScore);
        if (pkResult == 1) {
            // 你赢了
            lottieResult.setAnimation("pk_feel_result_success.json");
        } else if (pkResult == -1) {
            // 你输了
            lottieResult.setAnimation("pk_feel_result_fail.json");
        } else {
            // 势均力敌
            lottieResult.setAnimation("pk_feel_result_tie.json");
        }

        getRecordEngine().setFeelBack("SO_SO");
    }

    private String getSplitScore(int score) {
        String result;
        // Scores below 1000, including negative ones, are printed unchanged.
        if (score < 1000) {
            result = String.valueOf(score);
        } else {
            // For 12045, p1 is 12 and p2 is 45, which is padded to "045", giving "12,045". Only
            // one comma is inserted, before the last three digits.
            int p1 = score / 1000;
            int p2 = score - p1 * 1000;
            String p2Str = p2 < 10 ? "00" + p2 : p2 < 100 ? "0" + p2 : p2 + "";
            result = p1 + "," + p2Str;
        }
        return result;
    }

    private void firstStage() {
        lottieResult.playAnimation();

        // Timer callbacks are moved to the main thread because each one touches views or starts
        // animations.
        Disposable d1 = Observable.timer(282, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> scoreDownMove());
        compositeDisposable.add(d1);

        // On a win, confetti starts at 930 ms and sound 307 at 996 ms, and the finish comes from
        // the confetti's end rather than from lottieResult.
        if (pkResult == 1) {
            Disposable d2 = Observable.timer(930, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> playConfettiAnimation());
            compositeDisposable.add(d2);

            Disposable d3 = Observable.timer(996, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> getSoundEngine().playOverlappingMessage(307));
            compositeDisposable.add(d3);
        } else {
            // Without a win, the screen closes as soon as the result animation ends.
            lottieResult.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    PFeelProcess.this.finish();
                }
            });
        }
    }

    private void playConfettiAnimation() {
        lottieConfetti.setAnimation("pk_feel_confetti.json");
        lottieConfetti.playAnimation();
        // The listener is added right after playback starts, so finish runs when this single
        // confetti run completes.
        lottieConfetti.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                PFeelProcess.this.finish();
            }
        });
    }

    private void scoreDownMove() {
        // The current offset is the end value, so the panel moves from 20 dp above its resting
        // place back to it while fading from 0 to 1 over 500 ms.
        float height = rlScoreInfo.getTranslationY();
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(rlScoreInfo, "translationY", -DensityUtil.dpToPx(context, 20.0F), height);
        translationAnimator.setDuration(500);
        translationAnimator.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rlScoreInfo, "alpha", 0f, 1f);
        alphaAnimator.setDuration(500);
        alphaAnimator.setInterpolator(new DecelerateInterpolator());

        translationAnimator.start();
        alphaAnimator.start();

        // The panel is made visible only after both animators start.
        rlScoreInfo.setVisibility(View.VISIBLE);
    }

}
