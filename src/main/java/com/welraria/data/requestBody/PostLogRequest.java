/*
 * Generic request body pairing a log message with params of type T.
 */
package com.welraria.data.requestBody;

import com.welraria.kernel.http.bean.BaseRequest;

public class PostLogRequest<T> extends BaseRequest {
    private String message;
    private T params;

    public String getMessage() {
        return this.message;
    }

    /**
     * Returns params as Object, so callers that need T must cast.
     */
    public Object getParams() {
        return this.params;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setParams(T params) {
        this.params = params;
    }
}
