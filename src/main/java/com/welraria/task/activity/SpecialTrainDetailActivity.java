/*
 * Shows one day of a custom AI training plan and starts its workout. onCreate sets up the views,
 * asks the view model for the day's plan, and customPlanChange picks one of four layouts: empty,
 * rest day, finished with a score card, or a sport day with a project list. Starting sport
 * downloads media for every project through ExerciseMediaResManager, showing progress on the start
 * button. When the download finishes, the StartParams are built on the io scheduler and handed to
 * SportSdk. The isDownloading flag is shared by the click handlers: while it is set,
 * checkClickable blocks navigation and the project switch stays disabled, and resetDownloadState
 * clears it on both success and error.
 */
package com.welraria.task.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.base.utils.XUtil;
import com.welraria.data.db.INorberioDao;
import com.welraria.sport.param.ExerciseProject;
import com.welraria.sport.param.MediaResParam;
import com.welraria.sport.param.ResourceCollection;
import com.welraria.sport.param.SimpleResCallback;
import com.welraria.sport.param.StartParams;
import com.welraria.sport.sdk.ExerciseMediaResManager;
import com.welraria.sport.sdk.SportSdk;
import com.welraria.task.R;
import com.welraria.task.bean.CustomPlanUploadingParam;
import com.welraria.task.model.SpecialTrainDetailViewModel;
import com.welraria.train.response.GetDayCustomPlanResult;
import com.welraria.train.response.GetSportRecordInfoAIResult;
import com.welraria.train.view.pop.ProjectItemPopWindow;
import com.welraria.ui.util.AppBarStateChangeListener;

import app.util.PermissionManager;
import app.util.StringFormatUtils;

import user.UserInfo2;
import user.ExerciserSettingsProvider;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import app.binding.PlanDetailCompleteBaseBinding;

import app.core2.Services;

import app.train.adapter.ExerciseGroupAdapter;

import com.welraria.sport.BR;

import dao.DaoLocator;

import com.lxj.xpopup.XPopup;

import router.Router;

import app.util.SingleClickAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.task.lambda.SpecialTrainDetailClickHandler0;
import app.task.lambda.SpecialTrainDetailClickHandler1;
import app.task.lambda.SpecialTrainDetailClickHandler2;
import app.task.lambda.SpecialTrainDetailClickHandler3;
import app.task.lambda.SpecialTrainDetailClickHandler4;
import app.task.lambda.SpecialTrainDetailClickHandler5;
import app.task.lambda.SpecialTrainDetailClickHandler6;

/**
 * 專屬訓練
 */
@Route(path = "/task/specialTrainDetail")
public class SpecialTrainDetailActivity extends BaseActivity<PlanDetailCompleteBaseBinding, SpecialTrainDetailViewModel> {
    /**
     * One static join-point part per click listener in initView; each listener passes its own part
     * to Factory.makeJP.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;

    static {
        // Runs when the class loads, so all seven parts are filled before any listener can fire.
        ajc$preClinit();
    }


    /**
     * Set from each non-null plan result and kept unchanged when the result is null.
     * buildStartParams reads it for the upload parameter, and the calendar click reads it to pick
     * the plan.
     */
    public String customPlanId;
    /**
     * Created on the first download. onDestroy cancels through it only if it is non-null.
     */
    private ExerciseMediaResManager allResManager;
    /**
     * Assigned only in showSportDayUI, which is also the only layout that makes layoutStartSport
     * visible.
     */
    private List<ExerciseProject> projectList;
    /**
     * Set only by showFinishedUI; the record-detail click sends it to
     * viewModel.getSportRecordInfo.
     */
    private String recordId;
    /**
     * True from the start of downloadAllFile until resetDownloadState runs on finish or error.
     */
    private boolean isDownloading = false;

    /**
     * Combines the guard and the user message in one call: during a download it shows the loading
     * toast and returns false, otherwise it returns true silently.
     */
    private boolean checkClickable() {
        if (isDownloading) {
            XUtil.showToast(R.string.train_plan_loading_media_res);
        }
        return !isDownloading;
    }

