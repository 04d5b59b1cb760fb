package com.welraria.train.request;

import com.welraria.kernel.http.bean.BaseRequest;

/**
 * Description:明确会员活跃状态参数
 */
public class MarkActiveRequest extends BaseRequest {
    /**
     * The only field; it stays null unless setNorberioId is called.
     */
    private String norberioId;

    public String getNorberioId() {
        return norberioId;
    }

    public void setNorberioId(String norberioId) {
        this.norberioId = norberioId;
    }
}
