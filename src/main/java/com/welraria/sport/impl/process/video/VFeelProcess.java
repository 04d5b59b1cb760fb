/*
 * Ends a training session: onStart logs an event and either asks the user how the session felt or
 * records SO_SO, then plays the cheer sounds together with a completion or skip animation. Two
 * flags, one set when sound 313 ends and one when the Lottie animation ends, are shared by the two
 * callbacks, and whichever finishes second calls finish, so the process waits for both.
 */
package com.welraria.sport.impl.process.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.Player;
import com.welraria.sport.R;
import com.welraria.sport.impl.engine.IProcessEngine;
import com.welraria.sport.impl.process.BaseProcess;

import dialog.AlertDialogBuilder;

public class VFeelProcess extends BaseProcess {
    private LottieAnimationView lottieAnimationView;
    private TextView tvComplete;
    /**
     * Set by the sound callback and read by the animation listener, and the reverse for
     * animatePlayFinished; both must be true before finish.
     */
    private boolean soundPlayFinished = false;
    private boolean animatePlayFinished = false;

    public VFeelProcess(IProcessEngine processEngine) {
        super(processEngine);
    }


    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View view = View.inflate(context, R.layout.sport_feel_layout, parent);
        tvComplete = view.findViewById(R.id.tv_train_complete);
        lottieAnimationView = view.findViewById(R.id.lottie_view_complete);
        // The listener is attached at view creation, before showCompletedAnimator chooses and
        // plays the animation, so it covers that single play.
        lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animatePlayFinished = true;
                if (soundPlayFinished) {
                    finish();
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        // Sound and video are reset before the base class tears down.
        getSoundEngine().reset();
        getVideoEngine().reset();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        getLogEngine().addEvent(0, 9);
        // When no selection is asked for, SO_SO is stored so a feedback value is recorded on this
        // path too.
        if (getRecordEngine().getOriginData().isShowFeelSelect()) {
            showFeelDialog();
        } else {
            getRecordEngine().setFeelBack("SO_SO");
            startCheers();
        }
    }


    @Override
    public void onViewCreate(View view) {
        super.onViewCreate(view);
    }

    /**
     * 展示感觉弹窗
     */
    private void showFeelDialog() {
        AlertDialogBuilder alertDialogBuilder = AlertDialogBuilder.create(getContext());
        View inflate = View.inflate(getContext(), R.layout.dialog_feel_layout, null);
        RadioGroup radioGroup = inflate.findViewById(R.id.feel_radio_group);
        // The first checked button records its code, closes the dialog and starts the cheers; with
        // cancelling disabled, the dialog waits for that choice.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            getRecordEngine().setFeelBack(getFeelCode(checkedId));
            alertDialogBuilder.dismiss();
            startCheers();
        });
        inflate.requestFocus();
        alertDialogBuilder.setContentView(inflate);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.show();
    }

    /**
     * 计算感觉状态code
     *
     * @param checkedId                选中id
     * @return 感觉状态code
     */
    private String getFeelCode(int checkedId) {
        // Any id other than the normal and hard buttons maps to EASILY.
        if (checkedId == R.id.rb_normal) {
            return "SO_SO";
        } else if (checkedId == R.id.rb_hard) {
            return "DIFFICULTY";
        } else {
            return "EASILY";
        }
    }

    private void startCheers() {
        // Only STATE_ENDED counts as the sound finishing; sound 307 plays over it without a
        // callback.
        getSoundEngine().playMessage(313, (sound, state) -> {
            if (state == Player.STATE_ENDED) {
                soundPlayFinished = true;
                if (animatePlayFinished) {
                    finish();
                }
            }
        });
        getSoundEngine().playOverlappingMessage(307);
        showCompletedAnimator();
    }

    private void showCompletedAnimator() {
        getView().setBackgroundColor(getContext().getResources().getColor(R.color.color_bg_black_40));
        lottieAnimationView.setImageAssetsFolder("images/");
        tvComplete.setVisibility(View.VISIBLE);
        boolean skip = getRecordEngine().hasSkip();
        // hasSkip picks the skip animation over the completion one.
        lottieAnimationView.setAnimation(skip ? "train_skip.json" : "train_complete.json");
        lottieAnimationView.setRepeatCount(0);
        // The label fades in over 300 ms while sliding from a translationY of 40 back to the
        // offset it had, for example from 40 to 0.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(tvComplete, "alpha", 0.0f, 1.0f);
        animator1.setDuration(300);
        float top = tvComplete.getTranslationY();
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(tvComplete, "translationY", 40, top);
        animator2.setDuration(300);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(tvComplete, "alpha", 1.0f, 0.0f);
        animator3.setDuration(300);
        lottieAnimationView.playAnimation();
        animator1.start();
        animator2.start();
        // The fade-out starts 3000 ms after posting, independent of the sound and animation ends,
        // so finish may come before or after it.
        tvComplete.postDelayed(() -> animator3.start(), 3000);
    }
}
