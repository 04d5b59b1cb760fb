/*
 * Mutable holder for one calendar day of a plan: its date, whether it is a rest day, its planned
 * duration and the sport entries scheduled on it.
 */
package com.welraria.task.bean;

import java.util.List;

public class MyDayInfo {

    private boolean isRestDay;// 是否休息日
    private long date;
    /**
     * Rest days built by the calendar view model leave duration at 0 and the sport list null.
     */
    private int duration;
    private List<MySportInfo> sportInfoList;

    public long getDate() {
        return date;
    }

    public int getDuration() {
        return duration;
    }

    public List<MySportInfo> getSportInfoList() {
        return sportInfoList;
    }

    public boolean isRestDay() {
        return isRestDay;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setRestDay(boolean restDay) {
        isRestDay = restDay;
    }

    public void setSportInfoList(List<MySportInfo> sportInfoList) {
        this.sportInfoList = sportInfoList;
    }
}
