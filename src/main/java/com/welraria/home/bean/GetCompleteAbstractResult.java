/*
 * Holds a plan-progress summary: whether a plan exists, its id, the current day out of a total day
 * count, per-day and overall finished flags, a report id and a start date.
 */
package com.welraria.home.bean;

public class GetCompleteAbstractResult {

    /**
     * The number and flag fields are primitives, so an unset field reads as 0 or false and cannot
     * be told apart from a real 0 or false; only the two id strings can be null.
     */
    private int allDay;
    private String customPlanId;
    private int day;
    private boolean dayFinished;
    private boolean finished;
    private boolean hasPlan;
    private String reportId;
    private long startDate;

    public int getAllDay() {
        return allDay;
    }

    public String getCustomPlanId() {
        return customPlanId;
    }

    public int getDay() {
        return day;
    }

    public String getReportId() {
        return reportId;
    }

    public long getStartDate() {
        return startDate;
    }

    public boolean isDayFinished() {
        return dayFinished;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isHasPlan() {
        return hasPlan;
    }

    public void setAllDay(int allDay) {
        this.allDay = allDay;
    }

    public void setCustomPlanId(String customPlanId) {
        this.customPlanId = customPlanId;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDayFinished(boolean dayFinished) {
        this.dayFinished = dayFinished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setHasPlan(boolean hasPlan) {
        this.hasPlan = hasPlan;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }
}
