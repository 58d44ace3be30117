/*
 * Builds request parameters by copying the caller's map and adding appId and platformName from the
 * SdkManager settings, plus the package name from the context.
 */
package com.daldara.game.sdk.task;

import android.content.Context;

import com.daldara.game.sdk.SdkManager;

import java.util.HashMap;
import java.util.Map;

public class NewFetchSdkUrlParams {
    private Context mContext;

    public NewFetchSdkUrlParams(Context context) {
        mContext = context;
    }

    public Map<String, String> fetchParams(Map<String, String> params) {
        // The caller's map is left unchanged; keys in it with the same names as the added ones are
        // overwritten.
        Map<String, String> result = new HashMap<String, String>(params);
        result.put("appId", SdkManager.defaultSDK().getBoRanSdkSetting().getAppId());
        result.put("platformName", SdkManager.defaultSDK().getPlatformName());
        result.put("packageName", mContext.getPackageName());
        return result;
    }
}
