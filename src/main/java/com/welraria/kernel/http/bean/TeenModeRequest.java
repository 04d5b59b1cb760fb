package com.welraria.kernel.http.bean;

/**
 * Body of authorization/user/teen-mode: true switches teen mode on, false switches it off.
 */
public class TeenModeRequest extends BaseRequest {
    private boolean teenMode;

    public TeenModeRequest(boolean teenMode) {
        this.teenMode = teenMode;
    }

    public boolean isTeenMode() {
        return teenMode;
    }

    public void setTeenMode(boolean teenMode) {
        this.teenMode = teenMode;
    }
}
