package com.welraria.data.requestBody;

import com.welraria.kernel.http.bean.BaseRequest;

/**
 * Asks the server to send a verification code by SMS. type is the purpose of the code (0 login,
 * 1 change phone, 2 change password); sign is computed from the mobile and the app sign key.
 */
public class GetCodeBody extends BaseRequest {
    private int type;
    private String mobile;
    private String sign;

    public int getType() {
        return type;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSign() {
        return sign;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
