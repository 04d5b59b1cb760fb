package com.welraria.data.requestBody;

import com.welraria.kernel.http.bean.BaseRequest;

/**
 * Replaces the account's phone number; verifyCode is the code sent to the new phone.
 */
public class ModifyPhoneRequest extends BaseRequest {
    private String phone;
    private String verifyCode;
    private int type;

    public String getPhone() {
        return phone;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public int getType() {
        return type;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setType(int type) {
        this.type = type;
    }
}
