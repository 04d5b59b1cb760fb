/*
 * Draws the today's-plan card: each constructor inflates plan_card_layout into the view through
 * data binding, and showPlan or showRestPlan then redraws it. Both methods start with hideAll,
 * show a date line built from the current time, set the status text and load a background image
 * with Glide. showPlan picks one of three layouts from the plan: a rope task, no AI task (rest),
 * or an AI task.
 */
package com.welraria.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.BaseTodayPlanBinding;

import com.bumptech.glide.Glide;
import com.welraria.data.bean.HomePlansOfToday;
import com.welraria.home.R;

import app.util.DateUtils;

public class PlanCardView extends RelativeLayout {


    /**
     * Set by initBinding in every constructor and holds the inflated card's views, which every
     * other method reads.
     */
    public BaseTodayPlanBinding binding;


    public PlanCardView(Context context) {
        super(context);
        initBinding(context);
    }

    /**
     * 绘制今日运动计划卡片
     *
     * @param homePlansOfToday 今日计划
     */
    public void showPlan(HomePlansOfToday homePlansOfToday) {
        // Hiding everything first keeps views shown by an earlier call from staying visible;
        // tvPlanDayStatus and ivPlanFinish stay hidden because no branch below shows them again.
        hideAll();

        String weekInfo = DateUtils.weekdayName(System.currentTimeMillis());
        binding.tvPlanWeek.setVisibility(VISIBLE);
        int[] date = DateUtils.toYmdArray(System.currentTimeMillis());

        // Elements 1 and 2 of the date array and then the weekday name fill the format string in
        // that order.
        binding.tvPlanWeek.setText(getContext().getString(R.string.home_plan_card_task_date, date[1], date[2], weekInfo));
        // The rope check comes first, so a rope plan ignores the AI task flags; the finished flag
        // only switches the label, and the start button shows either way.
        if (homePlansOfToday.isRope()) {
            binding.tvPlanDayType.setText(homePlansOfToday.isRopeIsFinish() ? R.string.home_plan_card_task_finish_rope : R.string.home_plan_card_task_had_rope);
            binding.tvStartToSport.setText(R.string.home_plan_card_task_go);
            loadImage(homePlansOfToday.getRopeTaskImageUrl());

            binding.tvPlanDayType.setVisibility(VISIBLE);
            binding.tvStartToSport.setVisibility(VISIBLE);
        } else if (!homePlansOfToday.isHasAiTask()) {
            binding.tvPlanDayType.setText(R.string.home_plan_card_task_null);
            binding.tvPlanDayType.setVisibility(VISIBLE);
            loadImage(homePlansOfToday.getPlanRestImageUrl());
        } else {
            binding.tvPlanDayType.setText(homePlansOfToday.isAiIsFinish() ? R.string.home_plan_card_task_finish : R.string.home_plan_card_task_had);
            binding.tvStartToSport.setText(R.string.home_plan_card_task_go);
            binding.tvPlanDayType.setVisibility(VISIBLE);
            binding.tvStartToSport.setVisibility(VISIBLE);
            loadImage(homePlansOfToday.getAiTaskImageUrl());
        }
    }

    /**
     * 加载图片
     *
     * @param aiTaskImageUrl 图片地址
     */
    public final void loadImage(String aiTaskImageUrl) {
        Glide.with(getContext())
                .load(aiTaskImageUrl)
                .into(binding.ivTodayPlanBg);
    }

    /**
     * 显示休息的计划卡片
     *
     * @param imageUrl 背景图片
     */
    public void showRestPlan(String imageUrl) {
        hideAll();
        loadImage(imageUrl);
        String weekInfo = DateUtils.weekdayName(System.currentTimeMillis());
        binding.tvPlanWeek.setVisibility(VISIBLE);
        int[] date = DateUtils.toYmdArray(System.currentTimeMillis());
        binding.tvPlanWeek.setText(getContext().getString(R.string.home_plan_card_task_date, date[1], date[2], weekInfo));
        binding.tvPlanDayType.setText(R.string.home_plan_card_task_null);
        binding.tvPlanDayType.setVisibility(VISIBLE);
    }

    public final void hideAll() {
        binding.tvPlanDayType.setVisibility(GONE);
        binding.tvPlanDayStatus.setVisibility(GONE);
        binding.tvStartToSport.setVisibility(GONE);
        binding.tvPlanWeek.setVisibility(GONE);
        binding.ivPlanFinish.setVisibility(GONE);
    }

    public PlanCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBinding(context);
    }

    public PlanCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding(context);
    }

    /**
     * 初始化
     */
    public final void initBinding(Context context) {
        // Passing true attaches the inflated layout to this view as its child, so no separate
        // addView is needed.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.plan_card_layout, this, true);
    }

}
