/*
 * Renders the home tab for the current norberio and runs a chain of popup dialogs.
 * initViewObservable wires LiveData from the activity-scoped MainContainerViewModel and this
 * fragment's HomeViewModel. A norberio change or a new summary triggers updateExerciseHomeInfo and
 * getCompleteAbstract, and their results fill the plan looper, banners, hot lists, teacher remind
 * bar and training abstract card. Each home info result also calls startCheck, which asks
 * viewModel.checkPopDialog for the next popup. The popup comes back as a Message on
 * uiState.messages and receiveDialogMessage shows it by its what code; when the user leaves a
 * popup, startCheck passes that Message's arg2 back so the view model can continue the chain.
 */
package com.welraria.home.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.comb.adapter.ProjectsAdapter;
import app.comb.adapter.CombinationAdapter;

import dialog.AlertDialogBuilder;

import com.app.hubert.guide.model.HighLight;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.welraria.base.mvvm.BaseFragment;
import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.Norberio;
import com.welraria.data.bean.HomePlansOfToday;
import com.welraria.data.bean.NullPlanOfToday;
import com.welraria.data.resultBody.CheckVersionUpdateResult;
import com.welraria.data.viewModel.MainContainerViewModel;
import com.welraria.framework.LZ;
import com.welraria.home.R;
import com.welraria.home.bean.GetCompleteAbstractResult;
import com.welraria.home.bean.HomeInfoBean;
import com.welraria.home.bean.OperationConfigBean;
import com.welraria.home.view.PlanCardView;
import com.welraria.home.viewmodel.HomeViewModel;
import com.welraria.kernel.http.bean.PolicyUpdateResponse;
import com.welraria.report.UploadingViewModel;
import com.welraria.sport.param.ExerciseCombination;
import com.welraria.sport.param.ExerciseProject;
import com.welraria.sport.param.StartParams;
import com.welraria.sport.sdk.ExerciseRecordManager;
import com.welraria.sport.sdk.SportSdk;
import com.welraria.ui.widget.LooperPagerViewLayout;
import com.tencent.bugly.crashreport.CrashReport;

import config.AppConfig;

import app.context.AppUtils;

import app.core2.Services;

import app.databinding.BaseHomeFragmentBinding;

import com.app.hubert.guide.NewbieGuide;

import com.app.hubert.guide.model.RelativeGuide;

import app.pk.component.PkShareHandler;

import ui.dialog.PolicyUpdateDialog;

import l2.ForceMainProvider;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;

import router.Router;

import config.ClientConfig;
import service.PkShareService;
import user.UserInfo2;

import uniapp.UniAppHost;

import app.update.VersionUpdateDialog;

import app.util.DensityUtil;
import app.util.PermissionManager;
import app.util.StringFormatUtils;

import com.welraria.sport.BR;

import app.util.DensityUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The home tab. It shows the current norberio, today's plans, banners, hot lists and the training
 * abstract, and it drives the chain of popup dialogs through checkPopDialog.
 */
public class HomeFragment extends BaseFragment<BaseHomeFragmentBinding, HomeViewModel> {
    /**
     * Created once in initView; refreshAdapterList hands it each new hot project list, so initView
     * must have run before the first home info result arrives.
     */
    private ProjectsAdapter hotExerciseProjectsAdapter;
    private CombinationAdapter hotCombinationsAdapter;
    /**
     * Set by showSelfPermission and cleared in onResume once permission is granted. It is kept as
     * a field because onResume has to see whether this dialog is still on screen.
     */
    private AlertDialogBuilder permissionDialog;

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_home;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Both view models are scoped to the hosting activity, so the current norberio, the
        // summary holder and the upload queue are shared with the other fragments of that
        // activity.
        MainContainerViewModel mainContainerViewModel = ViewModelProviders.of(requireActivity()).get(MainContainerViewModel.class);
        UploadingViewModel uploadingViewModel = ViewModelProviders.of(requireActivity()).get(UploadingViewModel.class);
        // Home data is fetched for a new norberio only while this tab is visible. onHiddenChanged
        // fetches it when the tab is shown again.
        mainContainerViewModel.getCurrentNorberio().observe(getViewLifecycleOwner(), norberio -> {
            if (norberio != null) {
                // Kept in the fragment's view model so gotoReportPage can later read the same
                // norberio without asking the activity again.
                viewModel.norberio.setValue(norberio);
                refreshCurrentNorberio(norberio);
                // Tags crash reports with the norberio id.
                CrashReport.setUserId(norberio.getId());
                // While hidden, only the header fields above are refreshed; the fetch waits for
                // onHiddenChanged.
                if (!this.isHidden()) {
                    viewModel.updateExerciseHomeInfo(norberio.getId());
                    viewModel.getCompleteAbstract(norberio.getId());
                }
            }
        });
        // A new summary refetches home data for its norberio even while the tab is hidden.
        mainContainerViewModel.summaryHolder.summaryLiveData.observe(getViewLifecycleOwner(), summary -> {
            viewModel.updateExerciseHomeInfo(summary.getNorberioId());
            viewModel.getCompleteAbstract(summary.getNorberioId());
        });

