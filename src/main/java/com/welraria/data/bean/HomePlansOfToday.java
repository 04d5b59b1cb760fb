/*
 * Deprecated Serializable bean describing today's plan state: current week and day indexes, a task
 * id, presence and finish flags for an AI task and a rope task, image URLs for each task and for
 * rest, a selected record id and a sex value. All accessors are plain reads and writes with no
 * checks. Two fields, skipProjectCount and replenishWhichDate, are marked deprecated along with
 * their getters.
 */
package com.welraria.data.bean;

import java.io.Serializable;

@Deprecated
public class HomePlansOfToday implements Serializable {
    /**
     * Both indexes are stored as given and read 0 when unset; nothing here says whether they start
     * at 0 or 1.
     */
    private int currentDayIndex;
    private int currentWeekIndex;
    private String domainTaskId;
    /**
     * hasAiTask and aiIsFinish are set independently, so nothing here ties a finish flag to its
     * matching has-task flag.
     */
    private boolean hasAiTask;
    private boolean hasRopeTask;
    private String aiTaskImageUrl;
    private boolean aiIsFinish;
    private boolean ropeIsFinish;
    private String ropeTaskImageUrl;
    private String planRestImageUrl;
    /**
     * The explicit false is the same as Java's default for a boolean field.
     */
    private boolean isRope = false;
    private String selectedRecordId;
    private int sex;
    @Deprecated
    private int skipProjectCount;
    @Deprecated
    private long replenishWhichDate;

    public String getAiTaskImageUrl() {
        return aiTaskImageUrl;
    }

    public int getCurrentDayIndex() {
        return currentDayIndex;
    }

    public int getCurrentWeekIndex() {
        return currentWeekIndex;
    }

    public String getDomainTaskId() {
        return domainTaskId;
    }

    public String getPlanRestImageUrl() {
        return planRestImageUrl;
    }

    @Deprecated
    public long getReplenishWhichDate() {
        return replenishWhichDate;
    }

    public String getRopeTaskImageUrl() {
        return ropeTaskImageUrl;
    }

    public String getSelectedRecordId() {
        return selectedRecordId;
    }

    public int getSex() {
        return sex;
    }

    @Deprecated
    public int getSkipProjectCount() {
        return skipProjectCount;
    }

    /**
     * The getter name keeps the field's own "is" prefix after another one, so bean tools see the
     * property as aiIsFinish.
     */
    public boolean isAiIsFinish() {
        return aiIsFinish;
    }

    public boolean isHasAiTask() {
        return hasAiTask;
    }

    public boolean isHasRopeTask() {
        return hasRopeTask;
    }

    /**
     * Reads the isRope field, a flag separate from hasRopeTask and ropeIsFinish.
     */
    public boolean isRope() {
        return isRope;
    }

    public boolean isRopeIsFinish() {
        return ropeIsFinish;
    }

    public void setAiIsFinish(boolean aiIsFinish) {
        this.aiIsFinish = aiIsFinish;
    }

    public void setAiTaskImageUrl(String aiTaskImageUrl) {
        this.aiTaskImageUrl = aiTaskImageUrl;
    }

    public void setCurrentDayIndex(int currentDayIndex) {
        this.currentDayIndex = currentDayIndex;
    }

    public void setCurrentWeekIndex(int currentWeekIndex) {
        this.currentWeekIndex = currentWeekIndex;
    }

    public void setDomainTaskId(String domainTaskId) {
        this.domainTaskId = domainTaskId;
    }

    public void setHasAiTask(boolean hasAiTask) {
        this.hasAiTask = hasAiTask;
    }

    public void setHasRopeTask(boolean hasRopeTask) {
        this.hasRopeTask = hasRopeTask;
    }

    public void setPlanRestImageUrl(String planRestImageUrl) {
        this.planRestImageUrl = planRestImageUrl;
    }

    public void setReplenishWhichDate(long replenishWhichDate) {
        this.replenishWhichDate = replenishWhichDate;
    }

    public void setRope(boolean rope) {
        isRope = rope;
    }

    public void setRopeIsFinish(boolean ropeIsFinish) {
        this.ropeIsFinish = ropeIsFinish;
    }

    public void setRopeTaskImageUrl(String ropeTaskImageUrl) {
        this.ropeTaskImageUrl = ropeTaskImageUrl;
    }

    public void setSelectedRecordId(String selectedRecordId) {
        this.selectedRecordId = selectedRecordId;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSkipProjectCount(int skipProjectCount) {
        this.skipProjectCount = skipProjectCount;
    }
}
