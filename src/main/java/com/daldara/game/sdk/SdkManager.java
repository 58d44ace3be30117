/*
 * Process-wide singleton holding the SDK settings and the pay listener. The pending PayData and an
 * init flag are public static fields that the game sets before paying.
 */
package com.daldara.game.sdk;

import com.daldara.game.sdk.data.bean.PayData;

public class SdkManager {
    public static int KUISHOU_INIT = 0; //游戏启动快手SDK后设为1
    public static PayData payData;
    private static final SdkManager mInstance = new SdkManager();
    private DaldaRaSdkSetting mBoRanSdkSetting;
    private SDKCallBackListener mOnPayListener;

    public static SdkManager defaultSDK() { return mInstance; }
    public DaldaRaSdkSetting getBoRanSdkSetting() { return mBoRanSdkSetting; }
    public void setBoRanSdkSetting(DaldaRaSdkSetting boRanSdkSetting) { mBoRanSdkSetting = boRanSdkSetting; }
    /**
     * Throws NullPointerException if called before setBoRanSdkSetting, because the settings field
     * starts null.
     */
    public String getPlatformName() { return mBoRanSdkSetting.getPlatformName(); }
    public SDKCallBackListener getOnPayListener() { return mOnPayListener; }
    public void setOnPayListener(SDKCallBackListener onPayListener) { mOnPayListener = onPayListener; }
}
