/*
 * Stores one histogram bucket: a start and end time with the calorie and exercise time for that
 * span. PersonalStatisticAbstractResult holds a list of these buckets.
 */
package com.welraria.user.bean.resultBody;

import java.io.Serializable;

public class HistogramData implements Serializable {
    private long    startTime;
    private long    endTime;
    private int     calorie;
    private int     exerciseTime;

    /**
     * This is the only constructor, so every instance needs all four values up front; the setters
     * can change them later. Nothing checks that startTime is not after endTime.
     */
    public HistogramData(long startTime, long endTime, int calorie, int exerciseTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.calorie = calorie;
        this.exerciseTime = exerciseTime;
    }

    public int getCalorie() {
        return calorie;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getExerciseTime() {
        return exerciseTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setExerciseTime(int exerciseTime) {
        this.exerciseTime = exerciseTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
