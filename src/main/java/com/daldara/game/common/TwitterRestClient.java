/*
 * Sends a form-encoded POST on a new background thread and hands the outcome to an
 * SdkAsyncHttpResponseHandler on the main thread. Parameters are encoded through Uri.Builder, and
 * the body is read from the input or error stream depending on the status. The reply path and the
 * IOException path each post one task, which calls onSuccess or onFailure and then onFinish in
 * that same task.
 */
package com.daldara.game.common;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.daldara.game.sdk.task.SdkAsyncHttpResponseHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class TwitterRestClient {

    //有应答就onSuccess(不论状态码, 不收集headers), 没有就onFailure
    public static void post(String url, Map<String, String> params, SdkAsyncHttpResponseHandler handler) {
        // Created on the calling thread but bound to the main looper, so the callbacks run on the
        // UI thread whichever thread calls post.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                Uri.Builder form = new Uri.Builder();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // A null value is sent as an empty value, so {a=null} encodes as a=.
                    form.appendQueryParameter(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setDoOutput(true);
                connection.getOutputStream().write(form.build().getEncodedQuery().getBytes());
                int statusCode = connection.getResponseCode();
                // A status of 400 or above reads the error stream, which may be null; the loop
                // then leaves the body empty, but onSuccess is still called with that status.
                InputStream in = statusCode < 400 ? connection.getInputStream() : connection.getErrorStream();
                ByteArrayOutputStream responseBody = new ByteArrayOutputStream();
                for (int b; in != null && (b = in.read()) != -1; ) {
                    responseBody.write(b);
                }
                mainHandler.post(() -> {
                    handler.onSuccess(statusCode, null, responseBody.toByteArray());
                    handler.onFinish();
                });
            } catch (IOException e) {
                mainHandler.post(() -> {
                    handler.onFailure(0, null, null, e);
                    handler.onFinish();
                });
            }
        }).start();
    }
}
