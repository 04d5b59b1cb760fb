/*
 * Holds the summary of one finished workout session: start and end times, completed and skipped
 * counts, a finish rate, plan and day labels, and nested objects for plan progress, per-project
 * details and a record summary. The three FEEL_ constants are shared string codes for how hard the
 * session felt. Accessors store and return values exactly as given, with no checks linking
 * completeCount, skipCount and finishRate.
 */
package com.welraria.train.response;

import java.io.Serializable;
import java.util.List;

public class GetSportRecordInfoResult implements Serializable {
    public final static String FEEL_SO_SO = "SO_SO";// 一般
    public final static String FEEL_EASILY = "EASILY";// 很轻松
    public final static String FEEL_DIFFICULTY = "DIFFICULTY";//吃力

    private int completeCount;//相当于结束了多少个运动

    /**
     * Null until set; the list reference is kept as passed, not copied.
     */
    private List<ConciseStatistic> conciseStatistic;

    private long date; //作业结束时间

    private String dayOfPlanName;

    /**
     * Stored as a plain int with no range check.
     */
    private int dayOfWeek;

    /**
     * Not computed here from completeCount or skipCount; its scale, fraction or percent, is
     * whatever the caller sets.
     */
    private double finishRate; //完成率

    private String mode;


    /**
     * Nested plan progress; stays null until setPlanFinishDetail runs, so callers check it before
     * reading its fields.
     */
    private PlanFinishDetail planFinishDetail;

    private String planId;

    /**
     * Null until set; holds one ProjectFinishDetail per entry in the caller's order, by reference.
     */
    private List<ProjectFinishDetail> projectFinishDetails;


    /**
     * Reached through getRecordSumary and setRecordSumary; renaming the field or these methods
     * changes the property name any name-based mapping sees.
     */
    private RecordSummary recordSumary;

    private int skipCount;

    private long startTime; //作业开始时间

    public int getCompleteCount() {
        return completeCount;
    }

    public List<ConciseStatistic> getConciseStatistic() {
        return conciseStatistic;
    }

    public long getDate() {
        return date;
    }

    public String getDayOfPlanName() {
        return dayOfPlanName;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public double getFinishRate() {
        return finishRate;
    }

    public String getMode() {
        return mode;
    }

    public PlanFinishDetail getPlanFinishDetail() {
        return planFinishDetail;
    }

    public String getPlanId() {
        return planId;
    }

    public List<ProjectFinishDetail> getProjectFinishDetails() {
        return projectFinishDetails;
    }

    public RecordSummary getRecordSumary() {
        return recordSumary;
    }

    public int getSkipCount() {
        return skipCount;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setCompleteCount(int completeCount) {
        this.completeCount = completeCount;
    }

    public void setConciseStatistic(List<ConciseStatistic> conciseStatistic) {
        this.conciseStatistic = conciseStatistic;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDayOfPlanName(String dayOfPlanName) {
        this.dayOfPlanName = dayOfPlanName;
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setFinishRate(double finishRate) {
        this.finishRate = finishRate;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setPlanFinishDetail(PlanFinishDetail planFinishDetail) {
        this.planFinishDetail = planFinishDetail;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setProjectFinishDetails(List<ProjectFinishDetail> projectFinishDetails) {
        this.projectFinishDetails = projectFinishDetails;
    }

    public void setRecordSumary(RecordSummary recordSumary) {
        this.recordSumary = recordSumary;
    }

    public void setSkipCount(int skipCount) {
        this.skipCount = skipCount;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
