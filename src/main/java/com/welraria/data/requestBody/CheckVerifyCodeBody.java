/*
 * Request body holding a verify code, a phone and an int type, all set by the constructor and each
 * replaceable afterwards through its setter.
 */
package com.welraria.data.requestBody;

import com.welraria.kernel.http.bean.BaseRequest;

public class CheckVerifyCodeBody extends BaseRequest {
    private String verifyCode;
    private String phone;
    /**
     * Stored as given; no range is checked for type here.
     */
    private int type;

    public CheckVerifyCodeBody(String verifyCode, String phone, int type) {
        this.verifyCode = verifyCode;
        this.phone = phone;
        this.type = type;
    }

    public String getPhone() {
        return phone;
    }

    public int getType() {
        return type;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
