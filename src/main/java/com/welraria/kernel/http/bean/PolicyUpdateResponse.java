/*
 * Serialisable bean for a policy-update answer. It holds which policy type changed, whether teen
 * mode is on and whether to show the user a popup, each with a getter and a setter.
 */
package com.welraria.kernel.http.bean;

import java.io.Serializable;

public class PolicyUpdateResponse implements Serializable {
    /**
     * type 更新的协议类型
     */
    private int type;
    /**
     * teenMode  青少年模式是否开启，true：青少年模式已开启，false：青少年模式未开启
     */
    private boolean teenMode;
    /**
     * needPopup 是否弹框提醒用户，true：弹；false：不弹
     */
    private boolean needPopup;


    public int getType() {
        return type;
    }

    public boolean isNeedPopup() {
        return needPopup;
    }

    public boolean isTeenMode() {
        return teenMode;
    }

    public void setNeedPopup(boolean needPopup) {
        this.needPopup = needPopup;
    }

    public void setTeenMode(boolean teenMode) {
        this.teenMode = teenMode;
    }

    public void setType(int type) {
        this.type = type;
    }
}
