/*
 * Bundles the data needed before a PK starts: the Recipient, the TaskInfoForPk and a list of
 * Component entries, each pairing a ScoreChange with an ExerciseProject; all of it is read through
 * getters only, and every class here is Serializable.
 */
package com.welraria.pk.bean;

import com.welraria.sport.param.ExerciseProject;
import com.welraria.sport.param.ScoreChange;

import java.io.Serializable;
import java.util.List;

public class PkPrepareResult implements Serializable {
    private Recipient recipient;
    private TaskInfoForPk taskInfoForPk;
    private List<Component> components;

    /**
     * Returns the stored list itself rather than a copy, so a caller's changes to it show up in
     * this object.
     */
    public List<Component> getComponents() {
        return components;
    }

    public Recipient getRecipient() {
        return recipient;
    }

    public TaskInfoForPk getTaskInfoForPk() {
        return taskInfoForPk;
    }

    public static class Component implements Serializable {
        private ScoreChange scoreChange;
        private ExerciseProject project;

        public ExerciseProject getProject() {
            return project;
        }

        public ScoreChange getScoreChange() {
            return scoreChange;
        }
    }
}
