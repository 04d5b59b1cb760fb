/*
 * Shows one official exercise combination, lets the user collect or uncollect it, and downloads
 * its media before starting a sport session. initData reads the routed JSON into combination and
 * projects, derives the item count, minutes and calories, and asks the presenter for the
 * collection list; initView then fills the layout from those fields, so it must run after
 * initData. Presenter callbacks update isCollected, collectionId and officialCombinationId and
 * drive the collect animation. While isDownloading is true, every click handler that passes
 * through checkDownloadingState is blocked, and a finished download goes straight into gotoSport
 * with a copied project list.
 */
package com.welraria.comb.activity;

import app.ui.binding.ActivityOfficialCombinationDetailBinding;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welraria.base.archit.activity.BaseTitleBarActivity;
import com.welraria.base.utils.XUtil;
import com.welraria.comb.R;
import com.welraria.comb.bean.CombUploadingParam;
import com.welraria.comb.request.AddCollectionRequest;
import com.welraria.comb.response.AddCollectionResult;
import com.welraria.data.bean.CollectionItem;
import com.welraria.data.db.INorberioDao;
import com.welraria.data.requestBody.DeleteCollectionsRequest;
import com.welraria.sport.param.ExerciseCombination;
import com.welraria.sport.param.ExerciseProject;
import com.welraria.sport.param.ExerciseWrapperV1;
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

import app.collection.OfficialCombinationDetailPresenter;

import app.train.adapter.ExerciseGroupAdapter;

import com.lxj.xpopup.XPopup;

import user.ExerciserSettingsProvider;
import user.UserInfo2;

import dao.DaoLocator;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import app.core2.Services;

import components.ExerciseComponentUtil;

import router.Router;

/**
 * 官方组合详情页面。
 * 展示组合详情，支持收藏、下载资源并跳转运动页。
 */
