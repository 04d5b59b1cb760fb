/*
 * Shows a list of exercise projects as tabs, with a cover pager on top and a detail pager below
 * kept in step, and a panel with the current user's own ranking for the selected project. onCreate
 * builds the pagers and listeners, then asks the view model for the projects and the user.
 * Observers in initViewObservable rebuild the tabs and pagers when projects arrive, and refresh
 * the detail pages and the ranking panel when rankings or the user change. curPosition is set by
 * tab selection and is the shared index that updateSelfRanking and the menu popup read. Back and
 * menu clicks are wrapped in join points and passed through SingleClickAspect.aroundClick.
 */
package com.welraria.user.activity;

import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.DensityUtil;
import app.util.StringFormatUtils;

import app.databinding3.ProjectListBinding;

import android.view.animation.DecelerateInterpolator;
import pager.PagerSyncManager;
import pager.ViewPagerSyncListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.base.utils.XUtil;
import com.welraria.data.resultBody.SingleProjectListRankings;
import com.welraria.sport.param.ExerciseProject;
import com.welraria.ui.util.AppBarStateChangeListener;
import com.welraria.user.R;
import com.welraria.user.custome.MenuAttachPopView;
import com.welraria.user.viewmodel.ProjectListViewModel;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;

import adapters.ExerciseCoverPagerAdapter;
import adapters.ExerciseDetailPagerAdapter;

import com.welraria.sport.BR;

import com.lxj.xpopup.XPopup;

import router.Router;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util.SingleClickAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.lambda.bridge.ProjectListInitListener0Action;
import app.lambda.bridge.ProjectListInitListener1Action;

