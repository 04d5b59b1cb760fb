/*
 * Shows one league exercise combination and starts a sport session for it. The view model parses
 * the launching intent, and its combResultLiveData result gives the project list and builds the
 * page. The start button checks and downloads the projects' media, showing progress as it goes.
 * When that finishes, gotoSport builds StartParams on the io scheduler and hands them to SportSdk.
 * The isDownloading flag is set only while media is loading, and it blocks item clicks and the
 * description and agreement links during that time.
 */
package com.welraria.league.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.base.utils.XUtil;
import com.welraria.data.db.INorberioDao;
import com.welraria.league.R;
import com.welraria.league.bean.LeagueCombBean;
import com.welraria.league.bean.LeagueUploadingParam;
import com.welraria.league.viewmode.LeagueDetailViewModel;
import com.welraria.sport.param.ExerciseCombination;
import com.welraria.sport.param.ExerciseProject;
import com.welraria.sport.param.ExerciseSummary;
import com.welraria.sport.param.MediaResParam;
import com.welraria.sport.param.ResourceCollection;
import com.welraria.sport.param.SimpleResCallback;
import com.welraria.sport.param.StartParams;
import com.welraria.sport.sdk.ExerciseMediaResManager;
import com.welraria.sport.sdk.SportSdk;
import com.welraria.sport.utils.ExerciseDetailUtil;
import com.welraria.train.view.pop.ProjectItemPopWindow;
import com.welraria.ui.util.AppBarStateChangeListener;

import app.util.PermissionManager;
import app.util.StringFormatUtils;

import user.ExerciserSettingsProvider;
import user.UserInfo2;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import app.core2.Services;

import app.train.adapter.ExerciseGroupAdapter;

import viewbinding.ActivityLeagueCombDetailBinding;

import config.AppConfig;

import router.Router;

import com.lxj.xpopup.XPopup;

import dao.DaoLocator;

import com.welraria.sport.BR;

import dialog.AlertDialogBuilder;

/**
 * The ARouter path string is how other screens open this activity, so changing it breaks those
 * navigations.
 */
@Route(path = "/league/LeagueCombDetailActivity")
public class LeagueCombDetailActivity extends BaseActivity<ActivityLeagueCombDetailBinding, LeagueDetailViewModel> {

    /**
     * Set in startSport and cleared in resetDownloadState. Read by checkDownloadingState and by
     * both back handlers.
     */
    private boolean isDownloading = false;

