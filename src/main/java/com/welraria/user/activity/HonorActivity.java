/*
 * Shows the user's medals grouped by league, with an optional group of recently gained medals
 * placed first. onCreate shows a looping loading animation, parses the recent medals from the
 * injected JSON string, and asks the view model to fetch the medal details. When medalDetails
 * emits, the groups are merged and turned into one CalraTecLayout each. The entrance animation
 * waits until every layout reports its images loaded. It then runs the layouts one after another,
 * each layout's animation end starting the next. Once the list is shown, the recent medal ids are
 * stored per user in the exerciser settings.
 */
package com.welraria.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityOptionsCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.base.utils.XUtil;
import com.welraria.data.resultBody.NorberioLeagueMedalDetailsListDTO;
import com.welraria.data.resultBody.NorberioMedalDetailsDTO;
import com.welraria.data.resultBody.GetNorberioMedalDetailsResult;
import com.gyf.immersionbar.ImmersionBar;
import com.welraria.user.R;
import com.welraria.user.custome.calraTec.CalraTecLayout;
import com.welraria.user.viewmodel.MyHonorViewModel;

import app.util.DensityUtil;

import user.UserInfo2;
import user.ExerciserSettingsProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.core2.Services;

import databinding.ActivityUserHonorBinding;

/**
 * 生涯勋章展示页面
 */
