/*
 * Receives a result code and message; the tests hear pay codes 221 to 223 and role codes 231 and
 * 232.
 */
package com.daldara.game.sdk;

public interface SDKCallBackListener {
    void callBack(int code, String message);
}
