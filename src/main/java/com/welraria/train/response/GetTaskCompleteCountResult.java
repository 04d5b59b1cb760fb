/*
 * Holds completion counters for a task, split by app, applet and teacher clock-in, plus a total
 * completeCount and allExerciseDayCount. Two setters, setAllExerciseDayCount and setCompleteCount,
 * return this for chaining, while the other three return void, so a chain has to stop before them.
 */
package com.welraria.train.response;

import java.io.Serializable;

public class GetTaskCompleteCountResult implements Serializable {
    private int appletCompleteCount;
    private int allExerciseDayCount;
    /**
     * Set directly by the caller, not summed from the three per-source counts, so it need not
     * equal their total.
     */
    private int completeCount;
    private int teacherClockInCount;
    private int appCompleteCount;

    public int getAllExerciseDayCount() {
        return allExerciseDayCount;
    }

    public int getAppCompleteCount() {
        return appCompleteCount;
    }

    public int getAppletCompleteCount() {
        return appletCompleteCount;
    }

    public int getCompleteCount() {
        return completeCount;
    }

    public int getTeacherClockInCount() {
        return teacherClockInCount;
    }

    /**
     * Returning this allows new
     * GetTaskCompleteCountResult().setAllExerciseDayCount(3).setCompleteCount(5) in one
     * expression.
     */
    public GetTaskCompleteCountResult setAllExerciseDayCount(int allExerciseDayCount) {
        this.allExerciseDayCount = allExerciseDayCount;
        return this;
    }

    public void setAppCompleteCount(int appCompleteCount) {
        this.appCompleteCount = appCompleteCount;
    }

    public void setAppletCompleteCount(int appletCompleteCount) {
        this.appletCompleteCount = appletCompleteCount;
    }

    public GetTaskCompleteCountResult setCompleteCount(int completeCount) {
        this.completeCount = completeCount;
        return this;
    }

    public void setTeacherClockInCount(int teacherClockInCount) {
        this.teacherClockInCount = teacherClockInCount;
    }
}
