/*
 * Pairs a league entry with a single exercise project as one Serializable value, keeping both
 * references as they are given.
 */
package com.welraria.league.bean;

import com.welraria.sport.param.ExerciseProject;

import java.io.Serializable;

public class LeagueSingleBean implements Serializable {

    private ExerciseProject project;

    private LeagueBean leagueBean;

    /**
     * Neither argument is checked for null, and serializing this object also requires both
     * referenced objects to be serializable.
     */
    public LeagueSingleBean(LeagueBean leagueBean, ExerciseProject project){
        this.leagueBean = leagueBean;
        this.project = project;
    }

    public LeagueBean getLeagueBean() {
        return leagueBean;
    }

    public ExerciseProject getProject() {
        return project;
    }

    public void setLeagueBean(LeagueBean leagueBean) {
        this.leagueBean = leagueBean;
    }

    public void setProject(ExerciseProject project) {
        this.project = project;
    }
}
