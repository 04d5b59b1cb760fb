/*
 * Bundles two ids and a long date into one object, plus a type string that only setType fills.
 */
package com.welraria.sport.netbean;

public class GetShareUrlIdBody {
    public static final String TYPE_LEAGUE = "LEAGUE_ACTIVITY";
    public static final String TYPE_RECORD = "EXERCISE_RECORD";
    public static final String TYPE_REPORT = "EXERCISE_REPORT";
    private String type;
    private String norberioId;
    private String recordId;
    private long date;

    /**
     * Sets the three given values and leaves type null, so type stays null unless setType is
     * called.
     */
    public GetShareUrlIdBody(String norberioId, String recordId, long date) {
        this.norberioId = norberioId;
        this.recordId = recordId;
        this.date = date;
    }

    public long getDate() {
        return this.date;
    }

    public String getNorberioId() {
        return this.norberioId;
    }

    public String getRecordId() {
        return this.recordId;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setNorberioId(String norberioId) {
        this.norberioId = norberioId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    /**
     * There is no getter for type; this setter is the only member that touches it.
     */
    public void setType(String type) {
        this.type = type;
    }
}
