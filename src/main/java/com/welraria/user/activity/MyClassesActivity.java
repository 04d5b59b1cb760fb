/*
 * Shows the user's class screen: a title built from the current norberio's grade and class, two
 * ranking cards that open the time and project lists, a list of classmates' recent exercise with
 * PK buttons, and a task card. onCreate builds the views and adapters, then asks the view model to
 * load the norberio. The view model publishes its results as LiveData, which initViewObservable
 * observes, and each update method writes its result into the bindings or adapters. The last task
 * status is kept in a field, so the card click and the plan page can read it later.
 */
package com.welraria.user.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.OvershootInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.view.animation.DecelerateInterpolator;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.Norberio;
import com.welraria.data.bean.ListBean;
import com.welraria.data.resultBody.ClassmatesStatus;
import com.welraria.data.resultBody.StudentsExerciseDuration;
import com.welraria.data.resultBody.TaskFinishStatus;
import com.welraria.user.R;
import com.welraria.user.viewmodel.MyClassesViewModel;

import app.databinding3.ClassesBaseBinding;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.StringFormatUtils;

import com.welraria.sport.BR;

import router.Router;

import java.util.ArrayList;
import java.util.List;

import adapters.ClassCardAdapter;
import adapters.ClassmateAdapter;

/**
 * Registered under this path, so other screens open it through Router by path.
 */
@Route(path = "/user/myClasses")
public class MyClassesActivity extends BaseActivity<ClassesBaseBinding, MyClassesViewModel> implements ClassmateAdapter.OnPKClickListener {

