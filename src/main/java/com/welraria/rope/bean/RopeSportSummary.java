/*
 * Carries five summary values (count, keepTimes, calorie, maxCount and maxDate) as private fields
 * behind getter and setter pairs, with no checks.
 */
package com.welraria.rope.bean;

public class RopeSportSummary {

    private int count;
    private int keepTimes;
    private int calorie;
    private int maxCount;
    /**
     * maxDate is the only long; it and the four ints start at 0 until set.
     */
    private long maxDate;

    public int getCalorie() {
        return calorie;
    }

    public int getCount() {
        return count;
    }

    public int getKeepTimes() {
        return keepTimes;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public long getMaxDate() {
        return maxDate;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setKeepTimes(int keepTimes) {
        this.keepTimes = keepTimes;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setMaxDate(long maxDate) {
        this.maxDate = maxDate;
    }
}
