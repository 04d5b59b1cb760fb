package com.welraria.data.requestBody;

import com.welraria.kernel.http.bean.BaseRequest;

/**
 * Sets a new password for mobile; validateCode is the code that verified the phone.
 */
public class ModifyPwdRequest extends BaseRequest {
    private String pwd;
    private String mobile;
    private String validateCode;

    public String getPwd() {
        return pwd;
    }

    public String getMobile() {
        return mobile;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }
}
