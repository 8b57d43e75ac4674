package unnamed;

import android.app.NotificationChannel;

public final class NotificationHelper {
    public static NotificationChannel createPushChannel(String str) {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH. The id is fixed, and str is the
        // visible name.
        return new NotificationChannel("vivo_push_channel", str, 4);
    }

    public static void onRemoteAction(Object obj) {
    }
}
