/*
 * Holds one skipping session: interruptions, longest continuous run, sport time, start timestamp,
 * calories, total count and an isLast flag. The fields are public and also have getters and
 * setters, so reading a field directly or through its accessor gives the same value.
 */
package com.welraria.rope.bean;

public class RopeHistoryData {

    // 中断次数
    public int interruptTimes;
    // 是否是最后一条
    public boolean isLast;
    // 最多连续
    public int maxContinuous;
    // 运动时长
    public int sportTime;
    // 起始时间
    public long timestamp;
    // 消耗热量
    public int totalCalorie;
    // 本次总数
    public int totalCount;

    public int getInterruptTimes() {
        return interruptTimes;
    }

    public int getMaxContinuous() {
        return maxContinuous;
    }

    public int getSportTime() {
        return sportTime;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getTotalCalorie() {
        return totalCalorie;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setInterruptTimes(int interruptTimes) {
        this.interruptTimes = interruptTimes;
    }

    /**
     * Through isLast() and setLast(), bean tools see a property called last, while the public
     * field keeps the name isLast.
     */
    public void setLast(boolean last) {
        isLast = last;
    }

    public void setMaxContinuous(int maxContinuous) {
        this.maxContinuous = maxContinuous;
    }

    public void setSportTime(int sportTime) {
        this.sportTime = sportTime;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTotalCalorie(int totalCalorie) {
        this.totalCalorie = totalCalorie;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
