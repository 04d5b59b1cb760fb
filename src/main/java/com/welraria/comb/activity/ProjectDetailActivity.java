/*
 * Shows one exercise project, passed in as JSON, and gets it ready for a workout. onCreate parses
 * the project, fills the detail views and starts a preview download of its teaching video and
 * demonstration audio; off Wi-Fi that download may stop at a data-usage notice until the user taps
 * retry. Tapping start pauses the preview, downloads the project's resources with a progress
 * readout, then checks camera permission and launches the sport SDK with parameters read on a
 * background thread. The loading flag is set for that second download; it blocks the three
 * navigation links and makes back show a cancel notice. Each click is wrapped in a handler object
 * and passed to SingleClickAspect, with a join point naming one of the public static methods at
 * the end.
 */
package com.welraria.comb.activity;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.welraria.base.archit.activity.BaseTitleBarActivity;
import com.welraria.base.utils.XUtil;
import com.welraria.comb.bean.CombUploadingParam;
import com.welraria.data.db.INorberioDao;
import com.gyf.immersionbar.ImmersionBar;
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

import app.collection.ProjectDetailPresenter;
import app.core2.Services;
import dao.DaoLocator;
import player.PlayerListener;
import user.ExerciserSettingsProvider;
import user.UserInfo2;
import app.util.DensityUtil;
import app.util.NetworkUtils;
import app.util.PermissionManager;
import app.util.StringFormatUtils;

import binding.ProjectDetailBaseBinding;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.android.arouter.launcher.ARouter;

import app.util.SingleClickAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.handlers.ProjectDetailBackClickHandler;
import app.handlers.ProjectDetailSportDescriptionClickHandler;
import app.handlers.ProjectDetailDescriptionClickHandler;
import app.handlers.ProjectDetailRiskCheckListClickHandler;
import app.handlers.ProjectDetailStartClickHandler;

/**
 * Callers reach this screen by the route path and pass the project as a JSON string under the
 * "project" key, which ARouter copies into projectJson.
 */
@Route(path = "/comb/projectDetail")
public class ProjectDetailActivity extends BaseTitleBarActivity<ProjectDetailPresenter> {
    /**
     * Join-point descriptions, one per click listener, built once by ajc$preClinit in the static
     * block and reused on every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;

    static {
        ajc$preClinit();
    }

    /**
     * LOADING shows the spinner overlay, INTERCEPTED shows the data-usage notice layout, and READY
     * hides both.
     */
    public enum State {
        INTERCEPTED, LOADING, READY
    }

