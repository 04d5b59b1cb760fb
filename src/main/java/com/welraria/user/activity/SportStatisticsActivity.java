/*
 * Shows a user's sport statistics as a horizontally scrolling bar chart of time and calorie values
 * per day, week or month. Below the chart are summary panels (totals, exercise star, strongest
 * single, practice list) for one period, or for all time when the fourth time tab is chosen. Tab
 * selections drive changeTimeUnit and selectStatisticsType, which ask the presenter for chart
 * pages. Loaded data comes in through setHistogramData, appendHistogramData, resetHistogramData
 * and showStatistics. The chart list histogramData keeps paddingCount null slots at each end, so
 * the first and last real bars can reach the chart's center, and centerOnPosition keeps the
 * selection inside those slots. The adapter's onBarBound callback updates the header, requests the
 * panels for that bar's time range and, near the end of the list, requests the next page.
 */
package com.welraria.user.activity;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.welraria.base.archit.activity.BaseTitleBarActivity;
import com.welraria.base.utils.XUtil;
import com.welraria.user.R;
import com.welraria.user.bean.resultBody.ExerciseStarBean;
import com.welraria.user.bean.resultBody.HistogramData;
import com.welraria.user.bean.resultBody.PersonalStatisticsResult;

import app.util.DensityUtil;
import util.HistogramUtil;

import common.TabLayoutUtil;

import user.UserInfo2;

import app.core2.Services;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import adapters.HistogramAdapter;
import adapters.PracticeAdapter;
import adapters.StrongestSingleAdapter;

import app.databinding3.ActivitySportStatisticsBinding;

import presenter.SportStatisticsPresenter;

/**
 * Registered with ARouter at this path; the statisticsType field is filled from an intent extra of
 * the same name.
 */
@Route(path = "/user/sportStatistics")
public class SportStatisticsActivity extends BaseTitleBarActivity<SportStatisticsPresenter> {

    /**
     * Selected time-unit tab position: 0 day, 1 week, 2 month, 3 total. It is sent with every
     * histogram and statistics request and is changed only in changeTimeUnit.
     */
    public int timeUnit = 0;

    public ActivitySportStatisticsBinding binding;
    public String userId;
    public HistogramAdapter histogramAdapter;
    public StrongestSingleAdapter strongestSingleAdapter;
    public PracticeAdapter practiceSingleAdapter;
    /**
     * Used only to derive paddingCount; at a density of 3 it is 180 px.
     */
    public final int itemWidthDp = 60; // item宽度，单位：dp

    public int centerX;// RecyclerView的居中位置，水平方向
    public int paddingCount;// RecyclerView两侧留白的条目数

    /**
     * -10 matches no adapter position, so the first onBarBound call always counts as a change.
     */
    public int lastPosition = -10;
    /**
     * Next histogram page to request: changeTimeUnit resets it to 1, and setHistogramData and
     * appendHistogramData advance it.
     */
    public int page = 1;
    /**
     * Chart items with paddingCount null entries at each end; this list is what the adapter is
     * handed in setData.
     */
    public final List<HistogramData> histogramData = new ArrayList<>();

    /**
     * Set by any touch on the chart and cleared when the scroll goes idle, so only touch-driven
     * scrolls snap. The smooth scroll started by centerOnPosition ends with this flag already
     * false and does not snap again.
     */
    public boolean scrolling = false;

    public final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    /**
     * Reused scratch list holding the three snap candidates around the visible center.
     */
    public final List<HistogramUtil.ScoredPosition> candidates = new ArrayList<>();

    /**
     * 初始选中的时间维度 Tab 下标，0天，3总
     */
    @Autowired(name = "statisticsType")
    public int statisticsType = 0;

    /**
     * initData must come before initView, because selecting the preset tabs in initTabs already
     * sends userId to the presenter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sport_statistics);
        initData();
        initView();
    }

    @Override
    @Nullable
    public SportStatisticsPresenter createPresenter() {
        return new SportStatisticsPresenter();
    }

    /**
     * Transparent status and navigation bars with light status-bar icons; with fitsSystemWindows
     * false the content draws behind them.
     */
    @Override
    public void initImmersionBar() {
        com.gyf.immersionbar.ImmersionBar.with(this)
                .autoDarkModeEnable(true)
                .statusBarDarkFont(false)
                .transparentStatusBar()
                .transparentNavigationBar()
                .fitsSystemWindows(false)
                .init();
    }