    /**
     * Stays null until the start button is first pressed. onDestroy cancels its download only when
     * it exists.
     */
    private ExerciseMediaResManager allResManager;
    /**
     * Assigned from the combination in the combResultLiveData observer just before initView, so it
     * is null until the first result arrives.
     */
    private List<ExerciseProject> projects;
    /**
     * Returns true when no download is running. On false it shows a toast, so callers simply skip
     * their action.
     */
    private boolean checkDownloadingState() {
        if (isDownloading) {
            XUtil.showToast(getString(R.string.string_downloading));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Reads the user id, the Norberio weight and the landscape settings on the io scheduler, then
     * launches the session with the built StartParams.
     */
    private void gotoSport(final LeagueCombBean bean) {
        // The emitted true is never read inside map; the single emission only starts the work on
        // the io scheduler.
        Disposable build = Observable.just(true)
                .subscribeOn(Schedulers.io())
                .map(isFullScreen -> {
                    String userId = Services.getService(UserInfo2.class).getId();
                    // Weight comes from the Norberio record stored under the current user id and
                    // is passed on through setNorberioWeight.
                    double weight = DaoLocator.getDao(INorberioDao.class).getNorberioById(userId).getWeight();
                    // Landscape is forced if either the app-wide config or this user's settings
                    // ask for it.
                    boolean isScreenFull = AppConfig.isForceLandscape() ||
                            Services.getNamedService(ExerciserSettingsProvider.class, userId).isForceLandscape();
                    StartParams.Builder builder = new StartParams.Builder();

                    // The league context is serialized to JSON and passed to the sport session
                    // under "key_upload_param". It travels together with the
                    // "com.welraria.league.uploading" action set below.
                    String uploadParams = new Gson()
                            .toJson(new LeagueUploadingParam.Builder()
                                    .setDayOfPlanName(bean.getCombination().getName())
                                    .setFlavor(3)
                                    .setFrom(3)
                                    .setLeagueId(bean.getLeagueBean().getLeagueId())
                                    .setSportIndex(bean.getLeagueBean().getSportIndex())
                                    .setStageIndex(bean.getLeagueBean().getStageIndex())
                                    .builder());
                    // Backup and video capture are off and screenshots are on; whether WS projects
                    // are enabled follows the switch, which startSport locks while downloading.
                    builder.setEnableBackup(false)
                            .setSportMode("AIMODE")
                            .enableCaptureVideo(false)
                            .setShowFeelSelect(true)
                            .setNorberioId(userId)
                            .setEnableScreenShot(true)
                            .setForceLandScope(isScreenFull)
                            .putCustomValue("key_upload_param", uploadParams)
                            .setAction("com.welraria.league.uploading")
                            .setNorberioWeight(weight)
                            .setProjects(projects)
                            .setEnableWsProjects(binding.wsProjectsSwitch.getSelect());

                    return builder.build();
                })
                .subscribe(startParams -> SportSdk.getInstance().startSport(LeagueCombDetailActivity.this,
                        startParams));
        // The subscription is handed to the view model through addSubscribe rather than being kept
        // by the activity.
        viewModel.addSubscribe(build);
    }

    /**
     * Fills the header, project list, summary and listeners from the parsed combination. It runs
     * on every combResultLiveData emission, so each run sets the listeners again.
     */
    private void initView(LeagueCombBean bean) {

        ExerciseCombination exerciseCombination = bean.getCombination();
        String backImage = exerciseCombination.getBackImage();
        // The background image is loaded only when a URL exists; otherwise the layout's default
        // stays.
        if (!TextUtils.isEmpty(backImage)) {
            Glide.with(this).load(backImage).into(binding.ivBackground);
        }
        binding.tvTitle.setText(exerciseCombination.getName());
        binding.tvToolbarTitle.setText(exerciseCombination.getName());

        binding.rvProjects.setFocusable(false);
        binding.rvProjects.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ExerciseGroupAdapter adapter = new ExerciseGroupAdapter();
        // Item taps open the project popup only while no download is running.
        adapter.setOnItemClickListener(exerciseItem -> {
            if (checkDownloadingState()) {
                onProjectItemClick(exerciseItem);
            }
        });
        adapter.setProjects(projects);
        binding.rvProjects.setAdapter(adapter);

        // Leaves with result 307 even during a download. The toast only warns, and onDestroy then
        // cancels the download.
        binding.ivBack.setOnClickListener(view -> {
            if (isDownloading) {
                XUtil.showToast(R.string.train_plan_loading_cancel);
            }
            setResult(307);
            finish();
        });
        // Both the icon check and the name check hide the icon and the name together. So an empty
        // icon with a name such as "Club" still hides the name: the later branch sets the text,
        // but the views stay GONE.
        String createOrganizationIcon = exerciseCombination.getCreateOrganizationIcon();
        if (TextUtils.isEmpty(createOrganizationIcon)) {
            binding.ivOrganizationIcon.setVisibility(View.GONE);
            binding.tvOrganization.setVisibility(View.GONE);
        } else {
            Glide.with(this).load(createOrganizationIcon).into(binding.ivOrganizationIcon);
        }
        if (TextUtils.isEmpty(exerciseCombination.getCreateOrganizationName())) {
            binding.ivOrganizationIcon.setVisibility(View.GONE);
            binding.tvOrganization.setVisibility(View.GONE);
        } else {
            binding.tvOrganization.setText(getString(R.string.string_from) + exerciseCombination.getCreateOrganizationName() +
                    getString(R.string.string_provider));
        }

        if (TextUtils.isEmpty(exerciseCombination.getBrief())) {
            binding.tvBrief.setVisibility(View.GONE);
        } else {
            binding.tvBrief.setText(exerciseCombination.getBrief());
        }
        // Count, total time and calories all come from the same projects list shown in the
        // recycler view.
        ExerciseSummary summary = ExerciseDetailUtil.getNorberioTotalDetail(projects);
        binding.tvCount.setText(summary.count + getString(R.string.string_unit_item));
        binding.tvTotalTime.setText(summary.totalTime + getString(R.string.string_unit_minute));
        binding.tvCalorie.setText(summary.calorie + getString(R.string.string_unit_calories));

        // EXPANDED shows the large title with white icons and status bar text. COLLAPSED, HALF and
        // MOST show the toolbar title with dark ones, and any other state falls back to the
        // expanded look.
        binding.appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    whiteBarFont();
                    binding.tvToolbarTitle.setVisibility(View.GONE);
                    binding.ivBack.setImageResource(R.mipmap.ic_arrow_left_white);
                    binding.tvTitle.setVisibility(View.VISIBLE);
                } else if (state == State.COLLAPSED) {
                    darkBarFont();
                    binding.tvToolbarTitle.setVisibility(View.VISIBLE);
                    binding.ivBack.setImageResource(R.mipmap.ic_arrow_left_black);
                    binding.tvTitle.setVisibility(View.GONE);
                } else {
                    if (state == State.HALF || state == State.MOST) {
                        binding.tvToolbarTitle.setVisibility(View.VISIBLE);
                        binding.ivBack.setImageResource(R.mipmap.ic_arrow_left_black);
                        binding.tvTitle.setVisibility(View.GONE);
                        darkBarFont();
                    } else {
                        binding.tvToolbarTitle.setVisibility(View.GONE);
                        binding.ivBack.setImageResource(R.mipmap.ic_arrow_left_white);
                        binding.tvTitle.setVisibility(View.VISIBLE);
                        whiteBarFont();
                    }
                }
            }
        });

        binding.sportDescriptionEntry.setOnClickListener(v -> {
            if (checkDownloadingState()) {
                Router.getInstance().build("/train/sportDescription").navigation();
            }
        });

        binding.descriptionEntry.setOnClickListener(v -> {
            if (checkDownloadingState()) {
                Router.getInstance().build("/train/description").navigation();
            }
        });

        // The colour span covers characters 4 up to 11 of the string resource, so every
        // translation of it must be at least 12 characters long, or setSpan throws. With
        // SPAN_EXCLUSIVE_INCLUSIVE, text added at the span's end would take the colour too.
        SpannableString string = new SpannableString(getString(R.string.string_i_have_read));
        string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_text_blue)), 4, 12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        binding.tvRiskAgreement.setText(string);
        binding.tvRiskAgreement.setOnClickListener(v -> {
            if (checkDownloadingState()) {
                Router.getInstance().build("/train/riskCheckList").navigation();
            }
        });

        binding.tipView.setVisibility(View.GONE);
        binding.downloadProgress.reset();
        // The button is made unclickable at once so a second tap cannot start a second download.
        // resetDownloadState makes it clickable again.
        binding.startButton.setOnClickListener(v -> {
            binding.startButton.setClickable(false);
            startSport(bean);
        });

        // WS projects can only be toggled when the combination has more than one project.
        binding.wsProjectsSwitch.setVisibility(summary.count > 1 ? View.VISIBLE : View.GONE);

        // May post warningEvent, which the observer turns into showWarningDialog.
        viewModel.checkWarningState();
    }

    /**
     * The popup opens only if write-storage permission is granted when checked; otherwise the tap
     * does nothing here.
     */
    private void onProjectItemClick(ExerciseProject item) {
        if (PermissionManager.checkWriteStoragePermission(this)) {
            // XPopup.setAnimationDuration is a static setting, so it also changes later popups
            // elsewhere.
            XPopup.setAnimationDuration(650);
            XPopup.Builder popupBuilder = new XPopup.Builder(this);
            popupBuilder.asCustom(new ProjectItemPopWindow(this, item)).show();
        }
    }

    /**
     * Undoes every UI change startSport makes. It runs both when the download finishes and when it
     * fails.
     */
    private void resetDownloadState() {
        binding.downloadProgress.reset();
        binding.tvStart.setText(getString(R.string.string_start_sport));
        binding.startButton.setClickable(true);
        isDownloading = false;
        binding.wsProjectsSwitch.setDisable(false);
    }

    private void showWarningDialog() {
        AlertDialogBuilder dialogBuilder = AlertDialogBuilder.create(this);
        dialogBuilder.setTitle(R.string.league_warning_dialog_title);
        dialogBuilder.setMessage(getString(R.string.league_warning_dialog_content));
        dialogBuilder.getMessageView().setGravity(Gravity.START);
        dialogBuilder.setNegativeButton(getString(R.string.common_dialog_never_show), v -> {
            dialogBuilder.dismiss();
            viewModel.setHasReadWaring();
        });
        dialogBuilder.setPositiveButton(getString(R.string.common_dialog_i_know), dialog -> dialogBuilder.dismiss());
        dialogBuilder.setCancelable(false);
        dialogBuilder.show();
    }

    /**
     * Marks the download as running and locks the WS switch, then asks the media manager to check
     * and fetch the resources of all projects. The media type value and ignore-warn flag are
     * passed as they stand.
     */
    private void startSport(LeagueCombBean bean) {
        binding.downloadProgress.show();
        binding.tvStart.setText(R.string.string_source_loading);
        isDownloading = true;
        binding.wsProjectsSwitch.setDisable(true);
        SportSdk sportSdk = SportSdk.getInstance();
        allResManager = sportSdk.getExerciseMediaManager(LeagueCombDetailActivity.this);
        MediaResParam mediaResParam = new MediaResParam();
        mediaResParam.setExerciseProjects(projects);
        mediaResParam.setIgnoreWarn(true);
        mediaResParam.setMediaType(511);
        allResManager.checkMediaRes(mediaResParam, new SimpleResCallback() {
            @Override
            public void onFinish(ResourceCollection resourceCollection) {
                resetDownloadState();
                gotoSport(bean);
            }

            @Override
            public void onProcess(long currentBytesPerSec, long totalBytes) {
                updateDownloadProgress(currentBytesPerSec, totalBytes);
            }

            @Override
            public void onError(Throwable throwable) {
                resetDownloadState();
                XUtil.showToast(R.string.train_plan_loading_error);
            }
        });

    }

    /**
     * The first argument is set as progress against totalBytes as the max. The label shows both as
     * formatted sizes joined by "/", after the loading text.
     */
    private void updateDownloadProgress(long currentBytesPerSec, long totalBytes) {
        binding.downloadProgress.setMax(totalBytes);
        binding.downloadProgress.setProgress(currentBytesPerSec);
        binding.tvStart.setText( getString(R.string.string_source_loading)+ StringFormatUtils.formatFileSizeWithPattern(currentBytesPerSec, "#") + "/" +
                StringFormatUtils.formatFileSizeWithPattern(totalBytes, "#"));
    }

    /**
     * projects is set before initView because initView and startSport both read it. Errors only
     * show their message, and the finish event closes the page.
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.combResultLiveData.observe(this, value -> {
            projects = value.getCombination().trans2ListExerciseProject();
            initView(value);
        });
        viewModel.errorLiveData.observe(this, throwable -> XUtil.showToast(throwable.getMessage()));
        viewModel.warningEvent.observe(this, unused -> showWarningDialog());
        viewModel.getUC().getFinishEvent().observe(this,v->finish());
    }

    /**
     * parseComb reads the intent; its result comes back through combResultLiveData rather than as
     * a return value.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel.parseComb(getIntent());
    }

    @Override
    public void onDestroy() {
        if (allResManager != null) {
            allResManager.cancelDownload();
        }
        super.onDestroy();
    }

    /**
     * Handles back the same way as the toolbar icon: a warning toast during a download, then
     * result 307 and finish. The event is still passed on to super afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isDownloading) {
                XUtil.showToast(R.string.train_plan_loading_cancel);
            }
            setResult(307);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_league_comb_detail;
    }

    /**
     * Starts with white status bar text to match the expanded header over the background image.
     */
    @Override
    public void initImmersionBar() {
        whiteBarFont();
    }

    @Override
    public int initVariableId() {
        return BR.defaultValue;
    }
}
