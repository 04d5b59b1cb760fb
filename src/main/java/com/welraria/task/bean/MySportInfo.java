/*
 * Mutable holder for one sport entry on a calendar day, carrying its kind, date, exercise list and
 * completion state, plus the fields used for AI exercise records.
 */
package com.welraria.task.bean;

import java.util.List;

public class MySportInfo {

    private int type;
    private long date;

    /**
     * The calendar view model stores the AI combination's own component list here, the same list
     * object.
     */
    private List<SimpleProject> projectList;

    /**
     * The calendar view model sets 1 when the AI session is finished and 2 otherwise.
     */
    private int state;

    // ai运动时使用
    private boolean aiFinished;
    private String aiRecordId;

    /**
     * The only constructor, so the type must be given up front; the calendar view model passes 0
     * for AI entries.
     */
    public MySportInfo(int type) {
        this.type = type;
    }

    public String getAiRecordId() {
        return aiRecordId;
    }

    public long getDate() {
        return date;
    }

    public List<SimpleProject> getProjectList() {
        return projectList;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public boolean isAiFinished() {
        return aiFinished;
    }

    public void setAiFinished(boolean aiFinished) {
        this.aiFinished = aiFinished;
    }

    public void setAiRecordId(String aiRecordId) {
        this.aiRecordId = aiRecordId;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setProjectList(List<SimpleProject> projectList) {
        this.projectList = projectList;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }
}
