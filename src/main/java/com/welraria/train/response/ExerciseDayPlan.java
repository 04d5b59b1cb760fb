/*
 * Holds one calendar day of a training plan: where the day sits relative to today, the DayPlan
 * detail, a DayOfExercisePlanResult, a type flag, provider name and icon, absence dates, a streak
 * count, and skipped projects. transExerciseProject follows planDetailOfDay to the components of
 * its first exercise part. It checks for a null DayPlan and for an empty part list before
 * indexing.
 */
package com.welraria.train.response;

import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.DayOfExercisePlanResult;
import com.welraria.sport.param.ExerciseProject;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * 每日锻炼计划
 */
public class ExerciseDayPlan implements Serializable {

    /**
     * 日期范围  未来 当天 过去
     */
    private int dateScope;
    /***
     * 当前训练的计划，或者自定练习的内容
     */
    private DayPlan planDetailOfDay;
    private DayOfExercisePlanResult dayOfExercisePlanResult;

    /**
     * Declared beside TYPE_HAS_PLAN, whose value is 1. As an int it defaults to 0 when never set,
     * and 0 does not equal TYPE_HAS_PLAN.
     */
    private int type;

    //-1：过去；0：当天；1：未来
    public static final int DATE_SCOPE_PAST = -1;
    /**
     * An unset dateScope is 0, so a new instance reads as today until setDateScope is called.
     */
    public static final int DATE_SCOPE_TODAY = 0;
    public static final int DATE_SCOPE_FEATURE = 1;

    /**
     * 类型：有计划
     */
    public static final int TYPE_HAS_PLAN = 1;

    private String provider; // 计划提供方
    private String providerIcon; // 提供方图标
    /**
     * Dates held as Long values with no unit fixed here. The list is stored and returned by
     * reference.
     */
    private List<Long> truancyDateList; // 缺勤日期
    /**
     * A plain int, so the streak reads 0 until setCompleteDay is called.
     */
    private int completeDay; // 连击天数
    private List<SkipProjects> skipProjects;

    /**
     * @return 第一部分练习的项目列表，没有时为空列表
     */
    public List<ExerciseProject> transExerciseProject(){
        // planDetailOfDay is checked for null first, so a day with no plan detail returns the
        // empty list instead of throwing. At least one part must then exist before get(0) runs.
        if(null != planDetailOfDay && XUtil.isCollectionNotEmpty(planDetailOfDay.getExerciseParts())){
            return planDetailOfDay.getExerciseParts().get(0).getComponents();
        }
        // The same immutable empty list as in DayPlan, so callers must not add to it.
        return Collections.emptyList();
    }

    public ExerciseDayPlan() {
    }

    public int getDateScope() {
        return dateScope;
    }

    public int getCompleteDay() {
        return completeDay;
    }

    public DayPlan getPlanDetailOfDay() {
        return planDetailOfDay;
    }

    public DayOfExercisePlanResult getDayOfExercisePlanResult() {
        return dayOfExercisePlanResult;
    }

    public String getProvider() {
        return provider;
    }

    public String getProviderIcon() {
        return providerIcon;
    }

    public List<Long> getTruancyDateList() {
        return truancyDateList;
    }

    public List<SkipProjects> getSkipProjects() {
        return skipProjects;
    }

    public int getType() {
        return type;
    }

    public void setCompleteDay(int completeDay) {
        this.completeDay = completeDay;
    }

    public void setDateScope(int dateScope) {
        this.dateScope = dateScope;
    }

    public void setDayOfExercisePlanResult(DayOfExercisePlanResult dayOfExercisePlanResult) {
        this.dayOfExercisePlanResult = dayOfExercisePlanResult;
    }

    public void setPlanDetailOfDay(DayPlan planDetailOfDay) {
        this.planDetailOfDay = planDetailOfDay;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setProviderIcon(String providerIcon) {
        this.providerIcon = providerIcon;
    }

    public void setSkipProjects(List<SkipProjects> skipProjects) {
        this.skipProjects = skipProjects;
    }

    public void setTruancyDateList(List<Long> truancyDateList) {
        this.truancyDateList = truancyDateList;
    }

    public void setType(int type) {
        this.type = type;
    }
}
