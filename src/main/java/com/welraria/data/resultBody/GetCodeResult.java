package com.welraria.data.resultBody;

import java.io.Serializable;

/**
 * Answer to a verification-code request: whether the code was sent.
 */
public class GetCodeResult implements Serializable {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
