/*
 * Plays a recognition-success sequence in which the view slides up from below the screen, the icon
 * fades and grows in while a sound message plays, and the project title fades in. After a pause
 * the whole view slides back down and the process finishes. Each step starts the next from its
 * onAnimationEnd listener: showAlphaLoading, then showIconLoad, then showTitleView, then finish.
 * projectTitle is assigned in onViewCreate and read in showTitleView, so the view must be created
 * before the chain reaches the title step.
 */
package com.welraria.sport.impl.process.normal;

import app.device.info.DeviceInfoProvider;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welraria.sport.R;
import com.welraria.sport.impl.engine.IProcessEngine;
import com.welraria.sport.impl.process.BaseProcess;
import com.welraria.sport.param.ExerciseProject;

/**
 * 识别成功动画
 *
 */
public class RecoSucProcess extends BaseProcess {
    private final ExerciseProject project;
    private TextView projectTitle;

    public RecoSucProcess(IProcessEngine engine, ExerciseProject project) {
        super(engine);
        this.project = project;
    }

    private void showIconLoad() {
        View iconView = findViewById(R.id.icon);
        iconView.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        // Alpha and both scale axes run together for 300 ms, so the icon grows from zero size
        // while it fades in.
        ObjectAnimator iconAnim1Alpha = ObjectAnimator.ofFloat(iconView, "alpha", 0, 1).setDuration(300);
        ObjectAnimator iconAnim1ScaleX = ObjectAnimator.ofFloat(iconView, "scaleX", 0, 1).setDuration(300);
        ObjectAnimator iconAnim1ScaleY = ObjectAnimator.ofFloat(iconView, "scaleY", 0, 1).setDuration(300);
        set.play(iconAnim1Alpha).with(iconAnim1ScaleX).with(iconAnim1ScaleY);
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                showTitleView();
            }
        });
    }

    private void showTitleView() {
        projectTitle.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator iconAnim1Alpha = ObjectAnimator.ofFloat(projectTitle, "alpha", 0, 1).setDuration(300);
        View iconView = getView();
        float screenHeight = DeviceInfoProvider.getClientInfo(getContext()).screenHeight;
        ObjectAnimator iconAnim1ScaleX = ObjectAnimator.ofFloat(iconView, "translationY", 0, screenHeight).setDuration(300);
        // after(2000) adds a 2000 ms delay and after(iconAnim1Alpha) waits for the 300 ms title
        // fade. The slide therefore starts at the later of the two, 2000 ms, and ends at 2300 ms.
        set.play(iconAnim1ScaleX).after(2000).after(iconAnim1Alpha);
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Runs only after the view has slid a full screen height down, out of sight.
                finish();
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        showAlphaLoading();
    }

    @Override
    public void onViewCreate(View view) {
        super.onViewCreate(view);
        projectTitle = (TextView) findViewById(R.id.project_title);
        // The name is set here but stays hidden until showTitleView makes the title visible.
        projectTitle.setText(this.project.getName());
    }

    @Override
    public void showAlphaLoading() {
        getView().setVisibility(View.VISIBLE);
        float screenHeight = DeviceInfoProvider.getClientInfo(getContext()).screenHeight;
        AnimatorSet set = new AnimatorSet();
        // Starting at an offset of one screen height places the view just below the visible area,
        // then it moves to 0 over 300 ms.
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(getView(), "translationY", screenHeight, 0);
        translationAnimator.setDuration(300);
        set.play(translationAnimator);
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                showIconLoad();
                // 语音提示识别成功
                getSoundEngine().playPriorityMessage(61);
            }
        });
    }

    @Override
    public View onCreateView(Context context, ViewGroup viewGroup) {
        // With a non-null viewGroup the layout is attached to it and viewGroup itself is returned;
        // with null, the layout's own root is returned.
        return View.inflate(context, R.layout.sport_reco_success_layout, viewGroup);
    }
}
