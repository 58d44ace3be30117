/*
 * WebView with JavaScript enabled that keeps its host activity, so close() can finish that
 * activity.
 */
package com.daldara.game.sdk.view.pay;

import android.app.Activity;
import android.webkit.WebView;

public class PayWebView extends WebView {
    private Activity mActivity;

    public PayWebView(Activity activity) {
        super(activity);
        mActivity = activity;
        getSettings().setJavaScriptEnabled(true);
    }

    public void close() {
        mActivity.finish();
    }
}
