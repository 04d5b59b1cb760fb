/*
 * A plain serializable holder for one scoring checkpoint: a score, a met value, a content string
 * and two millisecond durations, interval and total. Its accessors set and read these values.
 * SportMaster fills one per master score point, copying met from the matching project.
 */
package com.welraria.sport.impl.record;

import java.io.Serializable;

public class ScoreChange implements Serializable {
    public static final int DEFAULT_INTERVAL = 500;
    private double score;
    private long met;
    private String content;
    private long intervalTimeInMils;
    private long totalTimeInMils;

    public String getContent() {
        return content;
    }

    public long getIntervalTimeInMils() {
        return intervalTimeInMils;
    }

    public long getMet() {
        return met;
    }

    public double getScore() {
        return score;
    }

    public long getTotalTimeInMils() {
        return totalTimeInMils;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIntervalTimeInMils(long intervalTimeInMils) {
        this.intervalTimeInMils = intervalTimeInMils;
    }

    public void setMet(long met) {
        this.met = met;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setTotalTimeInMils(long totalTimeInMils) {
        this.totalTimeInMils = totalTimeInMils;
    }
}
