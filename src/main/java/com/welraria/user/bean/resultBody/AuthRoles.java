package com.welraria.user.bean.resultBody;

import java.io.Serializable;
import java.util.List;

/**
 * Result of authorization/getAuthInfo: the user id, the role names (for example
 * ROLE_ORGANIZATION_TEACHER) and the organization id of the logged-in user.
 */
public class AuthRoles implements Serializable {
    private String userId;
    private List<String> authRoles;
    private String organizationId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<String> getAuthRoles() {
        return authRoles;
    }

    public void setAuthRoles(List<String> authRoles) {
        this.authRoles = authRoles;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }
}