    /**
     * Every presenter call in this class passes this id.
     */
    public final void initData() {
        userId = Services.getService(UserInfo2.class).getId();
    }

    public final void initView() {
        // 初始化 Tab
        initTabListener(binding.tabTimeUnit, true); // 时间维度
        initTabListener(binding.tabStatisticsType, false);  // 统计类型
        // Listeners are attached before the tabs are added, so adding a preselected tab fires
        // onTabSelected and starts the first load. This runs before initRecyclerView, so
        // histogramAdapter is still null during those first callbacks.
        initTabs();
        // 初始化图表
        initRecyclerView();

        // Loaded once from assets and shared by all the number labels below.
        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "oswald_bold.ttf");
        binding.tvHeaderDateTime.setTypeface(typeface);
        binding.tvHeaderDateRange.setTypeface(typeface);
        binding.tvTotalTime.setTypeface(typeface);
        binding.tvTotalCalorie.setTypeface(typeface);
        binding.tvTotalDays.setTypeface(typeface);
        binding.tvExerciseStarScore.setTypeface(typeface);
        binding.tvExerciseStarLevel.setTypeface(typeface);

        binding.rvStrongestSingle.setFocusable(false);
        binding.rvStrongestSingle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        strongestSingleAdapter = new StrongestSingleAdapter();
        binding.rvStrongestSingle.setAdapter(strongestSingleAdapter);