    /**
     * Filled by ARouter.inject in initData and parsed once into exerciseProject; it is not read
     * again after that.
     */
    @Autowired(name = "project")
    public String projectJson;
    private ProjectDetailBaseBinding binding;
    /**
     * Serves the preview video and audio; it is replaced on every downloadVideoAudioFile call,
     * including retries, and its download is cancelled in onDestroy.
     */
    private ExerciseMediaResManager mediaManager;
    /**
     * Serves the full resource download started by the start button; it is kept apart from
     * mediaManager so that both can be cancelled on destroy.
     */
    private ExerciseMediaResManager projectMediaManager;
    private ExerciseProject exerciseProject;
    /**
     * Card width measured on the first adjustPlayerCardSize call; 0 means not measured yet.
     */
    private int imageWidth;
    /**
     * True from startMediaCheck until resetDownloadState runs on finish or error.
     */
    private boolean loading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, which reads exerciseProject, so the "project" extra has to
        // hold a project Gson can parse.
        initData();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_project_detail);
        initView();
        // Resizing is posted rather than done now because the card has no measured width until
        // layout has run.
        minPlayerCard();
        initPlayerListener();
        fullScreenAndDarkBarFont();
        // Runs last, once the views and the player listener exist, because the download callbacks
        // write to them.
        checkState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending downloads so their callbacks stop updating this screen after it is gone.
        if (mediaManager != null) {
            mediaManager.cancelDownload();
        }
        if (projectMediaManager != null) {
            projectMediaManager.cancelDownload();
        }
        if (binding != null) {
            // The player is released while the binding still holds it, then the binding is
            // detached.
            binding.playerView.releasePlayer();
            binding.unbind();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always finishes, even mid-download; the toast only tells the user the loading is
        // dropped, and the event still goes on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (loading) {//正在加载提示取消
                XUtil.showToast(R.string.train_plan_loading_cancel);
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // Pauses the preview before the activity stops being in front.
        binding.playerView.pausePlayer();
        super.onPause();
    }

    /**
     * 切换加载、拦截提示的显示状态
     */
    private void showState(State state) {
        // Only LOADING shows the spinner; INTERCEPTED and READY both hide it, and INTERCEPTED
        // alone shows the notice layout.
        if (state == State.LOADING) {
            binding.loadingView.show();
            binding.layoutLoading.setVisibility(View.VISIBLE);
        } else {
            binding.loadingView.hide();
            binding.layoutLoading.setVisibility(View.GONE);
        }
        binding.layoutIntercept.setVisibility(state == State.INTERCEPTED ? View.VISIBLE : View.GONE);
    }

    /**
     * 检测按钮是否允许点击
     */
    private boolean checkDownloadingState() {
        // Shows a toast and returns false while the start download runs, so the navigation
        // handlers do nothing.
        if(loading) {
            XUtil.showToast("正在加载运动资源");
            return false;
        }
        return true;
    }

    /**
     * 检测视频和音频是否可以加载
     */
    private void checkState() {
        showState(State.LOADING);
        // 当前实际是否可以自动流量
        boolean wifiConnected = NetworkUtils.isWifiConnected(this);
        downloadVideoAudioFile(wifiConnected);
    }

    private void downloadVideoAudioFile(boolean isWifi) {
        mediaManager = SportSdk.getInstance().getExerciseMediaManager(this);
        MediaResParam param = new MediaResParam();
        // Single-item list holding the current project, which is the shape MediaResParam takes.
        List<ExerciseProject> exerciseProjects = new ArrayList<>();
        exerciseProjects.add(exerciseProject);
        param.setExerciseProjects(exerciseProjects);
        // Without Wi-Fi the warning is not ignored, so onWarning can show the traffic notice.
        // tvRetry passes true to skip it.
        param.setIgnoreWarn(isWifi);
        param.setMediaType(40);
        mediaManager.checkMediaRes(param, new SimpleResCallback() {
            @Override
            public void onWarning(long size) {
                // The notice shows the size reported by the check, formatted, and switches to
                // INTERCEPTED; tvRetry then starts the check again with the warning ignored.
                binding.tvNetworkWarning.setText(
                        "非Wi-Fi环境播放，将消耗" + StringFormatUtils.formatFileSize(size) + "流量"
                );
                showState(State.INTERCEPTED);
            }

            @Override
            public void onFinish(ResourceCollection collection) throws IOException {
                // The LOADING overlay stays up here; it is cleared when the player reports
                // onPrepared, or by onError.
                IMediaRes teachingVideo = collection.getTeachingVideo(exerciseProject.getCode());
                if(MediaResUtils.checkMediaResLegit(teachingVideo)) {
                    setVideoPath(teachingVideo.getLocalUrl());
                } else {
                    XUtil.showToast(getString(R.string.string_err_res_not_find));
                }
                // Only the first demonstration audio is used, and only when it passes the same
                // check as the video.
                List<IMediaRes> mediaRes = collection.getProjectDemonstrationAudios(exerciseProject.getCode());
                if(XUtil.isNotEmpty(mediaRes)) {
                    IMediaRes iMediaRes = mediaRes.get(0);
                    if(MediaResUtils.checkMediaResLegit(iMediaRes)) {
                        binding.playerView.setAudioPath(iMediaRes.getLocalUrl());
                    }
                }
            }

            @Override
            public void onError(Throwable th) {
                // READY hides the overlays so the page stays usable without a preview.
                XUtil.showToast(R.string.train_plan_loading_error);
                showState(State.READY);
            }
        });
    }

    /**
     * 沉浸式处理
     */
    private void fullScreenAndDarkBarFont() {
        // Content is drawn under a transparent status bar with dark icons, and the navigation bar
        // is left untouched.
        ImmersionBar.with(this)
                .fitsSystemWindows(false).transparentStatusBar()
                .transparentStatusBar()
                .navigationBarEnable(false)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * 检测并下载运动所需资源
     */
    private void startMediaCheck(List<ExerciseProject> exerciseProjects) {
        // Set before the check starts so the navigation clicks are blocked for the whole download.
        loading = true;
        projectMediaManager = SportSdk.getInstance().getExerciseMediaManager(this);
        MediaResParam param = new MediaResParam();
        // A copy of the caller's list; the same copy is later handed to gotoSport.
        List<ExerciseProject> projects = new ArrayList<>(exerciseProjects);
        param.setExerciseProjects(projects);
        // The warning is always ignored here because the user has already asked to start.
        param.setIgnoreWarn(true);
        param.setMediaType(511);
        projectMediaManager.checkMediaRes(param, new SimpleResCallback() {
            @Override
            public void onProcess(long finishSize, long totalSize) {
                // Called repeatedly with bytes done and bytes in total to move the start button's
                // progress bar.
                updateDownloadProgress(finishSize, totalSize);
            }

            @Override
            public void onError(Throwable th) {
                // Re-enables the start button and clears loading so the user can try again.
                resetDownloadState();
                XUtil.showToast(R.string.train_plan_loading_error);
            }

            @Override
            public void onFinish(ResourceCollection resCollection) {
                // The download state is reset before launching, so the button and the loading flag
                // are back to normal even if gotoSport does nothing for lack of camera permission.
                resetDownloadState();
                gotoSport(projects);
            }
        });
    }

    /**
     * 开始运动
     */
    private void startSport() {
        List<ExerciseProject> exerciseProjects = new ArrayList<>();
        exerciseProjects.add(exerciseProject);
        // handleStartClick has already made the button unclickable; the progress bar and text show
        // until resetDownloadState.
        binding.progressStart.show();
        binding.tvStart.setText(R.string.string_source_loading);
        startMediaCheck(exerciseProjects);
    }

    /**
     * 更新运动加载资源的进度
     */
    private void updateDownloadProgress(long processed, long total) {
        // The maximum is set before the progress so progress stays in range; for 5 MB of 20 MB the
        // max becomes the total, the progress becomes the bytes done, and the text appends both
        // formatted sizes joined by "/".
        binding.progressStart.setMax(total);
        binding.progressStart.setProgress(processed);
        binding.tvStart.setText(new StringBuilder(getString(R.string.string_source_loading)).append(StringFormatUtils.formatFileSizeWithPattern(processed, "#")).append("/").append(StringFormatUtils.formatFileSizeWithPattern(total, "#")));
    }

    /**
     * 数据重置
     */
    private void resetDownloadState() {
        // Undoes what startSport and handleStartClick changed: hides the progress, restores the
        // start text, re-enables the button and clears loading.
        binding.progressStart.hide();
        binding.tvStart.setText(getString(R.string.string_start_sport));
        binding.btnStart.setClickable(true);
        loading = false;
    }

    @Nullable
    @Override
    public ProjectDetailPresenter createPresenter() {
        // The presenter keeps the disposable added in gotoSport.
        return new ProjectDetailPresenter();
    }

    private void initData() {
        ARouter.getInstance().inject(this);
        // Gson builds the project from the routed JSON; every later view and download reads this
        // object.
        exerciseProject = new Gson().fromJson(projectJson, ExerciseProject.class);
    }

    @SuppressLint("StringFormatMatches")
    private void initView() {
        binding.tvName.setText(exerciseProject.getName());
        if (!TextUtils.isEmpty(exerciseProject.getAbility())) {
            binding.tvAbility.setText(exerciseProject.getAbility());
        }
        if (XUtil.isNotEmpty(exerciseProject.getStep())) {
            StringBuilder desc = new StringBuilder();
            // Joins the steps with newlines and no trailing one, so ["a","b","c"] gives "a\nb\nc".
            for (int i = 0; i < exerciseProject.getStep().size(); i++) {
                desc.append(exerciseProject.getStep().get(i));
                if (i != exerciseProject.getStep().size() - 1) {
                    desc.append("\n");
                }
            }
            binding.tvSteps.setText(desc);
        } else {
            // With no steps, both the title and the body are hidden instead of showing an empty
            // section.
            binding.tvStepsTitle.setVisibility(View.GONE);
            binding.tvSteps.setVisibility(View.GONE);
        }
        // Each listener builds a join point from its static part and passes the activity, the view
        // and the join point, the same three arguments the static handlers below take, to
        // SingleClickAspect.
        binding.tvSportDescription.setOnClickListener(v -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                Object[] args = {this, v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new ProjectDetailSportDescriptionClickHandler(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        binding.tvDescription.setOnClickListener(v -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, v);
                Object[] args = {this, v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new ProjectDetailDescriptionClickHandler(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        SpannableString string = new SpannableString(getString(R.string.string_i_have_read));
        // Colours characters 4 to 11 blue (the end index 12 is exclusive), so the string resource
        // must be at least 12 characters long, or setSpan throws.
        string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_text_blue)), 4, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvAgreement.setText(string);
        binding.tvAgreement.setOnClickListener(v -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this, v);
                Object[] args = {this, v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new ProjectDetailRiskCheckListClickHandler(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        // Hidden at first; startSport shows it during the resource download.
        binding.progressStart.hide();
        binding.btnStart.setOnClickListener(v -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this, v);
                Object[] args = {this, v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new ProjectDetailStartClickHandler(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        binding.ivBack.setOnClickListener(v -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, this, v);
                Object[] args = {this, v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new ProjectDetailBackClickHandler(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        // One typeface is loaded from the assets and shared by all three figures.
        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "oswald_bold.ttf");
        binding.tvTotalTime.setTypeface(typeface);
        binding.tvCalories.setTypeface(typeface);
        binding.tvMet.setTypeface(typeface);
        binding.tvTotalTime.setText(ExerciseDetailUtil.getTotalTime(exerciseProject));
        binding.tvCalories.setText(ExerciseDetailUtil.getTotalCalories(exerciseProject));
        binding.tvMet.setText(String.valueOf(exerciseProject.getMet()));
        String equipment = exerciseProject.getEquipment();
        // With no equipment text, the whole equipment row is hidden.
        if (XUtil.isNotEmpty(equipment)) {
            binding.tvEquipment.setText(equipment);
        } else {
            binding.layoutEquipment.setVisibility(View.GONE);
        }
        // Configured and hidden here; checkState then shows it as the preview download starts.
        binding.loadingView.setIndicator("BallSpinFadeLoaderIndicator");
        binding.loadingView.hide();
        // Passing true ignores the data-usage warning, so the retry downloads even off Wi-Fi.
        binding.tvRetry.setOnClickListener(v -> {
            showState(State.LOADING);
            downloadVideoAudioFile(true);
        });
    }

    private void minPlayerCard() {
        binding.cardPlayer.postDelayed(this::adjustPlayerCardSize, 100);
    }

    private void initPlayerListener() {
        binding.playerView.setAndExoPlayerListener(new PlayerListener() {
            @Override
            public void onPrepared() {
                // READY is applied 100 ms after the player is prepared, which removes the LOADING
                // overlay from the preview download.
                binding.loadingView.postDelayed(this::onReady, 100);
            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onError(@Nullable String errorMessage) {

            }

            @Override
            public void onPaused() {

            }

            @Override
            public void onCompleted() {

            }

            private void onReady() {
                showState(State.READY);
            }
        });
    }

    private void adjustPlayerCardSize() {
        // The first measured width is cached, so later calls reuse it even if the card's width
        // changes.
        if (imageWidth == 0) {
            imageWidth = binding.cardPlayer.getWidth();
        }
        int width = imageWidth;
        // Height follows a 16:9 ratio with the fraction dropped; a width of 1080 gives 1080 / 16 ×
        // 9 = 607.5, stored as 607.
        int heightDp = (int) (width / 16f * 9f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, heightDp);
        // Corner radius is 16 dp, converted to pixels for this screen's density.
        int radius = DensityUtil.dpToPx(this, 16f);
        binding.cardPlayer.setRadius(radius);
        binding.cardPlayer.setLayoutParams(params);
    }

    private void setVideoPath(String url) {
        Map<String, String> mediaSourceList = new HashMap<>();
        // setSource takes a map of sources; this one holds a single "default" entry.
        mediaSourceList.put("default", "default");
        // The preview repeats without end until it is paused or released.
        binding.playerView.setRepeatMode(EnumRepeatMode.REPEAT_ALWAYS);
        binding.playerView.setSource(url, mediaSourceList);
    }

    /**
     * 去开始运动
     */
    private void gotoSport(List<ExerciseProject> exerciseProjects) {
        // Without camera permission nothing starts; resetDownloadState has already made the start
        // button usable again.
        if (PermissionManager.checkCameraPermission(ProjectDetailActivity.this)) {
            // The user id, weight and landscape setting are read on the IO scheduler, then
            // assembled into StartParams.
            Disposable subscribe = Observable.just(true).subscribeOn(Schedulers.io())
                    .map(it -> {
                        UserInfo2 userInfoService = Services.getService(UserInfo2.class);
                        String norberioId = userInfoService.getId();
                        INorberioDao iNorberioDao = DaoLocator.getDao(INorberioDao.class);
                        // Assumes a record exists for the current user id; its weight goes into
                        // the start parameters.
                        double weight = iNorberioDao.getNorberioById(norberioId).getWeight();
                        ExerciserSettingsProvider settingsService = Services.getNamedService(ExerciserSettingsProvider.class, norberioId);
                        boolean isForceLand = settingsService.isForceLandscape();
                        Gson gson = new Gson();
                        StartParams.Builder builder = new StartParams.Builder();
                        // The upload parameters travel to the sport SDK as JSON under the
                        // "key_upload_param" custom value.
                        String json = gson.toJson(new CombUploadingParam.Builder()
                                .setFrom(1)
                                .setFlavor(6)
                                .setPlanName(exerciseProject.getName())
                                .builder());
                        return builder.setEnableBackup(true)
                                .setSportMode("AIMODE")
                                .setNorberioId(norberioId)
                                .setShowFeelSelect(true)
                                .putCustomValue("key_upload_param", json)
                                .setAction("com.welraria.uploading")
                                .setBackupSignKey(norberioId)
                                .setForceLandScope(isForceLand)
                                .setNorberioWeight(weight)
                                .setProjects(exerciseProjects)
                                .setEnableWsProjects(false).build();
                    })
                    .subscribe(startParams -> {
                        SportSdk.getInstance().startSport(ProjectDetailActivity.this, startParams);
                    });
            // The subscription is handed to the presenter.
            getPresenter().addDisposable(subscribe);
        }
    }

    /**
     * Opens the sport description page unless the start download is running.
     */
    public static final void openSportDescription(ProjectDetailActivity thisObject, View v, JoinPoint joinPoint) {
        if (thisObject.checkDownloadingState()) {
            ARouter.getInstance().build("/train/sportDescription").navigation();
        }
    }

    /**
     * Opens the description page unless the start download is running.
     */
    public static final void openDescription(ProjectDetailActivity thisObject, View v, JoinPoint joinPoint) {
        if (thisObject.checkDownloadingState()) {
            ARouter.getInstance().build("/train/description").navigation();
        }
    }

    /**
     * Opens the risk checklist page unless the start download is running.
     */
    public static final void openRiskCheckList(ProjectDetailActivity thisObject, View v, JoinPoint joinPoint) {
        if (thisObject.checkDownloadingState()) {
            ARouter.getInstance().build("/train/riskCheckList").navigation();
        }
    }

    /**
     * Needs write-storage permission; it then pauses the preview and locks the button, which
     * resetDownloadState unlocks after the download finishes or fails.
     */
    public static final void handleStartClick(ProjectDetailActivity thisObject, View v, JoinPoint joinPoint) {
        if (PermissionManager.checkWriteStoragePermission(thisObject)) {
            thisObject.binding.playerView.pausePlayer();
            thisObject.binding.btnStart.setClickable(false);
            thisObject.startSport();
        }
    }

    /**
     * Same result as the back key: a cancel toast if loading, then finish.
     */
    public static final void handleBackClick(ProjectDetailActivity thisObject, View v, JoinPoint joinPoint) {
        if (thisObject.loading) {
            XUtil.showToast(R.string.train_plan_loading_cancel);
        }
        thisObject.finish();
    }

    /**
     * Builds the static part for each click listener, each naming the static handler method it
     * stands for.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("ProjectDetailActivity.java", ProjectDetailActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "openSportDescription", "com.welraria.comb.activity.ProjectDetailActivity",
                "android.view.View", "v", "", "void"), 342);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "openDescription", "com.welraria.comb.activity.ProjectDetailActivity",
                "android.view.View", "v", "", "void"), 347);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "openRiskCheckList", "com.welraria.comb.activity.ProjectDetailActivity",
                "android.view.View", "v", "", "void"), 357);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "handleStartClick", "com.welraria.comb.activity.ProjectDetailActivity",
                "android.view.View", "v", "", "void"), 363);
        ajc$tjp_4 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "handleBackClick", "com.welraria.comb.activity.ProjectDetailActivity",
                "android.view.View", "v", "", "void"), 373);
    }

    /**
     * The unchecked cast lets any Throwable, checked or not, escape a lambda that cannot declare
     * it; the RuntimeException return type only lets callers write "throw rethrow$(...)", since
     * the method always throws.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
