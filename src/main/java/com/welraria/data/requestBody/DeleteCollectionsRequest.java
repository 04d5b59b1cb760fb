/*
 * Request body pairing a norberioId with a list of ids; it has no constructor, so both stay null
 * until their setters run.
 */
package com.welraria.data.requestBody;

import com.welraria.kernel.http.bean.BaseRequest;

import java.util.List;

public class DeleteCollectionsRequest extends BaseRequest {
    private String norberioId;
    private List<String> ids;

    public String getNorberioId() {
        return norberioId;
    }

    public List<String> getIds() {
        return ids;
    }

    public void setNorberioId(String norberioId) {
        this.norberioId = norberioId;
    }

    public void setIds(List<String> ids) {
        // Keeps the caller's list reference, so later changes to that list show in this request.
        this.ids = ids;
    }
}
