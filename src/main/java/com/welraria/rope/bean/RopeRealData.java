/*
 * Holds one live sample from the rope. CountRopeFragment.ropeRealDataChange copies count, time,
 * calorie and interruptTimes into its running totals, keeps the largest continuous value seen, and
 * ends the session when count reaches the target. It does not read status or speed.
 */
package com.welraria.rope.bean;

public class RopeRealData {

    // 消耗热量
    public int calorie;
    // 状态
    public int status;
    // 本次总数
    public int count;
    // 本次时长
    public int time;
    // 连续
    public int continuous;
    // 速度
    public int speed;
    // 中断次数
    public int interruptTimes;

    public int getCalorie() {
        return calorie;
    }

    public int getContinuous() {
        return continuous;
    }

    /**
     * This count is cumulative for the session, and the fragment displays totalCount minus this
     * value.
     */
    public int getCount() {
        return count;
    }

    public int getInterruptTimes() {
        return interruptTimes;
    }

    public int getSpeed() {
        return speed;
    }

    public int getStatus() {
        return status;
    }

    public int getTime() {
        return time;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public void setContinuous(int continuous) {
        this.continuous = continuous;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setInterruptTimes(int interruptTimes) {
        this.interruptTimes = interruptTimes;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
