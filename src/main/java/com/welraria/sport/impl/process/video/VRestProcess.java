/*
 * Shows a rest countdown between exercises, with the image and name of the given project and a tip
 * saying whether it is the last item. onViewCreate binds the views; onCreate then fills them,
 * starts a CountTimer for the project's rest seconds and an animated progress view of the same
 * length, plays a sound and marks the monitor start. Each tick shows the number with a ″ mark and
 * plays a sound at 1, and completion or the skip button calls finish. onDestroy appends a rest
 * record and tears down the timer and progress view, and onPause and onResume pause and resume
 * both.
 */
package com.welraria.sport.impl.process.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.welraria.sport.R;
import com.welraria.sport.impl.CountTimer;
import com.welraria.sport.impl.engine.IProcessEngine;
import com.welraria.sport.impl.engine.IProjectInfo;
import com.welraria.sport.impl.monitor.IRestMonitor;
import com.welraria.sport.impl.process.BaseProcess;
import com.welraria.sport.param.ExerciseProject;
import com.welraria.sport.view.AnimatorProgressView;

import io.reactivex.rxjava3.core.Observer;

public class VRestProcess extends BaseProcess implements IProjectInfo {

    private CountTimer countTimer;

    private AnimatorProgressView animatorProgressView;

    private TextView tvCountDownTime;

    private ImageView ivPreNext;
    private TextView tvPreNext;
    private final ExerciseProject project;

    /**
     * Created in the constructor with this as the IProjectInfo source; its start mark feeds
     * getProjectStartTime.
     */
    private IRestMonitor monitor;

    public VRestProcess(IProcessEngine pe, ExerciseProject project) {
        super(pe);
        this.project = project;
        this.monitor = getRecordEngine().createMonitor(IRestMonitor.class, this);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        return View.inflate(context, R.layout.sport_v_rest_layout, parent);
    }

    /**
     * Dereferences ivPreNext, tvPreNext and animatorProgressView without checks, so it relies on
     * onViewCreate having bound them first.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        TextView tvTipRest = findViewById(R.id.tv_tip_rest);
        tvTipRest.setText(isLastExercise()?R.string.string_last_item:R.string.string_next_item);

        //总的休息时长
        int countDownTimeLong = project.getRestTime();
        //设置下一个动作
        Glide.with(ivPreNext.getContext())
                .load(project.getImage())
                .into(ivPreNext);
        tvPreNext.setText(project.getName());


        countTimer = new CountTimer(countDownObserver);
        // The view takes milliseconds: a 30 second rest gives 30000, and the progress starts full
        // at 100.
        animatorProgressView.setTotalDuration(countDownTimeLong * 1000);
        animatorProgressView.setProgress(100);

        countTimer.start(countDownTimeLong);
        getSoundEngine().playPriorityMessage(302);

        // Marked after the timer starts, so getProjectStartTime is unset until this line.
        monitor.markStart();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        getSoundEngine().reset();
        // Every destroy appends one rest record, whether the rest ran out, was skipped or ended
        // some other way.
        getRecordEngine().appendRecord(monitor.finishInRest().createRecord());
        // The null checks cover a destroy that comes before onCreate or onViewCreate has set these
        // fields.
        if (countTimer != null) {
            countTimer.finish();
        }
        if (animatorProgressView != null) {
            animatorProgressView.pauseDraw();
            animatorProgressView.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(countTimer!=null){
            countTimer.pause();
        }
        if(animatorProgressView !=null){
            animatorProgressView.pauseDraw();
        }
    }

    @Override
    public void onResume() {
        // Timer and drawing resume before the base onResume, in the reverse of onPause, where the
        // base call comes first.
        if(countTimer!=null){
            countTimer.resume();
        }
        if(animatorProgressView !=null){
            animatorProgressView.resumeDraw();
        }
        super.onResume();
    }


    private final Observer<Long> countDownObserver = new CountTimer.SimpleCountTimer() {

        @Override
        public void onComplete() {
            super.onComplete();
            finish();
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onNext(@NonNull Long number) {
            super.onNext(number);
            // A tick of 12 shows as 12″.
            tvCountDownTime.setText(number + String.valueOf('″'));
            playFinishSound(number);
        }
    };

    @Override
    public void onViewCreate(View root) {
        super.onViewCreate(root);

        ivPreNext = findViewById(R.id.iv_pre_next_project_rest);
        tvPreNext = findViewById(R.id.tv_pre_next_project_rest);

        animatorProgressView = findViewById(R.id.progress_count_down_rest);
        tvCountDownTime = findViewById(R.id.tv_count_down_time_rest);
        // The font is loaded from assets each time the view is created.
        Typeface typeface = Typeface.createFromAsset(tvCountDownTime.getResources().getAssets(), "oswald_bold.ttf");
        tvCountDownTime.setTypeface(typeface);

        findViewById(R.id.tv_skip_rest).setOnClickListener(view -> onSkipClick(view));
    }

    @Override
    public ExerciseProject getProject() {
        return project;
    }

    @Override
    public long getProjectStartTime() {
        return monitor.getStartTime();
    }

    private void onSkipClick(View view) {
        finish();
    }

    public void playFinishSound(long number) {
        // Plays only on the tick equal to 1, so the sound comes once, on the last tick before
        // completion.
        if (number == 1) {
            getSoundEngine().playPriorityMessage(308);
        }
    }
}
