/*
 * Carries the task context of a PK: record ids, a task id, week and taskSex, read through getters
 * only; lastScore is an Integer and may be null, while taskSex and week are ints that read as 0
 * when never set.
 */
package com.welraria.pk.bean;

import java.io.Serializable;

public class TaskInfoForPk implements Serializable {
    private String lastExerciseRecordId;
    private String norberioSelectedPlanRecordId;
    private Integer lastScore;
    private String taskId;
    private int taskSex;
    private int week;

    public String getNorberioSelectedPlanRecordId() {
        return norberioSelectedPlanRecordId;
    }

    public String getLastExerciseRecordId() {
        return lastExerciseRecordId;
    }

    public Integer getLastScore() {
        return lastScore;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getTaskSex() {
        return taskSex;
    }

    public int getWeek() {
        return week;
    }
}
