package com.welraria.login.bean;

import com.welraria.kernel.http.bean.BaseRequest;

/**
 * Password login: username is the phone number, pwd the password.
 */
public class LoginBean extends BaseRequest {
    private String username;
    private String pwd;

    public String getUsername() {
        return username;
    }

    public String getPwd() {
        return pwd;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