    /**
     * Observer of viewModel.dayCustomPlan. A null result shows the empty layout. Otherwise the
     * three-state isAiFinished picks the layout: null gives rest day, true gives finished, false
     * gives sport day.
     */
    private void customPlanChange(GetDayCustomPlanResult result) {
        if (result == null) {
            showEmptyUI();
            return;
        }

        customPlanId = result.getPlanId();

        // Testing for null first keeps the next branch from unboxing a null Boolean.
        if (result.isAiFinished() == null) {
            showRestDayUI();
        } else if (result.isAiFinished()) {
            showFinishedUI(result);
        } else {
            showSportDayUI(result);
        }
    }

    /**
     * 下载所有文件
     */
    private void downloadAllFile() {
        // The switch is disabled for the whole download because buildStartParams later reads its
        // selection.
        isDownloading = true;
        binding.wsProjectSwitch.setDisable(true);
        allResManager = SportSdk.getInstance().getExerciseMediaManager(this);
        MediaResParam param = new MediaResParam();
        // A copy is taken so that the projects downloaded are exactly the ones passed to gotoSport
        // in onFinish, even if a later plan update replaces projectList.
        List<ExerciseProject> projects = new ArrayList<>(projectList);
        param.setExerciseProjects(projects);
        param.setIgnoreWarn(true);
        param.setMediaType(511);
        // Both onError and onFinish reset the download state first. Only onFinish goes on to start
        // sport with the copied list, and onProcess forwards byte counts to the progress bar.
        allResManager.checkMediaRes(param, new SimpleResCallback() {
            @Override
            public void onError(Throwable throwable) {
                resetDownloadState();
                XUtil.showToast(R.string.train_plan_loading_error);
            }

            @Override
            public void onFinish(ResourceCollection result) {
                resetDownloadState();
                gotoSport(projects);
            }

            @Override
            public void onProcess(long progress, long total) {
                updateDownloadProgress(progress, total);
            }
        });
    }

    /**
     * Serializes the whole record info to JSON under "sportResultInfoStr". The page opens each
     * time sportRecordInfo emits, because onCreate registers this as its observer.
     */
    private void gotoAIResultPage(GetSportRecordInfoAIResult result) {
        Router.getInstance().build("/record/challengedResult")
                .withString("sportResultInfoStr", new Gson().toJson(result)).navigation();
    }

    /**
     * If the camera permission check fails, nothing starts. The download state was already reset,
     * so the start button can be tapped again.
     */
    private void gotoSport(List<ExerciseProject> list) {
        if (PermissionManager.checkCameraPermission(this)) {
            // Building the parameters reads the user, the norberio DAO and the settings on the io
            // scheduler. With no observeOn, startSportWithParams also runs on that thread.
            Observable.just(true).subscribeOn(Schedulers.io()).map(b -> buildStartParams(list, b))
                    .subscribe(this::startSportWithParams);
        }
    }

