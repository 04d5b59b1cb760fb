/*
 * Holds one rope-session summary of six numeric values named after the keys in the class comment,
 * with plain accessors and no derived values. Unlike the other beans in this package, it does not
 * implement Serializable, so passing it through Java serialization throws
 * NotSerializableException.
 */
package com.welraria.user.bean.resultBody;

public class RopeRecord {

    /**
     * calorie : 0
     * itimes : 10
     * maxCSkip : 1
     * time : 0
     * timeStamp : 1586837188566
     * total : 2
     */
    private int calorie;
    private int itimes;
    private int maxCSkip;
    private int time;
    /**
     * Declared long, unlike the int fields, because the sample's thirteen-digit value exceeds the
     * int range.
     */
    private long timeStamp;
    private int total;

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public int getItimes() {
        return itimes;
    }

    public void setItimes(int itimes) {
        this.itimes = itimes;
    }

    public int getMaxCSkip() {
        return maxCSkip;
    }

    public void setMaxCSkip(int maxCSkip) {
        this.maxCSkip = maxCSkip;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
