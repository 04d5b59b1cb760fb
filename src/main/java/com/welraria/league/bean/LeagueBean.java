/*
 * Holds one league entry's settings and classifies it: isCombLeague and isCompetition compare the
 * stored type strings with the class constants, and isIllegal reports an entry that lacks either
 * type string. Every field is a String or a nullable wrapper that stays null until its setter
 * runs. The class is Serializable, so it can be passed along as a single object.
 */
package com.welraria.league.bean;

import android.text.TextUtils;

import com.welraria.base.utils.XUtil;

import java.io.Serializable;

public class LeagueBean implements Serializable {


    /*组合项目*/
    public static final String PROJECT_TYPE_COMB = "MIX";

    /*正式比赛*/
    public static final String EXE_TYPE_RACE = "COMPETITION";

    /*单项*/
    public static final String PROJECT_TYPE_SINGLE = "SINGLE";

    /*练习运动*/
    public static final String EXE_TYPE_PRACTICE = "PRACTICE";


    private String competitionType;

    private String leagueId;

    private Boolean meetTheEntryConditions;

    private String projectType;

    private Integer sportIndex;

    private String sportId;

    private Integer stageIndex;

    public String getCompetitionType() {
        return competitionType;
    }

    public String getLeagueId() {
        return leagueId;
    }

    /**
     * Returns the wrapper, which is null until it is set, so unboxing it straight into a boolean
     * would throw NullPointerException.
     */
    public Boolean getMeetTheEntryConditions() {
        return meetTheEntryConditions;
    }

    public String getProjectType() {
        return projectType;
    }

    public String getSportId() {
        return sportId;
    }

    public Integer getSportIndex() {
        return sportIndex;
    }

    public Integer getStageIndex() {
        return stageIndex;
    }

    /**
     * TextUtils.equals accepts null, so a null projectType gives false instead of throwing. Any
     * value other than "MIX", including "SINGLE", counts as not combined.
     */
    public boolean isCombLeague() {
        return TextUtils.equals(PROJECT_TYPE_COMB, projectType);
    }

    /**
     * Only the exact string "COMPETITION" gives true; "PRACTICE", null or a different letter case
     * all give false.
     */
    public boolean isCompetition() {
        return TextUtils.equals(EXE_TYPE_RACE, competitionType);
    }

    /**
     * True when either type string is absent. The two checks above return false for missing values
     * instead of flagging them, so only this method tells an empty entry apart. TextUtils.isEmpty
     * treats null and "" the same way.
     */
    public boolean isIllegal() {
        return XUtil.isEmpty(projectType) || TextUtils.isEmpty(competitionType);
    }

    public void setCompetitionType(String competitionType) {
        this.competitionType = competitionType;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setMeetTheEntryConditions(Boolean meetTheEntryConditions) {
        this.meetTheEntryConditions = meetTheEntryConditions;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public void setSportIndex(Integer sportIndex) {
        this.sportIndex = sportIndex;
    }

    public void setStageIndex(Integer stageIndex) {
        this.stageIndex = stageIndex;
    }
}
