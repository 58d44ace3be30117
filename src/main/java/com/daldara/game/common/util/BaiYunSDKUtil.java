/*
 * Holds a folder name; the test expects the SDK database under filesDir/<this name>/db.
 */
package com.daldara.game.common.util;

public class BaiYunSDKUtil {
    public static final String FileDirName = "DaldaRaGameSdk";
}
