/*
 * Holds three string ids for an exercise-time upload on top of BaseRequest. Each id has a plain
 * getter and setter with no checks, so any id left unset stays null and nothing ties the three ids
 * to one another.
 */
package com.welraria.train.request;

import com.welraria.kernel.http.bean.BaseRequest;

/**
 * Description:上传练习时间参数
 */
public class UploadExerciseTimeBody extends BaseRequest {
    private String norberioId;
    private String id;
    private String officialCombinationId;

    public String getNorberioId() {
        return norberioId;
    }

    public String getId() {
        return id;
    }

    public String getOfficialCombinationId() {
        return officialCombinationId;
    }

    public void setNorberioId(String norberioId) {
        this.norberioId = norberioId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOfficialCombinationId(String officialCombinationId) {
        this.officialCombinationId = officialCombinationId;
    }
}
