/*
 * Holds one entry of a single-project ranking list as a serializable bean whose getters and
 * setters pass values straight through with no checks.
 */
package com.welraria.data.resultBody;

import java.io.Serializable;

public class SingleProjectListRankings implements Serializable {

    /**
     * A long with no unit stated here; left unset it reads 0.
     */
    private long exerciseDate;
    private String recordId;//记录Id
    private String  norberioId; //用户id
    private String  norberioName; //姓名
    private int sex;//性别
    private String rating;//评级
    /**
     * Primitive like sex and highestScore, so a missing value reads 0 rather than null; only the
     * String fields can be null.
     */
    private int pkCount;//获胜次数
    private double highestScore;//成绩
    public long getExerciseDate() {
        return exerciseDate;
    }

    public String getNorberioId() {
        return norberioId;
    }

    public String getNorberioName() {
        return norberioName;
    }

    /**
     * Returns the double exactly as stored; no rounding or formatting is applied here.
     */
    public double getHighestScore() {
        return highestScore;
    }

    public int getPkCount() {
        return pkCount;
    }

    public String getRating() {
        return rating;
    }

    public String getRecordId() {
        return recordId;
    }

    public int getSex() {
        return sex;
    }

    public void setExerciseDate(long exerciseDate) {
        this.exerciseDate = exerciseDate;
    }

    public void setNorberioId(String norberioId) {
        this.norberioId = norberioId;
    }

    public void setNorberioName(String norberioName) {
        this.norberioName = norberioName;
    }

    public void setHighestScore(double highestScore) {
        this.highestScore = highestScore;
    }

    public void setPkCount(int pkCount) {
        this.pkCount = pkCount;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
