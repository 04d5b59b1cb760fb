/*
 * A ready-made exercise combination with a calorie figure, an estimated time and the list of
 * projects it is made of.
 */
package com.welraria.task.bean;

import java.util.List;

public class SimpleCombination {

    private float calorie;
    private int estimatedTime;
    /**
     * A null or empty list counts as no AI session when the calendar is built.
     */
    private List<SimpleProject> components;

    public float getCalorie() {
        return calorie;
    }

    public List<SimpleProject> getComponents() {
        return components;
    }

    public int getEstimatedTime() {
        return estimatedTime;
    }

    public void setCalorie(float calorie) {
        this.calorie = calorie;
    }

    public void setComponents(List<SimpleProject> components) {
        this.components = components;
    }

    public void setEstimatedTime(int estimatedTime) {
        this.estimatedTime = estimatedTime;
    }
}
