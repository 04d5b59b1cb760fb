/*
 * One finished session as it is uploaded. CountRopeFragment.prepareUploadRopeRecord fills every
 * field except isParent from its running totals, then wraps the record in a one-element list
 * inside UploadRopeRecordBody.
 */
package com.welraria.rope.bean;

public class RopeRecord {

    // 消耗热量
    private int calorie;
    // 中断次数
    private int itimes;
    // 最大连跳个数
    private int maxCSkip;
    // 持续时间
    private int time;
    // 开始时间
    private long timeStamp;
    // 总数
    private int total;

    /**
     * Defaults to false, and the fragment never sets it, so its records go out with false.
     */
    private boolean isParent = false;

    public int getCalorie() {
        return calorie;
    }

    public int getItimes() {
        return itimes;
    }

    public int getMaxCSkip() {
        return maxCSkip;
    }

    public int getTime() {
        return time;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getTotal() {
        return total;
    }

    public boolean isParent() {
        return isParent;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public void setItimes(int itimes) {
        this.itimes = itimes;
    }

    public void setMaxCSkip(int maxCSkip) {
        this.maxCSkip = maxCSkip;
    }

    public void setParent(boolean parent) {
        isParent = parent;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * The fragment passes startTime here, which startSport takes from System.currentTimeMillis.
     */
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
