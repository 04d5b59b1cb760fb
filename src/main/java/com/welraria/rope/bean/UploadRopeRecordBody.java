package com.welraria.rope.bean;

import java.util.List;

/**
 * CountRopeFragment sets only ropeRecords, always as a one-element list, so norberioId stays null
 * there.
 */
public class UploadRopeRecordBody {

    private String norberioId;
    private List<RopeRecord> ropeRecords;

    public String getNorberioId() {
        return norberioId;
    }

    public List<RopeRecord> getRopeRecords() {
        return ropeRecords;
    }

    public void setNorberioId(String norberioId) {
        this.norberioId = norberioId;
    }

    public void setRopeRecords(List<RopeRecord> ropeRecords) {
        this.ropeRecords = ropeRecords;
    }
}
