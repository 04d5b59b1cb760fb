/*
 * Shows today's training task and lets the user start it, clock it in, or open past exercise
 * records. Two view models feed the screen: the activity-scoped TaskCommonViewModel supplies
 * today's plan, the no-plan case, the completion count and errors, while this fragment's
 * TaskDetailViewModel supplies the task detail, record lookups and refresh events. Each LiveData
 * value goes to one of the overloaded refreshView methods or to updateTargetSum, which toggle
 * layouts and wire click handlers. Starting a session runs checkSportMode, then
 * startCheckDownloadFile, then gotoSport, which builds StartParams and hands them to SportSdk.
 * While media downloads, the isDowning flag makes checkClickable reject the other buttons.
 */
package com.welraria.task.activity.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.base.mvvm.BaseFragment;
import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.DayOfExercisePlanResult;
import com.welraria.data.bean.HomePlansOfToday;
import com.welraria.data.bean.NullPlanOfToday;
import com.welraria.data.db.INorberioDao;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.sport.param.ExerciseProject;
import com.welraria.sport.param.MediaResParam;
import com.welraria.sport.param.ResourceCollection;
import com.welraria.sport.param.SimpleResCallback;
import com.welraria.sport.param.StartParams;
import com.welraria.sport.prefs.ISportDebugPref;
import com.welraria.sport.sdk.ExerciseMediaResManager;
import com.welraria.sport.sdk.SportSdk;
import com.welraria.task.R;
import com.welraria.task.model.TaskCommonViewModel;
import com.welraria.task.model.TaskDetailViewModel;
import com.welraria.task.view.PlanContentTipView;
import com.welraria.task.view.PlanScoreCardView;
import com.welraria.train.response.DailyTaskDetail;
import com.welraria.train.response.GetTaskCompleteCountResult;
import com.welraria.train.view.pop.ProjectItemPopWindow;
import com.welraria.ui.util.AppBarStateChangeListener;

import app.util.PermissionManager;
import app.util.LogUtils;

import service.PkShareService;
import user.UserInfo2;
import user.ExerciserSettingsProvider;

import dao.DaoLocator;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import app.binding.PlanDetailTipBaseBinding;

import app.core2.Services;

import app.train.adapter.ExerciseGroupAdapter;

import com.welraria.sport.BR;

import dialog.AlertDialogBuilder;

import config.AppConfig;

/**
 * 描    述：今日任务详情
 */
public class TaskDetailFragment extends BaseFragment<PlanDetailTipBaseBinding, TaskDetailViewModel> {


    /**
     * A single adapter shared by the has-plan list and the clock-in list. It is created in
     * onViewCreated, so it is null before then, and every refresh replaces its project list.
     */
    private ExerciseGroupAdapter detailAdapter;

    /**
     * Set from the moment a start is requested until the media check ends in success or error. It
     * is read by checkClickable and by onDestroyView.
     */
    private boolean isDowning = false;

    /**
     * Kept so setBothClickListener can remove the previous listener before adding a new one.
     * Without the removal, each refresh would stack one more listener on the app bar.
     */
    private AppBarStateChangeListener appBarListener;

    /**
     * The one switch between the locked and unlocked states. Passing false sets isDowning,
     * disables the ws switch and shows loading in the start layout; passing true reverses all
     * three.
     */
    private void allowAllClickable(boolean isAllow) {
        isDowning = !isAllow;
        binding.wsSwitch.setDisable(!isAllow);
        if (isAllow) {
            binding.startLayout.showStartButton();
        } else {
            binding.startLayout.showLoading();
        }
    }

    /**
     * Guard used by most click handlers here, though not by back or start. While a download runs
     * it shows a toast and returns false, so the caller drops the click.
     */
    private boolean checkClickable() {
        if (isDowning) {
            XUtil.showToast(R.string.train_plan_loading_media_res);
        }
        return !isDowning;
    }

    /**
     * Start skips checkClickable and goes straight to checkSportMode, which locks the screen at
     * once.
     */
    private void onStartClick(View view) {
        checkSportMode();
    }

