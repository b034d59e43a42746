/*
 * Describes one gateway for the account as three strings: its zigbee id, display name and role. No
 * field is checked, so comparing roleName against values such as "inactive" is left to the caller.
 */
package com.pririren.component.main.model;

/**
 * Gateway bound to the account; roleName "inactive" means still waiting for approval.
 */
public class GateWayInfo {
    private String zigbeeId;
    private String gatewayName;
    private String roleName;

    public String getZigbeeId() {
        return zigbeeId;
    }

    public void setZigbeeId(String zigbeeId) {
        this.zigbeeId = zigbeeId;
    }

    public String getGatewayName() {
        return gatewayName;
    }

    public void setGatewayName(String gatewayName) {
        this.gatewayName = gatewayName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
