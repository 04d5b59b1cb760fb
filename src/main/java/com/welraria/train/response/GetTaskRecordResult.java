/*
 * Describes one task's record: the task id, the selected plan record id of the norberio, and a
 * list of TaskFinishStatus entries. Each entry holds a date, an exercise date, the linked exercise
 * record id, a finished flag and a mode string, and the MODE_ constants name the four mode codes
 * that string can be compared against.
 */
package com.welraria.train.response;

import java.io.Serializable;
import java.util.List;

public class GetTaskRecordResult implements Serializable {
    /**
     * Null until set; the list reference is kept as passed.
     */
    private List<TaskFinishStatus> dayOfSemesterTaskFinishStatuses;
    private String norberioSelectedPlanRecordId;
    private String taskId;

    public List<TaskFinishStatus> getDayOfSemesterTaskFinishStatuses() {
        return dayOfSemesterTaskFinishStatuses;
    }

    public String getNorberioSelectedPlanRecordId() {
        return norberioSelectedPlanRecordId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setDayOfSemesterTaskFinishStatuses(List<TaskFinishStatus> dayOfSemesterTaskFinishStatuses) {
        this.dayOfSemesterTaskFinishStatuses = dayOfSemesterTaskFinishStatuses;
    }

    public void setNorberioSelectedPlanRecordId(String norberioSelectedPlanRecordId) {
        this.norberioSelectedPlanRecordId = norberioSelectedPlanRecordId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Static nested type, so entries are created without an outer GetTaskRecordResult.
     */
    public static class TaskFinishStatus {
        public final static String MODE_VIDEO = "VIDEOMODE"; // 录像模式
        public final static String MODE_AI = "AIMODE"; // Ai模式
        public final static String MODE_LEAGUE = "LEAGUE"; //赛事模式 作业模式
        public final static String MODE_CLOCK = "CLOCKIN"; //教师点赞模式

        /**
         * date and exerciseDate are separate longs that nothing here links; an entry whose
         * exerciseDate was never set reads 0.
         */
        private long date;
        private long exerciseDate;
        private String exerciseRecordId;
        /**
         * Primitive boolean, so an entry never set reads false; unlike DayOfTaskFinishStatesDTO
         * there is no null state.
         */
        private boolean finished;
        /**
         * A free String not checked against the MODE_ constants; comparing as
         * MODE_AI.equals(status.getMode()) also copes with a null mode.
         */
        private String mode;

        public long  getDate() {
            return date;
        }

        public long getExerciseDate() {
            return exerciseDate;
        }

        public String getExerciseRecordId() {
            return exerciseRecordId;
        }

        public String getMode() {
            return mode;
        }

        public boolean isFinished() {
            return finished;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public void setExerciseDate(long exerciseDate) {
            this.exerciseDate = exerciseDate;
        }

        public void setExerciseRecordId(String exerciseRecordId) {
            this.exerciseRecordId = exerciseRecordId;
        }

        public void setFinished(boolean finished) {
            this.finished = finished;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }
    }
}
