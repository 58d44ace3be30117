/*
 * Receives a channel's result code, its message and an isClose flag.
 */
package com.daldara.game.sdk.platform;

public interface PlatformCallBackListener {
    void callBack(int resultCode, String message, boolean isClose);
}
