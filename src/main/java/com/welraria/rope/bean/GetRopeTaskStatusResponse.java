/*
 * Carries a rope task's status in seven private fields, each with a getter and setter: a plan
 * record id, a count, a finish flag and finish time, a keep time, a target and a type. No field is
 * derived from another, and the setters accept any value.
 */
package com.welraria.rope.bean;

public class GetRopeTaskStatusResponse {

    /**
     * The id is the only reference field and stays null until set; the ints and ropeFinishTime
     * start at 0 and ropeFinish at false.
     */
    private String norberioSelectedPlanRecordId;
    private int ropeCount;
    private boolean ropeFinish;
    private long ropeFinishTime;
    private int ropeKeepTime;
    private int ropeTarget;
    private int ropeType;

    public String getNorberioSelectedPlanRecordId() {
        return norberioSelectedPlanRecordId;
    }

    public int getRopeCount() {
        return ropeCount;
    }

    public long getRopeFinishTime() {
        return ropeFinishTime;
    }

    public int getRopeKeepTime() {
        return ropeKeepTime;
    }

    public int getRopeTarget() {
        return ropeTarget;
    }

    public int getRopeType() {
        return ropeType;
    }

    /**
     * The is-prefix getter names the bean property ropeFinish, which matches setRopeFinish.
     */
    public boolean isRopeFinish() {
        return ropeFinish;
    }

    public void setNorberioSelectedPlanRecordId(String norberioSelectedPlanRecordId) {
        this.norberioSelectedPlanRecordId = norberioSelectedPlanRecordId;
    }

    public void setRopeCount(int ropeCount) {
        this.ropeCount = ropeCount;
    }

    public void setRopeFinish(boolean ropeFinish) {
        this.ropeFinish = ropeFinish;
    }

    public void setRopeFinishTime(long ropeFinishTime) {
        this.ropeFinishTime = ropeFinishTime;
    }

    public void setRopeKeepTime(int ropeKeepTime) {
        this.ropeKeepTime = ropeKeepTime;
    }

    public void setRopeTarget(int ropeTarget) {
        this.ropeTarget = ropeTarget;
    }

    public void setRopeType(int ropeType) {
        this.ropeType = ropeType;
    }
}