        binding.rvPractice.setFocusable(false);
        // Two-column vertical grid.
        binding.rvPractice.setLayoutManager(new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false));
        practiceSingleAdapter = new PracticeAdapter();
        binding.rvPractice.setAdapter(practiceSingleAdapter);

        binding.ivBack.setOnClickListener(v -> finish());
        // These stay hidden until data arrives: updateTotals shows either layoutTotal or the
        // chart, and updateSummaryText shows the axis.
        binding.layoutTotal.setVisibility(View.INVISIBLE);
        binding.rvHistogram.setVisibility(View.INVISIBLE);

        binding.layoutAxis.setVisibility(View.INVISIBLE);
        binding.tvSportRecords.setOnClickListener(v -> {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/user/sportRecords").navigation();
        });
    }

    /**
     * Only statisticsType 0 or 3 preselects a time-unit tab. The statistics-type row always starts
     * on its first tab (all).
     */
    public final void initTabs() {
        binding.tabTimeUnit.addTab(binding.tabTimeUnit.newTab().setText("天"), statisticsType == 0);
        binding.tabTimeUnit.addTab(binding.tabTimeUnit.newTab().setText("周"), false);
        binding.tabTimeUnit.addTab(binding.tabTimeUnit.newTab().setText("月"), false);
        binding.tabTimeUnit.addTab(binding.tabTimeUnit.newTab().setText("总"), statisticsType == 3);
        TabLayoutUtil.setIndicatorMargin(20, 20, binding.tabTimeUnit);
        binding.tabStatisticsType.addTab(binding.tabStatisticsType.newTab().setText("全部"), true);
        binding.tabStatisticsType.addTab(binding.tabStatisticsType.newTab().setText("时间"), false);
        binding.tabStatisticsType.addTab(binding.tabStatisticsType.newTab().setText("热量"), false);
    }

    /**
     * type is the statistics-type tab position: 0 all, 1 time, 2 calorie. This does nothing until
     * histogramAdapter exists, so the first selection made in initTabs changes neither the chart
     * mode nor the axis labels.
     */
    public final void selectStatisticsType(int type) {
        if (null != histogramAdapter) {
            histogramAdapter.setDisplayMode(type);
            updateTabVisibility(type);
        }
    }

    /**
     * Time ticks show for types 0 and 1 and calorie ticks for 0 and 2, so type 0 shows both sets.
     */
    public final void updateTabVisibility(int type) {
        binding.tvTimeAxis4.setVisibility((type == 0 || type == 1) ? View.VISIBLE : View.GONE);
        binding.tvTimeAxis3.setVisibility((type == 0 || type == 1) ? View.VISIBLE : View.GONE);
        binding.tvTimeAxis2.setVisibility((type == 0 || type == 1) ? View.VISIBLE : View.GONE);
        binding.tvTimeAxis1.setVisibility((type == 0 || type == 1) ? View.VISIBLE : View.GONE);
        binding.tvTimeAxis0.setVisibility((type == 0 || type == 1) ? View.VISIBLE : View.GONE);

        // 热量刻度
        binding.tvCalorieAxis4.setVisibility((type == 0 || type == 2) ? View.VISIBLE : View.GONE);
        binding.tvCalorieAxis3.setVisibility((type == 0 || type == 2) ? View.VISIBLE : View.GONE);
        binding.tvCalorieAxis2.setVisibility((type == 0 || type == 2) ? View.VISIBLE : View.GONE);
        binding.tvCalorieAxis1.setVisibility((type == 0 || type == 2) ? View.VISIBLE : View.GONE);
        binding.tvCalorieAxis0.setVisibility((type == 0 || type == 2) ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets up the reversed horizontal chart, the measurement of its size-dependent padding, the
     * bar callbacks, the initial placeholder data and snap-to-center scrolling.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initRecyclerView() {
        // reverseLayout true puts position 0 at the right edge, so higher positions, where
        // appended pages go, extend to the left.
        binding.rvHistogram.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));

        // 用这个方法获取 Recycler 容器宽度
        binding.rvHistogram.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed at once, so centerX and paddingCount are measured from
                // the first layout pass only.
                binding.rvHistogram.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                centerX = binding.rvHistogram.getWidth() / 2;
                int itemWidth = DensityUtil.dpToPx(SportStatisticsActivity.this, itemWidthDp);
                // This is half the number of bars that fit, rounded up. For example, a width of
                // 1080 px with 180 px bars gives (6 + 1) / 2 = 3 slots on each side, and centerX
                // is 540.
                paddingCount = (binding.rvHistogram.getWidth() / itemWidth + 1) / 2;
                onLayoutReady(); // 布局完成后调用
            }
        });

        histogramAdapter = new HistogramAdapter();
        histogramAdapter.setOnBarClickListener(new HistogramAdapter.OnHistogramClickListener() {
            @Override
            public void onBarClick(int position) {
                // A tapped bar is scrolled to the chart center and selected.
                centerOnPosition(position);
            }

            @Override
            public void onBarBound(long timeStart, long timeEnd, String dateTimeText, String dateRangeText, int position) {
                // Only a change of position can trigger a page load; the header and statistics
                // below update on every call.
                if (lastPosition != position) {
                    lastPosition = position;
                    // With 10 real bars and paddingCount 3 the list has 16 items, so the threshold
                    // is 16 - 3 - 1 = 12, the index of the last real bar.
                    if (position >= histogramData.size() - paddingCount - 1) {
                        // 页面要加载更多数据了
                        getPresenter().loadHistogramList(userId, timeUnit, 10, page);
                    }
                }
                setHeaderText(dateTimeText, dateRangeText);
                requestStatistics(timeStart, timeEnd);
            }
        });

        binding.rvHistogram.setAdapter(histogramAdapter);

        // 初始化图表
        if (histogramData != null) {
            histogramData.clear();
            // A single placeholder bar built from the current time and zero values.
            histogramData.add(new HistogramData(System.currentTimeMillis(), System.currentTimeMillis(), 0, 0));
            for (int i = 0; i < paddingCount; i++) {
                // add(0, null) prepends, so after both loops the real item sits at index
                // paddingCount.
                histogramData.add(0, null);
            }
            for (int i = 0; i < paddingCount; i++) {
                histogramData.add(null);
            }
            histogramAdapter.setMaxValues(HistogramUtil.maxTotalTimeMinutes(histogramData), HistogramUtil.maxTotalCalories(histogramData));
            histogramAdapter.setData(histogramData, paddingCount);
        }

        binding.rvHistogram.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 滚动时重绘可见项
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    View child = recyclerView.getChildAt(i);
                    child.invalidate();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisible = 0;
                    int lastVisible = 0;
                    if (null != layoutManager) {
                        firstVisible = layoutManager.findFirstVisibleItemPosition();
                        lastVisible = layoutManager.findLastVisibleItemPosition();
                    }
                    // Only a scroll that began with a touch snaps to a bar.
                    if (scrolling) {
                        scrolling = false;
                        // Midpoint of the visible range; for example, first 2 and last 8 give 5.
                        int centerPosition = firstVisible + (lastVisible - firstVisible) / 2;
                        candidates.clear();
                        // At position 0 no neighbor search is done, and centerOnPosition then
                        // clamps 0 up to paddingCount.
                        if (centerPosition != 0) {
                            // Scores positions center-1, center and center+1 by their distance
                            // from centerX. A position with no laid-out view scores centerX, as if
                            // its center were at x = 0.
                            for (int i = centerPosition - 1; i < centerPosition + 2; i++) {
                                View view = recyclerView.getLayoutManager().findViewByPosition(i);
                                int viewCenter = 0;
                                if (null != view) {
                                    viewCenter = view.getLeft() + view.getWidth() / 2;
                                }
                                HistogramUtil.ScoredPosition candidate = new HistogramUtil.ScoredPosition(i, Math.abs(centerX - viewCenter));
                                candidates.add(candidate);
                            }
                            // The position of the candidate returned by HistogramUtil.findClosest
                            // becomes the one to center.
                            HistogramUtil.ScoredPosition bestCandidate = HistogramUtil.findClosest(candidates);
                            centerPosition = bestCandidate.position;
                        }
                        centerOnPosition(centerPosition);
                    }
                }
            }
        });

        // Returning false leaves the touch to the RecyclerView's own scrolling; this listener only
        // raises the flag.
        binding.rvHistogram.setOnTouchListener((view, event) -> {
            scrolling = true;
            return false;
        });
    }

    public final void onLayoutReady() {
    }

    /**
     * Posted by resetHistogramData after 500 ms; it centers the first real bar, at index
     * paddingCount.
     */
    private void scrollAfterLayout() {
        centerOnPosition(paddingCount);
    }

    /**
     * Posted by setHistogramData after 100 ms; it also centers index paddingCount.
     */
    private void scrollAfterInsert() {
        centerOnPosition(paddingCount);
    }

    /**
     * Scrolls so that the bar at position has its center on centerX, then marks that bar selected.
     * If the bar's view is not laid out at that moment, nothing scrolls and the selection stays as
     * it was.
     */
    public final void centerOnPosition(int position) {
        // 限制定位范围
        position = Math.max(position, paddingCount); // 禁止滑动到 padding 区域
        position = Math.min(position, histogramAdapter.getItemCount() - paddingCount - 1);

        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rvHistogram.getLayoutManager();
        View centerView = (layoutManager != null) ? layoutManager.findViewByPosition(position) : null;
        Log.i("ccb", "滑动后中间View的索引: " + position);
        if (centerView == null) return;
        int centerOffset = centerView.getWidth() / 2;
        // Distance of the view's center from centerX: left 600, width 180 and centerX 540 give 600
        // - 540 + 90 = 150. A positive value moves the bars left by that many pixels.
        int targetScrollX = centerView.getLeft() - centerX + centerOffset;
        binding.rvHistogram.smoothScrollBy(targetScrollX, 0, decelerateInterpolator);
        // The selection is set at once, before the smooth scroll finishes.
        histogramAdapter.setSelectedPosition(position);
    }

    /**
     * Labels five axis ticks per metric, from the top value down to 0 in quarter steps using
     * integer division. A top of 100 gives 100, 75, 50, 25, 0, and 10 gives 10, 8, 6, 4, 0. The
     * axis is hidden only when both values are 0.
     */
    public final void updateSummaryText(int totalTime, int totalCalory) {
        binding.layoutAxis.setVisibility(totalTime == 0 && totalCalory == 0 ? View.GONE : View.VISIBLE);
        int disTime = totalTime / 4;
        int disCalory = totalCalory / 4;
        /**
         * 运动时间
         */
        binding.tvTimeAxis4.setText(String.valueOf(totalTime));
        binding.tvTimeAxis3.setText(String.valueOf(totalTime - disTime));
        binding.tvTimeAxis2.setText(String.valueOf(totalTime - disTime * 2));
        binding.tvTimeAxis1.setText(String.valueOf(totalTime - disTime * 3));
        binding.tvTimeAxis0.setText(String.valueOf(0));

        /**
         * 运动热量
         */
        binding.tvCalorieAxis4.setText(String.valueOf(totalCalory));
        binding.tvCalorieAxis3.setText(String.valueOf(totalCalory - disCalory));
        binding.tvCalorieAxis2.setText(String.valueOf(totalCalory - disCalory * 2));
        binding.tvCalorieAxis1.setText(String.valueOf(totalCalory - disCalory * 3));
        binding.tvCalorieAxis0.setText(String.valueOf(0));
    }


    public void showNoMoreData() {
        XUtil.showToast("没有更多了哟！");
    }

    public void showMessage(String message) {
        XUtil.showToast(message);
    }


    /**
     * Replaces the chart with the single placeholder bar plus padding, relabels the axis from its
     * values, and centers the placeholder 500 ms later.
     */
    public void resetHistogramData() {
        if (null != histogramData) {
            histogramData.clear();
            histogramData.add(new HistogramData(System.currentTimeMillis(), System.currentTimeMillis(), 0, 0));
            for (int i = 0; i < paddingCount; i++) {
                histogramData.add(0, null);
            }
            for (int i = 0; i < paddingCount; i++) {
                histogramData.add(null);
            }
            updateSummaryText(HistogramUtil.maxTotalTimeMinutes(histogramData), HistogramUtil.maxTotalCalories(histogramData));
            histogramAdapter.setMaxValues(HistogramUtil.maxTotalTimeMinutes(histogramData), HistogramUtil.maxTotalCalories(histogramData));
            histogramAdapter.setData(histogramData, paddingCount);

            // centerOnPosition does nothing for a bar that is not laid out yet, and this delay
            // leaves time for the new data to be laid out.
            binding.rvHistogram.postDelayed(this::scrollAfterLayout, 500);
        }
    }

    /**
     * Loads the first page: the list is cleared, refilled and padded, handed to the adapter, and
     * page moves on. The centering runnable is posted before setData, but its 100 ms delay makes
     * it run afterwards.
     */
    public void setHistogramData(List<HistogramData> histogramData) {
        if (null != this.histogramData) {
            this.histogramData.clear();
            this.histogramData.addAll(histogramData);
            for (int i = 0; i < paddingCount; i++) {
                this.histogramData.add(0, null);
            }
            for (int i = 0; i < paddingCount; i++) {
                this.histogramData.add(null);
            }
            updateSummaryText(HistogramUtil.maxTotalTimeMinutes(this.histogramData), HistogramUtil.maxTotalCalories(this.histogramData));
            binding.rvHistogram.postDelayed(this::scrollAfterInsert, 100);
            binding.rvHistogram.invalidate();
            histogramAdapter.setMaxValues(HistogramUtil.maxTotalTimeMinutes(this.histogramData), HistogramUtil.maxTotalCalories(this.histogramData));
            histogramAdapter.setData(this.histogramData, paddingCount);
            page++;
        }
    }

    public void appendHistogramData(List<HistogramData> histogramData) {
        if (null != this.histogramData) {
            // Inserts ahead of the trailing padding slots. The list must hold those slots: a
            // shorter list gives a negative index and addAll throws IndexOutOfBoundsException. The backing list
            // and page change at once, but the adapter hears of the new items 500 ms later.
            this.histogramData.addAll(this.histogramData.size() - paddingCount, histogramData);
            binding.rvHistogram.postDelayed(() -> refreshChart(histogramData), 500);
            page++;
        }
    }

    /**
     * The axis and the adapter's maxima are recomputed over the whole list, which now includes the
     * appended items, while insertItems receives only the new batch.
     */
    private void refreshChart(List<HistogramData> histogramData) {
        updateSummaryText(HistogramUtil.maxTotalTimeMinutes(this.histogramData), HistogramUtil.maxTotalCalories(this.histogramData));
        histogramAdapter.setMaxValues(HistogramUtil.maxTotalTimeMinutes(this.histogramData), HistogramUtil.maxTotalCalories(this.histogramData));
        histogramAdapter.insertItems(histogramData);
    }

    /**
     * Fills every panel for one period. type is the time-unit position, and 3 selects the all-time
     * layout. layoutEmpty shows when response is null or has no exercise star, strongest-single
     * list or practice list.
     */
    public void showStatistics(PersonalStatisticsResult response, int type) {
        //显示运动记录概览
        updateTotals(response, type);
        //显示动作之星
        showExerciseStar(response);
        //显示堪称极限
        showStrongestSingle(response, type);

        //显示练习分析
        showPracticeList(response);

        //隐藏空白
        binding.layoutEmpty.setVisibility(response != null && (response.getExerciseStar() != null || (XUtil.isNotEmpty(response.getStrongestSingle()) || (XUtil.isNotEmpty(response.getPracticeSingleBeanList())))) ? View.GONE : View.VISIBLE);

    }

    /**
     * The range comes from the bar reported to onBarBound, and timeUnit tells the presenter its
     * granularity.
     */
    public final void requestStatistics(long timeStart, long timeEnd) {
        getPresenter().loadPersonalStatistics(userId, timeStart, timeUnit, timeEnd);
    }

    /**
     * isHour is true for the time-unit row, whose tabs use 20 sp text and change the time unit.
     * The statistics-type row uses 16 sp text and changes the chart's display mode and legends.
     */
    public final void initTabListener(TabLayout tabLayout, boolean isHour) {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The custom view is created on a tab's first selection or unselection, so a tab
                // that never changes state keeps its default view.
                if (null == tab.getCustomView()) {
                    tab.setCustomView(R.layout.tab_custom_view);
                }
                View customView = tab.getCustomView();
                TextView tabText = customView.findViewById(android.R.id.text1);
                tabText.setTextColor(getResources().getColor(com.welraria.user.R.color.color_text_white));
                tabText.setTextSize(isHour ? 20 : 16);
                tabText.setTypeface(Typeface.DEFAULT_BOLD);
                if (isHour) {
                    // The total tab (position 3) hides the statistics-type row.
                    binding.tabStatisticsType.setVisibility(tab.getPosition() != 3 ? View.VISIBLE : View.GONE);
                    changeTimeUnit(tab.getPosition());
                } else {
                    selectStatisticsType(tab.getPosition());
                    // Legends follow the same rule as the axis ticks: time for 0 and 1, calorie
                    // for 0 and 2.
                    binding.layoutTimeLegend.setVisibility(tab.getPosition() == 0 || tab.getPosition() == 1 ? View.VISIBLE : View.GONE);
                    binding.layoutCalorieLegend.setVisibility(tab.getPosition() == 0 || tab.getPosition() == 2 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (null == tab.getCustomView()) {
                    tab.setCustomView(R.layout.tab_custom_view);
                }
                View customView = tab.getCustomView();
                TextView tabText = customView.findViewById(android.R.id.text1);
                tabText.setTextColor(getResources().getColor(R.color.color_text_gray_aab));
                tabText.setTextSize(isHour ? 20 : 16);
                tabText.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

        });
    }

    /**
     * position: 0 day, 1 week, 2 month, 3 total. Paging is reset and the first 10-bar page is
     * requested for every position, including 3. The unit labels use the month strings for both 2
     * and 3.
     */
    public final void changeTimeUnit(int position) {
        timeUnit = position;
        page = 1;
        int timeTextId;
        int calorieTextId;
        if (position == 0) {
            timeTextId = R.string.user_string_histogram_sport_time_unit_day;
            calorieTextId = R.string.user_string_histogram_sport_calorie_unit_day;
        } else if (position == 1) {
            timeTextId = R.string.user_string_histogram_sport_time_unit_week;
            calorieTextId = R.string.user_string_histogram_sport_calorie_unit_week;
        } else {
            timeTextId = R.string.user_string_histogram_sport_time_unit_month;
            calorieTextId = R.string.user_string_histogram_sport_calorie_unit_month;
        }
        binding.tvTimeUnit.setText(timeTextId);
        binding.tvCalorieUnit.setText(calorieTextId);
        getPresenter().loadHistogramWithFirstDate(userId, timeUnit, 10, page);
        // On the total tab the adapter keeps its previous unit. On the first call, made from
        // initTabs, the adapter does not exist yet.
        if (null != histogramAdapter && position != 3) {
            histogramAdapter.setTimeUnit(position);
        }

        if (position == 3) {
            // The total tab has no bar to supply a range, so the statistics are requested directly
            // with start and end set to 0.
            getPresenter().loadPersonalStatistics(userId, 0L, position, 0L);
        }
        binding.layoutChartHeader.setVisibility(position == 3 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * 显示总计数据
     */
    public final void updateTotals(PersonalStatisticsResult body, int typePosition) {
        // typePosition 3 swaps the chart for the totals panel. In that case body must be non-null,
        // because its getters are read below.
        binding.layoutTotal.setVisibility(typePosition == 3 ? View.VISIBLE : View.INVISIBLE);
        if (typePosition == 3) {
            binding.layoutAxis.setVisibility(View.INVISIBLE);
        }
        binding.layoutChartTitle.setVisibility(typePosition == 3 ? View.INVISIBLE : View.VISIBLE);
        binding.rvHistogram.setVisibility(typePosition == 3 ? View.INVISIBLE : View.VISIBLE);
        binding.layoutChartBottom.setVisibility(typePosition == 3 ? View.GONE : View.VISIBLE);
        binding.layoutChartLegend.setVisibility(typePosition == 3 ? View.GONE : View.VISIBLE);

        if (typePosition == 3) {
            // Divides by 60 and rounds half up: 90 gives 2 and 30 gives 1. Values from 1 to 29,
            // which would round to 0, show as 1, while 0 stays 0.
            int minutes = body.getExerciseTime() > 0 && body.getExerciseTime() < 30 ? 1 : (int) (1.0F * body.getExerciseTime() / 60 + 0.5);
            binding.tvTotalTime.setText(String.valueOf(minutes));
            binding.tvTotalDays.setText(String.valueOf(body.getDays()));
            binding.tvTotalCalorie.setText(String.valueOf(body.getCalorie()));
        }
    }

    public final void setHeaderText(String dateTime, String dateRangeText) {
        binding.tvHeaderDateTime.setText(dateTime);
        binding.tvHeaderDateRange.setText(dateRangeText);
    }

    /**
     * The panel shows when the list is non-empty. Otherwise its empty placeholder shows, except on
     * the total tab (timeUnit 3).
     */
    public final void showStrongestSingle(PersonalStatisticsResult body, int typePosition) {
        if (body != null && (body.getStrongestSingle() != null) && (body.getStrongestSingle().size() != 0)) {
            binding.layoutStrongestSingle.setVisibility(View.VISIBLE);
            binding.layoutStrongestSingleEmpty.setVisibility(View.GONE);
            strongestSingleAdapter.setData(body.getStrongestSingle(), typePosition);
        } else {
            binding.layoutStrongestSingle.setVisibility(View.GONE);
            binding.layoutStrongestSingleEmpty.setVisibility(timeUnit == 3 ? View.GONE : View.VISIBLE);
        }
    }


    /**
     * Unlike the other panels, an empty practice list hides the section without showing a
     * placeholder.
     */
    public final void showPracticeList(PersonalStatisticsResult body) {
        if (body != null && (body.getPracticeSingleBeanList() != null) && (body.getPracticeSingleBeanList().size() != 0)) {
            binding.layoutPractice.setVisibility(View.VISIBLE);
            practiceSingleAdapter.setData(body.getPracticeSingleBeanList());
        } else {
            binding.layoutPractice.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the best exercise. The quality score is rounded half up (89.5 becomes 90) and graded
     * S, A, B or C, each grade with its own color and background.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void showExerciseStar(PersonalStatisticsResult body) {
        if (body != null && (body.getExerciseStar() != null)) {
            binding.layoutExerciseStar.setVisibility(View.VISIBLE);
            binding.layoutExerciseStarEmpty.setVisibility(View.GONE);

            ExerciseStarBean exerciseStar = body.getExerciseStar();
            int score = (int) (exerciseStar.getQualityScore() + 0.5);
            binding.tvExerciseStarScore.setText(String.valueOf(score));

            // With no full score, the grade uses fixed cut-offs of 90, 80 and 70 on the rounded
            // score.
            if (exerciseStar.getFullScore() == null) {
                if (score >= 90) {
                    binding.tvExerciseStarLevel.setText("S");
                    binding.tvExerciseStarLevel.setTextColor(binding.tvExerciseStarLevel.getResources().getColor(R.color.color_text_score_level_s));
                    binding.tvExerciseStarLevel.setBackground(binding.tvExerciseStarLevel.getResources().getDrawable(R.drawable.shape_text_orange_3_s));
                } else if (score >= 80) {
                    binding.tvExerciseStarLevel.setText("A");
                    binding.tvExerciseStarLevel.setTextColor(binding.tvExerciseStarLevel.getResources().getColor(R.color.color_text_score_level_a));
                    binding.tvExerciseStarLevel.setBackground(binding.tvExerciseStarLevel.getResources().getDrawable(R.drawable.shape_text_orange_3_a));
                } else if (score >= 70) {
                    binding.tvExerciseStarLevel.setText("B");
                    binding.tvExerciseStarLevel.setTextColor(binding.tvExerciseStarLevel.getResources().getColor(R.color.color_text_score_level_b));
                    binding.tvExerciseStarLevel.setBackground(binding.tvExerciseStarLevel.getResources().getDrawable(R.drawable.shape_text_orange_3_b));
                } else {
                    binding.tvExerciseStarLevel.setText("C");
                    binding.tvExerciseStarLevel.setTextColor(binding.tvExerciseStarLevel.getResources().getColor(R.color.color_text_score_level_c));
                    binding.tvExerciseStarLevel.setBackground(binding.tvExerciseStarLevel.getResources().getDrawable(R.drawable.shape_text_orange_3_c));
                }
            } else {
                double fullScore = exerciseStar.getFullScore();
                // A full score of 0 counts as a ratio of 1.0, grade S. Otherwise, for example, 45
                // of 50 gives 0.9, grade S, while 25 of 50 gives exactly 0.5, which is not above
                // 0.5, so the grade is B.
                double rating = fullScore == 0 ? 1.0 : (1.0F * score / fullScore);
                if (rating > 0.8F) {
                    binding.tvExerciseStarLevel.setText("S");
                    binding.tvExerciseStarLevel.setTextColor(binding.tvExerciseStarLevel.getResources().getColor(R.color.color_text_score_level_s));
                    binding.tvExerciseStarLevel.setBackground(binding.tvExerciseStarLevel.getResources().getDrawable(R.drawable.shape_text_orange_3_s));
                } else if (rating > 0.5F) {
                    binding.tvExerciseStarLevel.setText("A");
                    binding.tvExerciseStarLevel.setTextColor(binding.tvExerciseStarLevel.getResources().getColor(R.color.color_text_score_level_a));
                    binding.tvExerciseStarLevel.setBackground(binding.tvExerciseStarLevel.getResources().getDrawable(R.drawable.shape_text_orange_3_a));
                } else if (rating > 0.2F) {
                    binding.tvExerciseStarLevel.setText("B");
                    binding.tvExerciseStarLevel.setTextColor(binding.tvExerciseStarLevel.getResources().getColor(R.color.color_text_score_level_b));
                    binding.tvExerciseStarLevel.setBackground(binding.tvExerciseStarLevel.getResources().getDrawable(R.drawable.shape_text_orange_3_b));
                } else {
                    binding.tvExerciseStarLevel.setText("C");
                    binding.tvExerciseStarLevel.setTextColor(binding.tvExerciseStarLevel.getResources().getColor(R.color.color_text_score_level_c));
                    binding.tvExerciseStarLevel.setBackground(binding.tvExerciseStarLevel.getResources().getDrawable(R.drawable.shape_text_orange_3_c));
                }
            }

            // The date is read as epoch milliseconds and formatted as year, month and day. A value
            // of 0 still formats, but the view is then hidden.
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
            long date = exerciseStar.getDate();
            binding.tvExerciseStarDate.setText(format.format(date));
            binding.tvExerciseStarDate.setVisibility(date == 0 ? View.INVISIBLE : View.VISIBLE);
            binding.tvExerciseStarTitle.setText(exerciseStar.getTitle());
        } else {
            binding.layoutExerciseStar.setVisibility(View.GONE);
            // Same placeholder rule as the strongest-single panel: hidden on the total tab.
            binding.layoutExerciseStarEmpty.setVisibility(timeUnit == 3 ? View.GONE : View.VISIBLE);
        }
    }
}
