package com.welraria.task.bean;

import java.util.List;

/**
 * A custom plan laid out for the calendar: the plan's id, name and owner, and its weeks of seven
 * days each (built by PlanCalendarViewModel.convertToMyPlan).
 */
public class MyPlanInfo {

    private String id;
    private String name;
    private String userId;

    private List<MyWeekInfo> weekInfoList;

    public List<MyWeekInfo> getWeekInfoList() {
        return weekInfoList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWeekInfoList(List<MyWeekInfo> weekInfoList) {
        this.weekInfoList = weekInfoList;
    }
}
