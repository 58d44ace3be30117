/*
 * Builds server URLs by appending a path to the pay or user base URL from the SDK settings, and
 * computes request signatures as lowercase hex MD5.
 */
package com.daldara.game.sdk.util;

import com.daldara.game.sdk.SdkManager;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public class SdkUrl {

    public static String getNewPayUrl(String path) {
        return SdkManager.defaultSDK().getBoRanSdkSetting().getPayUrl() + path;
    }

    public static String getNewUserUrl(String path) {
        return SdkManager.defaultSDK().getBoRanSdkSetting().getUserUrl() + path;
    }

    //参数按名排序, name=value用&连接, 后接key, 取MD5小写
    public static String getSign(Map<String, String> params, String key) {
        StringBuilder text = new StringBuilder();
        // TreeMap orders the keys, so {roleId=r1, money=6.0} gives money=6.0&roleId=r1. A null
        // value is appended as the text null.
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
            text.append(text.length() > 0 ? "&" : "").append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(text.append(key).toString().getBytes("UTF-8"));
            // %032x pads with leading zeros, so a digest whose first bytes are zero still gives 32
            // characters.
            return String.format("%032x", new BigInteger(1, md5));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