@Route(path = "/user/projectList")
public class ProjectListActivity
        extends BaseActivity<ProjectListBinding, ProjectListViewModel> {
    /**
     * Join point descriptors for the back and menu click lambdas. They are filled once by
     * ajc$preClinit from the static initializer and passed to Factory.makeJP on every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }


    private ExerciseCoverPagerAdapter topPagerAdapter;  // 顶部 ViewPager 的适配器
    private ExerciseDetailPagerAdapter bottomPagerAdapter;  // 底部 ViewPager 的适配器

    private BasePopupView popupView;
    /**
     * Resting translationY of selfRankingLayout, read in initView before any animation runs;
     * playInAnimation slides the panel back to this value.
     */
    private float currentY;
    /**
     * Changed only when a tab is selected. It is used as an index into viewModel.projects and is
     * passed to the menu popup.
     */
    private int curPosition = 0;    // 当前 tab 的 index

    /**
     * Set by bottomPagerAdapter's listener. After rankings refresh, a non-zero value reselects
     * that tab; 0 skips the reselect.
     */
    private int beforeRefreshPosition = 0; // 记录刷新列表前显示的项目

    /**
     * Links the tabs and the bottom pager in both directions and makes the top pager follow the
     * bottom one. updateTopPager calls this on each projects update, and each call adds a fresh
     * set of listeners.
     */
    private void bindTabAndPager() {
        // 为 ViewPager 设置 OnPageChangeListener，监听 ViewPager 的变化，从而更新 TabLayout 的变化
        binding.bottomPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        // 为 TabLayout 设置 OnTabSelectedListener，监听 TabLayout 的变化，从而更新 ViewPager 的变化
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(binding.bottomPager));
        // 上下轮播条同步切换
        ViewPagerSyncListener listener = new ViewPagerSyncListener(binding.bottomPager, binding.topPager);
        binding.bottomPager.addOnPageChangeListener(listener);
    }

    /**
     * Must run after initPager, because its last step registers a listener on bottomPagerAdapter,
     * which initPager creates.
     */
    private void initListener() {
        // 根据 AppBar 折叠状态切换标题显示
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // EXPANDED and any unlisted state show the large title and info. COLLAPSED, HALF
                // and MOST show only the compact title.
                if (state == State.EXPANDED) {
                    // 完全展开的样子
                    binding.collapsedTitle.setVisibility(View.GONE);
                    binding.expandedTitle.setVisibility(View.VISIBLE);
                    binding.expandedInfo.setVisibility(View.VISIBLE);
                } else if (state == State.COLLAPSED) {
                    // 完全收缩的样子
                    binding.collapsedTitle.setVisibility(View.VISIBLE);
                    binding.expandedTitle.setVisibility(View.GONE);
                    binding.expandedInfo.setVisibility(View.GONE);
                } else if (state == State.HALF || state == State.MOST) {
                    // 半完全展开的样子（仅显示标题栏）
                    binding.collapsedTitle.setVisibility(View.VISIBLE);
                    binding.expandedTitle.setVisibility(View.GONE);
                    binding.expandedInfo.setVisibility(View.GONE);
                } else {
                    // 其他情况默认展开的样子
                    binding.collapsedTitle.setVisibility(View.GONE);
                    binding.expandedTitle.setVisibility(View.VISIBLE);
                    binding.expandedInfo.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.backButton.setOnClickListener(v -> {
            try {
                // The lambda does no work itself. It builds a join point from ajc$tjp_0 and the
                // clicked view, then hands the activity, view and join point to
                // SingleClickAspect.aroundClick.
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                Object[] args = {this, v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new ProjectListInitListener0Action(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                // rethrow$ passes any Throwable on unchanged, checked or not, because the lambda
                // cannot declare checked exceptions.
                throw rethrow$(undeclared$);
            }
        });
        binding.menuButton.setOnClickListener(v -> {
            try {
                // Same routing as the back button, using ajc$tjp_1 and the second action class.
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, v);
                Object[] args = {this, v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new ProjectListInitListener1Action(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The ranking panel is rebuilt for the newly selected project.
                curPosition = tab.getPosition();
                updateSelfRanking();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Stores the bottom pager's reported position so the rankings observer can restore that
        // tab after a refresh.
        bottomPagerAdapter.setListener(position -> beforeRefreshPosition = position);
    }

    /**
     * Registers both pagers with a PagerSyncManager and creates the two adapters. The adapters get
     * their project data later, in updateTopPager.
     */
    private void initPager() {
        PagerSyncManager pagerSyncManager = new PagerSyncManager(this);
        pagerSyncManager.addPager(binding.topPager);
        pagerSyncManager.addPager(binding.bottomPager);
        // 设置顶部 ViewPager 的适配器
        topPagerAdapter = new ExerciseCoverPagerAdapter();
        binding.topPager.setAdapter(topPagerAdapter);
        // 设置底部 ViewPager 的适配器
        bottomPagerAdapter = new ExerciseDetailPagerAdapter();
        binding.bottomPager.setAdapter(bottomPagerAdapter);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        currentY = binding.selfRankingLayout.getTranslationY();
        // 使用自定义字体
        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "oswald_regular.ttf");
        binding.rankNumberText.setTypeface(typeface);
        binding.ratingText.setTypeface(typeface);
        binding.scoreText.setTypeface(typeface);

        initPager();
        initListener();
    }

    /**
     * Builds the menu from the current project names, or an empty list if projects have not loaded
     * yet, and anchors it 12dp below menuAnchor. Choosing an entry selects the tab at the same
     * index, which updates curPosition through the tab listener, and then dismisses the popup.
     */
    private void showPop() {
        List<String> projectNames = new ArrayList<>();
        if (viewModel.projects.getValue() != null) {
            for (ExerciseProject project : viewModel.projects.getValue()) {
                projectNames.add(project.getName());
            }
        }
        // These are static settings on XPopup, not settings for this popup alone.
        XPopup.setAnimationDuration(200);
        XPopup.setShadowBgColor(0x1A000000);
        MenuAttachPopView popView = new MenuAttachPopView(this, curPosition, projectNames, position -> {
            // Popup indices match tab indices because both come from the same viewModel.projects
            // list, in the same order.
            binding.tabLayout.getTabAt(position).select();
            if (popupView != null) {
                popupView.dismiss();
            }
        });
        popupView = new XPopup.Builder(this)
                .atView(binding.menuAnchor)
                .popupPosition(PopupPosition.Bottom)
                .offsetY(DensityUtil.dpToPx(this, 12.0F))
                .dismissOnTouchOutside(true)
                .asCustom(popView)
                .show();
    }

    /**
     * Animates translationY from 84dp, as converted by DensityUtil, to currentY over 200 ms with
     * deceleration. The view is set to VISIBLE after the animation starts.
     */
    private void playInAnimation(RelativeLayout view) {
        ObjectAnimator translateIn = ObjectAnimator.ofFloat(view,
                "translationY",
                new float[]{DensityUtil.dpToPx(this, 84.0F), currentY});
        translateIn.setDuration(200);
        DecelerateInterpolator interpolator1 = new DecelerateInterpolator();
        translateIn.setInterpolator(interpolator1);
        // 开始动画
        translateIn.start();
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 使用自己的运动排名数据刷新 ui 界面
     *
     * @param exercisePKView 排名的数据容器
     * @param rank           排名的 index（从 0 开始）
     */
    private void refreshSelfRankingUI(SingleProjectListRankings exercisePKView, int rank) {
        // 排名前三使用图片显示
        if (rank == 0) {
            // rank is zero-based. Ranks 0 to 2 show a medal image and hide the number; any other
            // rank clears the image and shows the number.
            binding.rankImage.setImageResource(R.mipmap.icon_rank_first);
            binding.rankNumberText.setVisibility(View.GONE);
        } else if (rank == 1) {
            binding.rankImage.setImageResource(R.mipmap.icon_rank_second);
            binding.rankNumberText.setVisibility(View.GONE);
        } else if (rank == 2) {
            binding.rankImage.setImageResource(R.mipmap.icon_rank_third);
            binding.rankNumberText.setVisibility(View.GONE);
        } else {
            binding.rankImage.setImageDrawable(null);
            binding.rankNumberText.setVisibility(View.VISIBLE);
        }
        // The number is set even when it is hidden. For example, rank 4 displays "5".
        binding.rankNumberText.setText(String.valueOf(rank + 1)); // 显示自身排名

        // 姓名
        String name = exercisePKView.getNorberioName();
        binding.nameText.setText(name);
        int gender = exercisePKView.getSex();  // 性别
        // Any sex value other than 1 gets the woman icon.
        int imgResource = gender == 1 ? R.mipmap.icon_authentication_gender_man :
                R.mipmap.icon_authentication_gender_woman;
        binding.genderImage.setImageResource(imgResource);
        // 次数
        int times = exercisePKView.getPkCount();
        binding.challengedTimesText.setText(binding.challengedTimesText.getResources().getString(R.string.string_project_list_challenged_times, times));
        // 分数 四舍五入取整
        double score = exercisePKView.getHighestScore();
        // Adding 0.5 before the int cast rounds non-negative scores half up, so 87.5 becomes 88
        // and 87.49 becomes 87.
        binding.scoreText.setText(StringFormatUtils.formatCount((int) (score + 0.5)));

        // 评级
        String rating = exercisePKView.getRating();
        Resources resources = binding.ratingText.getResources();
        // An empty or null rating leaves the previous color, background and text in place. A
        // non-empty rating that matches none of the S, A or B strings is styled as C.
        if (!TextUtils.isEmpty(rating)) {
            int color;
            int drawableId;
            // Ratings are compared with strings from the train module's resources, so they must
            // match that resource text exactly.
            if (rating.equals(resources.getString(com.welraria.train.R.string.string_level_s))) {
                // S级
                color = resources.getColor(com.welraria.train.R.color.color_text_score_level_s);
                drawableId = com.welraria.train.R.drawable.shape_text_orange_3_s;
            } else if (rating.equals(resources.getString(com.welraria.train.R.string.string_level_a))) {
                // A级
                color = resources.getColor(com.welraria.train.R.color.color_text_score_level_a);
                drawableId = com.welraria.train.R.drawable.shape_text_orange_3_a;
            } else if (rating.equals(resources.getString(com.welraria.train.R.string.string_level_b))) {
                // B级
                color = resources.getColor(com.welraria.train.R.color.color_text_score_level_b);
                drawableId = com.welraria.train.R.drawable.shape_text_orange_3_b;
            } else {
                // C级
                color = resources.getColor(com.welraria.train.R.color.color_text_score_level_c);
                drawableId = com.welraria.train.R.drawable.shape_text_orange_3_c;
            }
            binding.ratingText.setTextColor(color);
            binding.ratingText.setBackgroundResource(drawableId);
            binding.ratingText.setText(rating);
        }

        // 挑战按钮
        binding.challengeButton.setOnClickListener(v -> {
            // 跳转到被挑战者信息页面
            Router.getInstance()
                    .build("/pk/challengedDetail")  // 进入 “被挑战者信息详情” 页面
                    .withString("recipientId", exercisePKView.getNorberioId())  // 被挑战者 ID
                    .withString("recipientRecordId", exercisePKView.getRecordId())  // PK 记录 ID
                    .withLong("recipientExerciseDate", exercisePKView.getExerciseDate())  // 运动日期
                    .navigation();
        });
        // The challenge listener is replaced on every refresh, so it always carries the latest
        // entry's ids and date. The animation then shows the panel again after updateSelfRanking
        // hid it.
        playInAnimation(binding.selfRankingLayout);
    }

    /**
     * 刷新个人排名信息
     * <p>
     * 根据当前查看的项目 code 获取排名数据，用用户 ID 定位自己的排名并显示
     */
    private void updateSelfRanking() {
        // 个人排名框先隐藏，再根据实际情况显示或隐藏
        binding.selfRankingLayout.setVisibility(View.GONE);
        // The panel stays hidden unless each step finds data: loaded projects, a non-null project
        // at curPosition, a ranking list for its code, a non-empty user id, and an entry with that
        // id. Tab selection, the rankings observer and the user observer all call this, so the
        // result does not depend on which data arrives first.
        List<ExerciseProject> projectList = viewModel.projects.getValue();
        if (XUtil.isNotEmpty(projectList)) {
            // curPosition must be a valid index into projectList here.
            ExerciseProject current = projectList.get(curPosition);
            if (current != null) {
                String projectCode = current.getCode();
                // 根据当前正在显示的项目 code 查找排名数据
                Map<String, List<SingleProjectListRankings>> rankingsByCode = viewModel.rankings.getValue();
                if (XUtil.isMapNotEmpty(rankingsByCode)) {
                    List<SingleProjectListRankings> rankings = rankingsByCode.get(projectCode);
                    // 判断排名数据中是否有自己的数据，如果有则刷新到 UI 面板上
                    if (viewModel.norberio.getValue() != null && XUtil.isNotEmpty(rankings) && !TextUtils.isEmpty(viewModel.norberio.getValue().getId())) {
                        // The list index becomes the rank, so a match at i = 0 shows the
                        // first-place medal. Only the first matching entry is used.
                        for (int i = 0; i < rankings.size(); i++) {
                            SingleProjectListRankings data = rankings.get(i);
                            if (data.getNorberioId().equals(viewModel.norberio.getValue().getId())) {
                                refreshSelfRankingUI(data, i);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds all tabs in list order, so tab i corresponds to project i in viewModel.projects and
     * in the popup menu.
     */
    private void updateTabLayout(List<ExerciseProject> exercises) {
        binding.tabLayout.removeAllTabs();
        for (ExerciseProject exercise : exercises) {
            TabLayout.Tab tab = binding.tabLayout.newTab().setText(exercise.getName());
            binding.tabLayout.addTab(tab);
        }
    }

    /**
     * Gives the same list to both adapters and sets each offscreen limit to the item count, so
     * with 6 projects up to 6 pages are kept on each side of the current page. The pagers are
     * bound to the tabs last, after updateTabLayout has rebuilt them.
     */
    private void updateTopPager(List<ExerciseProject> exercises) {
        topPagerAdapter.setExercises(exercises);
        topPagerAdapter.notifyDataSetChanged();
        binding.topPager.setOffscreenPageLimit(exercises.size());
        bottomPagerAdapter.setProjects(exercises);
        bottomPagerAdapter.notifyDataSetChanged();
        binding.bottomPager.setOffscreenPageLimit(exercises.size());
        bindTabAndPager();
    }

    /**
     * 初始化 viewModel 对象数据变化监听
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // 获取到全部运动项目列表数据
        viewModel.projects.observe(this, exercises -> {
            // Tabs must exist before updateTopPager binds the pagers to them.
            updateTabLayout(exercises);
            updateTopPager(exercises);
        });

        // 获取各项目运动排名数据
        viewModel.rankings.observe(this, rankingsByCode -> {
            // New rankings reach the detail pages first, then the panel is refreshed for
            // curPosition. If a non-zero position was recorded and that tab is not already
            // selected, selecting it runs updateSelfRanking again through the tab listener.
            bottomPagerAdapter.setRankingsByCode(rankingsByCode);
            bottomPagerAdapter.notifyDataSetChanged();
            updateSelfRanking();
            if (beforeRefreshPosition != 0) {
                binding.tabLayout.getTabAt(beforeRefreshPosition).select();
            }
        });

        // User info may arrive after the rankings, so the panel is recomputed when it does.
        viewModel.norberio.observe(this, norberio -> updateSelfRanking());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding and viewModel are used right away, so super.onCreate must have created them. The
        // data requests are sent only after the adapters and listeners exist.
        initView();

        viewModel.getAllProjects(); // 获取项目列表
        viewModel.getNorberio();   // 获取用户信息
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_project_list;
    }

    @Override
    public void initImmersionBar() {
        whiteBarFont();
    }

    @Override
    public int initVariableId() {
        return BR.PROJECT_LIST;
    }

    /**
     * Target of the back click: closes the activity. The view and join point arguments are not
     * used.
     */
    public static final void handleInitListener0Click(ProjectListActivity thisObject, View v, JoinPoint joinPoint) {
        thisObject.finish();
    }

    /**
     * Target of the menu click: opens the project menu popup.
     */
    public static final void handleInitListener1Click(ProjectListActivity thisObject, View v, JoinPoint joinPoint) {
        thisObject.showPop();
    }

    /**
     * Creates the two static join point parts that describe the two click lambdas; runs once from
     * the static initializer.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("ProjectListActivity.java", ProjectListActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initListener$0", "com.welraria.user.activity.ProjectListActivity",
                "android.view.View", "v", "", "void"), 116);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initListener$1", "com.welraria.user.activity.ProjectListActivity",
                "android.view.View", "v", "", "void"), 119);
    }

    /**
     * Throws the given Throwable without a checked declaration by casting it to the erased type T.
     * It never returns; the RuntimeException return type only lets callers write throw
     * rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
