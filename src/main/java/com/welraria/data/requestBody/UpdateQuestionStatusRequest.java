package com.welraria.data.requestBody;

import com.welraria.kernel.http.bean.BaseRequest;

/**
 * Body of sports-core/commonQuestion/updateQuestionStatus: the question id and the vote, true for
 * useful and false for useless.
 */
public class UpdateQuestionStatusRequest extends BaseRequest {
    private String id;
    private boolean state;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
