/*
 * Holder for an id, a record id, a long date and a type string. The constructor fills the first
 * three; type stays null until setType is given one of the TYPE_ constants or any other string.
 */
package com.welraria.share.response;

public class GetShareUrlIdBody {

    /**
     * 训练报告
     */
    public static final String TYPE_REPORT = "EXERCISE_REPORT";
    /**
     * 训练记录
     */
    public static final String TYPE_RECORD = "EXERCISE_RECORD";
    /**
     * 联赛活动
     */
    public static final String TYPE_LEAGUE = "LEAGUE_ACTIVITY";

    private long date;
    private String norberioId;
    private String recordId;
    private String type;

    /**
     * Leaves type unset, so a caller that needs a typed body must call setType after construction.
     */
    public GetShareUrlIdBody(String norberioId, String recordId, long date) {
        this.norberioId = norberioId;
        this.recordId = recordId;
        this.date = date;
    }

    public long getDate() {
        return date;
    }

    public String getNorberioId() {
        return norberioId;
    }

    public String getRecordId() {
        return recordId;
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

    public void setType(String type) {
        this.type = type;
    }
}
