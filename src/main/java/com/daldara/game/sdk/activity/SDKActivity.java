/*
 * Hosts SDK screens chosen by the KEY_POSITION extra. Position 2 shows a PayWebView that loads the
 * KEY_PAY_URL extra; any other position leaves the activity with no content.
 */
package com.daldara.game.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.daldara.game.sdk.view.pay.PayWebView;

public class SDKActivity extends Activity {

    /**
     * Only forwards to startActivity, so the caller must already have pointed the intent at this
     * activity.
     */
    public static void start(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getIntExtra("KEY_POSITION", 0) == 2) {
            PayWebView payWebView = new PayWebView(this);
            setContentView(payWebView);
            payWebView.loadUrl(getIntent().getStringExtra("KEY_PAY_URL"));
        }
    }
}
