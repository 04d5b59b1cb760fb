/*
 * Carries the result of one AI-scored exercise record: who exercised and when, how long, calories
 * burned, an overall quality score against a full score, a rating, and a per-project breakdown in
 * the nested ProjectsDTO list. Every field is written and read through plain accessors with no
 * checks. Nothing ties itemCount to the size of projects, or qualityScore to fullScore, so whoever
 * fills the object keeps them consistent. Primitive fields read 0 until set, while fullScore, the
 * String fields and the list stay null.
 */
package com.welraria.train.response;

import java.io.Serializable;
import java.util.List;

public class GetSportRecordInfoAIResult implements Serializable {
    private String avatar;                  //头像
    private int calorie;                    //热量消耗(单位:卡路里)
    private long exerciseDate;              //运动日期 时间戳
    private String exerciseRecordId;        //运动记录id
    private String norberioId;             //运动者id
    private String norberioName;           //运动者名称
    /**
     * Boxed Double, so null means no total was given, unlike qualityScore which reads 0.0 when
     * unset; unboxing a null here, as in qualityScore / getFullScore(), throws
     * NullPointerException.
     */
    private Double fullScore;               //项目总分
    /**
     * Not counted from projects; a list of 3 entries with itemCount left unset still reports 0.
     */
    private int itemCount ;                 //项目总数
    private int keepTime;                   //运动总时间(单位:秒)
    /**
     * Null until setProjects runs; only the reference is stored, so later changes the caller makes
     * to that list show through getProjects.
     */
    private List<ProjectsDTO> projects;     //项目列表
    private double qualityScore;            //总体得分
    private String rating;                  //评级

    public String getAvatar() {
        return avatar;
    }

    public int getCalorie() {
        return calorie;
    }

    public long getExerciseDate() {
        return exerciseDate;
    }

    public String getExerciseRecordId() {
        return exerciseRecordId;
    }

    public String getNorberioId() {
        return norberioId;
    }

    public String getNorberioName() {
        return norberioName;
    }

    public Double getFullScore() {
        return fullScore;
    }

    public int getItemCount() {
        return itemCount;
    }

    public int getKeepTime() {
        return keepTime;
    }

    public List<ProjectsDTO> getProjects() {
        return projects;
    }

    public double getQualityScore() {
        return qualityScore;
    }

    public String getRating() {
        return rating;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public void setExerciseDate(long exerciseDate) {
        this.exerciseDate = exerciseDate;
    }

    public void setExerciseRecordId(String exerciseRecordId) {
        this.exerciseRecordId = exerciseRecordId;
    }

    public void setNorberioId(String norberioId) {
        this.norberioId = norberioId;
    }

    public void setNorberioName(String norberioName) {
        this.norberioName = norberioName;
    }

    public void setFullScore(Double fullScore) {
        this.fullScore = fullScore;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setKeepTime(int keepTime) {
        this.keepTime = keepTime;
    }

    public void setProjects(List<ProjectsDTO> projects) {
        this.projects = projects;
    }

    public void setQualityScore(double qualityScore) {
        this.qualityScore = qualityScore;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    /**
     * One entry of the projects list; being static, it is built without an outer result instance,
     * and its fields start at null or 0.
     */
    public static class ProjectsDTO {
        private String code;              //项目code
        private int count;                //项目数量
        private String name;              //项目名称
        private double score;             //项目质量评估得分
        public String getCode() {
            return code;
        }

        public int getCount() {
            return count;
        }

        public String getName() {
            return name;
        }

        public double getScore() {
            return score;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setScore(double score) {
            this.score = score;
        }
    }
}
