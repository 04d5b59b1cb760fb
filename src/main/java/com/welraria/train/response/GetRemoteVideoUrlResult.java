package com.welraria.train.response;

import java.io.Serializable;

/**
 * Response pairing a remote video URL with the record, norberio and equipment it belongs to.
 * Fields stay null, or 0 for projectNumber, until a setter runs.
 */
public class GetRemoteVideoUrlResult implements Serializable {
    private String equipmentEnum;
    private String exerciseRecordId;
    private String norberioId;
    private int projectNumber;
    private String url;

    public String getEquipmentEnum() {
        return equipmentEnum;
    }

    public String getExerciseRecordId() {
        return exerciseRecordId;
    }

    public String getNorberioId() {
        return norberioId;
    }

    public int getProjectNumber() {
        return projectNumber;
    }

    public String getUrl() {
        return url;
    }

    public void setEquipmentEnum(String equipmentEnum) {
        this.equipmentEnum = equipmentEnum;
    }

    public void setExerciseRecordId(String exerciseRecordId) {
        this.exerciseRecordId = exerciseRecordId;
    }

    public void setNorberioId(String norberioId) {
        this.norberioId = norberioId;
    }

    public void setProjectNumber(int projectNumber) {
        this.projectNumber = projectNumber;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
