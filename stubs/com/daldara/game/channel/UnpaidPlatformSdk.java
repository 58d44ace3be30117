// Stand-in for a channel pay SDK: always answers unpaid.
package com.daldara.game.channel;

import android.app.Activity;

import com.daldara.game.sdk.DaldaRaSdkSetting;
import com.daldara.game.sdk.data.bean.PayData;
import com.daldara.game.sdk.platform.IPlatformSdk;
import com.daldara.game.sdk.platform.PlatformCallBackListener;

public class UnpaidPlatformSdk implements IPlatformSdk {

    @Override
    public String getPayWayCode(Activity activity) {
        return "channel";
    }

    @Override
    public void payPlatformSdk(Activity activity, PayData payData, DaldaRaSdkSetting setting, PlatformCallBackListener listener) {
        listener.callBack(0, "unpaid", false);
    }
}
