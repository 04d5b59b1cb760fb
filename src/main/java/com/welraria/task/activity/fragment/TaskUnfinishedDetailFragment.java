/*
 * Shows the detail of one unfinished daily task and starts its workout. Each plan emitted by the
 * activity-scoped TaskCommonViewModel wires the buttons and asks this fragment's view model to
 * load the detail; each loaded detail redraws either a finished layout or a plan layout. Pressing
 * start locks the UI, probes the SDK's AI frame rate to pick AI or video mode, and checks media
 * resources with a progress bar. When the check finishes, the UI is unlocked, StartParams are
 * built on an io thread, and the sport is started on the main thread. Clock-in and sport results
 * come back through view-model LiveData and either pop the back stack or route to a result page.
 */
package com.welraria.task.activity.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.base.mvvm.BaseFragment;
import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.DayOfExercisePlanResult;
import com.welraria.data.bean.HomePlansOfToday;
import com.welraria.data.db.INorberioDao;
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
import com.welraria.train.response.DailyTaskDetail;
import com.welraria.train.view.pop.ProjectItemPopWindow;

import app.util.DateUtils;
import app.util.LogUtils;
import app.util.PermissionManager;

import user.ExerciserSettingsProvider;
import service.PkShareService;
import user.UserInfo2;

import dao.DaoLocator;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import app.binding.PlanDetailBaseBinding;

import app.core2.Services;

import app.train.adapter.ExerciseGroupAdapter;

import config.AppConfig;
import router.Router;

import codes.Codes;

import dialog.AlertDialogBuilder;

import com.lxj.xpopup.XPopup;

