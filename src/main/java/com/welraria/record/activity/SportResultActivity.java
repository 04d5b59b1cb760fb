/*
 * Shows the outcome of one finished sport record: a score with a medal level, the task name,
 * times, calories, the user's felt difficulty, two ranking-statistic tabs and a like list.
 * onCreate binds the layout, then initData fills sportResultInfo from the intent extra, parses it
 * as JSON into recordResult and asks the presenter for user info and for the likes on that record
 * id. initView renders the record, and updateStatistic re-renders the statistic section whenever
 * secondTabSelected changes. showUserInfo and showLikeList fill in the avatar, name and likes from
 * data handed to them. initView, updateStatistic and findStatistic all read recordResult without a
 * null check, so the extra must be present and parsed before they run.
 */
package com.welraria.record.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.welraria.base.archit.activity.BaseTitleBarActivity;
import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.Norberio;
import com.gyf.immersionbar.ImmersionBar;
import com.welraria.record.R;
import com.welraria.train.response.ConciseStatistic;
import com.welraria.train.response.GetRecordLikeResult;
import com.welraria.train.response.GetSportRecordInfoResult;
import com.welraria.ui.util.AppBarStateChangeListener;
import com.umeng.socialize.UMShareAPI;

import app.util.DateUtils;

import app.train.adapter.LikeAdapter;

import app.result.adapter.ResultDetailAdapter;

import java.util.List;

import presenter2.SportResultPresenter;

import q5.SportResultBindingBase;

import router.Router;

@Route(path = "/record/sportResult")
public class SportResultActivity extends BaseTitleBarActivity<SportResultPresenter> {

    /**
     * Holds the record as a JSON string of GetSportRecordInfoResult; initData parses it into
     * recordResult.
     */
    @Autowired(name = "sportResultInfoStr")
    public String sportResultInfo;

    public SportResultBindingBase binding;
    public ResultDetailAdapter statisticAdapter;
    public GetSportRecordInfoResult recordResult;
    /**
     * False shows the first tab (level 6 statistic), true the second (level 5). It is flipped only
     * by the tab click handlers and read by updateStatistic and findStatistic.
     */
    public boolean secondTabSelected = false;
    public String avatarUrl;

    @Override
    @Nullable
    public SportResultPresenter createPresenter() {
        return new SportResultPresenter();
    }

