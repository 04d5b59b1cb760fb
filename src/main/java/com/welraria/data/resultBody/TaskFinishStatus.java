/*
 * Carries the finish state of a task as a plain mutable bean; every accessor stores or returns a
 * field unchanged.
 */
package com.welraria.data.resultBody;

public class TaskFinishStatus {

    /**
     * The boolean getters use the is prefix, so under JavaBeans naming these properties read as
     * aiIsFinish and hasAiTask.
     */
    private boolean aiIsFinish;
    /**
     * Whether these indexes start at 0 or 1 is not set here; left unset, both read 0.
     */
    private int currentDayIndex;
    private int currentWeekIndex;
    /**
     * A long with no unit given here; an unset date reads 0.
     */
    private long date;
    private String domainTaskId;
    private boolean hasAiTask;
    private String planImageUrl;
    /**
     * Null until set, like the other String fields, while sex below reads 0 when unset.
     */
    private String selectedRecordId;
    private int sex;

    public int getCurrentDayIndex() {
        return currentDayIndex;
    }

    public int getCurrentWeekIndex() {
        return currentWeekIndex;
    }

    public long getDate() {
        return date;
    }

    public String getDomainTaskId() {
        return domainTaskId;
    }

    public String getPlanImageUrl() {
        return planImageUrl;
    }

    public String getSelectedRecordId() {
        return selectedRecordId;
    }

    public int getSex() {
        return sex;
    }

    public boolean isAiIsFinish() {
        return aiIsFinish;
    }

    public boolean isHasAiTask() {
        return hasAiTask;
    }

    public void setAiIsFinish(boolean aiIsFinish) {
        this.aiIsFinish = aiIsFinish;
    }

    public void setCurrentDayIndex(int currentDayIndex) {
        this.currentDayIndex = currentDayIndex;
    }

    public void setCurrentWeekIndex(int currentWeekIndex) {
        this.currentWeekIndex = currentWeekIndex;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDomainTaskId(String domainTaskId) {
        this.domainTaskId = domainTaskId;
    }

    public void setHasAiTask(boolean hasAiTask) {
        this.hasAiTask = hasAiTask;
    }

    public void setPlanImageUrl(String planImageUrl) {
        this.planImageUrl = planImageUrl;
    }

    public void setSelectedRecordId(String selectedRecordId) {
        this.selectedRecordId = selectedRecordId;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