@Route(path = "/comb/officialCombination")
public class OfficialCombinationDetailActivity
        extends BaseTitleBarActivity<OfficialCombinationDetailPresenter> {

    /**
     * 项目数量
     */
    public int itemCount = 0;

    /**
     * 总时长（分钟）
     */
    public int totalMinutes = 0;

    /**
     * 总热量（卡路里）
     */
    public int totalCalories = 0;

    /**
     * 是否已收藏
     * true: 已收藏
     * false: 未收藏
     */
    public boolean isCollected = false;

    /**
     * 收藏ID
     * 删除收藏时需要
     */
    public String collectionId = "";

    /**
     * 官方组合ID
     * 添加收藏时需要
     */
    public String officialCombinationId = "";

    /**
     * 是否从收藏详情跳转
     * true: 是
     * false: 否
     */
    @Autowired(name = "isFromCollections")
    public boolean isFromCollections = true;

    /**
     * 组合项目列表
     * 页面展示使用
     */
    public List<ExerciseProject> projects;

    /**
     * 组合详情
     */
    public ExerciseCombination combination;

    /**
     * 组合详情JSON字符串
     * 路由跳转时传递
     */
    @Autowired(name = "officialCombination")
    public String combinationJson;

    /**
     * 用户ID
     * 添加或删除收藏时需要
     */
    public String norberioId;

    /**
     * 数据绑定对象
     */
    public ActivityOfficialCombinationDetailBinding binding;

    /**
     * ExerciseMediaResManager，用于检查多媒体资源是否下载完成
     */
    public ExerciseMediaResManager mediaResManager;

    /**
     * 是否正在下载资源
     * true: 是
     * false: 否
     */
    public boolean isDownloading = false;

    /**
     * Supplies the presenter that getPresenter() returns; initData uses it to load collections,
     * and toggleCollection uses it to add or delete one.
     */
    @Nullable
    @Override
    public OfficialCombinationDetailPresenter createPresenter() {
        return new OfficialCombinationDetailPresenter();
    }

    @Override
    public void initImmersionBar() {
        whiteBarFont(); // 设置状态栏为白色字体
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs first because initView reads the combination, project list and totals that
        // it sets.
        initData();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_official_combination_detail);
        initView();
    }

    @Override
    public void onDestroy() {
        if (mediaResManager != null) {
            // mediaResManager is only set once downloadAllFile has run, so a page that never
            // started a download skips the cancel.
            mediaResManager.cancelDownload(); // 取消下载中的资源
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回操作
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 提示取消下载
            if (isDownloading) {
                // Pressing back during a download only shows a toast; the page still closes, and
                // onDestroy cancels the download.
                XUtil.showToast(R.string.train_plan_loading_cancel);
            }

            // 返回操作，关闭页面
            setResult(307);
            finish();
        }
        // After finishing with result code 307, the same code handleBackClick sets, the key event
        // is still passed to the superclass.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Must run before initView: it injects the route parameters, parses the combination, and fills
     * projects and the totals that initView and toggleCollection read.
     */
    public final void initData() {
        // 注入页面参数
        Router.getInstance().inject(this);

        // 获取用户ID
        norberioId = Services.getService(UserInfo2.class).getId();

        // 获取组合详情
        if (combinationJson != null) {
            // 反序列化组合详情
            combination = new Gson().fromJson(combinationJson, ExerciseCombination.class);

            // 如果不是从收藏详情跳转，则设置官方组合ID
            if (!isFromCollections) {
                // Only a page opened outside the collections view takes the combination's own id
                // as the official combination id; otherwise it stays empty until
                // syncCollectionState finds a matching item.
                officialCombinationId = combination.getId();
            }

            // 获取组合项目列表
            ExerciseWrapperV1 exerciseWrapperV1 = combination.getExerciseParts().get(0);
            // Only the first exercise part is read, so the JSON must hold at least one part; its
            // components are round-tripped through Gson so that they are rebuilt as
            // ExerciseProject objects by matching JSON fields.
            String componentJson = new Gson().toJson(exerciseWrapperV1.getComponents());
            projects = new Gson().fromJson(componentJson, new TypeToken<List<ExerciseProject>>() {
            }.getType());
        }

        // 计算总时长、总热量和项目数量
        if (projects != null && projects.size() != 0) {
            // Totals are computed only for a non-empty list; otherwise itemCount, totalMinutes and
            // totalCalories keep their initial 0 and the page shows 0 for each.
            totalMinutes = ExerciseDetailUtil.getTotalTime(projects);
            totalCalories = ExerciseDetailUtil.getTotalCalories(projects);
            itemCount = projects.size();
        }

        // 获取收藏列表
        // 检查当前组合是否已收藏
        getPresenter().loadCollections(1);
    }

    /**
     * 初始化视图
     */
    public final void initView() {
        // 加载组合背景图片
        String backImage = combination.getBackImage();
        // This and every later step dereference combination, so initView needs initData to have
        // parsed a non-null combination.
        if (!TextUtils.isEmpty(backImage)) {
            Glide.with(this).load(backImage).into(binding.backgroundImage);
        }

        // 设置折叠头部标题
        binding.collapsedTitle.setText(combination.getName());
        binding.expandedTitle.setText(combination.getName());

        // 设置项目列表，不获取焦点
        binding.projectList.setFocusable(false);
        // A vertical list whose item taps go through handleProjectClick, so a tap during a
        // download only shows the downloading toast.
        binding.projectList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ExerciseGroupAdapter exerciseGroupAdapter = new ExerciseGroupAdapter();
        exerciseGroupAdapter.setOnItemClickListener(this::handleProjectClick);
        exerciseGroupAdapter.setProjects(projects);
        binding.projectList.setAdapter(exerciseGroupAdapter);

        // 设置返回按钮
        binding.backButton.setOnClickListener(view -> handleBackClick(view));

        // 加载组织图标和名称
        String createOrganizationIcon = combination.getCreateOrganizationIcon();
        // The icon check and the name check each hide both organization views, so the row stays
        // visible only when the icon and the name are both non-empty.
        if (TextUtils.isEmpty(createOrganizationIcon)) {
            binding.organizationIcon.setVisibility(View.GONE);
            binding.organizationText.setVisibility(View.GONE);
        } else {
            Glide.with(this).load(createOrganizationIcon).into(binding.organizationIcon);
        }

        // 设置组织名称
        if (TextUtils.isEmpty(combination.getCreateOrganizationName())) {
            binding.organizationIcon.setVisibility(View.GONE);
            binding.organizationText.setVisibility(View.GONE);
        } else {
            // The organization line is the from-label, the organization name and the
            // provider-label joined in that order.
            binding.organizationText.setText(getString(R.string.string_from) + combination.getCreateOrganizationName()
                    + getString(R.string.string_provider));
        }

        // 设置组合简介
        if (TextUtils.isEmpty(combination.getBrief())) {
            binding.briefText.setVisibility(View.GONE);
        } else {
            binding.briefText.setText(combination.getBrief());
        }

        // 设置项目数量、总时长和总热量
        binding.itemCountText.setText(itemCount + getString(R.string.string_unit_item));
        binding.minutesText.setText(totalMinutes + getString(R.string.string_unit_minute));
        binding.caloriesText.setText(totalCalories + getString(R.string.string_unit_calories));

        // 添加应用栏状态监听器
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // EXPANDED uses white status-bar text and a white back arrow, and shows
                // collapsedTitle while hiding expandedTitle. COLLAPSED, HALF and MOST all show
                // expandedTitle with dark text and a black arrow, and any other state repeats the
                // EXPANDED layout.
                if (state == State.EXPANDED) {
                    whiteBarFont();
                    binding.expandedTitle.setVisibility(View.GONE);
                    binding.backButton.setImageResource(R.mipmap.ic_arrow_left_white);
                    binding.collapsedTitle.setVisibility(View.VISIBLE);
                } else if (state == State.COLLAPSED) {
                    darkBarFont();
                    binding.expandedTitle.setVisibility(View.VISIBLE);
                    binding.backButton.setImageResource(R.mipmap.ic_arrow_left_black);
                    binding.collapsedTitle.setVisibility(View.GONE);
                } else if (state == State.HALF || state == State.MOST) {
                    binding.expandedTitle.setVisibility(View.VISIBLE);
                    binding.backButton.setImageResource(R.mipmap.ic_arrow_left_black);
                    binding.collapsedTitle.setVisibility(View.GONE);
                    darkBarFont();
                } else {
                    binding.expandedTitle.setVisibility(View.GONE);
                    binding.backButton.setImageResource(R.mipmap.ic_arrow_left_white);
                    binding.collapsedTitle.setVisibility(View.VISIBLE);
                    whiteBarFont();
                }
            }
        });

        // 设置运动说明点击事件
        binding.sportDescriptionView.setOnClickListener(v -> openSportDescription(v));

        // 设置说明点击事件
        binding.descriptionView.setOnClickListener(v -> openDescription(v));

        // 设置已阅读提示文本点击事件，打开风险检查清单
        SpannableString spannableString = new SpannableString(getString(R.string.string_i_have_read));
        // Colors the characters at indices 4 through 11 blue (end index 12 is exclusive), so the
        // string resource must be at least 12 characters long or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_text_blue)), 4, 12,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.agreementText.setText(spannableString);
        // A tap anywhere on the text, not only on the blue part, opens the risk checklist.
        binding.agreementText.setOnClickListener(v -> openRiskCheckList(v));

        // 设置收藏按钮点击事件
        binding.collectAnimation.setAnimation("collection.json");
        // Frame 1 is the uncollected look; updateCollectAnimation later moves to frame 76 or plays
        // the animation once the collection state is known.
        binding.collectAnimation.setFrame(1);
        binding.collectAnimation.setOnClickListener(v -> handleCollectClick(v));

        // 设置开始按钮点击事件
        binding.downloadProgress.hide();
        // The progress bar stays hidden until startSport shows it.
        binding.startButton.setOnClickListener(v -> handleStartClick(v));

        // 多于一个项目时显示选择器
        binding.wsSelector.setVisibility(itemCount > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 处理返回按钮点击事件
     *
     * @param v View
     */
    public void handleBackClick(View v) {
        // 提示取消下载
        if (isDownloading) {
            // Behaves the same as the back key: a running download only triggers a toast, and the
            // page still closes with result 307.
            XUtil.showToast(R.string.train_plan_loading_cancel);
        }

        // 返回操作，关闭页面
        setResult(307);
        finish();
    }

    /**
     * 处理项目列表点击事件
     *
     * @param project ExerciseProject
     */
    private void handleProjectClick(ExerciseProject project) {
        // A project tap is dropped, with a toast, while media is downloading.
        boolean shouldContinue = checkDownloadingState();
        if (shouldContinue) {
            onProjectItemClick(project);
        }
    }

    /**
     * 处理收藏按钮点击事件
     *
     * @param v View
     */
    public void handleCollectClick(View v) {
        // Collection changes are blocked while a download runs.
        boolean shouldContinue = checkDownloadingState();
        if (shouldContinue) {
            toggleCollection();
        }
    }

    /**
     * 打开运动说明页面
     *
     * @param v View
     */
    public void openSportDescription(View v) {
        // All three description links share this guard and navigate by route path without extras.
        boolean shouldContinue = checkDownloadingState();
        if (shouldContinue) {
            Router.getInstance().build("/train/sportDescription").navigation();
        }
    }

    /**
     * 打开风险检查清单页面
     *
     * @param v View
     */
    public void openRiskCheckList(View v) {
        boolean shouldContinue = checkDownloadingState();
        if (shouldContinue) {
            Router.getInstance().build("/train/riskCheckList").navigation();
        }
    }

    /**
     * 打开说明页面
     *
     * @param v View
     */
    public void openDescription(View v) {
        boolean shouldContinue = checkDownloadingState();
        if (shouldContinue) {
            Router.getInstance().build("/train/description").navigation();
        }
    }

    /**
     * 处理收藏按钮点击事件
     * 检查是否已收藏，如果已收藏则删除收藏，否则添加收藏
     * 由其他方法获取当前组合的收藏状态
     */
    public final void toggleCollection() {
        // The branch relies on isCollected as last set by syncCollectionState or a collect
        // callback. Deleting sends a one-element id list holding collectionId; adding sends the
        // combination's display fields plus one exercise part.
        if (isCollected) {
            // 构建删除收藏请求体
            DeleteCollectionsRequest request = new DeleteCollectionsRequest();
            List<String> ids = new ArrayList<>();
            ids.add(collectionId);
            request.setIds(ids);
            request.setNorberioId(norberioId);

            // 调用删除收藏
            getPresenter().deleteCollections(request);
        } else {
            // 构建添加收藏请求体
            AddCollectionRequest request = new AddCollectionRequest();

            // 设置基础属性
            request.setNorberioId(norberioId);
            // The id is empty when the page came from collections and syncCollectionState found no
            // matching item.
            request.setOfficialCombinationId(officialCombinationId);
            request.setBrief(combination.getBrief());
            request.setBackImage(combination.getBackImage());
            request.setTag(combination.getTag());
            request.setName(combination.getName());
            request.setCreateOrganizationIcon(combination.getCreateOrganizationIcon());
            request.setCreateOrganizationName(combination.getCreateOrganizationName());
            request.setCreateOrganizationId(combination.getCreateOrganizationId());

            // 构建动作组
            List<AddCollectionRequest.AddExerciseParts> exerciseParts = new ArrayList<>();
            AddCollectionRequest.AddExerciseParts parts = new AddCollectionRequest.AddExerciseParts();
            // The request carries exactly one part, with the default section name, totalMinutes as
            // its estimated time and projects converted to components.
            parts.setName(getString(R.string.string_section_one)); // 默认名称
            parts.setEstimatedTime(totalMinutes); // 总时间
            parts.setComponents(ExerciseComponentUtil.convertToComponents(projects)); // 转换动作项
            exerciseParts.add(parts);

            // 设置动作组
            request.setExerciseParts(exerciseParts);

            // 调用添加收藏
            getPresenter().addCollection(request);
        }
    }

    public void onAddCollectionSuccess(AddCollectionResult response) {
        // Keeps the new collection id so that a later toggle can delete it and gotoSport can send
        // it; type 2 then plays the collect animation.
        collectionId = response.getId();
        XUtil.showToast(getString(R.string.string_collect_success));
        isCollected = true;
        updateCollectAnimation(2);
    }

    public void showAddCollectMessage(String msg) {
        XUtil.showToast(msg);
    }

    public void onAddCollectionFailed() {
        XUtil.showToast(getString(R.string.string_add_collect_fail));
    }

    public void onCancelCollectSuccess() {
        XUtil.showToast(getString(R.string.string_cancel_collect));
        isCollected = false;
        // Type 3 resets the button to frame 1, since isCollected was just cleared.
        updateCollectAnimation(3);
    }

    public void showCancelCollectMessage(String msg) {
        XUtil.showToast(msg);
    }

    public void onCancelCollectFailed() {
        XUtil.showToast(getString(R.string.string_cancel_collect_fail));
    }

    public void onCollectRequestError(String msg, int param) {
        // Any request error falls back to the uncollected state before the animation is updated
        // with the type the caller passed.
        isCollected = false;
        updateCollectAnimation(param);
        XUtil.showToast(msg);
    }

    /**
     * Starts from uncollected and marks the page collected on the first valid matching item,
     * skipping items with a null official id or an empty id. From collections, each item id is
     * compared with combination.getId(); otherwise each item's official combination id is
     * compared. Example: opened from the official list with combination id X, an item whose
     * officialCombinationId is X sets isCollected, copies that item's id into collectionId and
     * sets officialCombinationId to X.
     */
    public void syncCollectionState(List<CollectionItem> collectionItems, int param) {
        isCollected = false; // 默认显示无收藏

        // 获取当前组合
        ExerciseCombination combination = this.combination;
        // Without a combination id nothing can match, so the button is still updated, in the
        // uncollected state.
        if (combination == null || combination.getId() == null) {
            updateCollectAnimation(param);
            return;
        }

        // 遍历收藏列表，检查当前组合是否已收藏
        for (CollectionItem item : collectionItems) {
            String itemId;
            if (item.getOfficialCombinationId() == null || TextUtils.isEmpty(item.getId())) {
                continue; // 跳过无效收藏
            }

            // 根据是否从收藏详情跳转，选择收藏ID或官方组合ID 进行比较
            itemId = isFromCollections ? item.getId() : item.getOfficialCombinationId();
            // itemId cannot be null here because both null cases were filtered out above.
            if (itemId.equals(combination.getId())) {
                isCollected = true;
                collectionId = item.getId();
                officialCombinationId = item.getOfficialCombinationId();
                // The first match wins; any later item for the same combination is not checked.
                break;
            }
        }

        updateCollectAnimation(param); // 更新收藏按钮动画
    }

    public void onCollectStatusError(int param) {
        // A failed status lookup is shown as uncollected.
        isCollected = false;
        updateCollectAnimation(param); // 更新收藏按钮动画
    }

    /**
     * 更新收藏按钮动画
     *
     * @param type 动画类型，1: 初始加载，2: 收藏成功，3: 取消收藏
     */
    public final void updateCollectAnimation(int type) {
        // Type 1 jumps to frame 76 when collected and to frame 1 when not. Type 2 plays the
        // animation only if isCollected is true, and type 3 resets to frame 1 only if it is false.
        // Any other type leaves the button unchanged.
        switch (type) {
            case 1:
                if (isCollected) {
                    binding.collectAnimation.setFrame(76);
                } else {
                    binding.collectAnimation.setFrame(1);
                }
                break;
            case 2:
                if (isCollected) {
                    binding.collectAnimation.playAnimation();
                }
                break;
            case 3:
                if (!isCollected) {
                    binding.collectAnimation.setFrame(1);
                }
                break;
        }
    }

    /**
     * 检查下载状态
     *
     * @return 是否可以继续操作
     */
    public final boolean checkDownloadingState() {
        // Returns false and shows a toast while isDownloading is true; every guarded click handler
        // stops when it gets false.
        if (isDownloading) {
            XUtil.showToast(getString(R.string.string_downloading));
            return false;
        }
        return true;
    }

    /**
     * 处理开始按钮点击事件
     *
     * @param v View
     */
    public void handleStartClick(View v) {
        // Without write-storage permission nothing changes. Otherwise the button is disabled until
        // resetDownloadState re-enables it, which keeps repeated taps from starting another
        // download.
        if (!PermissionManager.checkWriteStoragePermission(this)) {
            return;
        }
        binding.startButton.setClickable(false);
        startSport();
    }

    /**
     * 下载所有资源
     */
    public final void downloadAllFile() {
        // isDownloading is set first so that the guarded handlers and the back key see it, and the
        // selector stays disabled until the state is reset.
        isDownloading = true;
        binding.wsSelector.setDisable(true);
        mediaResManager = SportSdk.getInstance().getExerciseMediaManager(this);
        MediaResParam param = new MediaResParam();
        // Copies projects so that the media check and gotoSport both receive a separate ArrayList.
        final List<ExerciseProject> exerciseProjects = new ArrayList<>(projects);
        param.setExerciseProjects(exerciseProjects);
        param.setIgnoreWarn(true);
        param.setMediaType(511);
        // onError and onFinish both call resetDownloadState, and only onFinish goes on to
        // gotoSport with the copied list; onProcess forwards the byte counts to the progress
        // display.
        mediaResManager.checkMediaRes(param, new SimpleResCallback() {
            @Override
            public void onError(Throwable e) {
                resetDownloadState();
                XUtil.showToast(R.string.train_plan_loading_error);
            }

            @Override
            public void onFinish(ResourceCollection resourceCollection) {
                resetDownloadState();
                gotoSport(exerciseProjects);
            }

            @Override
            public void onProcess(long current, long size) {
                updateDownloadProgress(current, size);
            }
        });
    }

    /**
     * 开始运动
     */
    public final void startSport() {
        // Shows the progress bar and the loading label before the download begins;
        // resetDownloadState reverses both.
        binding.downloadProgress.show();
        binding.startText.setText(R.string.string_source_loading);
        downloadAllFile();
    }

    /**
     * 更新下载进度
     *
     * @param current 已下载大小
     * @param size    总大小
     */
    public final void updateDownloadProgress(long current, long size) {
        // 设置下载进度
        binding.downloadProgress.setMax(size);
        // The maximum is reset to size on every callback, so a total that changes between
        // callbacks is followed. The label is the loading text, then current and size separated by
        // a slash, each formatted with the pattern "#".
        binding.downloadProgress.setProgress(current);
        // 设置下载文件大小
        binding.startText.setText(getString(R.string.string_source_loading)
                + StringFormatUtils.formatFileSizeWithPattern(current, "#") + "/"
                + StringFormatUtils.formatFileSizeWithPattern(size, "#"));
    }

    /**
     * 跳转到运动页面
     *
     * @param exerciseProjects 组合项目列表
     */
    public final void gotoSport(List<ExerciseProject> exerciseProjects) {
        // Runs after the download state has been reset, so a missing camera permission leaves the
        // page ready to start again.
        if (!PermissionManager.checkCameraPermission(this)) {
            return;
        }
        // The parameters are built on an io thread because they read the user record from the DAO.
        // With no observeOn, the subscribe callback that calls startSport also runs on that io
        // thread.
        Observable.just(true)
                .subscribeOn(Schedulers.io())
                .map(item -> {
                    String id = Services.getService(UserInfo2.class).getId();
                    INorberioDao norberioDao = DaoLocator.getDao(INorberioDao.class);
                    // The weight comes from the stored norberio record of the current user id.
                    double weight = norberioDao.getNorberioById(id).getWeight();
                    // The landscape setting is looked up under the same user id.
                    ExerciserSettingsProvider norberioSettingsProvider = Services.getNamedService(ExerciserSettingsProvider.class, id);
                    boolean isForceLandscape = norberioSettingsProvider.isForceLandscape();
                    StartParams.Builder builder = new StartParams.Builder();
                    // The upload parameters take officialCombinationId, collectionId and the plan
                    // name as they stand at this moment, so a collect or uncollect done on this
                    // page is reflected.
                    CombUploadingParam combUploadingParam = new CombUploadingParam.Builder()
                            .setOfficialCollectionId(officialCombinationId)
                            .setCollectionId(collectionId)
                            .setPlanName(combination.getName())
                            .setFlavor(4)
                            .setFrom(3)
                            .builder();
                    // 设置自定义上传参数
                    String uploadParam = new Gson().toJson(combUploadingParam);
                    // The upload parameters travel as JSON under key_upload_param. The backup sign
                    // key and the norberio id are both the current user id.
                    builder.setEnableBackup(true)
                            .putCustomValue("key_upload_param", uploadParam)
                            .setSportMode("AIMODE")
                            .setShowFeelSelect(true)
                            .setBackupSignKey(id)
                            .setNorberioId(id)
                            .setForceLandScope(isForceLandscape)
                            .setAction("com.welraria.uploading")
                            .setNorberioWeight(weight)
                            .setProjects(exerciseProjects)
                            .setEnableWsProjects(binding.wsSelector.getSelect());
                    return builder.build();
                }).subscribe(sportParams -> {
                    // The built parameters go straight to the SDK's startSport, with this activity
                    // passed as the first argument.
                    SportSdk.getInstance().startSport(this, sportParams);
                });
    }

    /**
     * 重置下载状态
     */
    public final void resetDownloadState() {
        // Undoes startSport and downloadAllFile: it hides the progress bar, restores the start
        // label and button, clears isDownloading and re-enables the selector.
        binding.downloadProgress.hide();
        binding.startText.setText(getString(R.string.string_start_sport));
        binding.startButton.setClickable(true);
        isDownloading = false;
        binding.wsSelector.setDisable(false);
    }

    /**
     * 弹出项目弹窗
     *
     * @param exerciseProject ExerciseProject
     */
    public final void onProjectItemClick(ExerciseProject exerciseProject) {
        // The project popup also needs write-storage permission; without it nothing is shown.
        if (!PermissionManager.checkWriteStoragePermission(this)) {
            return;
        }
        // Sets XPopup's animation duration to 650 before this popup is built.
        XPopup.setAnimationDuration(650);
        new XPopup.Builder(this)
                .asCustom(new ProjectItemPopWindow(this, exerciseProject))
                .show();
    }
}
