package com.welraria.data.event;

/**
 * Bus event that asks the league web page to show the rank page of one project (sportIndex) of
 * one stage (stageIndex).
 */
public class GoToRankPageEvent {
    private final Integer sportIndex;
    private final Integer stageIndex;

    public GoToRankPageEvent(Integer sportIndex, Integer stageIndex) {
        this.sportIndex = sportIndex;
        this.stageIndex = stageIndex;
    }

    public Integer getSportIndex() {
        return sportIndex;
    }

    public Integer getStageIndex() {
        return stageIndex;
    }
}
