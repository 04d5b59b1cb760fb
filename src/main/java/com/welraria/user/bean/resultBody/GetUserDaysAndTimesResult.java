/*
 * Carries three integer totals (day count, keep times and calorie) that match the keys in the
 * class comment. All three are primitives, so an unset value reads as 0 rather than null.
 */
package com.welraria.user.bean.resultBody;

import java.io.Serializable;

/**
 * "dayCount": 24,
 * "keepTimes": 30,
 * "calorie": 999
 */
public class GetUserDaysAndTimesResult implements Serializable {
    private int dayCount;
    private int keepTimes;
    private int calorie;

    public int getDayCount() {
        return dayCount;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public int getKeepTimes() {
        return keepTimes;
    }

    public void setKeepTimes(int keepTimes) {
        this.keepTimes = keepTimes;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }
}
