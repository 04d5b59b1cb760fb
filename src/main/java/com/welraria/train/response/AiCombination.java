/*
 * Holds one generated combination: a calorie value as a double, an estimated time as an int, and
 * the list of ExerciseProject items it contains. The empty constructor and plain accessors let it
 * be filled field by field.
 */
package com.welraria.train.response;

import com.welraria.sport.param.ExerciseProject;

import java.util.List;

public class AiCombination {

    private double calorie;
    private int estimatedTime;
    private List<ExerciseProject> project;

    public AiCombination() {
    }

    public double getCalorie() {
        return calorie;
    }

    public int getEstimatedTime() {
        return estimatedTime;
    }

    public List<ExerciseProject> getProject() {
        return project;
    }

    public void setCalorie(double calorie) {
        this.calorie = calorie;
    }

    public void setEstimatedTime(int estimatedTime) {
        this.estimatedTime = estimatedTime;
    }

    public void setProject(List<ExerciseProject> project) {
        this.project = project;
    }
}
