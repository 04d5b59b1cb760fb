/*
 * Shows one league exercise project, previews its teaching video and downloads the project's
 * resources before starting a sport session. onCreate asks the view model to parse the launching
 * intent, and when singleResultLiveData emits, initView fills the text and click handlers.
 * checkState then fetches the preview media or shows a traffic warning off Wi-Fi, the player card
 * is sized, and the player listener switches the overlay to ready once the video prepares.
 * Pressing start pauses playback, disables the button, sets isDownloading and fetches resources
 * through a second manager; on finish it builds StartParams on an io thread and hands them to
 * SportSdk. isDownloading blocks the detail links and makes closing show a cancel toast, and
 * onDestroy cancels both managers and releases the player.
 */
package com.welraria.league.activity;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.base.utils.XUtil;
import com.welraria.data.db.INorberioDao;
import com.gyf.immersionbar.ImmersionBar;
import com.welraria.league.bean.LeagueSingleBean;
import com.welraria.league.bean.LeagueUploadingParam;
import com.welraria.league.viewmode.LeagueDetailViewModel;
import com.welraria.magicplayer.globalEnums.EnumRepeatMode;
import com.welraria.sport.media.MediaResUtils;
import com.welraria.sport.param.ExerciseProject;
import com.welraria.sport.param.IMediaRes;
import com.welraria.sport.param.MediaResParam;
import com.welraria.sport.param.ResourceCollection;
import com.welraria.sport.param.SimpleResCallback;
import com.welraria.sport.param.StartParams;
import com.welraria.sport.sdk.ExerciseMediaResManager;
import com.welraria.sport.sdk.SportSdk;
import com.welraria.sport.utils.ExerciseDetailUtil;
import com.welraria.train.R;

import binding.ProjectDetailBaseBinding;
import config.AppConfig;
import dao.DaoLocator;
import com.welraria.sport.BR;
import dialog.AlertDialogBuilder;
import player.PlayerListener;
import router.Router;
import app.core2.Services;
import user.ExerciserSettingsProvider;
import user.UserInfo2;
import app.util.DensityUtil;
import app.util.NetworkUtils;
import app.util.StringFormatUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 动作展示页
 */
@Route(path = "/league/LeagueProjectDetailActivity")
public class LeagueProjectDetailActivity extends BaseActivity<ProjectDetailBaseBinding, LeagueDetailViewModel> {