    private ClassCardAdapter classesListAdapter;
    private ClassmateAdapter classmateAdapter;
    /**
     * Set only by updateTaskFinishStatus; the card click and gotoPlanPage read it.
     */
    private TaskFinishStatus finishStatus;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_my_classes;
    }

    @Override
    public int initVariableId() {
        return BR.classesVm;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The title changes only when the norberio carries extract data; otherwise the top bar
        // keeps its current text.
        viewModel.norberio.observe(this, norberio -> {
            if (norberio.getExtractData() != null) {
                String gradeName = StringFormatUtils.getGradeName(norberio.getExtractData()
                                .getClassNumber(), norberio.getExtractData().getGradeNumber(),
                        norberio.getLevel());
                binding.topBar.setText(gradeName);
            }
        });
        // Each of these streams drives one section of the screen through its own update method.
        viewModel.classmatesStatus.observe(this, this::updateClassmatesStatus);
        viewModel.taskFinishStatus.observe(this, this::updateTaskFinishStatus);
        viewModel.studentsExerciseDuration.observe(this, this::updateStudentsExerciseDuration);
    }

    @Override
    public void initImmersionBar() {
        darkBarFont();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Loads the norberio after the views and adapters exist.
        this.viewModel.getNorberio();
    }

    private void initView() {
        binding.ivBack.setOnClickListener(v -> finish());
        // The order of these beans sets the card positions: index 0 is the time list with an empty
        // gap text and index 1 is the project list, which is the order gotoListPage expects.
        List<ListBean> beans = new ArrayList<>();
        beans.add(new ListBean(R.mipmap.icon_gradient_bg_orange, R.mipmap.icon_time_list_title,
                R.mipmap.icon_time_list_bg, ""));
        beans.add(new ListBean(R.mipmap.icon_project_bg_gradient, R.mipmap.icon_project_title_small,
                R.mipmap.icon_project_bg_small, getString(R.string.string_project_list_gap)));
        classesListAdapter = new ClassCardAdapter(position -> gotoListPage(position), beans);
        binding.classesList.setAdapter(classesListAdapter);
        binding.rvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        this.classmateAdapter = new ClassmateAdapter();
        classmateAdapter.setOnPKClickListener(this);
        binding.rvList.setAdapter(classmateAdapter);
        // A click opens the plan page only when the last task status reports an AI task.
        binding.card.setOnClickListener(v -> {
            if (finishStatus.isHasAiTask()) {
                gotoPlanPage();
            }
        });
    }

    /**
     * Maps a card position to its list screen; any position other than 0 or 1 does nothing.
     */
    private void gotoListPage(int position) {
        if (position == 0) {
            Router.getInstance().build("/user/timeList").navigation();
        } else if (position == 1) {
            Router.getInstance().build("/user/projectList").navigation();
        }
    }

    private void updateClassmatesStatus(ClassmatesStatus classmatesStatus) {
        // Every update shows the classmates header and hides the empty view, even when the
        // dynamics list it brings is empty.
        binding.ivPlaceholder.setVisibility(View.VISIBLE);
        binding.classmatesTitle.setVisibility(View.VISIBLE);
        binding.llEmpty.setVisibility(View.GONE);
        List<ClassmatesStatus.StudentExerciseDynamicsDTO> studentExerciseDynamics = classmatesStatus.getStudentExerciseDynamics();
        classmateAdapter.setDynamics(studentExerciseDynamics);
    }

    private void updateTaskFinishStatus(TaskFinishStatus taskFinishStatus) {
        this.finishStatus = taskFinishStatus;
        // With an AI task, the card background shows either the unfinished or the complete image,
        // and the label combines the status date with the day index; without one, the card and its
        // title are hidden.
        if (taskFinishStatus.isHasAiTask()) {
            binding.ivCardBg.setImageResource(!taskFinishStatus.isAiIsFinish() ?
                    R.mipmap.icon_task_unfinish_card_bg : R.mipmap.icon_task_complete_card_bg);
            binding.text.setText(DateUtils.formatDateWithWeekday(taskFinishStatus.getDate(),
                    taskFinishStatus.getCurrentDayIndex()));
            // The fade and slide-in run 300 ms later, posted on the text view's queue rather than
            // started at once.
            binding.text.postDelayed(this::playInAnimation, 300);
        } else {
            binding.card.setVisibility(View.GONE);
            binding.taskTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Builds at most one tip for the ranking cards, based on where this norberio appears in the
     * duration list, which is ordered from the top down.
     */
    private void updateStudentsExerciseDuration(StudentsExerciseDuration studentsExerciseDuration) {
        List<String> tips = new ArrayList<>();
        List<StudentsExerciseDuration.StudentsExerciseDurationDTO> durations = studentsExerciseDuration.getStudentsExerciseDuration();
        if (XUtil.isCollectionNotEmpty(durations)) {
            // Only entry 0 is checked for a blank id; a blank first id skips the tip entirely.
            String norberioId = durations.get(0).getNorberioId();
            if (!TextUtils.isEmpty(norberioId)) {
                // Entry 0 is the top of the list. If it is this norberio, a congratulation tip is
                // shown instead of a gap. This relies on viewModel.norberio already holding a
                // value.
                if (!norberioId.equals(viewModel.norberio.getValue().getId())) {
                    for (int i = 0; i < durations.size(); i++) {
                        if (viewModel.norberio.getValue().getId().equals(durations.get(i).getNorberioId())) {
                            // seconds to rounded minutes, compared with the entry ranked just above
                            int duration = (int) ((durations.get(i).getExerciseDuration() / 60.0f) + 0.5f);
                            // i is at least 1 here, because entry 0 was already found not to be
                            // this norberio, so i - 1 is always a valid index. Example: 630 s
                            // above rounds to 11 min and 150 s rounds to 3 min, so the tip shows a
                            // gap of 8.
                            int top = (int) ((durations.get(i - 1).getExerciseDuration() / 60.0f) + 0.5f);
                            tips.add(getString(R.string.string_duration_gap, top - duration));
                            break;
                        }
                    }
                } else {
                    tips.add(getString(R.string.string_congratulations_first));
                }
            }
        }
        // Always replaces the tips. The list is empty when there is no data, when the first id is
        // blank, or when this norberio is not in the list, which clears any earlier tip.
        classesListAdapter.setTips(tips);
    }

    /**
     * Opens the challenge detail for the tapped classmate, passing that classmate's id, record id
     * and end time as the recipient values.
     */
    @Override
    public void onPKClick(ClassmatesStatus.StudentExerciseDynamicsDTO challenger) {
        String norberioId = challenger.getNorberioId();
        String recordId = challenger.getRecordId();
        long norberioEndTime = challenger.getNorberioEndTime();
        Router.getInstance().build("/pk/challengedDetail")
                .withString("recipientId", norberioId)
                .withString("recipientRecordId", recordId)
                .withLong("recipientExerciseDate", norberioEndTime)
                .navigation();
    }

    private void playInAnimation() {
        // The card and the title fade to full opacity over 200 ms with deceleration.
        ViewPropertyAnimator alphaAnim = binding.card.animate();
        alphaAnim.alpha(1);
        alphaAnim.setInterpolator(new DecelerateInterpolator());
        alphaAnim.setDuration(200);
        ViewPropertyAnimator alphaAnim1 = binding.taskTitle.animate();
        alphaAnim1.alpha(1);
        alphaAnim1.setInterpolator(new DecelerateInterpolator());
        alphaAnim1.setDuration(200);
        // The card slides from 50 dp down back to the translation it has now, so its resting
        // position is unchanged after the overshoot.
        float textPositionY = binding.card.getTranslationY();
        ObjectAnimator translateY = ObjectAnimator.ofFloat(binding.card, "translationY",
                DensityUtil.dpToPx(this, 50), textPositionY);
        translateY.setDuration(200);
        translateY.setInterpolator(new OvershootInterpolator());
        alphaAnim.start();
        alphaAnim1.start();
        translateY.start();
        // The animators start before the views are made visible; all of this happens in the same
        // call, so the views appear with the animation already running.
        binding.taskTitle.setVisibility(View.VISIBLE);
        binding.card.setVisibility(View.VISIBLE);
    }

    private void gotoPlanPage() {
        // The whole last task status is serialized to JSON with Gson and passed under plan_param.
        Router.getInstance().build("/task/HomeworkDetailActivity")
                .withString("plan_param", new Gson().toJson(finishStatus))
                .navigation();
    }
}