        // Each home info result redraws the four home sections and then starts the popup chain
        // with the default value 2 through startCheck(null). As a result, every refresh or
        // norberio change can run the chain again from its start.
        viewModel.homeInfoResult.observe(getViewLifecycleOwner(), homeInfoBean -> {
            refreshPlanLooper(homeInfoBean);
            refreshBanner(homeInfoBean);
            refreshAdapterList(homeInfoBean);
            refreshTeacherRemind(homeInfoBean);
            startCheck(null);
            // Failed uploads are retried only while write storage permission is held; without it
            // the retry is skipped until a later result arrives.
            if (PermissionManager.hasWriteStoragePermission(getContext())) {
                uploadingViewModel.retryUploadingError();
            }
        });
        viewModel.completeAbstractResult.observe(getViewLifecycleOwner(), this::abstractResultChange);
        // Stops the pull-to-refresh spinner whenever the view model reports that loading is done,
        // even when no new home info was delivered.
        viewModel.uiState.loadingDone.observe(getViewLifecycleOwner(), viewAction -> {
            binding.refreshLayout.finishRefreshing();
        });
        // Any remind state event hides the teacher remind bar; the value carried by the event is
        // not read.
        viewModel.uiState.remindState.observe(getViewLifecycleOwner(), viewAction -> {
            binding.teacherRemindLayout.setVisibility(View.GONE);
        });
        // Every popup request from checkPopDialog arrives here as a Message and is dispatched by
        // receiveDialogMessage.
        viewModel.uiState.messages.observe(getViewLifecycleOwner(), this::receiveDialogMessage);
        viewModel.uiState.switchState.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                aBoolean.booleanValue();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && XUtil.isNotEmpty(viewModel.getNorberioId())) {
            viewModel.updateExerciseHomeInfo(viewModel.getNorberioId());
            viewModel.getCompleteAbstract(viewModel.getNorberioId());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (permissionDialog != null && permissionDialog.isShowing()) {
            // 权限已授予
            if (viewModel.checkPermissionHasGranted(requireActivity())) {
                // 关闭权限申请窗口
                permissionDialog.dismiss();
                // Cleared so that a later onResume does not act on a dialog that is already gone.
                permissionDialog = null;
                // 重新启动检测
                viewModel.checkPopDialog(this, 2, requireActivity().getIntent());
            }
        }
    }

    /**
     * Handles message code 8, whose obj must be a PolicyUpdateResponse. The dialog appears only
     * when isNeedPopup is true, and its right button records agreement through agreeTeenPolicy
     * with the same type. The teen mode flag is stored from the response whether or not a popup is
     * shown. Neither button calls startCheck, so the popup chain does not continue from this
     * dialog.
     */
    public void showPolicyUpdateDialog(Message message) {
        PolicyUpdateResponse policyUpdateResponse = (PolicyUpdateResponse) message.obj;
        if (policyUpdateResponse.isNeedPopup()) {
            int type = policyUpdateResponse.getType();
            // For types 1 and 2 the stored privacy consent is set to false before the dialog is
            // shown. Other types leave it unchanged.
            if (type == 1 || type == 2) {
                Services.getService(ClientConfig.class).setPrivacyAgreed(false);
            }
            PolicyUpdateDialog dialog = new PolicyUpdateDialog(getContext(), type, new PolicyUpdateDialog.Listener() {
                @Override
                public void onRightClick(Dialog dialog) {
                    viewModel.agreeTeenPolicy(type);
                    dialog.dismiss();
                }

                @Override
                public void onLeftClick(Dialog dialog, boolean isAgreeTeen) {
                    dialog.dismiss();
                }

                @Override
                public void onAgreementClick() {
                    // The agreement link opens the privacy policy page, and the privacy link below
                    // opens the teen protection page.
                    toPrivacyPolicy();
                }

                @Override
                public void onPrivacyClick() {
                    toTeenPolicy();
                }
            });
            dialog.show();
        }

        //青少年模式
        boolean teenModeSwitch = policyUpdateResponse.isTeenMode();
        // Written on every policy message, so the stored teen mode always follows the latest
        // response.
        Services.getService(ClientConfig.class).setTeenMode(teenModeSwitch);
    }

    /**
     * Opens the fixed privacy policy page in the login module's web activity, using a localized
     * title.
     */
    private void toPrivacyPolicy() {
        Router.getInstance().build("/login/webActivity").withString("webTitle", getString(R.string.string_privacy_policy))
                .withString("webUrl", "https://policy-host.example/app/v2/PrivacyPolicy.html")
                .navigation();
    }

    //青少年协议
    private void toTeenPolicy() {
        Router.getInstance().build("/login/webActivity").withString("webTitle", getString(R.string.string_teenage_agreement_title))
                .withString("webUrl", "https://policy-host.example/app/v2/childrenProtect.html")
                .navigation();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Lists, the refresh header and click listeners are set up only after the base class has
        // handled the created view.
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @SuppressLint("SetTextI18n")
    private void abstractResultChange(GetCompleteAbstractResult result) {
        if (result != null) {
            String customPlanId = result.getCustomPlanId();
            binding.abstractLayout.setVisibility(View.VISIBLE);
            if (result.isFinished()) {
                binding.statusText.setText("查看报告");
                binding.progressBar.setProgress(100);
                // Progress 1 places both indicators at the right end of the bar.
                updateIndicatorPosition(1);
                binding.progressText.setText(result.getAllDay() + "/" + result.getAllDay());

                // The access token is read once here and embedded in the report URL. The link
                // keeps this token until a later result binds a new listener.
                String token = Services.getService(UserInfo2.class).getAccessToken();
                String url = AppConfig.getWebHost() + "/mobile-web/#/exclusiveTrainingReport/?customPlanId=" + customPlanId + "&token=" + token;
                binding.abstractLayout.setOnClickListener(view -> {
                    Router.getInstance().build("/league/webViewActivity")
                            .withString("key_league_web_url", url)
                            .navigation();
                });
            } else {
                binding.abstractLayout.setOnClickListener(view -> Router.getInstance().build("/task/specialTrainDetail").navigation());
                // Progress is the share of days done, capped at 1. For example, day 3 of allDay 10
                // gives 0.3, so the bar shows 30. With allDay 0 the float quotient is Infinity and
                // is capped to 1, or NaN when day is also 0, which is then shown as 0.
                float progressValue = Math.min((result.getDay() * 1.0f) / result.getAllDay(), 1);
                // Math.min returns NaN when either argument is NaN, so the cap above cannot remove
                // it; this check does.
                if (Float.isNaN(progressValue)) {
                    progressValue = 0;
                }
                updateIndicatorPosition(progressValue);
                binding.progressBar.setProgress(progressValue * 100);
                binding.progressText.setText(result.getDay() + "/" + result.getAllDay());
                // A missing plan takes precedence over dayFinished, so a rest day is never shown
                // as done.
                if (!result.isHasPlan()) {
                    binding.statusText.setText("休息日");
                } else if (result.isDayFinished()) {
                    binding.statusText.setText("已完成");
                } else {
                    binding.statusText.setText("待完成");
                }
            }
        } else {
            binding.abstractLayout.setVisibility(View.GONE);
        }
    }

    /**
     * An arg1 of 0 means a popup to show, chosen by what: 1 permission, 2 update, 3 interrupted
     * sport, 4 first-run guide, 5 operation popup, 6 PK share, 7 banner jump and 8 policy update.
     * Any other arg1 only continues the chain with the message's arg2. An unknown what code with
     * arg1 0 calls nothing, so the chain goes no further from that message.
     */
    private void receiveDialogMessage(Message message) {
        if ((message.arg1 == 0)) {
            switch (message.what) {
                case 1:
                    this.showSelfPermission(message);
                    break;
                case 2:
                    this.showDownloadDialog(message);
                    break;
                case 3:
                    this.showIptDialog(message);
                    break;
                case 4:
                    this.showHomeGuilderView(message);
                    break;
                case 5:
                    this.showOperationDialog(message);
                    break;
                case 6:
                    // The PK share handler receives the message itself, and any continuation of
                    // the chain is left to that handler.
                    LZ.apiNonNull(PkShareHandler.class).handleShareMessage(message);
                    break;
                case 7:
                    // 横幅配置跳转
                    this.operationConfigHub((OperationConfigBean.BannerConfig) message.obj);
                    // A banner jump shows no dialog of its own, so the chain moves on at once with
                    // this message's arg2.
                    this.startCheck(message);
                    break;
                case 8:
                    showPolicyUpdateDialog(message);
                    break;
                default:
            }
        } else {
            this.startCheck(message);
        }
    }

    /**
     * Called from onViewCreated, so it runs before any home data is bound.
     */
    private void initView() {
        // Vertical scrolling is disabled, so the combinations list never scrolls by itself and its
        // rows move with the page around it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Neither hot list can take focus.
        binding.combinationsList.setFocusable(false);
        binding.projectsList.setFocusable(false);
        binding.combinationsList.setLayoutManager(layoutManager);
        // Hot projects are laid out two per row.
        binding.projectsList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        hotCombinationsAdapter = new CombinationAdapter();
        binding.combinationsList.setAdapter(hotCombinationsAdapter);
        hotExerciseProjectsAdapter = new ProjectsAdapter();
        hotCombinationsAdapter.setOnItemClickListener(this::gotoCombDetailPage);
        binding.projectsList.setAdapter(hotExerciseProjectsAdapter);
        hotExerciseProjectsAdapter.setOnItemClickListener(this::gotoProjectDetailPage);

        SinaRefreshView headerView = new SinaRefreshView(AppUtils.getContext());
        headerView.setPullDownStr(getString(R.string.user_string_pre_refresh));
        headerView.setReleaseRefreshStr(getString(R.string.user_string_touch_refresh));
        headerView.setRefreshingStr(getString(R.string.user_string_refreshing));
        binding.refreshLayout.setHeaderView(headerView);
        // Only pull-down refresh is used, and load more is switched off.
        binding.refreshLayout.setEnableLoadmore(false);
        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // New norberio data is requested before the base refresh handling runs.
                viewModel.updateNorberioListFromNet();
                super.onRefresh(refreshLayout);
            }
        });

        binding.moreCombinationsButton.setOnClickListener(view -> gotoCombPage());
        binding.allProjectsButton.setOnClickListener(view -> gotoAllProjectPage());
        binding.reportButton.setOnClickListener(view -> gotoReportPage());
        binding.gradeClassText.setOnClickListener(v -> Router.getInstance().build("/user/myClasses").navigation());
        binding.planLooper.setBottomMargin(12);
        // The bar uses a white fill on a light purple track. Each colour array holds the same
        // colour twice.
        binding.progressBar.setProgressColor(new int[]{0xffffffff, 0xffffffff});
        binding.progressBar.setBgColor(new int[]{0xffaba0ff, 0xffaba0ff});
        binding.progressBar.setProgress(0);
    }

    /**
     * An empty or missing list hides its title, but the adapter keeps the items it was last given.
     */
    private void refreshAdapterList(HomeInfoBean homeInfoBean) {
        if (!XUtil.isEmpty(homeInfoBean.getHotExerciseCombinations())) {
            binding.combinationsTitle.setVisibility(View.VISIBLE);
            hotCombinationsAdapter.setCombinations(homeInfoBean.getHotExerciseCombinations());
        } else {
            binding.combinationsTitle.setVisibility(View.GONE);
        }
        if (!XUtil.isEmpty(homeInfoBean.getHotExerciseProjects())) {
            binding.projectsTitle.setVisibility(View.VISIBLE);
            hotExerciseProjectsAdapter.setProjects(homeInfoBean.getHotExerciseProjects());
        } else {
            binding.projectsTitle.setVisibility(View.GONE);
        }
        // Ends pull-to-refresh here as well as on loadingDone, so a home info result on its own
        // stops the spinner.
        binding.refreshLayout.finishRefreshing();
    }

    /**
     * A new looper adapter is built for each result and captures that result's banner list. A tap
     * on a page passes the banner at that real position to operationConfigHub.
     */
    private void refreshBanner(HomeInfoBean bean) {
        List<OperationConfigBean.BannerConfig> banners = bean.getBanners();
        if (XUtil.isCollectionNotEmpty(banners)) {
            binding.bannerLooper.setVisibility(View.VISIBLE);
            binding.bannerLooper.setAdapter(new LooperPagerViewLayout.LooperPagerAdapter() {
                @Override
                public int getRealCount() {
                    return banners.size();
                }

                @Override
                public View createView(ViewGroup parent, int realPosition) {
                    LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
                    View convertView = mInflater.inflate(R.layout.item_pager_layout, parent, false);
                    //获取控件
                    ImageView cover = convertView.findViewById(R.id.cover);
                    // Images are centre-cropped first and then given 12dp rounded corners. They
                    // are cached on disk in both original and transformed form.
                    RequestOptions requestOptions = new RequestOptions()
                            .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(DensityUtil.dpToPx(cover.getContext(), 12)))).diskCacheStrategy(DiskCacheStrategy.ALL);
                    String bannerImageUrl = banners.get(realPosition).getBannerImageUrl();
                    // A banner without an image URL keeps an empty cover but can still be tapped.
                    if (XUtil.isNotEmpty(bannerImageUrl)) {
                        Glide.with(cover.getContext()).load(bannerImageUrl).apply(requestOptions).into(cover);
                    }
                    return cover;
                }
            });
            binding.bannerLooper.setLooperListener(realPosition -> {
                operationConfigHub(banners.get(realPosition));
            });
        } else {
            binding.bannerLooper.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by banner taps, the operation popup and message code 7. The config id is stored on
     * ForceMainProvider under activityId before any check, even when the URL is empty. With a URL,
     * skipType WEB opens the login web activity with a fixed title and UNI opens the league web
     * view. Any other skip type does nothing, and an empty URL only shows an error toast.
     */
    private void operationConfigHub(OperationConfigBean bannerConfig) {
        String skipType = bannerConfig.getSkipType();
        String activityUrl = bannerConfig.getActivityUrl();
        LZ.apiNonNull(ForceMainProvider.class).putExtra("activityId", bannerConfig.getId());
        if (XUtil.isNotEmpty(activityUrl)) {
            if (TextUtils.equals(skipType, "WEB")) {
                Router.getInstance().build("/login/webActivity")
                        .withString("webTitle", "健康知识")
                        .withString("webUrl", activityUrl).navigation();
            } else if (TextUtils.equals(skipType, "UNI")) {
                Router.getInstance().build("/league/webViewActivity")
                        .withString("key_league_web_url", activityUrl)
                        .navigation();
            }
        } else {
            XUtil.showToast(R.string.home_remote_operating_config_error);
        }
    }

    /**
     * The plan area is shown only when isAuthRollId holds. The first plan of today is split into
     * up to two cards: a rope card when it has a rope task, then an AI card when it has an AI
     * task, or otherwise a rest card. With no plan, a single rest card is shown. For example, both
     * tasks give [rope, ai] and a rope task alone gives [rope, rest].
     */
    private void refreshPlanLooper(HomeInfoBean bean) {
        if (viewModel.isAuthRollId()) {
            binding.planLooper.setVisibility(View.VISIBLE);
            binding.planSection.setVisibility(View.VISIBLE);
            List<Object> planItems = new ArrayList<>();
            // Only the first entry of plansOfToday is used, and any further plans are ignored.
            if ((bean.getInAnyPlan() && XUtil.isCollectionNotEmpty(bean.getPlansOfToday()))) {
                HomePlansOfToday homePlansOfToday = bean.getPlansOfToday().get(0);
                // This changes the plan object held by the bean, so later gotoPlanPage calls send
                // it with the rest image URL already set.
                homePlansOfToday.setPlanRestImageUrl(bean.getNoPlanImageUrl());
                if (homePlansOfToday.isHasRopeTask()) {
                    // The rope and AI cards are new objects that carry only the fields their card
                    // needs. isRope is what the click listener uses to pick the target page.
                    HomePlansOfToday ropePlan = new HomePlansOfToday();
                    ropePlan.setRope(true);
                    ropePlan.setHasRopeTask(true);
                    ropePlan.setRopeIsFinish(homePlansOfToday.isRopeIsFinish());
                    ropePlan.setRopeTaskImageUrl(homePlansOfToday.getRopeTaskImageUrl());
                    planItems.add(ropePlan);
                }
                if (homePlansOfToday.isHasAiTask()) {
                    HomePlansOfToday aiPlan = new HomePlansOfToday();
                    aiPlan.setRope(false);
                    aiPlan.setHasAiTask(true);
                    aiPlan.setAiIsFinish(homePlansOfToday.isAiIsFinish());
                    aiPlan.setPlanRestImageUrl(bean.getNoPlanImageUrl());
                    aiPlan.setAiTaskImageUrl(homePlansOfToday.getAiTaskImageUrl());
                    planItems.add(aiPlan);
                } else {
                    NullPlanOfToday nullPlanOfToday = new NullPlanOfToday();
                    nullPlanOfToday.setNoPlanImage(bean.getNoPlanImageUrl());
                    planItems.add(nullPlanOfToday);
                }
            } else {
                NullPlanOfToday nullPlanOfToday = new NullPlanOfToday();
                nullPlanOfToday.setNoPlanImage(bean.getNoPlanImageUrl());
                planItems.add(nullPlanOfToday);
            }

            binding.planLooper.setAdapter(new LooperPagerViewLayout.LooperPagerAdapter() {
                @Override
                public int getRealCount() {
                    return planItems.size();
                }

                @Override
                public View createView(ViewGroup parent, int realPosition) {
                    Object data = planItems.get(realPosition);
                    // Rest cards ignore the fields of NullPlanOfToday and read the image URL from
                    // the bean directly.
                    if (data instanceof HomePlansOfToday) {
                        PlanCardView planCardView = new PlanCardView(getContext());
                        planCardView.showPlan((HomePlansOfToday) data);
                        return planCardView;
                    } else if (data instanceof NullPlanOfToday) {
                        PlanCardView planCardView = new PlanCardView(getContext());
                        planCardView.showRestPlan(bean.getNoPlanImageUrl());
                        return planCardView;
                    }
                    return null;
                }
            });
            // An AI card opens the original first plan from the bean rather than the trimmed
            // aiPlan, so the detail page receives every field.
            binding.planLooper.setLooperListener(realPosition -> {
                Object data = planItems.get(realPosition);
                if (data instanceof HomePlansOfToday) {
                    if (((HomePlansOfToday) data).isRope()) {
                        gotoRopePage();
                    } else {
                        gotoPlanPage(bean.getPlansOfToday().get(0));
                    }
                } else if (data instanceof NullPlanOfToday) {
                    gotoNoPlanPage((NullPlanOfToday) data);
                }

            });
            // exerciseTimeOfToday is divided by 60 and rounded to a whole number. For example, 150
            // gives 2.5, which Math.round turns into 3.
            binding.exerciseMinutesText.setText(String.valueOf(Math.round(bean.getExerciseTimeOfToday() / 60.0f)));
            binding.calorieText.setText(String.valueOf(bean.getCalorie()));
        } else {
            binding.planLooper.setVisibility(View.GONE);
            binding.planSection.setVisibility(View.GONE);
        }
    }

    /**
     * Runs 100 ms later on the row's message queue, because getWidth returns 0 for a view that has
     * not been laid out yet. Each indicator's start margin is its padding plus progressWidth times
     * progress, minus half its width, clamped between that padding and the row width minus its own
     * width and padding. For example, with a 300 px bar, progress 0.3, 33 px padding and a 60 px
     * indicator, the margin is 33 + 90 − 30 = 93.
     */
    private void updateIndicatorPosition(float progress) {
        binding.indicatorRow.postDelayed(() -> {
            RelativeLayout.LayoutParams dayIndicatorLayoutParams = (RelativeLayout.LayoutParams) binding.dayIndicator.getLayoutParams();
            RelativeLayout.LayoutParams allIndicatorLayoutParams = (RelativeLayout.LayoutParams) binding.allIndicator.getLayoutParams();
            float progressWidth = binding.progressBar.getWidth();
            float dayIndicatorWidth = binding.dayIndicator.getWidth();
            float allIndicatorWidth = binding.allIndicator.getWidth();
            float measuredWidth = binding.indicatorRow.getWidth();
            float dayPadding = DensityUtil.dpToPx(binding.dayIndicator.getContext(), 16 + 0.5f);
            float allPadding = DensityUtil.dpToPx(binding.allIndicator.getContext(), 11);
            // This margin is computed from allIndicator's width and its 11dp padding, and it is
            // applied to allIndicator.
            int dayMarginLeft = (int) Math.max(Math.min(allPadding + (progressWidth * progress) - allIndicatorWidth / 2, measuredWidth - allIndicatorWidth - DensityUtil.dpToPx(binding.allIndicator.getContext(), 11)), DensityUtil.dpToPx(binding.allIndicator.getContext(), 11));
            // This margin is computed from dayIndicator's width and its 16.5dp padding, and it is
            // applied to dayIndicator.
            int allMarginLeft = (int) Math.max(Math.min(dayPadding + (progressWidth * progress) - dayIndicatorWidth / 2, measuredWidth - dayIndicatorWidth - DensityUtil.dpToPx(binding.dayIndicator.getContext(), 16 + 0.5f)), DensityUtil.dpToPx(binding.dayIndicator.getContext(), 16 + 0.5f));
            allIndicatorLayoutParams.setMarginStart(dayMarginLeft);
            dayIndicatorLayoutParams.setMarginStart(allMarginLeft);
            binding.allIndicator.setLayoutParams(allIndicatorLayoutParams);
            binding.dayIndicator.setLayoutParams(dayIndicatorLayoutParams);
        }, 100);
    }

    /**
     * The bar is shown only when the remind record names who sent the reminder. The cancel button
     * asks the view model to cancel it, and the bar itself is hidden later when
     * uiState.remindState fires.
     */
    private void refreshTeacherRemind(HomeInfoBean bean) {
        HomeInfoBean.RamindRecord ramindRecord = bean.getRamindRecord();
        if (ramindRecord != null && !TextUtils.isEmpty(ramindRecord.getWhoInitiatedReminder())) {
            binding.teacherRemindLayout.setVisibility(View.VISIBLE);
            String teacherRemind = getString(R.string.home_today_remind, ramindRecord.getWhoInitiatedReminder());
            TextView teacherName = binding.teacherRemindLayout.findViewById(R.id.tv_teacher_name);
            teacherName.setText(teacherRemind);
            // A tap on the bar opens the first plan of today, and only when such a plan exists.
            if (XUtil.isCollectionNotEmpty(bean.getPlansOfToday())) {
                binding.teacherRemindLayout.setOnClickListener(view -> {
                    gotoPlanPage(bean.getPlansOfToday().get(0));
                });
            }
            binding.teacherRemindLayout.findViewById(R.id.iv_cancel).setOnClickListener(view -> viewModel.cancelTeacherRemind());
        } else {
            binding.teacherRemindLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 启动检测通知弹窗。
     *
     * @param message 如果是通知的消息，将作为数值是否需要做弹窗链处理
     */
    private void startCheck(Message message) {
        // A null message is a fresh start with value 2. A popup the user has left passes its own
        // arg2, so the view model can continue the chain from that point. The launching activity's
        // intent is passed along as well.
        viewModel.checkPopDialog(this, message == null ? 2 : message.arg2, requireActivity().getIntent());
    }

    /**
     * 推荐的健身动作被点击
     */
    private void gotoProjectDetailPage(ExerciseProject project) {
        // The project is sent as a Gson JSON string, so the target page has to parse the same
        // shape.
        Router.getInstance().build("/comb/projectDetail")
                .withString("project", new Gson().toJson(project))
                .navigation();
    }

    /**
     * Switches the main activity to its TEST tab. The first guide's next button uses this method.
     */
    private void gotoTestPage() {
        Router.getInstance().build("/app/mainActivity")
                .withString("key_fragment_tag", "TEST")
                .navigation();
    }

    private void gotoPermissionSetting() {
        // 跳转到设置界面
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Points at this app's own details page by package name, where the user can grant the
        // permission.
        Uri uri = Uri.fromParts("package", AppUtils.getContext().getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * 运动组合被点击，跳转组合详情
     */
    private void gotoCombDetailPage(ExerciseCombination data) {
        // Passes isFromCollections as false, together with the combination as a Gson JSON string.
        Router.getInstance()
                .build("/comb/officialCombination")
                .withBoolean("isFromCollections", false)
                .withString("officialCombination", new Gson().toJson(data))
                .navigation();
    }

    /**
     * 跳转“运动组合”TAB
     */
    private void gotoCombPage() {
        // The three train tab methods differ only in train_page: 0 opens rope, 1 all projects and
        // 2 combinations. The value goes in a bundle to the main activity's TRAIN tab.
        Bundle bundleData = new Bundle();
        bundleData.putInt("train_page", 2);
        Router.getInstance()
                .build("/app/mainActivity")
                .withString("key_fragment_tag", "TRAIN")
                .withBundle("key_fragment_value", bundleData)
                .navigation();
    }

    /**
     * 跳转“跳绳”TAB
     */
    private void gotoRopePage() {
        Bundle bundleData = new Bundle();
        bundleData.putInt("train_page", 0);
        Router.getInstance()
                .build("/app/mainActivity")
                .withString("key_fragment_tag", "TRAIN")
                .withBundle("key_fragment_value", bundleData)
                .navigation();
    }

    /**
     * 跳转“健身项目”TAB
     */
    private void gotoAllProjectPage() {
        Bundle bundleData = new Bundle();
        bundleData.putInt("train_page", 1);
        Router.getInstance()
                .build("/app/mainActivity")
                .withString("key_fragment_tag", "TRAIN")
                .withBundle("key_fragment_value", bundleData)
                .navigation();
    }

    /**
     * Both plan methods open the same activity; only the extra key differs, plan_param here and
     * null_plan_param below.
     */
    private void gotoPlanPage(HomePlansOfToday homePlansOfToday) {
        Router.getInstance().build("/task/HomeworkDetailActivity")
                .withString("plan_param", new Gson().toJson(homePlansOfToday))
                .navigation();
    }

    private void gotoNoPlanPage(NullPlanOfToday nullPlanOfToday) {
        Router.getInstance().build("/task/HomeworkDetailActivity")
                .withString("null_plan_param", new Gson().toJson(nullPlanOfToday))
                .navigation();
    }

    /**
     * Reads the norberio cached in viewModel.norberio and opens a page path in the uni-app host.
     */
    public void gotoReportPage() {
        Norberio norberio = viewModel.norberio.getValue();
        String url = "pages/physicalTest/index";
        // The student info search page opens when there is no norberio, or when both student
        // number and citizen id are empty. Otherwise the physical test index opens.
        if (norberio == null || (TextUtils.isEmpty(norberio.getStudentNumber()) && TextUtils.isEmpty(norberio.getCitizenId()))) {
            url = "pages/physicalTest/pages/studentInfoSearch";
        }
        LZ.apiNonNull(UniAppHost.class).openPage(requireContext(), url);
    }

    /**
     * 刷新当前运动者信息
     */
    private void refreshCurrentNorberio(Norberio norberio) {
        // Grade and class default to 0 when extractData is null, and both are formatted together
        // with the level.
        binding.titleText.setText(getString(R.string.home_norberio_title, norberio.getRealName()));
        int gradeNumber = 0;
        int classNumber = 0;
        if (norberio.getExtractData() != null) {
            gradeNumber = norberio.getExtractData().getGradeNumber();
            classNumber = norberio.getExtractData().getClassNumber();
        }
        binding.gradeClassText.setText(StringFormatUtils.getGradeName(classNumber, gradeNumber, norberio.getLevel()));

        binding.organizationText.setText(norberio.getOrganizationName());

        // The flag is true when neither a school roll id nor an organization domain name is set.
        // In that case grade, class and organization are hidden.
        boolean hasBindSchool = TextUtils.isEmpty(norberio.getSchoolRollId()) && TextUtils.isEmpty(norberio.getOrganizationDomainName());
        if (hasBindSchool) {
            binding.gradeClassText.setVisibility(View.GONE);
            binding.organizationText.setVisibility(View.GONE);
        } else {
            binding.gradeClassText.setVisibility(View.VISIBLE);
            binding.organizationText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles message code 5. Back and outside touches cannot cancel the popup, so the user has to
     * tap either the image or the back icon. Both taps log the choice through markRemoteLog. The
     * image jumps through operationConfigHub without continuing the chain, while the back icon
     * continues it with this message's arg2.
     */
    private void showOperationDialog(Message message) {
        OperationConfigBean.PopConfig popConfig = (OperationConfigBean.PopConfig) message.obj;
        AlertDialogBuilder tmpDialog = AlertDialogBuilder.create(getContext());
        View dialogView = View.inflate(getContext(), R.layout.home_report_layout, null);
        ImageView webImg = dialogView.findViewById(R.id.iv_web_image);
        Glide.with(dialogView).load(popConfig.getPopupImageUrl()).into(webImg);
        webImg.setOnClickListener(view -> {
            tmpDialog.dismiss();
            viewModel.markRemoteLog(popConfig, true);
            operationConfigHub(popConfig);
        });
        dialogView.findViewById(R.id.iv_back).setOnClickListener(view -> {
            tmpDialog.dismiss();
            viewModel.markRemoteLog(popConfig, false);
            startCheck(message);
        });
        tmpDialog.setContentView(dialogView);
        tmpDialog.setCancelable(false);
        tmpDialog.show();
    }

    /**
     * Handles message code 4 with a single highlight page. The highlighted view is found six
     * parents above planLooper, then at child 2 and that view's child 1, so it depends on the
     * exact nesting of the host layout. Close stops PK sharing and continues the chain. Next
     * switches to the TEST tab and starts the three-page test guide, which continues the chain
     * from its last page.
     */
    private void showHomeGuilderView(Message message) {
        PkShareService pkShareService = Services.getService(PkShareService.class);
        com.app.hubert.guide.model.HighlightOptions horseGuide = new com.app.hubert.guide.model.HighlightOptions.Builder()
                .setRelativeGuide(new RelativeGuide(R.layout.first_guide_layout, Gravity.TOP) {
                    private void showTestGuide(Message message) {
                        showTestGuilderView(message);
                    }

                    private void onNextClick(com.app.hubert.guide.core.Controller controller, Message message, View v) {
                        gotoTestPage();
                        controller.remove();
                        // The test guide looks up views shown with the TEST tab, so it starts 200
                        // ms after switching tabs.
                        binding.planLooper.postDelayed(() -> showTestGuide(message), 200);
                    }

                    private void onCloseClick(PkShareService pkShareService, com.app.hubert.guide.core.Controller controller, Message message, View v) {
                        pkShareService.stopShare();
                        controller.remove();
                        startCheck(message);
                    }

                    @Override
                    public void onLayoutInflated(View rootView, com.app.hubert.guide.core.Controller controller) {
                        super.onLayoutInflated(rootView, controller);
                        rootView.findViewById(R.id.iv_close).setOnClickListener(v -> onCloseClick(pkShareService, controller, message, v));
                        rootView.findViewById(R.id.tv_next).setOnClickListener(v -> onNextClick(controller, message, v));
                    }
                })
                .setOnHighlightDrewListener((canvas, rectF) -> {
                    // Draws a 1dp white dashed frame 4dp outside the highlight, with 8 px dashes
                    // and 8 px gaps. Here the corner radius is 16dp; the test guide pages use 12dp
                    // and 20dp.
                    Paint p = new Paint();
                    p.setColor(Color.WHITE);
                    p.setStyle(Paint.Style.STROKE);
                    p.setStrokeWidth(DensityUtil.dpToPx(binding.planLooper.getContext(), 1));
                    PathEffect effects = new DashPathEffect(new float[]{8, 8}, 0);
                    p.setPathEffect(effects);

                    int offsetInt = DensityUtil.dpToPx(binding.planLooper.getContext(), 4);
                    canvas.drawRoundRect(rectF.left - offsetInt,
                            rectF.top - offsetInt, rectF.right + offsetInt, rectF.bottom + offsetInt,
                            DensityUtil.dpToPx(binding.planLooper.getContext(), 16), DensityUtil.dpToPx(binding.planLooper.getContext(), 16), p);
                })
                .build();

        // The cast and child indexes require the layout nesting to stay exactly as it is now.
        NewbieGuide.with(this).setLabel("only_first").addPage(
                com.app.hubert.guide.model.GuidePage
                        .newInstance()
                        .setEverywhereCancelable(false)
                        .addHighLightWithOptions(((ViewGroup) ((ViewGroup) binding.planLooper.getParent().getParent().getParent().getParent().getParent().getParent()).getChildAt(2)).getChildAt(1), HighLight.Shape.ROUND_RECTANGLE, DensityUtil.dpToPx(binding.planLooper.getContext(), 12), 0, horseGuide)
        ).setAlwaysShow(true).build();
    }

    /**
     * Three pages highlight tv_vip_status, v_holder and rl_prescription, each found under child 1
     * of this fragment view's parent. Next on the first page calls showPage(1) and on the second
     * calls showPage(2). Next on the last page stops PK sharing, removes the guide and continues
     * the popup chain with this message's arg2.
     */
    private void showTestGuilderView(Message message) {
        PkShareService pkShareService = Services.getService(PkShareService.class);

        com.app.hubert.guide.model.HighlightOptions squirrelGuide = new com.app.hubert.guide.model.HighlightOptions.Builder()
                .setRelativeGuide(new RelativeGuide(R.layout.second_guide_layout, Gravity.TOP) {
                    @Override
                    public void onLayoutInflated(View rootView, com.app.hubert.guide.core.Controller controller) {
                        super.onLayoutInflated(rootView, controller);
                        rootView.findViewById(R.id.tv_next).setOnClickListener(v -> onNextClick(controller, v));
                    }

                    private void onNextClick(com.app.hubert.guide.core.Controller controller, View v) {
                        controller.showPage(1);
                    }
                })
                .setOnHighlightDrewListener((canvas, rectF) -> {
                    Paint p = new Paint();
                    p.setColor(Color.WHITE);
                    p.setStyle(Paint.Style.STROKE);
                    p.setStrokeWidth(DensityUtil.dpToPx(binding.planLooper.getContext(), 1));
                    PathEffect effects = new DashPathEffect(new float[]{8, 8}, 0);
                    p.setPathEffect(effects);

                    int offsetInt = DensityUtil.dpToPx(binding.planLooper.getContext(), 4);
                    canvas.drawRoundRect(rectF.left - offsetInt,
                            rectF.top - offsetInt, rectF.right + offsetInt, rectF.bottom + offsetInt,
                            DensityUtil.dpToPx(binding.planLooper.getContext(), 12), DensityUtil.dpToPx(binding.planLooper.getContext(), 12), p);
                })
                .build();
        com.app.hubert.guide.model.HighlightOptions happyGuide = new com.app.hubert.guide.model.HighlightOptions.Builder()
                .setRelativeGuide(new RelativeGuide(R.layout.third_guide_layout, Gravity.BOTTOM) {
                    @Override
                    public void onLayoutInflated(View rootView, com.app.hubert.guide.core.Controller controller) {
                        super.onLayoutInflated(rootView, controller);
                        rootView.findViewById(R.id.tv_next).setOnClickListener(v -> onNextClick(controller, v));
                    }

                    private void onNextClick(com.app.hubert.guide.core.Controller controller, View v) {
                        controller.showPage(2);
                    }
                })
                .setOnHighlightDrewListener((canvas, rectF) -> {
                    Paint p = new Paint();
                    p.setColor(Color.WHITE);
                    p.setStyle(Paint.Style.STROKE);
                    p.setStrokeWidth(DensityUtil.dpToPx(binding.planLooper.getContext(), 1));
                    PathEffect effects = new DashPathEffect(new float[]{8, 8}, 0);
                    p.setPathEffect(effects);

                    int offsetInt = DensityUtil.dpToPx(binding.planLooper.getContext(), 4);
                    canvas.drawRoundRect(rectF.left - offsetInt,
                            rectF.top - offsetInt, rectF.right + offsetInt, rectF.bottom + offsetInt,
                            DensityUtil.dpToPx(binding.planLooper.getContext(), 20), DensityUtil.dpToPx(binding.planLooper.getContext(), 20), p);
                })
                .build();
        com.app.hubert.guide.model.HighlightOptions tigerGuide = new com.app.hubert.guide.model.HighlightOptions.Builder()
                .setRelativeGuide(new RelativeGuide(R.layout.fourth_guide_layout, Gravity.TOP) {
                    @Override
                    public void onLayoutInflated(View rootView, com.app.hubert.guide.core.Controller controller) {
                        super.onLayoutInflated(rootView, controller);
                        rootView.findViewById(R.id.tv_next).setOnClickListener(v -> onNextClick(pkShareService, controller, message, v));
                    }

                    private void onNextClick(PkShareService pkShareService, com.app.hubert.guide.core.Controller controller, Message message, View v) {
                        pkShareService.stopShare();
                        controller.remove();
                        startCheck(message);
                    }
                })
                .setOnHighlightDrewListener((canvas, rectF) -> {
                    Paint p = new Paint();
                    p.setColor(Color.WHITE);
                    p.setStyle(Paint.Style.STROKE);
                    p.setStrokeWidth(DensityUtil.dpToPx(binding.planLooper.getContext(), 1));
                    PathEffect effects = new DashPathEffect(new float[]{8, 8}, 0);
                    p.setPathEffect(effects);

                    int offsetInt = DensityUtil.dpToPx(binding.planLooper.getContext(), 4);
                    canvas.drawRoundRect(rectF.left - offsetInt,
                            rectF.top - offsetInt, rectF.right + offsetInt, rectF.bottom + offsetInt,
                            DensityUtil.dpToPx(binding.planLooper.getContext(), 20), DensityUtil.dpToPx(binding.planLooper.getContext(), 20), p);
                })
                .build();
        NewbieGuide.with(this).setLabel("only_first")
                .addPage(
                        com.app.hubert.guide.model.GuidePage
                                .newInstance()
                                .setEverywhereCancelable(false)
                                .addHighLightWithOptions(((ViewGroup) getView().getParent()).getChildAt(1).findViewById(R.id.tv_vip_status), HighLight.Shape.ROUND_RECTANGLE, DensityUtil.dpToPx(binding.planLooper.getContext(), 8), 0, squirrelGuide)
                )
                .addPage(
                        com.app.hubert.guide.model.GuidePage
                                .newInstance()
                                .setEverywhereCancelable(false)
                                .addHighLightWithOptions(((ViewGroup) getView().getParent()).getChildAt(1).findViewById(R.id.v_holder), HighLight.Shape.ROUND_RECTANGLE, DensityUtil.dpToPx(binding.planLooper.getContext(), 16), DensityUtil.dpToPx(binding.planLooper.getContext(), 4), happyGuide)
                )
                .addPage(
                        com.app.hubert.guide.model.GuidePage
                                .newInstance()
                                .setEverywhereCancelable(false)
                                .addHighLightWithOptions(((ViewGroup) getView().getParent()).getChildAt(1).findViewById(R.id.rl_prescription), HighLight.Shape.ROUND_RECTANGLE, DensityUtil.dpToPx(binding.planLooper.getContext(), 16), DensityUtil.dpToPx(binding.planLooper.getContext(), 4), tigerGuide)
                ).setAlwaysShow(true)
                .build();
    }

    /**
     * Handles message code 3, whose obj is the sign key of a backed-up sport session. Quit clears
     * the backup and continues the chain. Continue restarts the sport from that key without
     * continuing the chain.
     */
    private void showIptDialog(Message message) {
        StartParams.SignKey data = (StartParams.SignKey) message.obj;
        // 运动被中断
        AlertDialogBuilder tmpDialog = AlertDialogBuilder.create(getContext());
        tmpDialog.setMessage(getString(R.string.home_sport_interrupt_msg))
                .setPositiveButton(getString(R.string.home_sport_interrupt_quit), view -> {
                    // 清除运动备份
                    ExerciseRecordManager.clearBackup();
                    tmpDialog.dismiss();
                    startCheck(message);
                })
                .setNegativeButton(getString(R.string.home_sport_interrupt_continue), view -> {
                    // 继续运动
                    tmpDialog.dismiss();
                    StartParams.Builder builder = new StartParams.Builder();
                    // The restart reuses the saved runtime mode and landscape flag, keeps backup
                    // on under the same key, and shows the feel selection.
                    builder.setSportMode(ExerciseRecordManager.getRuntimeMode());
                    builder.setEnableBackup(true)
                            .setBackupSignKey(data.getBackupSignKey());
                    builder.setShowFeelSelect(true);
                    builder.setForceLandScope(ExerciseRecordManager.isLandRuntime());
                    SportSdk.getInstance().startSport(getContext(), builder.build());
                    builder.setForceLandScope(ExerciseRecordManager.isLandRuntime());
                })
                .setCancelable(false);
        tmpDialog.show();
    }

    /**
     * Handles message code 2, with the update info as obj. A downloaded file is passed to
     * installAPK, and the chain continues only when the dialog reports that it was dismissed.
     */
    private void showDownloadDialog(Message message) {
        CheckVersionUpdateResult data = (CheckVersionUpdateResult) message.obj;
        // 检查更新
        VersionUpdateDialog dialog = new VersionUpdateDialog(requireContext());
        dialog.setUpdateInfo(data)
                .setListener(new VersionUpdateDialog.DownloadListener() {
                    @Override
                    public void onFileReady(File file) {
                        installAPK(file);
                    }

                    @Override
                    public void onDismiss() {
                        startCheck(message);
                    }
                })
                .show();
    }

    /**
     * From API 24 onward a content URI from this app's FileProvider is used, with authority
     * package name plus ".fileprovider" and read permission granted. On those versions a file URI
     * passed to another app throws FileUriExposedException, so the file URI is used only on older
     * versions. NEW_TASK is required because the activity is started from the application context.
     */
    private void installAPK(final File file) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(AppUtils.getContext(), AppUtils.getContext()
                            .getPackageName() + ".fileprovider",
                    file);
            // setFlags replaces any earlier flags, and the addFlags calls that follow add to it.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            uri = Uri.parse("file://" + file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        AppUtils.getContext().startActivity(intent);
    }

    /**
     * Handles message code 1. The dialog is kept in permissionDialog so onResume can close it once
     * the user grants the permission in settings. The acknowledge button closes it and continues
     * the chain. The request button opens settings and leaves the dialog on screen.
     */
    private void showSelfPermission(Message message) {
        // 显示一个窗口提示申请权限
        permissionDialog = AlertDialogBuilder.create(getContext());
        permissionDialog
                .setMessage(getString(R.string.home_need_permission_msg))
                .setPositiveButton(getString(R.string.home_need_permission_i_know), (View view) -> {
                    permissionDialog.dismiss();
                    startCheck(message);
                })
                .setNegativeButton(getString(R.string.home_need_permission_require), view -> gotoPermissionSetting())
                .setCancelable(false);
        permissionDialog.show();
    }
}
