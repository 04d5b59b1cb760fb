/*
 * Shows a semester's daily task records as a list filtered by three tabs (all, unfinished,
 * finished), plus a completion progress bar and an optional tip bubble that breaks the completion
 * count down by source. An activity-scoped TaskCommonViewModel supplies today's plan, an
 * empty-plan signal and the completion counts. A new plan triggers
 * PlanRecordsViewModel.getTaskRecord, whose result is cached in finishStatus and filtered by
 * updateList into the adapter. Tapping a finished record asks the view model for detail data, and
 * the aiRecordInfo or videoRecordInfo result then opens a result page through ARouter with the
 * data as JSON. Tapping an unfinished record navigates with its date instead.
 */
package com.welraria.task.activity.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.task.adapter.TaskRecordAdapter;
import app.binding.TaskHomeBinding;
import com.welraria.sport.BR;
import app.util.DensityUtil;
import com.alibaba.android.arouter.launcher.ARouter;
import app.util.LogUtils;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.base.mvvm.BaseFragment;
import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.HomePlansOfToday;
import com.welraria.data.bean.NullPlanOfToday;
import com.welraria.task.R;
import com.welraria.task.model.PlanRecordsViewModel;
import com.welraria.task.model.TaskCommonViewModel;
import com.welraria.train.response.GetSportRecordInfoAIResult;
import com.welraria.train.response.GetSportRecordInfoResult;
import com.welraria.train.response.GetTaskCompleteCountResult;
import com.welraria.train.response.GetTaskRecordResult;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;

import java.util.ArrayList;
import java.util.List;

public class TaskRecordsFragment extends BaseFragment<TaskHomeBinding, PlanRecordsViewModel> {

    /**
     * Created in initView; updateList writes into it, so a record result must not arrive before
     * initView has run.
     */
    private TaskRecordAdapter taskRecordListAdapter;
    /**
     * Last unfiltered record list from the server; switching tabs refilters it without another
     * request, and it is null until the first non-null result.
     */
    private List<GetTaskRecordResult.TaskFinishStatus> finishStatus;
    /**
     * Tip text for the bubble, rebuilt by updateProgress and only read when the bubble is opened.
     */
    private String completeTipsStr = "";

    private void initTabLayoutTitle() {
        // The insertion order fixes the positions 0, 1 and 2 that updateList branches on.
        // Selecting the first tab here happens before the listener is attached, so it neither
        // restyles that tab nor fills the list; the first fill comes from getTaskRecordSuccess.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("全部"), true);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("未完成"), false);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("已完成"), false);
    }

    private void initView() {
        initTabLayoutTitle();
        initTabSelectListener();
        binding.tvCompleteCount.setTypeface(Typeface.createFromAsset(getResources().getAssets(), "oswald_bold.ttf"));
        binding.recordList.setLayoutManager(new LinearLayoutManager(requireContext(),RecyclerView.VERTICAL,false));
        taskRecordListAdapter = new TaskRecordAdapter();
        // Every row click goes to onRecordClicked with that row's status object.
        taskRecordListAdapter.setOnTaskClickListener(this::onRecordClicked);
        binding.recordList.setAdapter(taskRecordListAdapter);
        binding.backButton.setOnClickListener(v -> Navigation.findNavController(v).popBackStack());
        binding.completeTipsButton.setOnClickListener(view -> showCompleteTipBubble());
    }

    private void onRecordClicked(GetTaskRecordResult.TaskFinishStatus data){
        // Finished days load detail through the view model, and the response returns through the
        // aiRecordInfo or videoRecordInfo observers registered in initViewObservable.
        if(data.isFinished()){
            viewModel.gotoDetailPage(data);
        }else {
            Bundle args = new Bundle();
            // The unfinished-task screen reads the day under the key "task_date" as a long.
            args.putLong("task_date",data.getDate());
            Navigation.findNavController(binding.getRoot()).navigate(R.id.action_record_to_taskUnFinish,args);
        }
    }

