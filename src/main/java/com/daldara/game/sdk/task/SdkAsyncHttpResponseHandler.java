/*
 * Callback contract for HTTP posts: subclasses must implement onSuccess, while onFailure and
 * onFinish do nothing unless overridden. The POST helper in the common package passes null headers
 * to both.
 */
package com.daldara.game.sdk.task;

import java.util.Map;

public abstract class SdkAsyncHttpResponseHandler {
    public abstract void onSuccess(int statusCode, Map<String, String> headers, byte[] responseBody);

    public void onFailure(int statusCode, Map<String, String> headers, byte[] responseBody, Throwable error) {
    }

    public void onFinish() {
    }
}
