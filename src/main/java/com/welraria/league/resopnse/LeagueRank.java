/*
 * Holds one league ranking row: current and high scores, total, current and previous rank,
 * organization and group, and the sport and stage the row belongs to. Every field is a String or a
 * nullable wrapper with plain accessors, so absent values stay null rather than becoming zero.
 * isFirstInRankList is the only derived value, and it depends on whether a previous rank exists.
 */
package com.welraria.league.resopnse;

import java.io.Serializable;

/**
 * One norberio's ranking entry within a league. It is Serializable, so every field type must stay
 * serializable.
 */
public class LeagueRank implements Serializable {

    /**
     * Boxed like the other score fields, so a missing score is null, not 0.0.
     */
    private Double currentScore;

    /*联赛ID*/
    private String leagueId;
    private String exerciseId;

    private String norberioName;

    /**
     * Boxed, so it may be null; unboxing it into a long throws NullPointerException.
     */
    private Long exerciseTime;

    private Double firstHighScore;

    private Double secondHighScore;

    private String groupName;

    /**
     * Null means there is no previous rank. isFirstInRankList relies on exactly that, so storing 0
     * here instead of null would make it return false.
     */
    private Integer lastRank;

    /*机构名称*/
    private String organizationName;

    /*机构Id*/
    private String organizationId;

    private Integer rank;

    private Integer sportIndex;

    private String sportName;

    private Integer stageIndex;

    /**
     * An Integer, unlike the Double score fields, so it cannot hold a fractional total.
     */
    private Integer totalScore;

    public Double getCurrentScore() {
        return currentScore;
    }

    public String getExerciseId() {
        return exerciseId;
    }

    public Long getExerciseTime() {
        return exerciseTime;
    }

    public String getNorberioName() {
        return norberioName;
    }

    public Double getFirstHighScore() {
        return firstHighScore;
    }

    public String getGroupName() {
        return groupName;
    }

    public Integer getLastRank() {
        return lastRank;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    /**
     * May be null, so check for null before unboxing it or comparing it with ==.
     */
    public Integer getRank() {
        return rank;
    }

    public Double getSecondHighScore() {
        return secondHighScore;
    }

    public Integer getSportIndex() {
        return sportIndex;
    }

    public String getSportName() {
        return sportName;
    }

    public Integer getStageIndex() {
        return stageIndex;
    }

    public Integer getTotalScore() {
        return totalScore;
    }

    /**
     * Looks only at whether lastRank is null, never at rank. A row with rank 1 and lastRank 3
     * gives false, while a row with any rank and no lastRank gives true.
     */
    public boolean isFirstInRankList(){
        return lastRank == null;
    }

    public void setCurrentScore(Double currentScore) {
        this.currentScore = currentScore;
    }

    public void setExerciseId(String exerciseId) {
        this.exerciseId = exerciseId;
    }

    public void setExerciseTime(Long exerciseTime) {
        this.exerciseTime = exerciseTime;
    }

    public void setNorberioName(String norberioName) {
        this.norberioName = norberioName;
    }

    public void setFirstHighScore(Double firstHighScore) {
        this.firstHighScore = firstHighScore;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Passing null here makes isFirstInRankList return true.
     */
    public void setLastRank(Integer lastRank) {
        this.lastRank = lastRank;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setSecondHighScore(Double secondHighScore) {
        this.secondHighScore = secondHighScore;
    }

    public void setSportIndex(Integer sportIndex) {
        this.sportIndex = sportIndex;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    public void setStageIndex(Integer stageIndex) {
        this.stageIndex = stageIndex;
    }

    public void setTotalScore(Integer totalScore) {
        this.totalScore = totalScore;
    }
}