    private void showCompleteTipBubble(){
        // A new bubble and text view are built on every click, so the text always reflects the
        // latest completeTipsStr.
        BubbleLayout bubbleLayout = new BubbleLayout(requireContext());
        bubbleLayout.setBubbleColor(getResources().getColor(R.color.color_bg_70));
        bubbleLayout.setShadowColor(getResources().getColor(R.color.transparent));
        bubbleLayout.setLookLength(DensityUtil.dpToPx(requireContext(), 6));
        bubbleLayout.setLookWidth(DensityUtil.dpToPx(requireContext(), 3));
        bubbleLayout.setBubbleRadius(DensityUtil.dpToPx(requireContext(), 8));
        TextView textView = new TextView(requireContext());
        textView.setTextColor(getResources().getColor(R.color.color_text_white));
        textView.setTextSize(11.0f);
        textView.setPadding(DensityUtil.dpToPx(requireContext(), 8), 0, DensityUtil.dpToPx(requireContext(), 8), 0);
        textView.setText(this.completeTipsStr);
        // Anchored to the tips button and shifted 2 down so the bubble points at it.
        new BubbleDialog(requireContext()).addContentView(textView).setBubbleLayout(bubbleLayout).setTransParentBackground().setOffsetY(2).setClickedView(binding.completeTipsButton).show();
    }