    @Override
    public void initImmersionBar() {
        // The status and navigation bars are transparent and the content draws behind them. Light
        // status-bar icons suit the expanded header; the app bar listener later switches between
        // whiteBarFont and darkBarFont.
        ImmersionBar.with(this)
                .autoDarkModeEnable(true)
                .statusBarDarkFont(false)
                .transparentStatusBar()
                .transparentNavigationBar()
                .fitsSystemWindows(false)
                .init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be set before initView, because every view access goes through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sport_result);
        // initData must come first, since initView reads recordResult right away.
        initData();
        initView();
    }

    public final void initData() {
        // This must run before the null check below, which reads sportResultInfo.
        Router.getInstance().inject(this);
        getPresenter().loadNorberio();
        if (sportResultInfo != null) {
            // The likes request uses the record id from the parsed summary, so it can only be made
            // after parsing.
            recordResult = new Gson().fromJson(sportResultInfo, GetSportRecordInfoResult.class);
            getPresenter().loadRecordLikes(recordResult.getRecordSumary().getRecordId()); // load recordLikes
        }
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "StringFormatMatches", "StringFormatInvalid"})
    public final void initView() {
        Typeface tf = Typeface.createFromAsset(getResources().getAssets(), "oswald_bold.ttf");
        binding.tvScore.setTypeface(tf);
        binding.tvScoreLevel.setTypeface(tf);
        binding.tvPassedRate.setTypeface(tf);

        tf = Typeface.createFromAsset(getResources().getAssets(), "oswald_regular.ttf");
        binding.tvKeepTime.setTypeface(tf);
        binding.tvExerciseTime.setTypeface(tf);
        binding.tvCalorie.setTypeface(tf);
        // Adding 0.5 and then truncating rounds a non-negative score to the nearest integer: 87.5
        // gives 88, 87.4 gives 87.
        int score = (int) (recordResult.getRecordSumary().getQualityScore() + 0.5);
        int scoreIcon;
        int scoreLevelBg;
        int scoreLevelColor;
        int scoreLevelStr;
        // With a full score the level comes from the ratio of the rounded score to it; without
        // one, fixed thresholds on the score are used.
        if (recordResult.getRecordSumary().getFullScore() != null) {
			//level by ratio of score to full score
            double quality = recordResult.getRecordSumary().getFullScore() == 0 ? 1.0f : (score / (double) recordResult.getRecordSumary().getFullScore());
			if (quality > 0.8f) {
                scoreIcon = R.mipmap.icon_score_medal_s;
                scoreLevelBg = R.drawable.shape_text_orange_3_s;
                scoreLevelColor = R.color.color_text_score_level_s;
                scoreLevelStr = R.string.string_level_s;
            } else if (quality > 0.5f) {
                scoreIcon = R.mipmap.icon_score_medal_a;
                scoreLevelBg = R.drawable.shape_text_orange_3_a;
                scoreLevelColor = R.color.color_text_score_level_a;
                scoreLevelStr = R.string.string_level_a;
            } else if (quality > 0.2f) {
                    scoreIcon = R.mipmap.icon_score_medal_b;
                scoreLevelBg = R.drawable.shape_text_orange_3_b;
                scoreLevelColor = R.color.color_text_score_level_b;
                scoreLevelStr = R.string.string_level_b;
            } else {
                scoreIcon = R.mipmap.icon_score_medal_c;
                scoreLevelBg = R.drawable.shape_text_orange_3_c;
                scoreLevelColor = R.color.color_text_score_level_c;
                scoreLevelStr = R.string.string_level_c;
            }
        } else { //level by absolute score
            // These bounds are inclusive: 90 is S, 89 is A, 70 is B and 69 is C.
            if (score >= 90) {
                scoreIcon = R.mipmap.icon_score_medal_s;
                scoreLevelBg = R.drawable.shape_text_orange_3_s;
                scoreLevelColor = R.color.color_text_score_level_s;
                scoreLevelStr = R.string.string_level_s;
            } else if (score >= 80) {
                scoreIcon = R.mipmap.icon_score_medal_a;
                scoreLevelBg = R.drawable.shape_text_orange_3_a;
                scoreLevelColor = R.color.color_text_score_level_a;
                scoreLevelStr = R.string.string_level_a;
            } else if (score >= 70) {
                scoreIcon = R.mipmap.icon_score_medal_b;
                scoreLevelBg = R.drawable.shape_text_orange_3_b;
                scoreLevelColor = R.color.color_text_score_level_b;
                scoreLevelStr = R.string.string_level_b;
            } else {
                scoreIcon = R.mipmap.icon_score_medal_c;
                scoreLevelBg = R.drawable.shape_text_orange_3_c;
                scoreLevelColor = R.color.color_text_score_level_c;
                scoreLevelStr = R.string.string_level_c;
            }
        }


        binding.tvScore.setText(String.valueOf(score));
        binding.ivScoreMedal.setImageResource(scoreIcon);
        binding.tvScoreLevel.setBackgroundResource(scoreLevelBg);
        binding.tvScoreLevel.setTextColor(getResources().getColor(scoreLevelColor));
        binding.tvScoreLevel.setText(scoreLevelStr);
        binding.tvStartTime.setText(DateUtils.formatDateTime(recordResult.getStartTime()));
        // The skip line is hidden when nothing was skipped; its text is still set below.
        binding.tvSkipItem.setVisibility(recordResult.getSkipCount() == 0 ? View.GONE : View.VISIBLE);

        binding.tvSkipItem.setText(getResources().getString(R.string.string_result_skip_item, recordResult.getSkipCount()));
        String mTaskName;
        String mTaskSubName;
        // A plan record names the task by its finish rate, truncated: 0.876 shows 87. The
        // combination branch below rounds instead, so the same rate shows 88 there.
        if (recordResult.getPlanFinishDetail() != null) {
            // The plan target row appears only when the plan has a target date.
            binding.planTargetLayout.setVisibility(recordResult.getPlanFinishDetail().getTargetDate() != null ? View.VISIBLE : View.GONE);
            mTaskName = getResources().getString(R.string.string_skip_count_empty, (int) (recordResult.getFinishRate() * 100));
            mTaskSubName = getResources().getString(R.string.string_pe_task);
        } else {
            binding.planTargetLayout.setVisibility(View.GONE);
            // Without a plan, the first statistic's item list decides the label, so
            // conciseStatistic must hold at least one entry. A single item shows that item's own
            // name.
            if (recordResult.getConciseStatistic().get(0).getItemsResults().size() == 1) {
                mTaskName = recordResult.getConciseStatistic().get(0).getItemsResults().get(0).getName();
                mTaskSubName = getString(R.string.string_single_sport);
            } else {
                int totalCount = recordResult.getConciseStatistic().get(0).getItemsResults().size();
                int finished = (int) (recordResult.getFinishRate() * 100 + 0.5);
                mTaskName = getString(R.string.string_combination_result_project_name, totalCount, finished);
                // A non-empty plan id marks the record as special training; otherwise it is
                // labelled as mixed sport.
                mTaskSubName = getString(XUtil.isNotEmpty(recordResult.getPlanId()) ? R.string.string_special_training : R.string.string_mix_sport);
            }
        }
        binding.tvTaskName.setText(mTaskName);
        binding.tvTaskType.setText(mTaskSubName);
        binding.tvKeepTime.setText(DateUtils.formatMinSecBuilder(recordResult.getRecordSumary().getKeepTime()));
        binding.tvExerciseTime.setText(DateUtils.formatMinSecBuilder(recordResult.getRecordSumary().getExerciseTime()));
        binding.tvCalorie.setText(recordResult.getRecordSumary().getCalorie() + getString(R.string.string_unit_calories_e));
        // feedback must be non-null. "DIFFICULTY" maps to difficult and "SO_SO" to suitable; any
        // other value, including an unknown one, falls through to easy.
        String feedback = recordResult.getRecordSumary().getFeedBack();
        binding.tvFeel.setText(getString(
                feedback.equals("DIFFICULTY") ?
                        R.string.string_difficult :
                        feedback.equals("SO_SO") ?
                            R.string.string_suitable :
                            R.string.string_easy));
        // This mapping mirrors the text mapping above, so the icon and the label must change
        // together.
        int feedbackIcon =
                feedback.equals("DIFFICULTY") ?
                        R.mipmap.icon_sport_feel_difficult :
                        feedback.equals("SO_SO")?
                                R.mipmap.icon_sport_feel_normal:
                                R.mipmap.icon_sport_feel_easy;
        binding.ivFeel.setImageResource(feedbackIcon);

        // A click on the tab that is already selected returns early, so the section is not rebound
        // for no change.
        binding.firstTabLayout.setOnClickListener(v -> {
            if (!secondTabSelected) {
                return;
            }
            secondTabSelected = false;
            updateStatistic();
        });

        binding.secondTabLayout.setOnClickListener(v -> {
            if (secondTabSelected) {
                return;
            }
            secondTabSelected = true;
            updateStatistic();
        });

        binding.rvStatistic.setFocusable(false);
        binding.rvStatistic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        statisticAdapter = new ResultDetailAdapter();
        binding.rvStatistic.setAdapter(statisticAdapter);

        // This first render shows the first tab, because secondTabSelected starts false.
        updateStatistic();
        binding.ivBack.setOnClickListener(v -> finish());
        // Only EXPANDED gets the transparent bar, the hidden title and the white arrow. Every
        // other state, including partly collapsed, gets the white bar, the visible title and the
        // black arrow.
        binding.appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    binding.titleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
                    binding.tvTitle.setVisibility(View.GONE);
                    binding.ivBack.setImageResource(R.mipmap.icon_arrow_left_white);
                    whiteBarFont();
                } else {
                    //非展开状态
                    binding.titleBar.setBackgroundColor(getResources().getColor(R.color.color_bg_white));
                    binding.tvTitle.setVisibility(View.VISIBLE);
                    binding.tvTitle.setTextColor(getResources().getColor(R.color.color_text_black_2));
                    binding.ivBack.setImageResource(R.mipmap.ic_arrow_left_black);
                    darkBarFont();
                }
            }
        });
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void updateStatistic() {
        // With one statistic only the first tab stays visible. The view is never shown again here,
        // which holds because the list does not change after parsing.
        if (recordResult.getConciseStatistic().size() == 1) {
            binding.secondTabLayout.setVisibility(View.GONE);
        }
        // When no statistic matches, both the header and the content are hidden instead of showing
        // stale values.
        ConciseStatistic statistic = findStatistic(secondTabSelected);
        if (statistic != null) {
            if (!secondTabSelected) {
                // Level 6 reads as class and -1 as country; any other level reads as school. The
                // same mapping picks the "over" text below.
                binding.tvFirstTab.setText(getString(statistic.getLevel() == 6 ?
                        R.string.string_all_class : statistic.getLevel() == -1 ?
                        R.string.string_all_country : R.string.string_result_all_school));
            } else {
                binding.tvSecondTab.setText(getString(statistic.getLevel() == 6 ?
                        R.string.string_all_class : statistic.getLevel() == -1 ?
                        R.string.string_all_country : R.string.string_result_all_school));
            }
            binding.tvOverRange.setText(getString(statistic.getLevel() == 6 ?
                    R.string.string_over_class : statistic.getLevel() == -1 ?
                    R.string.string_over_country : R.string.string_over_school));
            // The passed rate is truncated to a whole percent: 0.657 shows 65.
            binding.tvPassedRate.setText(String.valueOf((int) (statistic.getPassedRate() * 100)));
            binding.tvTotalPeople.setText(new StringBuilder(getString(R.string.string_total)).append(statistic.getTotalTimes()).append(getString(R.string.string_unit_people)));
            binding.tvFieldName.setText(statistic.getFieldName());
            binding.tvRankRange.setText(new StringBuilder().append(getString(R.string.string_rank_range)).append(statistic.getFieldName()));
            // Each tab's background, indicator and text colour follow secondTabSelected, so the
            // selected tab is orange with white text and the other is gray with black text.
            binding.tvFirstTab.setBackground(getResources().getDrawable(!secondTabSelected ? R.drawable.shape_text_bg_corner_8_orange : R.drawable.shape_text_bg_corner_8_gray));
            binding.tvSecondTab.setBackground(getResources().getDrawable(secondTabSelected ? R.drawable.shape_text_bg_corner_8_orange : R.drawable.shape_text_bg_corner_8_gray));
            binding.firstTabIndicator.setVisibility(!secondTabSelected ? View.VISIBLE : View.INVISIBLE);
            binding.secondTabIndicator.setVisibility(!secondTabSelected ? View.INVISIBLE : View.VISIBLE);
            binding.tvFirstTab.setTextColor(getResources().getColor(!secondTabSelected ? R.color.color_text_white : R.color.color_text_black_2));
            binding.tvSecondTab.setTextColor(getResources().getColor(secondTabSelected ? R.color.color_text_white : R.color.color_text_black_2));
            statisticAdapter.updateStatistic(statistic);
        } else {
            binding.statisticHeader.setVisibility(View.GONE);
            binding.statisticContent.setVisibility(View.GONE);
        }
    }

    /**
     * A single statistic is returned for either tab, whatever its level. With several, the first
     * one whose level is 6 for the first tab or 5 for the second is returned. An empty list, or no
     * match, returns null.
     */
    public final ConciseStatistic findStatistic(boolean secondTab) {
        List<ConciseStatistic> statistics = recordResult.getConciseStatistic();
        // level 5 for the second tab, level 6 for the first
        int secondTabLevel = secondTab ? 5 : 6;
        if (XUtil.isNotEmpty(statistics)) {
            if (statistics.size() == 1) {
                return statistics.get(0);
            } else {
                for (ConciseStatistic statistic : statistics) {
                    if (statistic.getLevel() == secondTabLevel) {
                        return statistic;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Each part updates only when its value is non-empty, so earlier values stay on screen
     * otherwise. The avatar goes to both the header and the collapsed title bar.
     */
    public void showUserInfo(Norberio data) {
        if (data != null && !TextUtils.isEmpty(data.getAvatar())) {
            Glide.with(binding.ivAvatar.getContext())
                    .load(data.getAvatar())
                    .into(binding.ivAvatar);
			Glide.with(binding.ivTitleAvatar.getContext())
                    .load(data.getAvatar())
                    .into(binding.ivTitleAvatar);
			avatarUrl = data.getAvatar();
        }
        if (data != null && !TextUtils.isEmpty(data.getRealName())) {
            binding.tvName.setText(data.getRealName());
            binding.tvTitleName.setText(data.getRealName());
        }
    }

    /**
     * An empty list hides the whole like section. Otherwise each call attaches a fresh adapter
     * holding the given items.
     */
    public void showLikeList(List<GetRecordLikeResult> list) {
        if (XUtil.isEmpty(list)) {
            binding.likeLayout.setVisibility(View.GONE);
        } else {
            binding.rvLike.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            LikeAdapter adapter = new LikeAdapter();
            binding.rvLike.setAdapter(adapter);
            adapter.setItems(list);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are passed on to UMShareAPI so the share flow started from this screen
        // can receive its result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
