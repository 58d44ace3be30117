/*
 * Plain data bean for one payment: the amount, product name, extra info, the buyer's server and
 * role, and the BoRan order number.
 */
package com.daldara.game.sdk.data.bean;

public class PayData {
    /**
     * Money is a float, so its string form reads like 6.0; the tests expect a money of 6 to appear
     * as 6.0 in the pay URL and in listener messages.
     */
    private float money;
    private String productName, extInfo, serverId, roleId, roleName, boRanOrderNum;

    public float getMoney() { return money; }
    public void setMoney(float money) { this.money = money; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public String getExtInfo() { return extInfo; }
    public void setExtInfo(String extInfo) { this.extInfo = extInfo; }
    public String getServerId() { return serverId; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public String getRoleId() { return roleId; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getBoRanOrderNum() { return boRanOrderNum; }
    public void setBoRanOrderNum(String boRanOrderNum) { this.boRanOrderNum = boRanOrderNum; }
}