    private void initTabSelectListener(){
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are created with plain text, so the custom layout is attached lazily the
                // first time a tab changes state; onTabUnselected repeats the same check.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_custom_view);
                }
                TextView textView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextColor(getResources().getColor(R.color.color_text_black_2));
                textView.setTextSize(16);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                // Only a new selection refilters the list; tapping the current tab does nothing.
                updateList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_custom_view);
                }
                TextView textView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextColor(getResources().getColor(R.color.color_text_gray_9));
                textView.setTextSize(16);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });
    }

    private void updateList(){
        // With no tab selected this is -1, no branch matches, and the empty layout is shown.
        int selectTab =  binding.tabLayout.getSelectedTabPosition();
        List<GetTaskRecordResult.TaskFinishStatus> data = new ArrayList<>();
        // Before any records arrive, every tab ends up on the empty layout.
        if(finishStatus != null){
            // 全部
            if(selectTab == 0){
                data.addAll(finishStatus);
            }else if(selectTab == 1){  // 未完成
                for (int i = 0; i < finishStatus.size(); i++) {
                    GetTaskRecordResult.TaskFinishStatus item = finishStatus.get(i);
                    if (!item.isFinished()) {
                        data.add(item);
                    }
                }
            }else if(selectTab == 2){  // 已完成
                for (int i = 0; i < finishStatus.size(); i++) {
                    GetTaskRecordResult.TaskFinishStatus taskFinishStatus = finishStatus.get(i);
                    if (taskFinishStatus.isFinished()) {
                        data.add(taskFinishStatus);
                    }
                }
            }
        }
        // When the filter yields nothing, the adapter keeps its previous rows and is only hidden.
        if (XUtil.isNotEmpty(data)) {
            taskRecordListAdapter.setTaskList(data);
            binding.emptyLayout.setVisibility(View.GONE);
            binding.recordList.setVisibility(View.VISIBLE);
        } else {
            getTaskRecordEmpty();
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Scoped to the host activity, so this instance and its LiveData are shared with other
        // components of that activity.
        TaskCommonViewModel taskCommonViewModel = ViewModelProviders.of(requireActivity()).get(TaskCommonViewModel.class);

        // These two and the record observers below use the fragment as owner, while completeCount
        // uses the view lifecycle owner.
        taskCommonViewModel.planOfToday.observe(this,this::onTodayPlanChanged);
        taskCommonViewModel.nullPlanOfToday.observe(this,this::onNullPlanChanged);
        taskCommonViewModel.completeCount.observe(getViewLifecycleOwner(),this::updateProgress);

        viewModel.taskRecordResult.observe(this,this::getTaskRecordSuccess);
        viewModel.aiRecordInfo.observe(this,this::getSportRecordInfoByAISuccess);
        viewModel.videoRecordInfo.observe(this,this::getSportRecordInfoByVideoSuccess);
    }

    private void onTodayPlanChanged(HomePlansOfToday data){
        // Each plan change re-requests the records, and the result arrives through
        // taskRecordResult.
        viewModel.getTaskRecord(data);
    }

    private void onNullPlanChanged(NullPlanOfToday data){
        // A null value is ignored, so only an actual empty-plan object clears the list.
        if(data != null){
            getTaskRecordEmpty();
        }
    }

    public void showErrToast(String msg){
        XUtil.showToast(msg);
    }

    private void updateProgress(GetTaskCompleteCountResult data) {
        LogUtils.debug("TAG_APP_STATE", "updateProgress " + data.getCompleteCount());
        binding.progressView.setProgressColor(new int[]{-4826, -13312, -27392});
        binding.progressView.setBgColor(new int[]{-5197, -10368});
        int currentProgress = data.getCompleteCount();
        int maxProgress = data.getAllExerciseDayCount();
        binding.progressView.setMax(maxProgress);
        binding.progressView.setProgress(currentProgress);
        // For 12 of 30 this yields "12/30"; the length of "12" is 2, so only characters 0 to 2 are
        // coloured orange. The flag 0x21 is SPAN_EXCLUSIVE_EXCLUSIVE.
        SpannableString spannableString = new SpannableString(currentProgress + "/" + maxProgress);
        int completeStringLength = String.valueOf(currentProgress).length();
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_text_orange)), 0, completeStringLength, 0x21);
        // A highlight colour of 0 is fully transparent, which hides the press highlight a
        // LinkMovementMethod would otherwise draw.
        binding.tvCompleteCount.setHighlightColor(0);
        binding.tvCompleteCount.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvCompleteCount.setText(spannableString);

        int teacherClockInCount = data.getTeacherClockInCount();
        int appletCompleteCount = data.getAppletCompleteCount();
        // With both counts zero the button is hidden and the earlier tip text stays unchanged, but
        // it cannot be opened.
        if(teacherClockInCount == 0 && appletCompleteCount == 0){
            binding.completeTipsButton.setVisibility(View.GONE);
            return;
        }
        // Rebuilt on every update so earlier tips are not appended again
        this.completeTipsStr = "";
        // With teacher 3 and applet 2 the tip is the teacher line, a newline, then the applet
        // line. With teacher 0 and applet 2 it is the applet line alone, with no leading newline.
        if (teacherClockInCount != 0) {
            this.completeTipsStr = getString(R.string.string_teacher_complete_times, teacherClockInCount);
            if (appletCompleteCount != 0) {
                StringBuilder newString = new StringBuilder();
                newString.append(this.completeTipsStr).append("\n");
                this.completeTipsStr = newString.toString();
            }
        }
        if (appletCompleteCount != 0) {
            StringBuilder newString2 = new StringBuilder();
            newString2.append(this.completeTipsStr).append(getString(R.string.string_applet_complete_times, appletCompleteCount));
            this.completeTipsStr = newString2.toString();
        }
        binding.completeTipsButton.setVisibility(View.VISIBLE);
    }


    public void getTaskRecordSuccess(GetTaskRecordResult data) {
        // A null result shows the empty layout but leaves finishStatus as it was, so switching
        // tabs can bring the old rows back.
        if (data != null) {
            finishStatus = data.getDayOfSemesterTaskFinishStatuses();
            updateList();
        } else {
            getTaskRecordEmpty();
        }
    }
    public void getTaskRecordEmpty() {
        binding.emptyLayout.setVisibility(View.VISIBLE);
        binding.recordList.setVisibility(View.GONE);
    }
    public void getSportRecordInfoByAISuccess(GetSportRecordInfoAIResult data) {
        // The whole response is serialized to JSON and passed as a string extra under
        // "sportResultInfoStr", which the target page must parse back.
        ARouter.getInstance().build("/record/challengedResult")
                .withString("sportResultInfoStr", new Gson().toJson(data))
                .navigation();
    }
    public void getSportRecordInfoByVideoSuccess(GetSportRecordInfoResult data) {
        // Same JSON hand-off as the AI result, sent to the video result route.
        ARouter.getInstance().build("/record/resultVideo")
                .withString("sportResultInfoStr", new Gson().toJson(data))
                .navigation();
    }
    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class inflates this layout into the generic binding type.
        return R.layout.activity_plan_records;
    }

    @Override
    public int initVariableId() {
        // The data-binding variable the base class binds the view model to.
        return BR.viewModel;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((BaseActivity) requireActivity()).darkBarFont();
        // Runs after the base setup, so the binding fields are available here.
        initView();
    }
}
