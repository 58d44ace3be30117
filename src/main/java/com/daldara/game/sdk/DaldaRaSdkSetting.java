/*
 * Mutable holder for the app id, platform name and the two server base URLs. SdkUrl appends
 * request paths to payUrl and userUrl, and NewFetchSdkUrlParams copies appId and platformName into
 * every request.
 */
package com.daldara.game.sdk;

public class DaldaRaSdkSetting {
    private String appId, platformName, payUrl, userUrl;

    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getPlatformName() { return platformName; }
    public void setPlatformName(String platformName) { this.platformName = platformName; }
    public String getPayUrl() { return payUrl; }
    public void setPayUrl(String payUrl) { this.payUrl = payUrl; }
    public String getUserUrl() { return userUrl; }
    public void setUserUrl(String userUrl) { this.userUrl = userUrl; }
}