    /**
     * The screen is locked before the asynchronous frame-rate probe, so taps made while waiting
     * for the probe are already rejected.
     */
    private void checkSportMode() {
        // 查看下载是否完成，finish之后再执行
        allowAllClickable(false);

        // step1. 检测手机机能是否适合Ai模式
        PkShareService service = Services.getService(PkShareService.class);
        // Read once, before the callback runs, from isWarnShown, so it records whether the
        // low-frame-rate warning was already shown, whatever the variable is called.
        final boolean isAi = service.isWarnShown();
        // Example: fps 10 with no earlier warning marks the warning and opens the dialog, and the
        // screen stays locked until its button starts VIDEOMODE. A later fps of 10 goes straight
        // to VIDEOMODE, and fps 13 or more picks AIMODE.
        SportSdk.getSdkAIFps(requireContext(), fps -> {
            if (fps < 13) {
                if (!isAi) {
                    // The warning is marked before the dialog shows, so later low readings skip
                    // the dialog and go straight to video mode.
                    service.markWarnShown();
                    showWarnDialog();
                } else {
                    startCheckDownloadFile("VIDEOMODE");
                }
            } else {
                startCheckDownloadFile("AIMODE");
            }
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.activity_task_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Scoped to the activity, so any fragment of the same activity that asks for it gets this
        // same instance and shares its LiveData.
        TaskCommonViewModel commonViewModel = ViewModelProviders.of(requireActivity()).get(TaskCommonViewModel.class);
        commonViewModel.planOfToday.observe(this, plansOfToday -> onPlanOfTodayChanged(commonViewModel, plansOfToday));
        commonViewModel.nullPlanOfToday.observe(this, nullPlanOfToday -> onNullPlanChanged(commonViewModel, nullPlanOfToday));
        commonViewModel.completeCount.observe(this, getTaskCompleteCountResult -> updateTargetSum(getTaskCompleteCountResult));
        commonViewModel.errorEvent.observe(this, TaskDetailFragment::showError);

        // The method reference resolves to the DailyTaskDetail overload, which picks the body
        // layout.
        viewModel.taskDetail.observe(this, this::refreshView);
        viewModel.sportRecordResult.observe(this, this::gotoSportRecordResultPage);
        viewModel.errorLiveData.observe(this, this::showTaskError);
        // A refresh event only asks again for the completion count; the event value itself is not
        // read.
        viewModel.refreshTrigger.observe(this, part -> onRefreshTriggered(commonViewModel, part));
    }

    private static void showError(BaseException baseException) {
        XUtil.showToast(baseException.message);
    }

    private void showTaskError(BaseException baseException) {
        // Error code 20033 gets a fixed finished-today message in place of the server's message.
        if (baseException.errorCode == 20033) {
            XUtil.showToast(getString(R.string.string_today_task_finished));
        } else {
            XUtil.showToast(baseException.message);
        }
    }

    private static void onRefreshTriggered(TaskCommonViewModel commonViewModel, Void part) {
        commonViewModel.getTotallyTaskCount();
    }

    /**
     * Null plans are ignored. The order is header and listeners first, then the plan is stored in
     * todayPlan, then the count and today's detail are requested for the current time. The detail
     * comes back later through taskDetail and the DailyTaskDetail overload of refreshView.
     */
    private void onPlanOfTodayChanged(TaskCommonViewModel commonViewModel, HomePlansOfToday homePlansOfToday) {
        if (homePlansOfToday != null) {
            refreshView(homePlansOfToday);
            viewModel.todayPlan.setValue(homePlansOfToday);
            commonViewModel.getTotallyTaskCount();
            viewModel.getTodayHomeworkDetail(homePlansOfToday, Calendar.getInstance().getTimeInMillis());
        }
    }

    /**
     * Unlike the plan case, this path requests no task detail, so the body shows only the rest-day
     * view set by refreshView.
     */
    private void onNullPlanChanged(TaskCommonViewModel commonViewModel, NullPlanOfToday nullPlanOfToday) {
        if (nullPlanOfToday != null) {
            refreshView(nullPlanOfToday);
            commonViewModel.getTotallyTaskCount();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created with each new view, so a recreated view gets a fresh adapter with the item click
        // handler attached.
        detailAdapter = new ExerciseGroupAdapter();
        detailAdapter.setOnItemClickListener(this::onProjectItemClick);
    }

    /**
     * Sets only the header image and rebinds the click handlers; the body is left to the
     * DailyTaskDetail overload. The sub button captures this plan, so a later plan replaces the
     * listener with one holding the new plan.
     */
    private void refreshView(HomePlansOfToday homePlansOfToday) {
        if (homePlansOfToday != null) {
            Glide.with(this)
                    .load(homePlansOfToday.getAiTaskImageUrl())
                    .into(binding.ivTaskImage);

            binding.startLayout.findViewById(R.id.btn_start).setOnClickListener(v -> onStartClick(v));
            binding.startLayout.findViewById(R.id.btn_sub).setOnClickListener(v -> onSubClick(homePlansOfToday, v));
            setBothClickListener();
        }
    }

    /**
     * The dialog closes before the request, and the task is quick-finished with the current time.
     */
    private void onQuickFinishClick(AlertDialogBuilder dialog, HomePlansOfToday homePlansOfToday, View view) {
        dialog.dismiss();
        viewModel.quickFinishTask(homePlansOfToday, Calendar.getInstance().getTimeInMillis());
    }

    /**
     * The only button of the warning dialog, so video mode is the one way forward once the warning
     * is shown.
     */
    private void onWarnConfirmClick(AlertDialogBuilder dialog, View view) {
        startCheckDownloadFile("VIDEOMODE");
        dialog.dismiss();
    }

    private static void onThinkClick(AlertDialogBuilder dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Clock-in asks for confirmation first, and only when no download is running.
     */
    private void onSubClick(HomePlansOfToday homePlansOfToday, View v) {
        if (checkClickable()) {
            showClockInWarningDialog(homePlansOfToday);
        }
    }

    /**
     * League and normal record clicks send the same request; the mode taken from the result tells
     * the two apart.
     */
    private void onLeagueRecordClick(DayOfExercisePlanResult dayOfExercisePlanResult, View view) {
        String mode = dayOfExercisePlanResult.getMode();
        String norberioId = Services.getService(UserInfo2.class).getId();
        viewModel.getSportRecordInfo(norberioId, dayOfExercisePlanResult.getExerciseRecordId(), dayOfExercisePlanResult.getExerciseDate(), mode);
    }

    private void onNormalRecordClick(DayOfExercisePlanResult dayOfExercisePlanResult, View view) {
        String mode = dayOfExercisePlanResult.getMode();
        String norberioId = Services.getService(UserInfo2.class).getId();
        viewModel.getSportRecordInfo(norberioId, dayOfExercisePlanResult.getExerciseRecordId(), dayOfExercisePlanResult.getExerciseDate(), mode);
    }

    /**
     * The popup opens only when the storage permission check returns true and no download is
     * running. The popup library's animation duration is set to 650 ms before each show.
     */
    private void onProjectItemClick(ExerciseProject exerciseProject) {
        boolean requestPermission = PermissionManager.checkWriteStoragePermission(requireContext());
        if (requestPermission && checkClickable()) {
            com.lxj.xpopup.XPopup.setAnimationDuration(650);
            new com.lxj.xpopup.XPopup.Builder(requireContext())
                    .asCustom(new ProjectItemPopWindow(requireContext(), exerciseProject))
                    .show();
        }
    }

    /**
     * resetView hides the plan, finished and start parts before the rest-day view is shown.
     */
    private void refreshView(NullPlanOfToday nullPlanOfToday) {
        if (nullPlanOfToday != null) {
            resetView();
            Glide.with(this)
                    .load(nullPlanOfToday.getNoPlanImage())
                    .into(binding.ivTaskImage);
            restDayHasNoPlan();
            setBothClickListener();
        }
    }

    /**
     * Example: a result with mode CLOCKIN shows the clock-in layout, LEAGUE shows the finished
     * layout with the league message, and any other mode, including null, takes the normal branch.
     * With no result, an exercise day shows the plan, and any other day shows the rest-day view.
     */
    private void refreshView(DailyTaskDetail dailyTaskDetail) {
        resetView();
        DayOfExercisePlanResult results = dailyTaskDetail.getDayOfExercisePlanResult();
        if (results != null) { // 当天完成训练
            if (TextUtils.equals("CLOCKIN", results.getMode())) {
                sportDayFinishedInQuickMode(dailyTaskDetail);
            } else if (TextUtils.equals("LEAGUE", results.getMode())) {
                sportDayFinishInLeague(dailyTaskDetail);
            } else { // Normal
                sportDayFinishInNormal(dailyTaskDetail);
            }
        } else { // 暂无结果记录
            if (dailyTaskDetail.getExerciseDay()) {
                sportDayHasPlan(dailyTaskDetail);
            } else {
                restDayHasNoPlan();
            }
        }
    }

    /**
     * Starts every detail refresh from a blank body, so the branch chosen afterwards only has to
     * turn its own views on.
     */
    private void resetView() {
        binding.layoutHasPlan.setVisibility(View.GONE);
        binding.layoutFinished.setVisibility(View.GONE);
        binding.layoutClockIn.setVisibility(View.GONE);
        binding.layoutTaskTip.setVisibility(View.GONE);
        binding.layoutTaskFooter.setVisibility(View.GONE);
        binding.startLayout.setVisibility(View.GONE);
        binding.wsSwitch.setVisibility(View.GONE);
    }

    private void restDayHasNoPlan() {
        LogUtils.debug("TAG_APP_STATE", "restDayHasNoPlan");
        // 无训练计划或休息日页面
        binding.layoutRestDay.setVisibility(View.VISIBLE);
    }

    private void sportDayHasPlan(DailyTaskDetail dailyTaskDetail) {
        // The plan detail must be non-null here, and the project count also feeds the start text
        // below.
        List<ExerciseProject> projects = dailyTaskDetail.getPlanDetailOfDay().transExerciseProjects();
        LogUtils.debug("TAG_APP_STATE", "sportDayHasPlan");
        binding.layoutHasPlan.setVisibility(View.VISIBLE);
        // The ws switch shows only when there are projects to run.
        binding.wsSwitch.setVisibility(XUtil.isNotEmpty(projects) ? View.VISIBLE : View.GONE);
        getRecycleView(binding.layoutHasPlan).setAdapter(detailAdapter);
        detailAdapter.setProjects(projects);
        binding.startLayout.setVisibility(View.VISIBLE);
        // Example: 5 projects put 5 into the formatted start text, and both start and sub are
        // enabled.
        binding.startLayout.setStartEnabled(true).setSubEnabled(true).setStartText(getString(R.string.train_plan_start, projects.size()));
    }

    /**
     * Looks up rv_project under the given layout, so the has-plan and clock-in layouts each keep
     * their own list.
     */
    private RecyclerView getRecycleView(View view) {
        RecyclerView rv = view.findViewById(R.id.rv_project);
        // The manager is attached only once per list, so repeated refreshes reuse it instead of
        // replacing it.
        if (rv.getLayoutManager() == null) {
            // Both scroll directions are turned off, so the list never scrolls by itself.
            rv.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        }
        return rv;
    }

    private void sportDayFinishedInQuickMode(DailyTaskDetail dailyTaskDetail) {
        LogUtils.debug("TAG_APP_STATE", "sportDayFinishedInQuickMode");
        // Clock-in reuses the shared adapter with the same projects, shown with the
        // clock-by-quick-finish message.
        binding.layoutClockIn.setVisibility(View.VISIBLE);
        PlanContentTipView planTipView = binding.layoutClockIn.findViewById(R.id.plan_tips);
        planTipView.setIcon(R.mipmap.ic_plan_detail_green_check).setMessage(R.string.train_plan_finish_by_clock);
        List<ExerciseProject> projects = dailyTaskDetail.getPlanDetailOfDay().transExerciseProjects();
        RecyclerView recyclerView = getRecycleView(binding.layoutClockIn);
        detailAdapter.setProjects(projects);
        recyclerView.setAdapter(detailAdapter);
    }

    private void sportDayFinishInNormal(DailyTaskDetail dailyTaskDetail) {
        LogUtils.debug("TAG_APP_STATE", "sportDayFinishInNormal");
        // Kept in a local so the click lambda below holds this exact result.
        DayOfExercisePlanResult dayOfExercisePlanResult = dailyTaskDetail.getDayOfExercisePlanResult();
        binding.layoutFinished.setVisibility(View.VISIBLE);
        PlanContentTipView planTipView = binding.layoutFinished.findViewById(R.id.plan_tips);
        planTipView.setIcon(R.mipmap.ic_plan_detail_green_check).setMessage(R.string.train_plan_finish);

        PlanScoreCardView planScoreCardView = binding.layoutFinished.findViewById(R.id.score_card);
        // The score card clicks through to the record of this result.
        planScoreCardView.bindResult(dailyTaskDetail.getDayOfExercisePlanResult());
        planScoreCardView.setOnClickListener(v -> onNormalRecordClick(dayOfExercisePlanResult, v));
    }

    private void sportDayFinishInLeague(DailyTaskDetail dailyTaskDetail) {
        LogUtils.debug("TAG_APP_STATE", "sportDayFinishInLeague");
        // Same layout as the normal finish, but with the league message and the league click
        // handler.
        DayOfExercisePlanResult dayOfExercisePlanResult = dailyTaskDetail.getDayOfExercisePlanResult();
        binding.layoutFinished.setVisibility(View.VISIBLE);
        PlanContentTipView tipView = binding.layoutFinished.findViewById(R.id.plan_tips);
        tipView.setIcon(R.mipmap.ic_plan_detail_green_check).setMessage(R.string.train_plan_finish_by_league);

        PlanScoreCardView planScoreCardView = binding.layoutFinished.findViewById(R.id.score_card);
        planScoreCardView.bindResult(dailyTaskDetail.getDayOfExercisePlanResult());
        planScoreCardView.setOnClickListener(v -> onLeagueRecordClick(dayOfExercisePlanResult, v));
    }

    private void updateTargetSum(GetTaskCompleteCountResult getTaskCompleteCountResult) {
        if (getTaskCompleteCountResult != null) {
            // Example: completeCount 3 and allExerciseDayCount 10 give
            // "已完成&#160;<big><big>3</big></big>&#160;/10次". The 3 is drawn twice enlarged, and the
            // progress bar gets max 10 and progress 3.
            String target = "已完成&#160;" + "<big><big>" + getTaskCompleteCountResult.getCompleteCount() + "</big></big>&#160;/"
                    + getTaskCompleteCountResult.getAllExerciseDayCount() + "次";
            // Html.fromHtml turns the entities into non-breaking spaces and the big tags into
            // enlarged text.
            binding.tvCompleteCount.setText(Html.fromHtml(target));
            // The maximum is set before the progress so the new count is not clamped to the old
            // maximum.
            binding.progressTask.setMax(getTaskCompleteCountResult.getAllExerciseDayCount());
            binding.progressTask.setProgress(getTaskCompleteCountResult.getCompleteCount());
            binding.tvSubTitle.setText(R.string.string_task_sub_title_tip);
        }
    }

    /**
     * buildStartParams runs on the io scheduler because it reads the norberio from the database.
     * There is no observeOn, so startSport is also called on that io thread. The disposable is
     * handed to the view model so it is tracked there.
     */
    private void gotoSport(List<ExerciseProject> projects, String sportMode) {
        // Observable.just(true) only gives the map one emission to run; the Boolean itself is
        // ignored. The view model is passed as the subscription callback.
        Disposable disposable = Observable.just(true)
                .subscribeOn(Schedulers.io())
                .map(b -> buildStartParams(sportMode, projects, b))
                .doOnSubscribe(viewModel)
                .subscribe(this::startSport);
        viewModel.addSubscribe(disposable);
    }

    private StartParams buildStartParams(String sportMode, List projects, Boolean b) throws Throwable {
        // Weight comes from the stored record of the current user id.
        String norberioId = Services.getService(UserInfo2.class).getId();
        INorberioDao dao = DaoLocator.getDao(INorberioDao.class);
        double weight = dao.getNorberioById(norberioId).getWeight();
        ISportDebugPref pref = Services.getService(ISportDebugPref.class);
        // The debug preference overrides any chosen mode, so the rest of this method sees
        // VIDEOMODE.
        if (pref.isForceAsOldDevice()) {
            sportMode = "VIDEOMODE";
        }
        // Landscape is forced when either the app-wide config or this norberio's own setting asks
        // for it.
        final boolean isOptimizeVu = AppConfig.isForceLandscape()
                || Services.getNamedService(ExerciserSettingsProvider.class, norberioId).isForceLandscape();
        // The backup sign key is the user id, and the upload parameter is serialized with the
        // final mode, so it matches the session that actually starts.
        final StartParams startParams = new StartParams.Builder()
                .setEnableBackup(true)
                .setSportMode(sportMode)
                .setShowFeelSelect(true)
                .setNorberioId(norberioId)
                .setForceLandScope(isOptimizeVu)
                .setBackupSignKey(norberioId)
                .setEnableScreenShot(true)
                .setNorberioWeight(weight)
                .putCustomValue("key_upload_param", new Gson().toJson(viewModel.createUploadingParam(sportMode)))
                .setProjects(projects)
                .setAction("com.welraria.uploading")
                .setEnableWsProjects(binding.wsSwitch.getSelect())
                .build();
        return startParams;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // If isDowning is still true, a download was running when the view was torn down.
        if (isDowning) { // 如果没有下载完毕，提示一下
            XUtil.showToast(R.string.train_plan_loading_cancel);
        }
    }

    /**
     * result.first is unboxed, so it must not be null. True opens the result-video route and false
     * opens the challenged-result route, each with result.second as the info string.
     */
    public void gotoSportRecordResultPage(Pair<Boolean, String> result) {
        boolean isResultPage = result.first;
        if (isResultPage) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    .build("/record/resultVideo")
                    .withString("sportResultInfoStr", result.second)
                    .navigation();
        } else {
            com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    .build("/record/challengedResult")
                    .withString("sportResultInfoStr", result.second)
                    .navigation();
        }
    }

    /**
     * Rebinds every header listener on each refresh. The record button, count text, progress bar
     * and subtitle all lead to the record page.
     */
    private void setBothClickListener() {
        binding.ivBack.setOnClickListener(v -> onBackClick(v));
        binding.btnSportDescription.setOnClickListener(v -> onSportDescriptionClick(v));
        binding.btnDescription.setOnClickListener(v -> onDescriptionClick(v));
        binding.btnRecord.setOnClickListener(v -> onRecordViewClick(v));
        binding.tvSubTitle.setOnClickListener(v -> onRecordSportClick(v));
        binding.progressTask.setOnClickListener(v -> onRecordResultClick(v));
        binding.tvCompleteCount.setOnClickListener(v -> onRecordHistoryClick(v));
        binding.appBar.removeOnOffsetChangedListener(appBarListener);
        // EXPANDED and any unlisted state use white status-bar icons and show the count block.
        // COLLAPSED, HALF and MOST use dark icons, show the collapsed title and hide the count
        // block.
        appBarListener = new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    ((BaseActivity) requireActivity()).whiteBarFont();
                    binding.tvCollapsedTitle.setVisibility(View.GONE);
                    binding.ivBack.setImageResource(R.mipmap.ic_arrow_left_white);
                    binding.tvCompleteCount.setVisibility(View.VISIBLE);
                    binding.progressTask.setVisibility(View.VISIBLE);
                    binding.tvSubTitle.setVisibility(View.VISIBLE);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    ((BaseActivity) requireActivity()).darkBarFont();
                    binding.tvCollapsedTitle.setVisibility(View.VISIBLE);
                    binding.ivBack.setImageResource(R.mipmap.ic_arrow_left_black);
                    binding.tvCompleteCount.setVisibility(View.GONE);
                    binding.progressTask.setVisibility(View.GONE);
                    binding.tvSubTitle.setVisibility(View.GONE);

                } else if (state == State.HALF || state == State.MOST) {
                    //中间状态
                    binding.tvCollapsedTitle.setVisibility(View.VISIBLE);
                    binding.ivBack.setImageResource(R.mipmap.ic_arrow_left_black);
                    binding.tvCompleteCount.setVisibility(View.GONE);
                    binding.progressTask.setVisibility(View.GONE);
                    binding.tvSubTitle.setVisibility(View.GONE);
                    ((BaseActivity) requireActivity()).darkBarFont();
                } else {
                    ((BaseActivity) requireActivity()).whiteBarFont();
                    binding.tvCollapsedTitle.setVisibility(View.GONE);
                    binding.ivBack.setImageResource(R.mipmap.ic_arrow_left_white);
                    binding.tvCompleteCount.setVisibility(View.VISIBLE);
                    binding.progressTask.setVisibility(View.VISIBLE);
                    binding.tvSubTitle.setVisibility(View.VISIBLE);
                }
            }
        };
        binding.appBar.addOnOffsetChangedListener(appBarListener);
    }

