/*
 * Pairs a league entry with the exercise combination for it as one Serializable value. Both
 * references are stored as they are given, so later changes to either object show through here.
 */
package com.welraria.league.bean;

import com.welraria.sport.param.ExerciseCombination;

import java.io.Serializable;

public class LeagueCombBean implements Serializable {

    private ExerciseCombination combination;

    private LeagueBean leagueBean;

    /**
     * Neither argument is checked for null, and serializing this object also requires both
     * referenced objects to be serializable.
     */
    public LeagueCombBean(LeagueBean leagueBean, ExerciseCombination combination){
        this.leagueBean = leagueBean;
        this.combination = combination;
    }

    public ExerciseCombination getCombination() {
        return combination;
    }

    public LeagueBean getLeagueBean() {
        return leagueBean;
    }

    public void setCombination(ExerciseCombination combination) {
        this.combination = combination;
    }

    public void setLeagueBean(LeagueBean leagueBean) {
        this.leagueBean = leagueBean;
    }
}
