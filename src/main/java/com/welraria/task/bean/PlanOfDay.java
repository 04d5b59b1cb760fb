/*
 * One scheduled day of a plan, placed by date, week and weekday, with its estimated time, score,
 * rating and an optional AI exercise combination with its completion state.
 */
package com.welraria.task.bean;

public class PlanOfDay {

    /**
     * The calendar view model treats this as milliseconds, offsetting it by 86,400,000 per day.
     */
    private long date;
    private double score;
    private String rating;
    /**
     * Copied into the calendar day's duration.
     */
    private int estimatedTime;
    /**
     * Rest-day dates add week × 7 days to the start of the first entry's week, so week 0 maps onto
     * that first week.
     */
    private int week; // 第几周
    private int dayOfWeek; // 周几 0-6
    /**
     * Only a non-null combination with a non-empty component list produces a sport entry on the
     * calendar.
     */
    private SimpleCombination aiCombination;
    private boolean aiFinished;
    private String aiRecordId;

    public SimpleCombination getAiCombination() {
        return aiCombination;
    }

    public String getAiRecordId() {
        return aiRecordId;
    }

    public long getDate() {
        return date;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public int getEstimatedTime() {
        return estimatedTime;
    }

    public String getRating() {
        return rating;
    }

    public double getScore() {
        return score;
    }

    public int getWeek() {
        return week;
    }

    public boolean isAiFinished() {
        return aiFinished;
    }

    public void setAiCombination(SimpleCombination aiCombination) {
        this.aiCombination = aiCombination;
    }

    public void setAiFinished(boolean aiFinished) {
        this.aiFinished = aiFinished;
    }

    public void setAiRecordId(String aiRecordId) {
        this.aiRecordId = aiRecordId;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setEstimatedTime(int estimatedTime) {
        this.estimatedTime = estimatedTime;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setWeek(int week) {
        this.week = week;
    }
}
