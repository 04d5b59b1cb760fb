/*
 * Wraps a list of per-person exercise durations: the outer object only carries the list, and each
 * DTO holds one person's id, name, sex and duration.
 */
package com.welraria.data.resultBody;

import java.io.Serializable;
import java.util.List;

public class StudentsExerciseDuration implements Serializable {

    /**
     * Null until set; the getter returns this same list, so adding to or removing from it changes
     * this object.
     */
    private List<StudentsExerciseDurationDTO> studentsExerciseDuration;

    public List<StudentsExerciseDurationDTO> getStudentsExerciseDuration() {
        return studentsExerciseDuration;
    }

    public void setStudentsExerciseDuration(List<StudentsExerciseDurationDTO> studentsExerciseDuration) {
        this.studentsExerciseDuration = studentsExerciseDuration;
    }

    /**
     * Static nested, so each entry can be made without an outer instance.
     */
    public static class StudentsExerciseDurationDTO {

        /**
         * Primitive int with no unit stated here; an unset duration reads 0.
         */
        private int exerciseDuration;
        private String norberioId;
        private String norberioName;
        private int sex;

        public int getExerciseDuration() {
            return exerciseDuration;
        }

        public String getNorberioId() {
            return norberioId;
        }

        public String getNorberioName() {
            return norberioName;
        }

        public int getSex() {
            return sex;
        }

        public void setExerciseDuration(int exerciseDuration) {
            this.exerciseDuration = exerciseDuration;
        }

        public void setNorberioId(String norberioId) {
            this.norberioId = norberioId;
        }

        public void setNorberioName(String norberioName) {
            this.norberioName = norberioName;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }
    }
}