@Route(path = "/user/UserHonorActivity")
public class HonorActivity extends BaseActivity<ActivityUserHonorBinding, MyHonorViewModel> {
    /**
     * Lottie asset that plays on a loop while the medal details load.
     */
    private static final String LOADING_RESOURCE = "qr_code_loading.json";
    /**
     * Status codes passed to updateStatus, which shows exactly one of the loading view, the empty
     * view or the medal list for each code.
     */
    private static final int GET_LOADING = 0;
    private static final int GET_SUCCESS = 1;
    private static final int GET_EMPTY = -1;
    /**
     * Filled from the "recentCalraTec" extra by the generated injector. It is read as a JSON array
     * of NorberioMedalDetailsDTO.
     */
    @Autowired(name = "recentCalraTec")
    public String recentCalraTecStr;
    /**
     * Groups to render: the recent group, if any, followed by the fetched league groups. It is
     * rebuilt on each successful load.
     */
    private final List<NorberioLeagueMedalDetailsListDTO> calraTec = new ArrayList<>();
    /**
     * Layouts in the same order as the rendered groups. The animation chain walks this list by
     * index.
     */
    private final List<CalraTecLayout> calraTecLayoutList = new ArrayList<>();
    /** 最新获得的勋章列表 **/
    private List<NorberioMedalDetailsDTO> recentCalraTec;
    /**
     * Number of groups in the last rendered list. curReadyCount must reach this before the
     * entrance animation starts.
     */
    private int leagueSize;
    private int curReadyCount = 0;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_user_honor;
    }

    @Override
    public int initVariableId() {
        return com.welraria.sport.BR.viewModel;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .autoDarkModeEnable(false)
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Every emission of medalDetails, including a null one, goes through onMedalDetailsLoaded.
        viewModel.medalDetails.observe(this, this::onMedalDetailsLoaded);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this runs ahead of
        // super.onCreate.
        this.getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        initView();
        // The recent medals are parsed before the fetch is started, because getCalraTecSuccess
        // reads recentCalraTec when the result arrives.
        initRecentData();
        viewModel.getNorberioMedalDetails();
    }

    private void initView() {
        binding.ivBack.setOnClickListener(v -> onBackClick(v));
        binding.lottieLoading.setAnimation(LOADING_RESOURCE);
        // A repeat count this large keeps the animation looping until updateStatus pauses it.
        binding.lottieLoading.setRepeatCount(Integer.MAX_VALUE);
        updateStatus(GET_LOADING);
    }

    private void initRecentData() {
        // A null or empty extra leaves recentCalraTec null, so no recent group is built.
        if (!TextUtils.isEmpty(recentCalraTecStr)) {
            recentCalraTec = new Gson().fromJson(recentCalraTecStr, new TypeToken<List<NorberioMedalDetailsDTO>>() {
            }.getType());
        }
    }

    /**
     * 勋章详情获取完成后的数据处理方式
     *
     * @param getNorberioMedalDetailsResult 勋章数据
     */
    private void onMedalDetailsLoaded(GetNorberioMedalDetailsResult getNorberioMedalDetailsResult) {
        // A null result, or one without league groups, shows the empty view instead of the list.
        if (getNorberioMedalDetailsResult != null && !XUtil.isEmpty(getNorberioMedalDetailsResult.getNorberioLeagueMedalDetailsList())) {
            getCalraTecSuccess(getNorberioMedalDetailsResult);
        } else {
            updateStatus(GET_EMPTY);
        }
    }

    /**
     * 展示user下的勋章数据
     *
     * @param getNorberioMedalDetailsResult 勋章数据
     */
    private void getCalraTecSuccess(GetNorberioMedalDetailsResult getNorberioMedalDetailsResult) {
        calraTec.clear();
        List<NorberioLeagueMedalDetailsListDTO> extraCalraTec = getNorberioMedalDetailsResult.getNorberioLeagueMedalDetailsList();
        // The built group gets no league id here, and addCalraTecView treats a group without a
        // league id as the recent group.
        if (!XUtil.isEmpty(recentCalraTec)) {
            NorberioLeagueMedalDetailsListDTO recentLeagueMedalDetails = new NorberioLeagueMedalDetailsListDTO();
            recentLeagueMedalDetails.setLeagueName(getString(R.string.string_recent_get));
            recentLeagueMedalDetails.setNorberioMedalDetails(recentCalraTec);
            calraTec.add(recentLeagueMedalDetails);
        }
        calraTec.addAll(extraCalraTec);
        addCalraTecView(calraTec);
    }

    /**
     * 布局填充好赛事列表数据
     *
     * @param calraTec 上级勋章列表数据
     */
    private void addCalraTecView(List<NorberioLeagueMedalDetailsListDTO> calraTec) {
        calraTecLayoutList.clear();
        leagueSize = calraTec.size();
        for (NorberioLeagueMedalDetailsListDTO norberioLeagueMedalDetailsListDTO : calraTec) {
            if (norberioLeagueMedalDetailsListDTO != null) {
                CalraTecLayout calraTecLayout = new CalraTecLayout(this);
                /* 勋章类型 leagueId非空时为赛事,空时为最近获取的勋章  */
                calraTecLayout.setRecent(TextUtils.isEmpty(norberioLeagueMedalDetailsListDTO.getLeagueId()));
                // The more button appears only for groups with more than six medals. For example,
                // 7 medals give true and 6 give false.
                calraTecLayout.setShowMore(XUtil.isNotEmpty(norberioLeagueMedalDetailsListDTO.getNorberioMedalDetails()) && norberioLeagueMedalDetailsListDTO.getNorberioMedalDetails().size() > 6);
                /* 渲染勋章列表布局 **/
                calraTecLayout.setData(norberioLeagueMedalDetailsListDTO);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // 28dp top margin, converted to pixels for this display, separates consecutive
                // groups.
                layoutParams.setMargins(0, DensityUtil.dpToPx(calraTecLayout.getContext(), 28.0F), 0, 0);
                calraTecLayout.setLayoutParams(layoutParams);
                binding.llCalraTec.addView(calraTecLayout);
                calraTecLayoutList.add(calraTecLayout);
            }
        }
        /* 展厅逻辑控制 */
        for (int index = 0; index < leagueSize; index++) {
            final int i = index;
            // Each layout gets its own listener, which captures its index i so it knows which
            // layout comes next in the chain.
            calraTecLayoutList.get(index).setCalraTecListener(new CalraTecLayout.MedalListener() {
                @Override
                public void onMoreClick(NorberioLeagueMedalDetailsListDTO data) {
                    // The whole group travels to the list page as a JSON string under "calraTec".
                    ARouter.getInstance().build("/user/calraTec").withString("calraTec", new Gson().toJson(data)).navigation();
                }

                /**
                 * 图片加载完成的回调 所有赛事列表的图片全部加载完成后播放入场动画
                 */
                @Override
                public void onAllImagesLoaded() {
                    // Counts layouts whose images are ready. With 4 groups, the fourth callback
                    // makes curReadyCount equal leagueSize and starts the first animation.
                    curReadyCount++;
                    if (curReadyCount == leagueSize) {
                        playFirstListEnterAnimation();
                    }
                }

                @Override
                public void onAnimationEnd() {
                    // The last layout has no successor, so the chain stops there.
                    if (i != leagueSize - 1) {
                        calraTecLayoutList.get(i + 1).startAnimations();
                    }
                }

                @Override
                public void onMedalClick(ImageView imageView, NorberioMedalDetailsDTO medalDetail) {
                    playTransitionAnimation(imageView, medalDetail);
                }
            });
        }
    }

    /**
     * 根据状态切换加载、空数据和勋章列表的显示
     *
     * @param status 状态码
     */
    private void updateStatus(int status) {
        binding.rlEmpty.setVisibility(status == GET_EMPTY ? View.VISIBLE : View.GONE);
        if (status == GET_LOADING) {
            // The loading animation plays only in the loading state and is paused in both other
            // states.
            binding.lottieLoading.playAnimation();
        } else {
            binding.lottieLoading.pauseAnimation();
        }
        binding.lottieLoading.setVisibility(status == GET_LOADING ? View.VISIBLE : View.GONE);
        binding.llCalraTec.setVisibility(status == GET_SUCCESS ? View.VISIBLE : View.GONE);
    }

    /**
     * 勋章加载动画
     */
    private void playFirstListEnterAnimation() {
        if (XUtil.isNotEmpty(calraTecLayoutList)) {
            // The list becomes visible only here, after all images are loaded, so no layout shows
            // before its animation.
            updateStatus(GET_SUCCESS);
            calraTecLayoutList.get(0).startAnimations();
            // Recent medals are recorded only once the list has actually been shown.
            updateLocalRecentGotMedals();
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * 转场过渡动画
     *
     * @param bindingView   封面view
     * @param medalDetail   勋章数据
     */
    private void playTransitionAnimation(ImageView bindingView, NorberioMedalDetailsDTO medalDetail) {
        Intent i = new Intent(this, MedalDetailActivity.class);
        // 添加需要转递到下个单元的数据
        i.putExtra("medalInfo", new Gson().toJson(medalDetail));
        // 1.构建ActivityOptions对象,并传入共享view
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this, bindingView,
                getResources().getString(R.string.string_shared_name_medal));
        // 2.启动Activity
        startActivity(i, optionsCompat.toBundle());
    }

    /**
     * 更新本地最近获取勋章列表
     */
    private void updateLocalRecentGotMedals() {
        /* 保存已经展示过的勋章 **/
        if (XUtil.isNotEmpty(recentCalraTec)) {
            // The stored set is keyed by the current user's id, so each user keeps separate
            // records.
            String userId = Services.getService(UserInfo2.class).getId();
            Set<String> recentMedalIds = Services.getService(ExerciserSettingsProvider.class).getStringSetValue(userId);
            for (NorberioMedalDetailsDTO medalDetailsDTO : recentCalraTec) {
                // The set holds ids, so a medal that is already recorded is not added twice.
                recentMedalIds.add(medalDetailsDTO.getMedalId());
            }
            // The updated set is written back under the same user id.
            Services.getService(ExerciserSettingsProvider.class).setStringSetValue(userId, recentMedalIds);
        }
    }
}
