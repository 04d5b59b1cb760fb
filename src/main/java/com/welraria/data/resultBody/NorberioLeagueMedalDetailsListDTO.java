/*
 * Serializable group of NorberioMedalDetailsDTO entries tagged with a leagueId, a leagueName and a
 * startDate.
 */
package com.welraria.data.resultBody;

import java.io.Serializable;
import java.util.List;

public class NorberioLeagueMedalDetailsListDTO implements Serializable {
    private List<NorberioMedalDetailsDTO> norberioMedalDetails;
    private String leagueId;
    private String leagueName;
    /**
     * Boxed Long, so it is null when unset, and unboxing it into long throws NullPointerException.
     */
    private Long startDate;

    public List<NorberioMedalDetailsDTO> getNorberioMedalDetails() {
        return this.norberioMedalDetails;
    }

    public String getLeagueId() {
        return this.leagueId;
    }

    public String getLeagueName() {
        return this.leagueName;
    }

    public Long getStartDate() {
        return this.startDate;
    }

    /**
     * Keeps the caller's list reference, not a copy.
     */
    public void setNorberioMedalDetails(List<NorberioMedalDetailsDTO> norberioMedalDetails) {
        this.norberioMedalDetails = norberioMedalDetails;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }
}
