package com.welraria.data.resultBody;

import java.io.Serializable;
import java.util.List;

/**
 * Medal details grouped by league, one NorberioLeagueMedalDetailsListDTO per league. The list may
 * be null.
 */
public class GetNorberioMedalDetailsResult implements Serializable {
    private List<NorberioLeagueMedalDetailsListDTO> norberioLeagueMedalDetailsList;

    public List<NorberioLeagueMedalDetailsListDTO> getNorberioLeagueMedalDetailsList() {
        return this.norberioLeagueMedalDetailsList;
    }

    public void setNorberioLeagueMedalDetailsList(List<NorberioLeagueMedalDetailsListDTO> norberioLeagueMedalDetailsList) {
        this.norberioLeagueMedalDetailsList = norberioLeagueMedalDetailsList;
    }
}
