/*
 * Contract for a channel pay SDK: it names its pay-way code and runs a payment, reporting the
 * result through PlatformCallBackListener.
 */
package com.daldara.game.sdk.platform;

import android.app.Activity;

import com.daldara.game.sdk.DaldaRaSdkSetting;
import com.daldara.game.sdk.data.bean.PayData;

public interface IPlatformSdk {
    String getPayWayCode(Activity activity);

    void payPlatformSdk(Activity activity, PayData payData, DaldaRaSdkSetting setting, PlatformCallBackListener listener);
}
