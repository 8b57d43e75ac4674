/*
 * Shows short toasts and writes error, warning and debug logs, all under the one tag "netlib".
 */
package com.peltavan.android.netlib.http.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * The network library's toasts and logs.
 */
public final class TagLibUtil {
    private static final String TAG = "netlib";

    private TagLibUtil() {
    }

    public static void showToast(Context context, String message) {
        // Uses the application context, not the one passed in, so the toast never holds a
        // reference to a short-lived activity.
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    public static void logWarn(String message) {
        Log.w(TAG, message);
    }

    public static void logDebug(String message) {
        Log.d(TAG, message);
    }
}
