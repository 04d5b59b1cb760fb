/*
 * Serializable result of one plan day: record id, day name, complete and skip counts, a mode
 * string, two scores and two dates. The boxed fields come back as stored, null included, except
 * targetDate, whose getter turns null into 0L.
 */
package com.welraria.data.bean;

import java.io.Serializable;

public class DayOfExercisePlanResult implements Serializable {
    private String exerciseRecordId;
    private String dayOfPlanName;
    private int completeCount;
    private int skipCount;
    private String mode;
    /**
     * Boxed, so getFullScore can return null, and unboxing that into a double throws
     * NullPointerException.
     */
    private Double fullScore;
    private Double qualityScore;
    /**
     * Unlike targetDate, getExerciseDate hands back the Long itself, null included.
     */
    private Long exerciseDate;
    private Long targetDate;
    /**
     * Values mode may be compared with; setMode stores any string without checking it against
     * these.
     */
    public static final String AI_MODE = "AIMODE";
    public static final String CLOCKIN_MODE = "CLOCKIN";
    public static final String LEAGUE_MODE = "LEAGUE";
    public static final String VIDEO_MODE = "VIDEOMODE";

    public int getCompleteCount() {
        return completeCount;
    }

    public String getDayOfPlanName() {
        return dayOfPlanName;
    }

    public Long getExerciseDate() {
        return exerciseDate;
    }

    public String getExerciseRecordId() {
        return exerciseRecordId;
    }

    public Double getFullScore() {
        return fullScore;
    }

    public String getMode() {
        return mode;
    }

    public Double getQualityScore() {
        return qualityScore;
    }

    public int getSkipCount() {
        return skipCount;
    }

    public long getTargetDate() {
        // Returns 0L instead of throwing on unboxing; for example an unset targetDate reads as 0.
        return targetDate == null ? 0L : targetDate;
    }

    public void setCompleteCount(int completeCount) {
        this.completeCount = completeCount;
    }

    public void setDayOfPlanName(String dayOfPlanName) {
        this.dayOfPlanName = dayOfPlanName;
    }

    public void setExerciseDate(Long exerciseDate) {
        this.exerciseDate = exerciseDate;
    }

    public void setExerciseRecordId(String exerciseRecordId) {
        this.exerciseRecordId = exerciseRecordId;
    }

    public void setFullScore(Double fullScore) {
        this.fullScore = fullScore;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setQualityScore(Double qualityScore) {
        this.qualityScore = qualityScore;
    }

    public void setSkipCount(int skipCount) {
        this.skipCount = skipCount;
    }

    public void setTargetDate(Long targetDate) {
        this.targetDate = targetDate;
    }
}
