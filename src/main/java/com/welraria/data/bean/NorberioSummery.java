package com.welraria.data.bean;

import java.io.Serializable;

/**
 * Totals for one norberio. All values are ints, so an unset total reads as 0.
 */
public final class NorberioSummery implements Serializable {

    /**
     * 总天数
     */
    private int dayCount;
    /**
     * 总卡路里
     */
    private int calorie;
    private int keepTimes;

    public int getCalorie() {
        return calorie;
    }

    public int getDayCount() {
        return dayCount;
    }

    public int getKeepTimes() {
        return keepTimes;
    }



    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public void setKeepTimes(int keepTimes) {
        this.keepTimes = keepTimes;
    }
}
