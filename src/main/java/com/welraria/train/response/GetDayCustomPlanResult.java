/*
 * Returns one day's custom plan: the date as a long, the plan id and name, a rating string, a
 * numeric score, and an AiCombination with its record id and finished flag. Values are set and
 * read back unchanged.
 */
package com.welraria.train.response;

public class GetDayCustomPlanResult {

    private long date;
    private String planId;
    private String planName;
    /**
     * rating is a String and score is a double. They are stored side by side, and neither is
     * derived from the other here.
     */
    private String rating;
    private double score;
    private String aiRecordId;
    /**
     * A boxed Boolean, so it has three states: true, false, or null when never set. isAiFinished
     * returns that same object.
     */
    private Boolean aiFinished;
    private AiCombination aiCombination;

    public AiCombination getAiCombination() {
        return aiCombination;
    }

    public String getAiRecordId() {
        return aiRecordId;
    }

    public long getDate() {
        return date;
    }

    public String getPlanId() {
        return planId;
    }

    public String getPlanName() {
        return planName;
    }

    public String getRating() {
        return rating;
    }

    public double getScore() {
        return score;
    }

    public Boolean isAiFinished() {
        return aiFinished;
    }

    public void setAiCombination(AiCombination aiCombination) {
        this.aiCombination = aiCombination;
    }

    public void setAiFinished(Boolean aiFinished) {
        this.aiFinished = aiFinished;
    }

    public void setAiRecordId(String aiRecordId) {
        this.aiRecordId = aiRecordId;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