    /**
     * Set from the emitted bean before initView runs; the download callbacks and gotoSport read
     * its code, name and project data, so they rely on it being non-null by then.
     */
    private ExerciseProject project;
    /**
     * Manager for the preview media, replaced on every downloadVideoAudioFile call (the first
     * check and each play-anyway tap), so only the latest one is cancelled in onDestroy.
     */
    private ExerciseMediaResManager resManager;
    /**
     * Manager for the start download, created in startSport and cancelled in onDestroy.
     */
    private ExerciseMediaResManager allResManager;
    /**
     * True from startSport until resetDownloadState runs in onFinish or onError; while true, the
     * detail links are blocked and closing shows a cancel toast.
     */
    private boolean isDownloading = false;
    /**
     * Card width cached after its first measurement; zero means it has not been measured yet.
     */
    private int cardWidth;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_project_detail;
    }

    @Override
    public int initVariableId() {
        // 返回 VariableId
        return BR.defaultValue;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // 数据
        viewModel.singleResultLiveData.observe(this, singleBean -> {
            this.project = singleBean.getProject();
            initView(singleBean);
            // 检查下载
            checkState();
            minPlayerCard();
            initPlayerListener();
            // 状态栏
            fullScreenAndDarkBarFont();
        });
        // 风险弹窗
        viewModel.warningEvent.observe(this, v -> showWarningDialog());
        // 页面销毁
        viewModel.getUC().getFinishEvent().observe(this, unused -> finish());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parsed bean is not returned here but delivered through singleResultLiveData, which
        // initViewObservable observes; no view is filled in this method.
        viewModel.parseSingle(getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // resManager is still null if the bean never arrived, and allResManager is null if start
        // was never pressed.
        if (resManager != null) {
            resManager.cancelDownload();
        }
        if (allResManager != null) {
            allResManager.cancelDownload();
        }
        // The player is released before unbinding because it is reached through the binding.
        if (binding != null) {
            binding.videoPlayer.releasePlayer();
            binding.unbind();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back behaves like the close button: a toast if the start download is still running, then
        // the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isDownloading) {
                XUtil.showToast(R.string.train_plan_loading_cancel);
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        binding.videoPlayer.pausePlayer();
        super.onPause();
    }

    /**
     * 初始化视图
     *
     * @param singleBean 数据
     */
    @SuppressLint("StringFormatMatches")
    private void initView(LeagueSingleBean singleBean) {
        ExerciseProject projectNew = singleBean.getProject();
        // 项目名称
        binding.tvName.setText(projectNew.getName());

        // 项目介绍
        if (!TextUtils.isEmpty(projectNew.getAbility())) {
            binding.tvAbility.setText(projectNew.getAbility());
        }

        // 动作要领
        if (XUtil.isNotEmpty(projectNew.getStep())) {
            // Steps are joined with newlines and no trailing one; for example ["A", "B", "C"]
            // becomes "A\nB\nC". An empty list hides both the title and the text.
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < projectNew.getStep().size(); i++) {
                builder.append(projectNew.getStep().get(i));
                if (i != projectNew.getStep().size() - 1) {
                    builder.append("\n");
                }
            }
            binding.tvSteps.setText(builder);

        } else {
            binding.tvStepsTitle.setVisibility(View.GONE);
            binding.tvSteps.setVisibility(View.GONE);
        }
        // These three links do nothing but show a toast while the start download runs, through
        // checkDownloadingState.
        binding.layoutSportDescription.setOnClickListener(v -> {
            if (checkDownloadingState()) {
                Router.getInstance().build("/train/sportDescription").navigation();
            }
        });
        binding.layoutDescription.setOnClickListener(v -> {
            if (checkDownloadingState()) {
                Router.getInstance().build("/train/description").navigation();
            }
        });
        SpannableString spannableString = new SpannableString(getString(R.string.string_i_have_read));
        int textColor = getResources().getColor(R.color.color_text_blue);
        // 设置起始位置
        spannableString.setSpan(new ForegroundColorSpan(textColor), 4, 12, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvHaveRead.setText(spannableString);
        binding.tvHaveRead.setOnClickListener(v -> {
            if (checkDownloadingState()) {
                Router.getInstance().build("/train/riskCheckList").navigation();
            }
        });
        // 进度
        binding.progressStart.hide();
        // 开始比赛
        binding.btnStart.setOnClickListener(v -> {
            ProjectDetailBaseBinding binding = this.binding;
            // Disabling the button prevents a second startSport while one download runs;
            // resetDownloadState re-enables it on finish or error.
            binding.videoPlayer.pausePlayer();
            binding.btnStart.setClickable(false);
            startSport(singleBean);
        });
        // 关闭
        binding.btnClose.setOnClickListener(v -> {
            if (isDownloading) {
                XUtil.showToast(R.string.train_plan_loading_cancel);
            }
            finish();
        });
        // 是否弹风险提示框
        viewModel.checkWarningState();
        // 介绍
        Typeface face = Typeface.createFromAsset(getResources().getAssets(), "oswald_bold.ttf");
        // The bold font is loaded from assets on each initView call and shared by the three
        // numeric fields.
        binding.tvTotalTime.setTypeface(face);
        binding.tvCalories.setTypeface(face);
        binding.tvMet.setTypeface(face);
        binding.tvTotalTime.setText(ExerciseDetailUtil.getTotalTime(projectNew));
        binding.tvCalories.setText(ExerciseDetailUtil.getTotalCalories(projectNew));
        binding.tvMet.setText(String.valueOf(projectNew.getMet()));
        String equipment = projectNew.getEquipment();
        // With no equipment the whole row is hidden rather than left blank.
        if (XUtil.isNotEmpty(equipment)) {
            binding.tvEquipment.setText(equipment);
        } else {
            binding.layoutEquipment.setVisibility(View.GONE);
        }
        // 设置动画
        binding.loadingView.setIndicator("BallSpinFadeLoaderIndicator");
        binding.loadingView.hide();
        // Play anyway reruns the preview check with true, which sets ignoreWarn, so a check that
        // was stopped by the traffic warning can go ahead.
        binding.tvPlayAnyway.setOnClickListener(v -> {
            updateState(State.LOADING);
            // 直接播放
            downloadVideoAudioFile(true);
        });
    }

    /**
     * 校验下载中状态
     *
     * @return false下载中
     */
    private boolean checkDownloadingState() {
        // Returns false and shows a toast while isDownloading is true; callers navigate only on
        // true.
        if (isDownloading) {
            XUtil.showToast("正在加载运动资源");
            return false;
        }
        return true;
    }

    /**
     * 全屏
     */
    private void fullScreenAndDarkBarFont() {
        // Draws the page behind transparent system bars with dark status-bar icons, run after each
        // emission fills the views.
        ImmersionBar.with(this).fitsSystemWindows(false)
                .transparentBar()
                .transparentBar()
                .navigationBarEnable(false)
                .statusBarDarkFont(true).init();
    }


    /**
     * 检查状态
     */
    private void checkState() {
        // The loading overlay stays until the player listener marks READY after preparation, or
        // until onWarning replaces it with the intercepted overlay.
        updateState(State.LOADING);
        // 判断是否是wifi
        boolean wifiConnected = NetworkUtils.isWifiConnected(this);
        // On Wi-Fi warnings are ignored; otherwise the manager may report the size through
        // onWarning and wait for the user to tap play anyway.
        downloadVideoAudioFile(wifiConnected);
    }

    /**
     * wifi环境下才自动下载
     */
    private void downloadVideoAudioFile(boolean isWifi) {
        // Each call obtains a new manager and overwrites the field.
        resManager = SportSdk.getInstance().getExerciseMediaManager(this);
        MediaResParam param = new MediaResParam();
        List<ExerciseProject> exerciseProjects = new ArrayList<>();
        exerciseProjects.add(project);
        param.setExerciseProjects(exerciseProjects);
        param.setIgnoreWarn(isWifi);
        param.setMediaType(40);
        resManager.checkMediaRes(param, new SimpleResCallback() {
            @Override
            public void onFinish(ResourceCollection collection) throws IOException {
                // 获取到视频
                IMediaRes welrariaVideo = collection.getTeachingVideo(project.getCode());
                if (MediaResUtils.checkMediaResLegit(welrariaVideo)) {
                    // 初始化播放器
                    setVideoPath(welrariaVideo.getLocalUrl());
                } else {
                    XUtil.showToast(getString(R.string.string_err_res_not_find));
                }
                // Only the first audio in the list is used.
                List<IMediaRes> res = collection.getProjectDemonstrationAudios(project.getCode());
                if (XUtil.isNotEmpty(res)) {
                    IMediaRes welrariaCommonAudio = res.get(0);
                    if (MediaResUtils.checkMediaResLegit(welrariaCommonAudio)) {
                        binding.videoPlayer.setAudioPath(welrariaCommonAudio.getLocalUrl());
                    }
                }
            }

            @Override
            public void onWarning(long totalSize) {
                // 非wifi下使用流量提示
                binding.tvTrafficWarning.setText(new StringBuilder().append("非Wi-Fi环境播放，将消耗").append(StringFormatUtils.formatFileSize(totalSize)).append("流量"));
                updateState(State.INTERCEPTED);
            }

            @Override
            public void onError(Throwable e) {
                // Only a toast is shown; the overlay is left as it was.
                XUtil.showToast(R.string.train_plan_loading_error);
            }
        });
    }

    /**
     * 状态
     */
    public enum State {
        INTERCEPTED, LOADING, READY
    }

    /**
     * 播放器状态
     *
     * @param state 状态
     */
    private void updateState(State state) {
        // At most one overlay is visible: LOADING shows the spinner layer and hides the
        // intercepted one, INTERCEPTED does the reverse, and READY hides both.
        if (state == State.LOADING) {
            binding.loadingView.show();
            binding.layoutLoading.setVisibility(View.VISIBLE);
        } else {
            binding.loadingView.hide();
            binding.layoutLoading.setVisibility(View.GONE);
        }
        binding.layoutIntercepted.setVisibility(state == State.INTERCEPTED ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置video
     *
     * @param path 路径
     */
    private void setVideoPath(String path) {
        // The source call takes a map alongside the path; here it holds a single default entry.
        HashMap<String, String> info = new HashMap<>();
        info.put("default", "default");
        // 视频播放控制及重复
        binding.videoPlayer.setRepeatMode(EnumRepeatMode.REPEAT_ALWAYS);
        binding.videoPlayer.setSource(path, info);
    }

    /**
     * 开始比赛
     *
     * @param singleBean 数据
     */
    private void startSport(LeagueSingleBean singleBean) {
        // 动画
        binding.progressStart.show();
        binding.tvStart.setText(R.string.string_source_loading);
        // Set before the request so the guards block navigation and closing warns while resources
        // load.
        isDownloading = true;
        allResManager = SportSdk.getInstance().getExerciseMediaManager(this);
        MediaResParam param = new MediaResParam();
        // Here the project is passed directly, whereas the preview check passes a one-element
        // list.
        param.setExerciseProjects(singleBean.getProject());
        // Warnings are ignored, so this download runs off Wi-Fi as well, without a size prompt.
        param.setIgnoreWarn(true);
        param.setMediaType(511);
        allResManager.checkMediaRes(param, new SimpleResCallback() {
            @Override
            public void onProcess(long completed, long total) {
                // 加载中进度
                updateDownloadProgress(completed, total);
            }

            @Override
            public void onFinish(ResourceCollection collection) {
                // 重置状态
                resetDownloadState();
                // 跳转
                gotoSport(singleBean);
            }

            @Override
            public void onError(Throwable e) {
                // 重置状态
                resetDownloadState();
                // On failure the button has already been re-enabled by resetDownloadState, so the
                // user can retry.
                XUtil.showToast(R.string.train_plan_loading_error);
            }
        });
    }

    /**
     * 开始比赛
     *
     * @param singleBean 数据
     */
    private void gotoSport(LeagueSingleBean singleBean) {
        // The DAO and service lookups run on an io thread. With no observeOn, startSport is also
        // called on that thread. There is no error consumer, so a failure here, such as no
        // norberio found for the id, goes to the RxJava global error handler.
        Disposable disposable = Observable.just(true)
                .subscribeOn(Schedulers.io())
                .map(aBoolean -> {
                    // The same user id selects the norberio record for the weight and the named
                    // settings provider for the landscape choice.
                    String id = Services.getService(UserInfo2.class).getId();
                    // 体重
                    double weight = DaoLocator.getDao(INorberioDao.class).getNorberioById(id).getWeight();
                    // Landscape is used when the app forces it or when this norberio has enabled
                    // it.
                    boolean leagueLandScape = AppConfig.isForceLandscape()
                            || Services.getNamedService(ExerciserSettingsProvider.class, id).isForceLandscape();
                    // 传参
                    StartParams.Builder builder = new StartParams.Builder();
                    // The league id, sport and stage indexes from the bean plus the project name
                    // are serialized with Gson and passed as the custom value under
                    // key_upload_param, together with the upload action string.
                    LeagueUploadingParam param = new LeagueUploadingParam.Builder()
                            .setFrom(1)
                            .setFlavor(3)
                            .setLeagueId(singleBean.getLeagueBean().getLeagueId())
                            .setSportIndex(singleBean.getLeagueBean().getSportIndex())
                            .setStageIndex(singleBean.getLeagueBean().getStageIndex())
                            .setDayOfPlanName(project.getName())
                            .builder();
                    // 参数
                    Gson gson = new Gson();
                    String params = gson.toJson(param);

                    builder.setEnableBackup(false).enableCaptureVideo(false)
                            .setSportMode("AIMODE")
                            // 指定运动员ID
                            .setNorberioId(id)
                            // 展示体感选择
                            .setShowFeelSelect(true)
                            // 启用截图能力
                            .setEnableScreenShot(true)
                            // 横屏模式
                            .setForceLandScope(leagueLandScape)
                            // 上传参数
                            .putCustomValue("key_upload_param", params)
                            .setAction("com.welraria.league.uploading")
                            // 传入体重
                            .setNorberioWeight(weight)
                            .setProjects(project)
                            .setEnableWsProjects(false);
                    return builder.build();
                })
                .subscribe(params -> {
                    // This activity is the context from which the sport session starts.
                    SportSdk.getInstance().startSport(this, params);
                });
        viewModel.addSubscribe(disposable);
    }

    /**
     * 更新下载进度
     *
     * @param completed 完成
     * @param total     总的
     */
    private void updateDownloadProgress(long completed, long total) {
        // Max is set before progress on each update; for example 3 MB of 10 MB fills the bar to
        // 30%, and the label is the loading text followed by both sizes formatted with pattern "#"
        // and joined by "/".
        binding.progressStart.setMax(total);
        binding.progressStart.setProgress(completed);
        String progress = getString(R.string.string_source_loading)
                + StringFormatUtils.formatFileSizeWithPattern(completed, "#")
                + "/"
                + StringFormatUtils.formatFileSizeWithPattern(total, "#");
        binding.tvStart.setText(progress);
    }

    /**
     * 重置下载状态
     */
    private void resetDownloadState() {
        // Undoes startSport's changes: hides the bar, restores the start label, re-enables the
        // button and clears isDownloading.
        binding.progressStart.hide();
        binding.tvStart.setText(getString(R.string.string_start_sport));
        binding.btnStart.setClickable(true);
        isDownloading = false;
    }

    /**
     * 风险提醒
     */
    private void showWarningDialog() {
        // The dialog cannot be cancelled, so the user must pick a button; only never-show calls
        // setHasReadWaring, while I-know just dismisses it.
        AlertDialogBuilder alertDialog = AlertDialogBuilder.create(this);
        alertDialog.setTitle(com.welraria.league.R.string.league_warning_dialog_title);
        alertDialog.setMessage(getString(com.welraria.league.R.string.league_warning_dialog_content));
        alertDialog.getMessageView().setGravity(Gravity.START);
        alertDialog.setNegativeButton(getString(com.welraria.league.R.string.common_dialog_never_show), (view) -> {
            alertDialog.dismiss();
            // 提示
            viewModel.setHasReadWaring();
        });
        alertDialog.setPositiveButton(getString(com.welraria.league.R.string.common_dialog_i_know), (dialog) -> {
            alertDialog.dismiss();
        });
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    private void initPlayerListener() {
        binding.videoPlayer.setAndExoPlayerListener(new PlayerListener() {
            @Override
            public void onPrepared() {
                // 延迟播放
                binding.loadingView.postDelayed(this::markReady, 100L);
            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onPaused() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(@Nullable String s) {

            }

            private void markReady() {
                updateState(State.READY);
            }
        });
    }


    /**
     * 小卡片
     */
    private void minPlayerCard() {
        // Runs 100 ms later so the card has a laid-out width, read only once and cached; for
        // example a width of 1080 gives a height of 1080 / 16 * 9 = 607.5, truncated to 607, with
        // a 16 dp corner radius converted to pixels.
        binding.cardPlayer.postDelayed(() -> {
            if (cardWidth == 0) {
                cardWidth = binding.cardPlayer.getWidth();
            }
            // 16:9
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(cardWidth, (int) (cardWidth / 16F * 9));
            // 设置圆角
            int card_radius = DensityUtil.dpToPx(this, 16F);
            binding.cardPlayer.setRadius(card_radius);
            binding.cardPlayer.setLayoutParams(layoutParams);
        }, 100L);
    }
}