public class TaskUnfinishedDetailFragment extends BaseFragment<PlanDetailBaseBinding, TaskDetailViewModel> {
    /**
     * Task day read from the "task_date" argument each time a plan is emitted; it stays 0 when
     * there are no arguments, and it is reused by the clock-in request.
     */
    private long date;
    private ExerciseGroupAdapter detailAdapter;
    /**
     * True only while media resources are being checked; allowAllClickable is its only writer, and
     * checkClickable and onDestroyView read it.
     */
    private boolean isDowning;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.activity_task_unfinished_detail;
    }

    @Override
    public int initVariableId() {
        return Codes.LIMIT;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        TaskCommonViewModel taskCommonViewModel = ViewModelProviders.of(requireActivity()).get(TaskCommonViewModel.class);
        // For each plan emission: wire the buttons, publish the plan to the view model, refresh
        // date, then request the detail. The date has to be read before getTodayHomeworkDetail so
        // the request uses the argument value.
        taskCommonViewModel.planOfToday.observe(this, item -> {
            refreshView(item);
            viewModel.todayPlan.setValue(item);
            Bundle arguments = getArguments();
            if (arguments != null) {
                date = arguments.getLong("task_date");
            }
            viewModel.getTodayHomeworkDetail(item, date);
        });
        // A loaded DailyTaskDetail goes to the layout overload of refreshView, not to the
        // listener-wiring overload.
        viewModel.taskDetail.observe(this, this::refreshView);
        viewModel.sportRecordResult.observe(this, this::gotoSportRecordResultPage);

        viewModel.errorLiveData.observe(this, exception ->{
            XUtil.showToast(exception.getMessage());
        });

        // A successful clock-in reports the finish time as a formatted date and then leaves the
        // screen.
        viewModel.finishedTimeLiveData.observe(this, time -> {
            // This local date shadows the date field inside the lambda.
            String date = DateUtils.formatChineseDate(time);
            XUtil.showToast(getString(R.string.string_clockin_success, date));
            NavController controller = Navigation.findNavController(binding.getRoot());
            controller.popBackStack();
        });
        // Whenever the view model signals a refresh, the shared model recounts all tasks, so other
        // screens using it see the new total.
        viewModel.refreshTrigger.observe(this, unused -> {
            taskCommonViewModel.getTotallyTaskCount();
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaving while a media check is running only shows a cancel toast; nothing here stops the
        // check itself.
        if (isDowning) {
            XUtil.showToast(R.string.train_plan_loading_cancel);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One adapter per view is shared by the finished and plan layouts, and whichever layout is
        // drawn last attaches it.
        detailAdapter = new ExerciseGroupAdapter();
        detailAdapter.setOnItemClickListener(this::onProjectItemClick);
        ((BaseActivity) requireActivity()).darkBarFont();
    }

    private void refreshView(DailyTaskDetail taskDetail) {
        // All sections are hidden first, so at most one layout is visible after a redraw. When a
        // plan result exists, the day is already done: CLOCKIN mode briefly fills the finished
        // layout, and the screen pops in every mode. When there is no result and it is not an
        // exercise day, everything stays hidden.
        resetView();
        DayOfExercisePlanResult dayOfExercisePlanResult = taskDetail.getDayOfExercisePlanResult();
        if (dayOfExercisePlanResult != null) {
            if (TextUtils.equals("CLOCKIN", dayOfExercisePlanResult.getMode())) {
                sportDayFinishedInQuickMode(taskDetail);
            }
            NavController controller = Navigation.findNavController(binding.getRoot());
            controller.popBackStack();
        } else {
            if (taskDetail.getExerciseDay()) {
                // 有训练任务
                sportDayHasPlan(taskDetail);
            }
        }
    }

    /**
     * Single switch for the download lock: false sets isDowning, disables the selectWs control and
     * shows progress on the bottom bar; true reverses all three.
     */
    private void allowAllClickable(boolean clickable) {
        isDowning = !clickable;
        binding.selectWs.setDisable(!clickable);
        if (clickable) {
            binding.bottomDetailView.hideProgress();
        } else {
            binding.bottomDetailView.showProgress();
        }
    }

    private void refreshView(HomePlansOfToday homeworkItem) {
        // Only wires listeners, and every emission replaces them. The clock-in listener captures
        // that emission's homeworkItem, so confirming uses the latest plan.
        binding.backButton.setOnClickListener(view -> onBackClick(view));
        binding.bottomDetailView.findViewById(R.id.btn_start).setOnClickListener(view -> onStartClick(view));
        binding.bottomDetailView.findViewById(R.id.btn_sub).setOnClickListener(view->{
            if(checkClickable()){
                showClockInWarningDialog(homeworkItem);
            }
        });
    }

    /**
     * Confirming calls quickFinishTaskNotRefresh with the current date field; the outcome arrives
     * later through finishedTimeLiveData or errorLiveData.
     */
    private void showClockInWarningDialog(HomePlansOfToday homeworkItem) {
        AlertDialogBuilder builder = AlertDialogBuilder.create(requireContext());
        builder.setTitle(getString(R.string.train_dialog_clock_in_title));
        builder.setMessage(getString(R.string.train_dialog_clock_in_msg));
        builder.setNegativeButton(getString(R.string.train_dialog_i_think), view -> {
            builder.dismiss();
        });
        builder.setPositiveButton(getString(R.string.train_dialog_clock_in_confirm), view -> {
            builder.dismiss();
            viewModel.quickFinishTaskNotRefresh(homeworkItem,date);
        });
        builder.show();
    }

    /**
     * 该AI模式下无法运行
     */
    private void showWarnDialog() {
        // Has only a positive button, and pressing it continues the start flow in VIDEOMODE.
        AlertDialogBuilder builder = AlertDialogBuilder.create(requireContext());
        builder.hideNegativeButton().setMessageTextSize(15)
                .setMessage(getString(R.string.train_warn_dialog_content))
                .setTitle(getString(R.string.train_warn_dialog_title))
                .setPositiveButton(getString(R.string.train_warn_dialog_btn_msg), view -> {
                    startCheckDownloadFile("VIDEOMODE");
                    builder.dismiss();
                }).show();
    }

    /**
     * Returns false while a check is running and tells the user why; start clicks do not go
     * through this gate.
     */
    private boolean checkClickable() {
        if (isDowning) {
            XUtil.showToast(R.string.train_plan_loading_media_res);
        }
        return !isDowning;
    }

    private void sportDayFinishedInQuickMode(DailyTaskDetail taskDetail) {
        LogUtils.debug("TAG_APP_STATE", "sportDayFinishedInQuickMode");
        binding.secondView.setVisibility(View.VISIBLE);
        ((PlanContentTipView) binding.secondView.findViewById(R.id.plan_tips))
                .setIcon(R.mipmap.ic_plan_detail_green_check)
                .setMessage(R.string.train_plan_finish);
        // The finished layout lists the day's projects and shows a success toast dated with the
        // result's exercise date.
        List<ExerciseProject> exerciseProjects = taskDetail.getPlanDetailOfDay().transExerciseProjects();
        RecyclerView mRecyclerView = getRecycleView(binding.secondView);
        detailAdapter.setProjects(exerciseProjects);
        mRecyclerView.setAdapter(detailAdapter);
        if (taskDetail.getDayOfExercisePlanResult() != null) {
            String date = DateUtils.formatChineseDate(taskDetail.getDayOfExercisePlanResult().getExerciseDate());
            XUtil.showToast(getString(R.string.string_clockin_success, date));
        }
    }

    private void sportDayHasPlan(DailyTaskDetail taskDetail) {
        List<ExerciseProject> exerciseProjects = taskDetail.getPlanDetailOfDay().transExerciseProjects();
        LogUtils.debug("TAG_APP_STATE", "sportDayHasPlan");
        binding.firstView.setVisibility(View.VISIBLE);
        // The selectWs control appears only when the day has at least one project.
        binding.selectWs.setVisibility(XUtil.isNotEmpty(exerciseProjects) ? View.VISIBLE : View.GONE);
        RecyclerView mRecyclerView = getRecycleView(binding.firstView);
        mRecyclerView.setAdapter(detailAdapter);
        detailAdapter.setProjects(exerciseProjects);
        binding.bottomDetailView.setVisibility(View.VISIBLE);
        // The start label includes the project count, so three projects pass 3 into
        // train_plan_start.
        binding.bottomDetailView.setStartEnabled(true)
                .setSubEnabled(true)
                .setStartText(getString(R.string.train_plan_start, exerciseProjects.size()));
    }

    private RecyclerView getRecycleView(View planDetail) {
        RecyclerView mRecyclerView = planDetail.findViewById(R.id.rv_project);
        // The layout manager is set only the first time, so repeated redraws keep it. It reports
        // no scrolling in either direction, so the list itself never scrolls.
        if (mRecyclerView.getLayoutManager() == null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false) {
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
        return mRecyclerView;
    }

    private void onBackClick(View view) {
        Navigation.findNavController(binding.backButton).popBackStack();
    }

    private void onStartClick(View view) {
        checkSportMode();
    }

    private void checkSportMode() {
        // The UI is locked before the asynchronous frame-rate probe; every path that follows must
        // eventually call allowAllClickable(true).
        allowAllClickable(false);
        PkShareService service = Services.getService(PkShareService.class);
        // Warning state is read once, before the callback. With fps 10 and no warning shown yet,
        // the warning is marked shown and the dialog opens. With fps 10 on a later start, the flow
        // goes straight to VIDEOMODE. With fps 13 or more, it uses AIMODE.
        boolean waitInit = service.isWarnShown();
        SportSdk.getSdkAIFps(requireContext(), fps -> {
            // a low AI frame rate falls back to video mode, warning once first
            if (fps < 13) {
                if (!waitInit) {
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

    private void startCheckDownloadFile(String sportMode) {
        PermissionManager.checkWriteStoragePermission(getContext());
        DailyTaskDetail item = viewModel.taskDetail.getValue();
        // Without a loaded detail or day plan there is nothing to check, so the lock is released
        // at once. Otherwise it stays on until onError or onFinish.
        if (item != null && item.getPlanDetailOfDay() != null) {
            List<ExerciseProject> projects = item.getPlanDetailOfDay().transExerciseProjects();
            ExerciseMediaResManager manager = new ExerciseMediaResManager(this);
            MediaResParam mediaResParam = new MediaResParam();
            mediaResParam.setExerciseProjects(projects);
            mediaResParam.setMediaType(511);
            manager.checkMediaRes(mediaResParam, new SimpleResCallback() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    allowAllClickable(true);
                    XUtil.showToast(R.string.train_plan_loading_error);
                }

                @Override
                public void onProcess(long cur, long max) {
                    super.onProcess(cur, max);
                    // Byte progress from the resource check drives the bottom bar's progress
                    // display.
                    binding.bottomDetailView.setProgress(cur, max);
                }

                @Override
                public void onFinish(ResourceCollection collection) throws IOException {
                    super.onFinish(collection);
                    // The lock is released before the sport starts, so the screen is usable again
                    // on return.
                    allowAllClickable(true);
                    gotoSport(projects, sportMode);
                }
            });
        } else {
            allowAllClickable(true);
        }
    }

    private void onProjectItemClick(ExerciseProject item) {
        // A project popup opens only when storage permission is granted and no check is running.
        if (PermissionManager.checkWriteStoragePermission(requireContext()) && checkClickable()) {
            int height = 650;
            // 650 is passed to a static XPopup setter, so it applies to popups shown after this
            // one as well.
            XPopup.setAnimationDuration(height);
            XPopup.Builder builder = new XPopup.Builder(requireContext());
            builder.asCustom(new ProjectItemPopWindow(requireContext(), item)).show();
        }
    }

    private void gotoSport(List<ExerciseProject> projects, String sportMode) {
        // The Boolean from just(true) only carries the chain. The map runs buildStartParams on io,
        // results are delivered on the main executor, and doOnSubscribe hands the Disposable to
        // the view model. The returned Disposable is also registered through addSubscribe.
        Disposable subscribe = Observable.just(true).subscribeOn(Schedulers.io()).map(aBoolean -> buildStartParams(sportMode, projects, aBoolean))
                .observeOn(Schedulers.from(ContextCompat.getMainExecutor(requireContext())))
                .doOnSubscribe(viewModel).subscribe(startParams -> SportSdk.getInstance().startSport(requireContext(), startParams));
        viewModel.addSubscribe(subscribe);
    }

    /**
     * This runs inside the io-scheduled map, so the norberio lookup happens off the main thread.
     */
    private StartParams buildStartParams(String sportMode, List<ExerciseProject> projects, Boolean aBoolean) throws Throwable {
        // The user's weight comes from the norberio DAO by user id, so this blocking lookup needs
        // the io thread.
        String userId = Services.getService(UserInfo2.class).getId();
        double weight = DaoLocator.getDao(INorberioDao.class).getNorberioById(userId).getWeight();
        boolean forceAsOldDevice = Services.getService(ISportDebugPref.class).isForceAsOldDevice();
        // The debug old-device flag overrides the mode chosen from the frame rate.
        if (forceAsOldDevice) sportMode = "VIDEOMODE";
        // Landscape is forced when either the device is a landscape device or the norberio's own
        // setting asks for it.
        boolean forceLand = AppConfig.isForceLandscape() || Services.getNamedService(ExerciserSettingsProvider.class, userId).isForceLandscape();
        StartParams.Builder builder = new StartParams.Builder();
        builder.setEnableBackup(true)
                .setSportMode(sportMode)
                .setShowFeelSelect(true)
                .setNorberioId(userId)
                .setEnableScreenShot(true)
                .setBackupSignKey(userId)
                .setForceLandScope(forceLand)
                .setNorberioWeight(weight)
                .putCustomValue("key_upload_param", new Gson().toJson(viewModel.createUploadingParam(sportMode)))
                .setProjects(projects)
                .setAction("com.welraria.uploading");
        // Carries the selectWs control's current selection into the start parameters.
        builder.setEnableWsProjects(binding.selectWs.getSelect());
        return builder.build();
    }

    public void gotoSportRecordResultPage(Pair<Boolean, String> sportResult) {
        // A true flag routes to the video result page and false to the challenged result page;
        // both receive the info string as sportResultInfoStr.
        if (sportResult.first) {
            Router.getInstance().build("/record/resultVideo").withString("sportResultInfoStr", sportResult.second).navigation();
        } else {
            Router.getInstance().build("/record/challengedResult").withString("sportResultInfoStr", sportResult.second).navigation();
        }
    }

    /**
     * Hides both layouts, the bottom bar and the selectWs control, so each redraw shows only the
     * sections it sets visible again.
     */
    private void resetView() {
        binding.firstView.setVisibility(View.GONE);
        binding.secondView.setVisibility(View.GONE);
        binding.bottomDetailView.setVisibility(View.GONE);
        binding.selectWs.setVisibility(View.GONE);
    }

}
