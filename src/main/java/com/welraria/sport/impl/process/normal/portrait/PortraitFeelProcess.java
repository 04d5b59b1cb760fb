/*
 * Runs the portrait end-of-training step. After the view is created, onStart either shows a
 * feeling dialog that cannot be cancelled or records "SO_SO" directly. In both cases it then
 * starts the cheer: two sound messages and a medal animation chosen by the score ratio. Two flags
 * shared by the sound callback and the Lottie end listener make sure finish() runs only once both
 * have completed, in whichever order they arrive. onViewCreate must run before startCheers,
 * because it sets the view fields that the cheer uses.
 */
package com.welraria.sport.impl.process.normal.portrait;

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
import com.google.android.exoplayer2.ExoPlayer;
import com.welraria.sport.R;
import com.welraria.sport.impl.engine.IProcessEngine;
import com.welraria.sport.impl.process.BaseProcess;
import com.welraria.sport.view.CommonDialog;

/**
 * 竖屏训练结束流程
 */
public class PortraitFeelProcess extends BaseProcess {

    /**
     * Whichever of these two flags is set second triggers finish(), so the sound and the animation
     * may end in either order.
     */
    private boolean soundPlayFinished = false;
    private boolean animatePlayFinished = false;
    private RelativeLayout rlContainer;
    private RelativeLayout rlScoreContainer;
    private LottieAnimationView lottie;
    private TextView tvComplete;

    /**
     * 构造流程
     *
     * @param engine 引擎
     */
    public PortraitFeelProcess(IProcessEngine engine) {
        super(engine);
    }

    /**
     * Any checked id other than the normal or hard buttons maps to "EASILY".
     */
    private String getFeelCode(int id) {
        if (id == R.id.rb_normal) {
            return "SO_SO";
        } else if (id == R.id.rb_hard) {
            return "DIFFICULTY";
        }
        return "EASILY";
    }

    /**
     * Fades the view in and slides it up from 40 px below its current translationY. Both 300 ms
     * animators start together.
     */
    private void playInAnimator(View view) {
        ObjectAnimator inAnimator = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        inAnimator.setDuration(300);
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationY", 40, view.getTranslationY());
        translationX.setDuration(300);
        inAnimator.start();
        translationX.start();
    }

    /**
     * Only alpha changes, so the view stays VISIBLE while fully transparent.
     */
    private void playOutAnimator(View view) {
        ObjectAnimator outAnimator = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
        outAnimator.setDuration(300);
        outAnimator.start();
    }

    private void showCompletedAnimator() {
        rlContainer.setBackgroundColor(getContext().getResources().getColor(R.color.color_bg_a60));
        getView().setBackgroundColor(getContext().getResources().getColor(R.color.color_bg_black_40));
        lottie.setImageAssetsFolder("images/");
        tvComplete.setVisibility(View.VISIBLE);
        rlScoreContainer.setVisibility(View.VISIBLE);
        int totalFullScore = getRecordEngine().getTotalFullScore();
        int totalQualityScore = getRecordEngine().getTotalQualityScore();
        // The rate defaults to 1 when the full score is zero, which avoids dividing by zero and
        // selects the top medal.
        float rate = 1f;
        if (totalFullScore != 0) {
            rate = totalQualityScore * 1f / totalFullScore;
        }
        String path;
        // The thresholds are strict. For example, 40 of 50 gives 0.8, which picks the A medal,
        // while 41 of 50 gives 0.82, which picks S.
        if (rate > 0.8f) {
            path = "medal_s_portrait.json";
        } else if (rate > 0.5f) {
            path = "medal_a_portrait.json";
        } else if (rate > 0.2f) {
            path = "medal_b_portrait.json";
        } else {
            path = "medal_c_portrait.json";
        }
        lottie.setAnimation(path);
        // The animation plays once, so onAnimationEnd fires and can lead to finish().
        lottie.setRepeatCount(0);
        lottie.playAnimation();
        playInAnimator(tvComplete);
        playInAnimator(rlScoreContainer);
        // The text and score fade out after 3000 ms, whatever state the medal animation is in.
        rlScoreContainer.postDelayed(()->{
            playOutAnimator(tvComplete);
            playOutAnimator(rlScoreContainer);
        },3000);
    }

    private void showFeelDialog() {
        CommonDialog dialog = CommonDialog.newInstance(getContext());
        View view = View.inflate(getContext(), R.layout.dialog_feel_layout, null);
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.feel_radio_group);
        // The first selection stores the feedback, closes the dialog and starts the cheer. Because
        // the dialog cannot be cancelled, choosing an option is the only way to continue.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            getRecordEngine().setFeelBack(getFeelCode(checkedId));
            dialog.dismiss();
            startCheers();
        });
        view.requestFocus();
        dialog.setContentView(view);
        dialog.hideTitle();
        dialog.setCancelable(false);
        dialog.show();
    }

    private void startCheers() {
        // Only this message reaching STATE_ENDED counts toward finishing. The overlapping message
        // 307 does not hold up finish().
        getSoundEngine().playMessage(313, (player, state) -> {
            if (state == ExoPlayer.STATE_ENDED) {
                soundPlayFinished = true;
                if (animatePlayFinished) {
                    finish();
                }
            }
        });
        getSoundEngine().playOverlappingMessage(307);
        showCompletedAnimator();
    }

    @Override
    public void onDestroy() {
        // Resets the sound and video engines before the base teardown runs.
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
            // Without the dialog, the recorded feedback is the same code the normal button gives.
            getRecordEngine().setFeelBack("SO_SO");
            startCheers();
        }
    }

    @Override
    public void onViewCreate(View view) {
        super.onViewCreate(view);
        tvComplete = (TextView) findViewById(R.id.tv_train_complete);
        rlContainer = (RelativeLayout) findViewById(R.id.rl_feel_container);
        rlScoreContainer = (RelativeLayout) findViewById(R.id.rl_score_container);
        TextView tvScore = (TextView) findViewById(R.id.tv_score);
        tvScore.setTypeface(Typeface.createFromAsset(tvScore.getResources().getAssets(), "oswald_bold.ttf"));
        // Shows the quality score as it stands when the view is created.
        tvScore.setText(String.valueOf(getRecordEngine().getTotalQualityScore()));
        lottie = (LottieAnimationView) findViewById(R.id.lottie_view_complete);
        lottie.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animatePlayFinished = true;
                if (soundPlayFinished) {
                    finish();
                }
            }
        });
    }

    @Override
    public View onCreateView(Context context, ViewGroup group) {
        // Because group is passed as the root, the layout is attached to it, and for a non-null
        // group the returned view is group itself.
        return View.inflate(context, R.layout.sport_feel_layout_portrait, group);
    }
}
