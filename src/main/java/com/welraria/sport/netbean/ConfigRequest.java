package com.welraria.sport.netbean;

import com.welraria.kernel.http.bean.BaseRequest;

import java.util.List;

/**
 * Body of batchGetProjectProfile: the project codes whose config JSON urls are wanted. codes stays
 * null until set.
 */
public class ConfigRequest extends BaseRequest {
    private List<String> codes;

    public List<String> getCodes() {
        return this.codes;
    }

    public void setCodes(List<String> codes) {
        this.codes = codes;
    }
}
