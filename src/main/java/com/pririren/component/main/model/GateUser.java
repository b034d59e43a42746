/*
 * Pairs a user name with that user's role string on one gateway; both are plain strings that stay
 * null until set.
 */
package com.pririren.component.main.model;

/**
 * Member of a gateway (roleName admin/user/inactive).
 */
public class GateUser {
    private String username;
    private String roleName;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
