/*
 * Holds a person's exercise statistics: scalar totals, one ExerciseStarBean, a list of
 * PracticeSingleBean counts and a list of StrongestSingleBean scores. Field names follow the keys
 * in the sample in the class comment. The accessors just store and return references, with no
 * copying or checks.
 */
package com.welraria.user.bean.resultBody;

import java.io.Serializable;
import java.util.List;

/**
 * 查询个人运动统计接口返回对象
 */
public class PersonalStatisticsResult implements Serializable {
    /**
     * calorie : 5
     * days : 15
     * exerciseStar : {"date":1586072941103,"fullScore":90,"qualityScore":70,"title":"标识"}
     * exerciseTime : 500
     * mostFrequentlySingles : [{"count":10,"image":"xxx","projectName":"单项名称"},{"count":10,"image":"xxx","projectName":"单项名称"},{"count":10,"image":"xxx","projectName":"单项名称"}]
     * strongestSingle : [{"date":1586072941103,"fullScore":90,"image":"a.png","projectCode":"1","projectName":"a","qualityScore":70},{"date":1586072941103,"fullScore":90,"image":"a.png","projectCode":"1","projectName":"a","qualityScore":70},{"date":1586072941103,"fullScore":90,"image":"a.png","projectCode":"1","projectName":"a","qualityScore":70}]
     */

    private int calorie;
    private int days;
    /**
     * Null until set; reading its boxed fullScore also needs its own null check.
     */
    private ExerciseStarBean exerciseStar;
    private int exerciseTime;
    /**
     * The accessor pair for this field is named getPracticeSingleBeanList and
     * setPracticeSingleBeanList, not after the field. Code matching on property names therefore
     * sees practiceSingleBeanList, while the field name matches the sample's key.
     */
    private List<PracticeSingleBean> mostFrequentlySingles;
    /**
     * The sample shows three entries here and three in mostFrequentlySingles, but no size is
     * enforced.
     */
    private List<StrongestSingleBean> strongestSingle;

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public ExerciseStarBean getExerciseStar() {
        return exerciseStar;
    }

    public void setExerciseStar(ExerciseStarBean exerciseStar) {
        this.exerciseStar = exerciseStar;
    }

    public int getExerciseTime() {
        return exerciseTime;
    }

    public void setExerciseTime(int exerciseTime) {
        this.exerciseTime = exerciseTime;
    }

    public List<PracticeSingleBean> getPracticeSingleBeanList() {
        return mostFrequentlySingles;
    }

    public void setPracticeSingleBeanList(List<PracticeSingleBean> mostFrequentlySingles) {
        this.mostFrequentlySingles = mostFrequentlySingles;
    }

    public List<StrongestSingleBean> getStrongestSingle() {
        return strongestSingle;
    }

    public void setStrongestSingle(List<StrongestSingleBean> strongestSingle) {
        this.strongestSingle = strongestSingle;
    }

}
