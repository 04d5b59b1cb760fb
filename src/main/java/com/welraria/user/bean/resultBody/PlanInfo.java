/*
 * Describes the plan a sports record belongs to: names, type strings, identifiers, progress
 * counters and a target date, nested in SportsRecords as planInfo. Every field is read and written
 * directly through its accessor pair. Four getters declare Object as their return type although
 * the fields are Strings, so callers must cast to use String methods.
 */
package com.welraria.user.bean.resultBody;

import java.io.Serializable;

public class PlanInfo implements Serializable {

    /**
     * dayOfPlanName : /aaa/bbb/ccc/ave
     * difficultyLevel : 初级计划，高级计划
     * domainTaskId : 2436563
     * exercisePlanType : d35
     * exerciseTypeOfPlan : 运动处方类型
     * norberioSelectedPlanRecordId : 运动处方类型
     * planCompletedDay : 1
     * planTotalDay : 30
     * redo : false
     * targetDate : 1548854400000
     * taskSex : 1
     * week : 3
     */
    private String  dayOfPlanName;
    /**
     * The sample stores several levels joined in one string; nothing here splits them.
     */
    private String  difficultyLevel;
    private String  domainTaskId;
    private String  exercisePlanType;
    private String  exerciseTypeOfPlan;
    private String  norberioSelectedPlanRecordId;
    /**
     * Progress is planCompletedDay out of planTotalDay, for example 1 of 30 in the sample. Both
     * default to 0, so any ratio computed from them must guard against a zero total.
     */
    private int     planCompletedDay;
    private int     planTotalDay;
    private boolean redo;
    /**
     * Boxed, so an absent value stays null. The sample's thirteen-digit value differs in length
     * from the ten-digit time values in SportsRecords, and no unit conversion happens here.
     */
    private Long    targetDate;
    private int     taskSex;
    private int     week;

    public String getDayOfPlanName() {
        return dayOfPlanName;
    }

    public void setDayOfPlanName(String dayOfPlanName) {
        this.dayOfPlanName = dayOfPlanName;
    }

    /**
     * Returns the String field typed as Object, so a cast or toString() is needed for String
     * operations; calling toString() on a null result throws.
     */
    public Object getDifficultyLevel() {
        return difficultyLevel;
    }

    public void setDifficultyLevel(String difficultyLevel) {
        this.difficultyLevel = difficultyLevel;
    }

    public String getDomainTaskId() {
        return domainTaskId;
    }

    public void setDomainTaskId(String domainTaskId) {
        this.domainTaskId = domainTaskId;
    }

    public Object getExercisePlanType() {
        return exercisePlanType;
    }

    public void setExercisePlanType(String exercisePlanType) {
        this.exercisePlanType = exercisePlanType;
    }

    public Object getExerciseTypeOfPlan() {
        return exerciseTypeOfPlan;
    }

    public void setExerciseTypeOfPlan(String exerciseTypeOfPlan) {
        this.exerciseTypeOfPlan = exerciseTypeOfPlan;
    }

    public Object getNorberioSelectedPlanRecordId() {
        return norberioSelectedPlanRecordId;
    }

    public void setNorberioSelectedPlanRecordId(String norberioSelectedPlanRecordId) {
        this.norberioSelectedPlanRecordId = norberioSelectedPlanRecordId;
    }

    public int getPlanCompletedDay() {
        return planCompletedDay;
    }

    public void setPlanCompletedDay(int planCompletedDay) {
        this.planCompletedDay = planCompletedDay;
    }

    public int getPlanTotalDay() {
        return planTotalDay;
    }

    public void setPlanTotalDay(int planTotalDay) {
        this.planTotalDay = planTotalDay;
    }

    public boolean isRedo() {
        return redo;
    }

    public void setRedo(boolean redo) {
        this.redo = redo;
    }

    public Long getTargetDate() {
        return targetDate;
    }

    public void setTargetDate(Long targetDate) {
        this.targetDate = targetDate;
    }

    public int getTaskSex() {
        return taskSex;
    }

    public void setTaskSex(int taskSex) {
        this.taskSex = taskSex;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }
}
