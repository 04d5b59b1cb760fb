/*
 * Adds a league id and sport and stage indexes to the inherited sport-record upload body, so a
 * league result carries the ordinary record fields plus these three. Each new field is a nullable
 * wrapper that stays null until it is set.
 */
package com.welraria.league.request;

import com.welraria.train.request.UploadSportRecordBody;

public class LeagueRecordRequest extends UploadSportRecordBody {

    /* 联赛ID */
    private String leagueId;

    /**
     * Boxed, so null means the value was never set, as distinct from index 0.
     */
    private Integer sportIndex;

    private Integer stageIndex;

    public String getLeagueId() {
        return leagueId;
    }

    public Integer getSportIndex() {
        return sportIndex;
    }

    public Integer getStageIndex() {
        return stageIndex;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setSportIndex(Integer sportIndex) {
        this.sportIndex = sportIndex;
    }

    public void setStageIndex(Integer stageIndex) {
        this.stageIndex = stageIndex;
    }
}