    private void onRecordHistoryClick(View v) {
        if (checkClickable()) {
            // The NavController is found from btnRecord, whichever view was tapped.
            Navigation.findNavController(binding.btnRecord).navigate(R.id.action_taskDetail_to_record);
        }
    }

    private void onBackClick(View v) {
        // Back finishes the whole activity and skips checkClickable, so it still works during a
        // download.
        requireActivity().finish();
    }

    private void onSportDescriptionClick(View v) {
        if (checkClickable()) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/train/sportDescription").navigation();
        }
    }

    private void onDescriptionClick(View v) {
        if (checkClickable()) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/train/description").navigation();
        }
    }

    private void onRecordViewClick(View v) {
        if (checkClickable()) {
            Navigation.findNavController(binding.btnRecord).navigate(R.id.action_taskDetail_to_record);
        }
    }

    private void onRecordSportClick(View v) {
        if (checkClickable()) {
            Navigation.findNavController(binding.btnRecord).navigate(R.id.action_taskDetail_to_record);
        }
    }

    private void onRecordResultClick(View v) {
        if (checkClickable()) {
            Navigation.findNavController(binding.btnRecord).navigate(R.id.action_taskDetail_to_record);
        }
    }

    private void startSport(StartParams startParams) throws Throwable {
        // requireContext throws if the fragment has been detached by the time the background work
        // finishes.
        SportSdk.getInstance().startSport(requireContext(), startParams);
    }

    private void showWarnDialog() {
        AlertDialogBuilder adb = AlertDialogBuilder.create(requireContext());

        // The negative button is hidden, so the dialog offers only the confirm action.
        adb.hideNegativeButton()
                .setMessageTextSize(15)
                .setMessage(getString(R.string.train_warn_dialog_content))
                .setTitle(getString(R.string.train_warn_dialog_title))
                .setPositiveButton(getString(R.string.train_warn_dialog_btn_msg), v -> onWarnConfirmClick(adb, v))
                .show();
    }

    private void showClockInWarningDialog(HomePlansOfToday homePlansOfToday) {
        AlertDialogBuilder adb = AlertDialogBuilder.create(requireContext());
        // Only the confirm button quick-finishes; the other button just closes the dialog.
        adb.setTitle(getString(R.string.train_dialog_clock_in_title));
        adb.setMessage(getString(R.string.train_dialog_clock_in_msg));
        adb.setNegativeButton(getString(R.string.train_dialog_i_think), v -> onThinkClick(adb, v));
        adb.setPositiveButton(getString(R.string.train_dialog_clock_in_confirm), v -> onQuickFinishClick(adb, homePlansOfToday, v));
        adb.show();
    }

    /**
     * This only releases the lock unless the task detail and its plan detail are already loaded. The project
     * list read here is the same list later passed to gotoSport, so the downloaded media matches
     * the started projects.
     */
    private void startCheckDownloadFile(String videoType) {
        PermissionManager.checkWriteStoragePermission(getContext());
        DailyTaskDetail dailyTaskDetail = viewModel.taskDetail.getValue();
        // Without a loaded detail or plan, the lock set in checkSportMode is lifted and nothing is
        // downloaded.
        if (dailyTaskDetail != null && dailyTaskDetail.getPlanDetailOfDay() != null) {
            List<ExerciseProject> exerciseProjects = dailyTaskDetail.getPlanDetailOfDay().transExerciseProjects();

            // The manager is tied to this fragment, and its callbacks below update this fragment's
            // views.
            ExerciseMediaResManager manager = new ExerciseMediaResManager(this);
            MediaResParam param = new MediaResParam();
            param.setExerciseProjects(exerciseProjects);
            param.setMediaType(511);
            manager.checkMediaRes(param, new SimpleResCallback() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Unlocking on error re-enables start, so the user can try the download again.
                    allowAllClickable(true);
                    XUtil.showToast(R.string.train_plan_loading_error);
                }

                @Override
                public void onProcess(long current, long total) {
                    super.onProcess(current, total);
                    // current and total are passed unchanged to the start layout's progress
                    // display.
                    binding.startLayout.setProgress(current, total);
                }

                @Override
                public void onFinish(ResourceCollection resCollection) throws IOException {
                    super.onFinish(resCollection);
                    // The screen is unlocked before gotoSport, so isDowning is already false while
                    // the session is being built.
                    allowAllClickable(true);
                    gotoSport(exerciseProjects, videoType);
                }
            });
        } else {
            allowAllClickable(true);
        }
    }
}
