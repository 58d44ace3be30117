/*
 * Shows one modal progress dialog that all instances share. Each instance wraps a context, but the
 * dialog sits in a static field, so any instance can dismiss the dialog that another instance
 * showed.
 */
package com.daldara.game.sdk.util;

import android.app.ProgressDialog;
import android.content.Context;

public class DaldaRaProgress {
    private static ProgressDialog mProgressDialog;
    private final Context mContext;

    private DaldaRaProgress(Context context) {
        mContext = context;
    }

    public static DaldaRaProgress getInstance(Context context) {
        return new DaldaRaProgress(context);
    }

    public void showProgress(String message) {
        // Dismisses any earlier dialog first, so at most one stays showing.
        dissmissProgress();
        mProgressDialog = ProgressDialog.show(mContext, null, message);
    }

    public void dissmissProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}
