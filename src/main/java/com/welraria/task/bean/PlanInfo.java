/*
 * Plan detail as returned by the plan-detail request: name, id, an id that the calendar view model
 * copies into userId, the total week count and the flat list of scheduled days.
 */
package com.welraria.task.bean;

import java.util.List;

public class PlanInfo {

    private String name;
    private String id;
    private String norberioId;
    private int weeks; // 课表总共多少周
    /**
     * The calendar view model expects each week's days to sit next to each other and derives the
     * calendar start from the first entry.
     */
    private List<PlanOfDay> dayCustomPlans;

    public List<PlanOfDay> getDayCustomPlans() {
        return dayCustomPlans;
    }

    public String getNorberioId() {
        return norberioId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getWeeks() {
        return weeks;
    }

    public void setDayCustomPlans(List<PlanOfDay> dayCustomPlans) {
        this.dayCustomPlans = dayCustomPlans;
    }

    public void setNorberioId(String norberioId) {
        this.norberioId = norberioId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWeeks(int weeks) {
        this.weeks = weeks;
    }
}
