/*
 * Plain data bean describing a game role for a report. Server and role identity, level, fighting
 * capacity, party and reincarnation are strings; balance, upload type and VIP level are ints.
 */
package com.daldara.game.sdk.data.bean;

public class GameRoleInfo {
    /**
     * All string fields start null. The test sets roleLevel to an empty string, and sets roleId to
     * empty when it wants the server to refuse the report for a missing roleId.
     */
    private String serverId, serverName, roleId, roleName, roleLevel, fightingCapacity, partyName, reincarnation;
    /**
     * The int fields default to 0; the test sets uploadType to 4, while the demo leaves it at 0.
     */
    private int balance, uploadType, roleVip;

    public String getServerId() { return serverId; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public String getRoleId() { return roleId; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getRoleLevel() { return roleLevel; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public String getFightingCapacity() { return fightingCapacity; }
    public void setFightingCapacity(String fightingCapacity) { this.fightingCapacity = fightingCapacity; }
    public String getPartyName() { return partyName; }
    public void setPartyName(String partyName) { this.partyName = partyName; }
    public String getReincarnation() { return reincarnation; }
    public void setReincarnation(String reincarnation) { this.reincarnation = reincarnation; }
    public int getBalance() { return balance; }
    public void setBalance(int balance) { this.balance = balance; }
    public int getUploadType() { return uploadType; }
    public void setUploadType(int uploadType) { this.uploadType = uploadType; }
    public int getRoleVip() { return roleVip; }
    public void setRoleVip(int roleVip) { this.roleVip = roleVip; }
}
