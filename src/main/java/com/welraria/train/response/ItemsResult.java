/*
 * Holds the outcome of one exercise item: a count and its count type, time spent, finish and pass
 * rates, a quality score against a full score, the sport id, an image URL and a start time.
 * Accessors only store and return; no field is derived from another.
 */
package com.welraria.train.response;

import java.io.Serializable;

public class ItemsResult implements Serializable {
    /**
     * Stored as given with no check against countType.
     */
    private int count;

    private String countType;

    private int exerciseTime;//秒为单位

    /**
     * finishRate and passedRate are independent values; neither is computed here from count or
     * score.
     */
    private double finishRate;

    /**
     * Boxed, so null stands for no full score while score reads 0.0 when unset; score /
     * getFullScore() unboxes and throws NullPointerException on null.
     */
    private Double fullScore;//项目总分

    private String imageUrl;

    private String name;

    private double passedRate;

    private double score;//项目质量评估得分

    private String sportId;//运动项目ID

    /**
     * Raw long with no unit conversion in this class.
     */
    private long startTime;

    public int getCount() {
        return count;
    }

    public String getCountType() {
        return countType;
    }

    public int getExerciseTime() {
        return exerciseTime;
    }

    public double getFinishRate() {
        return finishRate;
    }

    public Double getFullScore() {
        return fullScore;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public double getPassedRate() {
        return passedRate;
    }

    public double getScore() {
        return score;
    }

    public String getSportId() {
        return sportId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCountType(String countType) {
        this.countType = countType;
    }

    public void setExerciseTime(int exerciseTime) {
        this.exerciseTime = exerciseTime;
    }

    public void setFinishRate(double finishRate) {
        this.finishRate = finishRate;
    }

    public void setFullScore(Double fullScore) {
        this.fullScore = fullScore;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassedRate(double passedRate) {
        this.passedRate = passedRate;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
