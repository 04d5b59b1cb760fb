/*
 * Holds the result of one finished project in a session: calories, exercise time, cover image URL,
 * name, timestamp, an optional count and an optional ExerciseProjectVideo. Plain accessors, no
 * derived values.
 */
package com.welraria.train.response;

import java.io.Serializable;

public class ProjectFinishDetail implements Serializable {
    private int calorie;//卡路里

    private int exerciseTime;//时长

    private String localImgUrl;//封面

    private String name;

    /**
     * Raw long; no unit is fixed by this class.
     */
    private long timestamp;

    /**
     * Boxed Integer, so null can mean no count was recorded, unlike calorie and exerciseTime which
     * read 0; unboxing null throws NullPointerException.
     */
    private Integer skipTime;//次数
    /**
     * Null until setExerciseProjectVideo runs, so callers check it before use.
     */
    private ExerciseProjectVideo exerciseProjectVideo;//录像对象

    public int getCalorie() {
        return calorie;
    }

    public ExerciseProjectVideo getExerciseProjectVideo() {
        return exerciseProjectVideo;
    }

    public int getExerciseTime() {
        return exerciseTime;
    }

    public String getLocalImgUrl() {
        return localImgUrl;
    }

    public String getName() {
        return name;
    }

    public Integer getSkipTime() {
        return skipTime;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public void setExerciseProjectVideo(ExerciseProjectVideo exerciseProjectVideo) {
        this.exerciseProjectVideo = exerciseProjectVideo;
    }

    public void setExerciseTime(int exerciseTime) {
        this.exerciseTime = exerciseTime;
    }

    public void setLocalImgUrl(String localImgUrl) {
        this.localImgUrl = localImgUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSkipTime(Integer skipTime) {
        this.skipTime = skipTime;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
