/*
 * Carries one day's task: a DayOfExercisePlanResult, a DayPlan, a task id, and exerciseDay.
 * exerciseDay is a boxed Boolean, so it can be null as well as true or false.
 */
package com.welraria.train.response;

import com.welraria.data.bean.DayOfExercisePlanResult;

import java.io.Serializable;

public class DailyTaskDetail implements Serializable {

    private DayOfExercisePlanResult dayOfExercisePlanResult;
    private DayPlan planDetailOfDay;
    private String taskId;
    private Boolean exerciseDay;

    public DailyTaskDetail() {
    }

    public DayOfExercisePlanResult getDayOfExercisePlanResult() {
        return dayOfExercisePlanResult;
    }

    public Boolean getExerciseDay() {
        return exerciseDay;
    }

    public DayPlan getPlanDetailOfDay() {
        return planDetailOfDay;
    }

    public String getTaskId() {
        return taskId;
    }
}
