package com.welraria.data.requestBody;

import com.welraria.kernel.http.bean.BaseRequest;

/**
 * Body of authorization/user/sendInfoToEmail: the address that receives the collected personal
 * information.
 */
public class SendInfoToEmailRequest extends BaseRequest {
    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
