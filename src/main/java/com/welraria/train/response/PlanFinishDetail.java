/*
 * Describes a plan's progress: plan and task ids, title and subtitle, start, end and target dates,
 * completed and total day counts, a week number and a sex code. Accessors store and return values
 * as given with no checks.
 */
package com.welraria.train.response;

import java.io.Serializable;

public class PlanFinishDetail implements Serializable {
    private long endDate;
    /**
     * planCompletedDay and planTotalDay are separate ints; with integer division 3 of 10 days
     * gives 0, so cast to double first to get 0.3, and a planTotalDay of 0 makes int division
     * throw ArithmeticException.
     */
    private int planCompletedDay;
    private String planId;
    private int planTotalDay;
    private int sex;
    private long startDate;
    private String subTitle;
    /**
     * Boxed Long while startDate and endDate are primitive, so only this date can be null;
     * unboxing it when unset throws NullPointerException.
     */
    private Long targetDate;
    private String taskId;
    private String title;
    private int week;

    public long getEndDate() {
        return endDate;
    }

    public int getPlanCompletedDay() {
        return planCompletedDay;
    }

    public String getPlanId() {
        return planId;
    }

    public int getPlanTotalDay() {
        return planTotalDay;
    }

    public int getSex() {
        return sex;
    }

    public long getStartDate() {
        return startDate;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public Long getTargetDate() {
        return targetDate;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTitle() {
        return title;
    }

    public int getWeek() {
        return week;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setPlanCompletedDay(int planCompletedDay) {
        this.planCompletedDay = planCompletedDay;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setPlanTotalDay(int planTotalDay) {
        this.planTotalDay = planTotalDay;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTargetDate(Long targetDate) {
        this.targetDate = targetDate;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWeek(int week) {
        this.week = week;
    }
}
