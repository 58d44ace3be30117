/*
 * Singleton that shows a short toast on the given activity; the pay test reads the latest toast to
 * see the server's refusal message.
 */
package com.daldara.game.sdk.util;

import android.app.Activity;
import android.widget.Toast;

public class Utils {
    private static final Utils mInstance = new Utils();

    public static Utils getInstance() {
        return mInstance;
    }

    public void toast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
