/*
 * Request body of three values: a plan record id, a count and a keep time, with no checks in its
 * setters.
 */
package com.welraria.rope.bean;

// 传给server的跳绳记录
public class UploadRopeRecordByUserBody {
    /**
     * The id starts as null and both ints start at 0 until their setters run.
     */
    private String norberioSelectedPlanRecordId;
    private int count;
    private int ropeKeepTime;

    public int getCount() {
        return count;
    }

    public String getNorberioSelectedPlanRecordId() {
        return norberioSelectedPlanRecordId;
    }

    public int getRopeKeepTime() {
        return ropeKeepTime;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setNorberioSelectedPlanRecordId(String norberioSelectedPlanRecordId) {
        this.norberioSelectedPlanRecordId = norberioSelectedPlanRecordId;
    }

    public void setRopeKeepTime(int ropeKeepTime) {
        this.ropeKeepTime = ropeKeepTime;
    }
}
