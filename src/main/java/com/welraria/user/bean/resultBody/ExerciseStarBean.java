/*
 * Holds one highlighted exercise result (a date, a title and two scores), nested inside
 * PersonalStatisticsResult as its exerciseStar.
 */
package com.welraria.user.bean.resultBody;

import java.io.Serializable;

public class ExerciseStarBean implements Serializable {
    private long    date;
    /**
     * Boxed, so it can be null, while qualityScore defaults to 0.0; unboxing a null here throws
     * NullPointerException.
     */
    private Double  fullScore;
    private double  qualityScore;
    private String  title;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public Double getFullScore() {
        return fullScore;
    }

    public void setFullScore(Double fullScore) {
        this.fullScore = fullScore;
    }

    public double getQualityScore() {
        return qualityScore;
    }

    public void setQualityScore(double qualityScore) {
        this.qualityScore = qualityScore;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