    private void initView() {
        // The bold asset font is applied only to the score text of the finished card.
        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "oswald_bold.ttf");
        binding.tvScore.setTypeface(typeface);
        // The EXPANDED state, and any state not listed, gives white icons, white bar font and a
        // hidden toolbar title. COLLAPSED, HALF and MOST all give black icons, dark bar font and a
        // visible black title.
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    whiteBarFont();
                    binding.tvToolbarTitle.setVisibility(View.GONE);
                    binding.ivBack.setImageResource(R.mipmap.ic_arrow_left_white);
                    binding.ivCalendar.setImageResource(R.mipmap.icon_calendar_white);
                } else if (state == State.COLLAPSED) {
                    darkBarFont();
                    binding.tvToolbarTitle.setVisibility(View.VISIBLE);
                    binding.tvToolbarTitle.setTextColor(getResources().getColor(R.color.color_text_black_2));
                    binding.ivBack.setImageResource(R.mipmap.ic_arrow_left_black);
                    binding.ivCalendar.setImageResource(R.mipmap.icon_calendar_black);
                } else if (state == State.HALF || state == State.MOST) {
                    binding.tvToolbarTitle.setVisibility(View.VISIBLE);
                    binding.tvToolbarTitle.setTextColor(getResources().getColor(R.color.color_text_black_2));
                    binding.ivBack.setImageResource(R.mipmap.ic_arrow_left_black);
                    binding.ivCalendar.setImageResource(R.mipmap.icon_calendar_black);
                    darkBarFont();
                } else {
                    whiteBarFont();
                    binding.tvToolbarTitle.setVisibility(View.GONE);
                    binding.ivBack.setImageResource(R.mipmap.ic_arrow_left_white);
                    binding.ivCalendar.setImageResource(R.mipmap.icon_calendar_white);
                }
            }
        });

        // Projects are laid out in a vertical, non-reversed list.
        binding.rvProjects.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Every listener follows the same pattern. It builds a join point from its static part,
        // the activity and the clicked view, then hands a handler holding those three to
        // SingleClickAspect.aroundClick. Any Throwable is rethrown unchecked through rethrow$.
        binding.ivBack.setOnClickListener(view -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_6, this, this, view);
                Object[] args = {this, view, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new SpecialTrainDetailClickHandler0(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        binding.layoutSportDescription.setOnClickListener(view -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_5, this, this, view);
                Object[] args = {this, view, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new SpecialTrainDetailClickHandler1(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        binding.layoutDescription.setOnClickListener(v -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, this, v);
                Object[] args = {this, v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new SpecialTrainDetailClickHandler2(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        // Only characters at indices 4 to 11 of the read-confirmation string are colored blue,
        // because the end index 12 is exclusive.
        SpannableString spannableString = new SpannableString(getString(R.string.string_i_have_read));
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_text_blue)), 4, 12, 33);
        binding.tvRiskCheck.setText(spannableString);
        binding.tvRiskCheck.setOnClickListener(v -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this, v);
                Object[] args = {this, v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new SpecialTrainDetailClickHandler3(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        // Clears the progress bar before any download has started.
        binding.downloadProgress.reset();

        binding.btnStartSport.setOnClickListener(v -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this, v);
                Object[] args = {this, v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new SpecialTrainDetailClickHandler4(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        binding.btnRecordDetail.setOnClickListener(view -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, view);
                Object[] args = {this, view, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new SpecialTrainDetailClickHandler5(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });

        binding.ivCalendar.setOnClickListener(view -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
                Object[] args = {this, view, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new SpecialTrainDetailClickHandler6(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
    }

    /**
     * Needs storage permission and no running download before it shows the project detail popup.
     * The XPopup animation duration of 650 is set just before the builder is used.
     */
    private void onProjectItemClick(ExerciseProject project) {
        if (PermissionManager.checkWriteStoragePermission(this) && checkClickable()) {
            XPopup.setAnimationDuration(650);
            new XPopup.Builder(this)
                    .asCustom(new ProjectItemPopWindow(this, project)).show();
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each new day-plan value rebuilds the page through customPlanChange.
        viewModel.dayCustomPlan.observe(this, this::customPlanChange);
    }

    @Override
    public int initVariableId() {
        return BR.specialTrainDetailViewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_special_train_detail;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked and requestCode is ignored, so a 311 result from any
        // page this activity opened also closes it.
        if (resultCode == 311) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView runs before the plan request, so the layout manager and click listeners exist
        // when customPlanChange fills the list.
        super.onCreate(savedInstanceState);
        whiteBarFont();
        initView();
        viewModel.getDayCustomPlan();
        viewModel.sportRecordInfo.observe(this, this::gotoAIResultPage);
    }

    /**
     * Undoes everything startSport and the start click changed: it resets the progress bar and
     * button text, makes the button clickable again, clears the flag and re-enables the switch.
     */
    private void resetDownloadState() {
        binding.downloadProgress.reset();
        binding.tvStartSport.setText(getString(R.string.string_start_sport));
        binding.btnStartSport.setClickable(true);
        isDownloading = false;
        binding.wsProjectSwitch.setDisable(false);
    }

    /**
     * Destroying the page during a download shows the cancel toast and stops the transfer through
     * allResManager.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isDownloading) {
            XUtil.showToast(R.string.train_plan_loading_cancel);
        }
        if (allResManager != null) {
            allResManager.cancelDownload();
        }
    }

    /**
     * Hides the list, finished card, start layout and switch, and shows the empty layout with the
     * no-plan text.
     */
    private void showEmptyUI() {
        binding.rvProjects.setVisibility(View.GONE);
        binding.layoutFinished.setVisibility(View.GONE);
        binding.layoutStartSport.setVisibility(View.GONE);
        binding.wsProjectSwitch.setVisibility(View.GONE);
        binding.layoutEmpty.setVisibility(View.VISIBLE);
        binding.tvEmpty.setText("暂无计划");
    }

    /**
     * The score is shown rounded with Math.round, so 87.5 shows as 88. Ratings S, A, B and C each
     * set the card background, rank text, rank icon and record button background. Any other rating
     * leaves those views as they were.
     */
    private void showFinishedUI(GetDayCustomPlanResult result) {
        recordId = result.getAiRecordId();
        binding.rvProjects.setVisibility(View.GONE);
        binding.layoutStartSport.setVisibility(View.GONE);
        binding.wsProjectSwitch.setVisibility(View.GONE);
        binding.layoutEmpty.setVisibility(View.GONE);
        binding.layoutFinished.setVisibility(View.VISIBLE);
        binding.tvScore.setText(String.valueOf(Math.round(result.getScore())));
        switch (result.getRating()) {
            case "S":
                binding.layoutFinishCard.setBackgroundResource(R.drawable.bg_finish_card_s);
                binding.tvRank.setText(R.string.rank_s);
                binding.ivRank.setBackgroundResource(R.mipmap.ic_detail_rank_s);
                binding.btnRecordDetail.setBackgroundResource(R.drawable.bg_btn_radius_16dp_yellow);
                break;
            case "A":
                binding.layoutFinishCard.setBackgroundResource(R.drawable.bg_finish_card_a);
                binding.tvRank.setText(R.string.rank_a);
                binding.ivRank.setBackgroundResource(R.mipmap.ic_detail_rank_a);
                binding.btnRecordDetail.setBackgroundResource(R.drawable.bg_btn_radius_16dp_orange);
                break;
            case "B":
                binding.layoutFinishCard.setBackgroundResource(R.drawable.bg_finish_card_b);
                binding.tvRank.setText(R.string.rank_b);
                binding.ivRank.setBackgroundResource(R.mipmap.ic_detail_rank_b);
                binding.btnRecordDetail.setBackgroundResource(R.drawable.bg_btn_radius_16dp_deep_blue);
                break;
            case "C":
                binding.layoutFinishCard.setBackgroundResource(R.drawable.bg_finish_card_c);
                binding.tvRank.setText(R.string.rank_c);
                binding.ivRank.setBackgroundResource(R.mipmap.ic_detail_rank_c);
                binding.btnRecordDetail.setBackgroundResource(R.drawable.bg_btn_radius_16dp_easy_blue);
                break;
        }
    }

    /**
     * Uses the same views as showEmptyUI and differs only in the rest-day text.
     */
    private void showRestDayUI() {
        binding.rvProjects.setVisibility(View.GONE);
        binding.layoutFinished.setVisibility(View.GONE);
        binding.layoutStartSport.setVisibility(View.GONE);
        binding.wsProjectSwitch.setVisibility(View.GONE);
        binding.layoutEmpty.setVisibility(View.VISIBLE);
        binding.tvEmpty.setText("今天是休息日");
    }

    /**
     * A new adapter is created on every sport-day update, and item clicks go to
     * onProjectItemClick.
     */
    private void showSportDayUI(GetDayCustomPlanResult result) {
        binding.rvProjects.setVisibility(View.VISIBLE);
        binding.layoutStartSport.setVisibility(View.VISIBLE);
        binding.layoutEmpty.setVisibility(View.GONE);
        binding.layoutFinished.setVisibility(View.GONE);
        projectList = result.getAiCombination().getProject();
        // The project switch appears only for two or more projects; a plan with one project hides
        // it.
        binding.wsProjectSwitch.setVisibility(projectList.size() > 1 ? View.VISIBLE : View.GONE);
        ExerciseGroupAdapter adapter = new ExerciseGroupAdapter();
        adapter.setOnItemClickListener(this::onProjectItemClick);
        binding.rvProjects.setAdapter(adapter);
        adapter.setProjects(projectList);
    }

    /**
     * The start click has already made the button unclickable, so tapping it twice cannot start a
     * second download.
     */
    private void startSport() {
        binding.downloadProgress.show();
        binding.tvStartSport.setText(R.string.string_source_loading);
        downloadAllFile();
    }

    /**
     * The maximum is set before the progress so the bar never sees a value above an old maximum.
     * The label appends the loaded and total sizes, formatted with the "#" pattern and separated
     * by "/".
     */
    private void updateDownloadProgress(long progress, long total) {
        binding.downloadProgress.setMax(total);
        binding.downloadProgress.setProgress(progress);
        binding.tvStartSport.setText(getString(R.string.string_source_loading) +
                StringFormatUtils.formatFileSizeWithPattern(progress, "#") + "/" +
                StringFormatUtils.formatFileSizeWithPattern(total, "#"));
    }

    private StartParams buildStartParams(List<ExerciseProject> list, Boolean b) throws Throwable {
        // The current user's id is used as the norberio id and as the backup sign key, and it
        // selects that user's weight and landscape setting.
        String currentUserId = Services.getService(UserInfo2.class).getId();
        // Looks up the weight of the norberio record stored under the current user's id.
        double weight = DaoLocator.getDao(INorberioDao.class).getNorberioById(currentUserId).getWeight();
        boolean enableHorizontalScreen = Services.getNamedService(ExerciserSettingsProvider.class, currentUserId).isForceLandscape();
        StartParams.Builder builder = new StartParams.Builder();
        // The plan id, a fixed plan name, flavor 7 and from 6 are serialized to JSON and passed to
        // the sport SDK under "key_upload_param".
        String customPar = new Gson().toJson(new CustomPlanUploadingParam.Builder()
                .setPlanId(customPlanId)
                .setPlanName("专属训练计划")
                .setFlavor(7)
                .setFrom(6).builder());
        // The project list is the downloaded copy. setEnableWsProjects takes the switch selection
        // as it stands when the params are built.
        builder.setEnableBackup(true)
                .putCustomValue("key_upload_param", customPar)
                .setSportMode("AIMODE")
                .setShowFeelSelect(true)
                .setBackupSignKey(currentUserId)
                .setNorberioId(currentUserId)
                .setForceLandScope(enableHorizontalScreen)
                .setAction("com.welraria.uploading")
                .setNorberioWeight(weight)
                .setProjects(list).setEnableWsProjects(binding.wsProjectSwitch.getSelect());
        return builder.build();
    }

    /**
     * Receives the params built by buildStartParams and starts the SDK's sport flow with this
     * activity as the context.
     */
    private void startSportWithParams(StartParams params) throws Throwable {
        SportSdk.getInstance().startSport(this, params);
    }

    /**
     * Shows the cancel toast if a download is running, then finishes. onDestroy then cancels the
     * transfer.
     */
    public static final void _lambda$initView$0_aroundBody12(SpecialTrainDetailActivity thisObject, View view, JoinPoint joinPoint) {
        if (thisObject.isDownloading) {
            XUtil.showToast(R.string.train_plan_loading_cancel);
        }
        thisObject.finish();
    }

    /**
     * Opens the sport description page only when no download is running.
     */
    public static final void _lambda$initView$1_aroundBody10(SpecialTrainDetailActivity thisObject, View view, JoinPoint joinPoint) {
        if (thisObject.checkClickable()) {
            Router.getInstance().build("/train/sportDescription").navigation();
        }
    }

    /**
     * Opens the description page only when no download is running.
     */
    public static final void _lambda$initView$2_aroundBody8(SpecialTrainDetailActivity thisObject, View v, JoinPoint joinPoint) {
        if (thisObject.checkClickable()) {
            Router.getInstance().build("/train/description").navigation();
        }
    }

    /**
     * Opens the risk checklist only when no download is running.
     */
    public static final void _lambda$initView$3_aroundBody6(SpecialTrainDetailActivity thisObject, View v, JoinPoint joinPoint) {
        if (thisObject.checkClickable()) {
            Router.getInstance().build("/train/riskCheckList").navigation();
        }
    }

    /**
     * The button is made unclickable before startSport. It stays that way until resetDownloadState
     * runs on finish or error.
     */
    public static final void _lambda$initView$4_aroundBody4(SpecialTrainDetailActivity thisObject, View v, JoinPoint joinPoint) {
        if (PermissionManager.checkWriteStoragePermission(thisObject)) {
            thisObject.binding.btnStartSport.setClickable(false);
            thisObject.startSport();
        }
    }

    /**
     * The answer arrives through viewModel.sportRecordInfo, which onCreate wires to
     * gotoAIResultPage.
     */
    public static final void _lambda$initView$5_aroundBody2(SpecialTrainDetailActivity thisObject, View view, JoinPoint joinPoint) {
        thisObject.viewModel.getSportRecordInfo(thisObject.recordId);
    }

    /**
     * Opens the plan calendar for this plan with request code 211 when a plan id is present. A
     * null or empty id only shows the no-plan toast.
     */
    public static final void _lambda$initView$6_aroundBody0(SpecialTrainDetailActivity thisObject, View view, JoinPoint joinPoint) {
        if (XUtil.isNotEmpty(thisObject.customPlanId)) {
            Router.getInstance().build("/task/planCalendar").withString("KEY_CUSTOM_PLAN_ID", thisObject.customPlanId).navigation(thisObject, 211);
        } else {
            XUtil.showToast("暂无计划");
        }
    }

    /**
     * Builds one static part per listener from a method-execution signature. Each part is stored
     * in the field its listener later passes to Factory.makeJP.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("SpecialTrainDetailActivity.java", SpecialTrainDetailActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$6", "com.welraria.task.activity.SpecialTrainDetailActivity",
                "android.view.View", "view", "", "void"), 242);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$5", "com.welraria.task.activity.SpecialTrainDetailActivity",
                "android.view.View", "view", "", "void"), 240);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$4", "com.welraria.task.activity.SpecialTrainDetailActivity",
                "android.view.View", "v", "", "void"), 231);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$3", "com.welraria.task.activity.SpecialTrainDetailActivity",
                "android.view.View", "v", "", "void"), 224);
        ajc$tjp_4 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$2", "com.welraria.task.activity.SpecialTrainDetailActivity",
                "android.view.View", "v", "", "void"), 213);
        ajc$tjp_5 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$1", "com.welraria.task.activity.SpecialTrainDetailActivity",
                "android.view.View", "view", "", "void"), 208);
        ajc$tjp_6 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$0", "com.welraria.task.activity.SpecialTrainDetailActivity",
                "android.view.View", "view", "", "void"), 202);
    }

    /**
     * The unchecked cast to the generic T lets a checked Throwable leave a lambda without being
     * declared. The original throwable is thrown unchanged, and the RuntimeException return type
     * only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
