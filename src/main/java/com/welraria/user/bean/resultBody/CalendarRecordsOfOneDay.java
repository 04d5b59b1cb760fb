/*
 * Holds the sports records for a single day as a date plus a list of SportsRecords. The sample
 * shows an empty list, so callers should handle zero records as well as null.
 */
package com.welraria.user.bean.resultBody;

import java.io.Serializable;
import java.util.List;

public class CalendarRecordsOfOneDay implements Serializable {

    /**
     * date : 1586219669
     * sportsRecords : []
     */

    private Long date;
    private List<SportsRecords> sportsRecords;

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public List<SportsRecords> getSportsRecords() {
        return sportsRecords;
    }

    public void setSportsRecords(List<SportsRecords> sportsRecords) {
        this.sportsRecords = sportsRecords;
    }

}
