// Stand-in for Kuaishou's ad-monitoring SDK: each call only logs the event.
package com.kwai.monitor.log;

import android.util.Log;

public class TurboAgent {

    public static void onGameCreateRole(String roleName) {
        Log.i("TurboAgent", "onGameCreateRole " + roleName);
    }

    public static void onGameUpgradeRole(int roleLevel) {
        Log.i("TurboAgent", "onGameUpgradeRole " + roleLevel);
    }

    public static void onOrderSubmit(double money) {
        Log.i("TurboAgent", "onOrderSubmit " + money);
    }
}
