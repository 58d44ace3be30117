/*
 * Shared singleton that reports whether the device has an active, connected network, using the
 * active NetworkInfo from ConnectivityManager.
 */
package com.daldara.game.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CommonUtils {
    private static final CommonUtils mInstance = new CommonUtils();

    public static CommonUtils getInstance() {
        return mInstance;
    }

    public boolean hasConnectedNetwork(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Having no active network (null) counts as disconnected; the role test clears it this way
        // to get the network-error answer.
        return info != null && info.isConnected();
    }
}
