/*
 * Deprecated, serializable holder for a named set of ExerciseProject components with an estimated
 * time kept as text; it only stores and returns what is set.
 */
package com.welraria.sport.param;

import java.io.Serializable;
import java.util.List;

@Deprecated
public final class ExerciseWrapperV1 implements Serializable {

    private String name;
    // 预计完成时间
    private String estimatedTime;

    /**
     * components stays null until setComponents, and the setter keeps the caller's list object
     * itself.
     */
    private List<ExerciseProject> components;

    public ExerciseWrapperV1() {
    }

    public List<ExerciseProject> getComponents() {
        return components;
    }

    public String getEstimatedTime() {
        return estimatedTime;
    }

    public String getName() {
        return name;
    }

    public void setComponents(List<ExerciseProject> components) {
        this.components = components;
    }

    public void setEstimatedTime(String estimatedTime) {
        this.estimatedTime = estimatedTime;
    }

    public void setName(String name) {
        this.name = name;
    }
}
