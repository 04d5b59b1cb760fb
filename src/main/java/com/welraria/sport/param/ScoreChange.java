/*
 * Serializable holder for one score entry: a score, a content string, and an interval time and a
 * total time, both in milliseconds, all set through plain setters.
 */
package com.welraria.sport.param;

import java.io.Serializable;

public class ScoreChange implements Serializable {

    private String content;
    private long intervalTimeInMils;
    private double score;
    private long totalTimeInMils;


    public String getContent() {
        return content;
    }

    public long getIntervalTimeInMils() {
        return intervalTimeInMils;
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

    public void setScore(double score) {
        this.score = score;
    }

    public void setTotalTimeInMils(long totalTimeInMils) {
        this.totalTimeInMils = totalTimeInMils;
    }
}
