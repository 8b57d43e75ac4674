// Stand-in for Tencent XGPush (com.tencent.android.tpush): its notifications are the app's own
// status bar notifications, which it clears.
package com.tencent.android.tpush;

import android.app.NotificationManager;
import android.content.Context;

public final class XGPushManager {
    private XGPushManager() {
    }

    public static void cancelAllNotifaction(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
