/*
 * Sums up one exercise record: calories, exercise, keep, pause and rest times, a pause count, a
 * quality score against a full score, feedback text and the record id. No time is derived from
 * another, so exerciseTime, keepTime, pauseTime and restTime need not add up.
 */
package com.welraria.train.response;

import java.io.Serializable;

public class RecordSummary implements Serializable {
    private int calorie;
    private int exerciseTime;
    private String feedBack;
    /**
     * Boxed and may be null; a qualityScore of 45 with a fullScore of 60 gives 45 / 60 = 75
     * percent, but only after a null check, since unboxing null throws NullPointerException.
     */
    private Double fullScore;//运动动作的质量总分
    private int keepTime;
    /**
     * pauseCount and pauseTime are set separately; nothing checks that a count of 0 goes with a
     * time of 0.
     */
    private int pauseCount;
    private int pauseTime;
    private double qualityScore;//运动动作的质量得分
    /**
     * Null until set; not checked against any other record id.
     */
    private String recordId;
    private int restTime;//休息时长

    public int getCalorie() {
        return calorie;
    }

    public int getExerciseTime() {
        return exerciseTime;
    }

    public String getFeedBack() {
        return feedBack;
    }

    public Double getFullScore() {
        return fullScore;
    }

    public int getKeepTime() {
        return keepTime;
    }

    public int getPauseCount() {
        return pauseCount;
    }

    public int getPauseTime() {
        return pauseTime;
    }

    public double getQualityScore() {
        return qualityScore;
    }

    public String getRecordId() {
        return recordId;
    }

    public int getRestTime() {
        return restTime;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public void setExerciseTime(int exerciseTime) {
        this.exerciseTime = exerciseTime;
    }

    public void setFeedBack(String feedBack) {
        this.feedBack = feedBack;
    }

    public void setFullScore(Double fullScore) {
        this.fullScore = fullScore;
    }

    public void setKeepTime(int keepTime) {
        this.keepTime = keepTime;
    }

    public void setPauseCount(int pauseCount) {
        this.pauseCount = pauseCount;
    }

    public void setPauseTime(int pauseTime) {
        this.pauseTime = pauseTime;
    }

    public void setQualityScore(double qualityScore) {
        this.qualityScore = qualityScore;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setRestTime(int restTime) {
        this.restTime = restTime;
    }
}
