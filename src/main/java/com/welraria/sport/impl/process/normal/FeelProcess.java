/*
 * Closes a training session. onStart logs an event, then either asks how the session felt through
 * a dialog that cannot be cancelled or records SO_SO. startCheers then plays sounds and a medal
 * animation chosen from the ratio of quality score to full score. The sound callback and the
 * Lottie end listener share two flags, so whichever finishes second calls finish, and the process
 * ends only after both are done.
 */
package com.welraria.sport.impl.process.normal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.welraria.sport.R;
import com.welraria.sport.impl.engine.IProcessEngine;
import com.welraria.sport.impl.process.BaseProcess;
import com.welraria.sport.view.CommonDialog;

public class FeelProcess extends BaseProcess {

    private RelativeLayout rlContainer;
    private RelativeLayout rlScoreContainer;
    private LottieAnimationView lottie;
    private TextView tvComplete;
    /**
     * The sound callback sets soundPlayFinished and the animation listener sets
     * animatePlayFinished; each one checks the other's flag.
     */
    private boolean soundPlayFinished = false;
    private boolean animatePlayFinished = false;
    public FeelProcess(IProcessEngine processEngine) {
        super(processEngine);
    }

    @Override
    public View onCreateView(Context context, ViewGroup viewGroup) {
        return View.inflate(context, R.layout.sport_feel_layout, viewGroup);
    }

    @Override
    public void onViewCreate(View view) {
        super.onViewCreate(view);
        tvComplete = (TextView) findViewById(R.id.tv_train_complete);
        rlContainer = (RelativeLayout) findViewById(R.id.rl_feel_container);
        rlScoreContainer = (RelativeLayout) findViewById(R.id.rl_score_container);
        TextView tvSpeedLevel = (TextView) findViewById(R.id.tv_score);
        tvSpeedLevel.setTypeface(Typeface.createFromAsset(tvSpeedLevel.getResources().getAssets(), "oswald_bold.ttf"));
        // Shows the raw total quality score, not the ratio used to pick the medal.
        tvSpeedLevel.setText(String.valueOf(getRecordEngine().getTotalQualityScore()));
        lottie = (LottieAnimationView) findViewById(R.id.lottie_view_complete);
        // Registered before any playback, so it fires when the medal animation ends.
        lottie.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animatePlayFinished = true;
                if(soundPlayFinished){
                    finish();
                }
            }
        });
    }

    private void showFeelDialog() {
        CommonDialog dialog = CommonDialog.newInstance(getContext());
        View feelView = View.inflate(getContext(), R.layout.dialog_feel_layout, null);
        final RadioGroup rgGroup = (RadioGroup) feelView.findViewById(R.id.feel_radio_group);
        // The first checked option records the feedback and closes the dialog; because the dialog
        // cannot be cancelled, the session waits here until the user makes a choice.
        rgGroup.setOnCheckedChangeListener((group, checkedId) -> {
            String feelBack = getFeelCode(checkedId);
            getRecordEngine().setFeelBack(feelBack);
            dialog.dismiss();
            startCheers();
        });
        feelView.requestFocus();
        dialog.setContentView(feelView);
        dialog.hideTitle();
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * Any id other than the normal and hard buttons maps to EASILY.
     */
    private String getFeelCode(int checkId) {
        String code;
        if (checkId == R.id.rb_normal) {
            code = "SO_SO";
        } else if (checkId == R.id.rb_hard) {
            code = "DIFFICULTY";
        } else {
            code = "EASILY";
        }
        return code;
    }

    @Override
    public void onDestroy() {
        getSoundEngine().reset();
        getVideoEngine().reset();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        getLogEngine().addEvent(0, 9);
        if (getRecordEngine().getOriginData().isShowFeelSelect()) {
            showFeelDialog();
        } else {
            getRecordEngine().setFeelBack("SO_SO");
            startCheers();
        }
    }

    private void startCheers() {
        getSoundEngine().playMessage(313, (bgmInfo, engineState) -> {
                    // Only state 4 marks the sound as done; other states are ignored.
                    if(engineState == 4){
                        soundPlayFinished = true;
                        if(animatePlayFinished){
                            finish();
                        }
                    }
                }
        );
        // Plays alongside message 313, and its end is not tracked for finishing.
        getSoundEngine().playOverlappingMessage(307);
        showCompletedAnimator();
    }

    private void showCompletedAnimator() {
        rlContainer.setBackgroundColor(getContext().getResources().getColor(R.color.color_bg_a60));
        getView().setBackgroundColor(getContext().getResources().getColor(R.color.color_bg_black_40));
        lottie.setImageAssetsFolder("images/");
        tvComplete.setVisibility(View.VISIBLE);
        rlScoreContainer.setVisibility(View.VISIBLE);
        //根据得分确定等级
        int totalFullScore = getRecordEngine().getTotalFullScore();
        int totalQualityScore = getRecordEngine().getTotalQualityScore();
        float completionDegree = 1.0F;
        // With a full score of 0 the ratio stays 1.0 and the top medal plays, which avoids
        // dividing by zero.
        if (totalFullScore != 0) {
            completionDegree = totalQualityScore * 1.0F / totalFullScore;
        }
        String animationRes = "medal_c.json";
        // The thresholds are strict. Example: 65 of 100 gives 0.65, which exceeds 0.5 but not 0.8,
        // so medal_a plays; exactly 0.8 also gives medal_a, and 0.2 or less keeps medal_c.
        if(completionDegree > 0.8F){
            animationRes = "medal_s.json";
        }else if(completionDegree > 0.5F) {
            animationRes = "medal_a.json";
        }else if(completionDegree > 0.2F) {
            animationRes = "medal_b.json";
        }
        lottie.setAnimation(animationRes);
        // Playing once lets the end listener set animatePlayFinished.
        lottie.setRepeatCount(0);
        lottie.playAnimation();
        playInAnimator(tvComplete);
        playInAnimator(rlScoreContainer);
        // The banner and score fade out 3 s after they fade in; they are not removed or moved
        // back.
        rlScoreContainer.postDelayed(() -> {
            playOutAnimator(tvComplete);
            playOutAnimator(rlScoreContainer);
        }, 3000);
    }


    //全透明渐变
    private void playOutAnimator(View container) {
        // Only alpha changes, so the view keeps its layout space and its translation.
        ObjectAnimator alphaOrOut = ObjectAnimator
                .ofFloat(container, "alpha", 1f, 0f);
        alphaOrOut.setDuration(300);
        alphaOrOut.start();
    }

    //全透明渐变
    private void playInAnimator(View container) {
        ObjectAnimator alphaAnimator = ObjectAnimator
                .ofFloat(container, "alpha", 0f, 1f);
        alphaAnimator.setDuration(300);
        ObjectAnimator translationAnimator = ObjectAnimator
                .ofFloat(container, "translationY", 40f, container.getTranslationY());
        translationAnimator.setDuration(300);
        alphaAnimator.start();
        translationAnimator.start();
    }

}
