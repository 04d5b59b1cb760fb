package com.welraria.kernel.http.bean;

/**
 * Body of authorization/user/agree-policy: the type of the policy that the user agreed to, the
 * same type that getPolicyPopup returns in PolicyUpdateResponse (the teen-mode page sends 1).
 */
public class AgreePolicyRequest extends BaseRequest {
    private int type;

    public AgreePolicyRequest(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
