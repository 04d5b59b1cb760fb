/*
 * Describes one day's exercise content: a type, an estimated time, taskSex and week groups, a
 * template id, and a list of ExerciseWrapperV1 parts. transExerciseProjects reduces this to the
 * project list of the first part only and falls back to an empty list. ExerciseDayPlan reads the
 * same first part through its own planDetailOfDay.
 */
package com.welraria.train.response;

import com.welraria.base.utils.XUtil;
import com.welraria.sport.param.ExerciseProject;
import com.welraria.sport.param.ExerciseWrapperV1;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Description: 单个天的运动任务详情
 */
public class DayPlan implements Serializable {
    /**
     * 类型
     */
    private int type;
    /**
     * 预估时间
     */
    private Integer estimatedTime;
    /**
     * 性别年纪组
     */
    private Integer taskSex;
    /**
     * 年级
     */
    private Integer week;
    /**
     * 计划ID
     */
    private String combinationTemplateId;
    /**
     * An ordered list of parts. transExerciseProjects reads only index 0, so it ignores any later
     * parts.
     */
    private List<ExerciseWrapperV1> exerciseParts;


    public DayPlan() {
    }

    public String getCombinationTemplateId() {
        return combinationTemplateId;
    }

    public void setCombinationTemplateId(String combinationTemplateId) {
        this.combinationTemplateId = combinationTemplateId;
    }

    /**
     * @return 第一部分练习的项目列表，没有时为空列表
     */
    public List<ExerciseProject> transExerciseProjects(){
        // The non-empty check must come before get(0); an empty list would otherwise throw
        // IndexOutOfBoundsException.
        if(XUtil.isCollectionNotEmpty(exerciseParts)){
            return exerciseParts.get(0).getComponents();
        }
        // Collections.emptyList is immutable, so a caller that adds to the result on this path
        // gets UnsupportedOperationException.
        return Collections.emptyList();
    }

    public Integer getEstimatedTime() {
        return estimatedTime;
    }

    public List<ExerciseWrapperV1> getExerciseParts() {
        return exerciseParts;
    }

    public Integer getTaskSex() {
        return taskSex;
    }

    public int getType() {
        return type;
    }

    public Integer getWeek() {
        return week;
    }

    public void setEstimatedTime(Integer estimatedTime) {
        this.estimatedTime = estimatedTime;
    }

    public void setExerciseParts(List<ExerciseWrapperV1> exerciseParts) {
        this.exerciseParts = exerciseParts;
    }

    public void setTaskSex(Integer taskSex) {
        this.taskSex = taskSex;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWeek(Integer week) {
        this.week = week;
    }
}
