/*
 * Pairs one plan week's number with its days; when the calendar view model builds it, the list
 * holds seven days in weekday order 0 to 6.
 */
package com.welraria.task.bean;

import java.util.List;

public class MyWeekInfo {

    private int week;

    private List<MyDayInfo> dayInfoList;

    public List<MyDayInfo> getDayInfoList() {
        return dayInfoList;
    }

    public int getWeek() {
        return week;
    }

    public void setDayInfoList(List<MyDayInfo> dayInfoList) {
        this.dayInfoList = dayInfoList;
    }

    public void setWeek(int week) {
        this.week = week;
    }

}
