/*
 * Serializable pair of an int count and a list of NorberioMedalDetailsDTO.
 */
package com.welraria.data.resultBody;

import java.io.Serializable;
import java.util.List;

public class GetNorberioMedalAbstractResult implements Serializable {
    /**
     * count is set on its own; nothing here ties it to the list's size, so the two can differ.
     */
    private int count;
    private List<NorberioMedalDetailsDTO> norberioMedalDetails;

    public int getCount() {
        return this.count;
    }

    public List<NorberioMedalDetailsDTO> getNorberioMedalDetails() {
        return this.norberioMedalDetails;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setNorberioMedalDetails(List<NorberioMedalDetailsDTO> norberioMedalDetails) {
        this.norberioMedalDetails = norberioMedalDetails;
    }
}
