/*
 * Describes one exercise record: times, calorie, scores, rating, mode, a list of project names and
 * an optional nested PlanInfo. Lists of these appear in CalendarRecordsOfOneDay and in
 * CalendarAbstract.PayloadOfToday. Field names follow the sample in the class comment, including
 * endTme. The accessors store and return references with no checks.
 */
package com.welraria.user.bean.resultBody;

import java.io.Serializable;
import java.util.List;

public class SportsRecords implements Serializable {
    /**
     * calorie : 100
     * endTme : 1585721869
     * fullScore : 90
     * id : 15602
     * image : http://...
     * mode : 进行
     * planInfo : {"dayOfPlanName":"/aaa/bbb/ccc/ave","difficultyLevel":"初级计划,高级计划","domainTaskId":"2436563","exercisePlanType":"d35","exerciseTypeOfPlan":"运动处方类型","norberioSelectedPlanRecordId":"运动处方类型","planCompletedDay":1,"planTotalDay":30,"redo":false,"targetDate":1548854400000,"taskSex":1,"week":3}
     * projects : ["跳绳","立定跳远"]
     * rating : A
     * restTime : 1585721869
     * score : 100
     * sportType : 1
     * startTime : 1586219669
     * title : 成绩
     */
    private int         calorie;
    private long        endTme;
    /**
     * Boxed and possibly null, unlike score, which is a primitive defaulting to 0.0. Code
     * comparing score with fullScore must check fullScore for null first.
     */
    private Double      fullScore;
    /**
     * The field is a String while the sample shows a numeric id, so ids compare by text and need
     * equals rather than ==.
     */
    private String      id;
    private String      image;
    private String      mode;
    /**
     * Null when the record has no plan; callers should read its getters only after a null check.
     */
    private PlanInfo    planInfo;
    private String      rating;
    private long        restTime;
    private double      score;//考试分
    private int         sportType;
    private long        startTime;
    private String      title;
    /**
     * Element order and count come from whoever sets the list; the sample shows two names.
     */
    private List<String> projects;

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public long getEndTme() {
        return endTme;
    }

    public void setEndTme(long endTme) {
        this.endTme = endTme;
    }

    public Double getFullScore() {
        return fullScore;
    }

    public void setFullScore(Double fullScore) {
        this.fullScore = fullScore;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public PlanInfo getPlanInfo() {
        return planInfo;
    }

    public void setPlanInfo(PlanInfo planInfo) {
        this.planInfo = planInfo;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    /**
     * Declares Object, so each call boxes the long into a Long, and callers must cast to Long
     * before doing arithmetic.
     */
    public Object getRestTime() {
        return restTime;
    }

    public void setRestTime(long restTime) {
        this.restTime = restTime;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public List<String> getProjects() {
        return projects;
    }

    public void setProjects(List<String> projects) {
        this.projects = projects;
    }
}
