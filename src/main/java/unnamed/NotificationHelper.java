package unnamed;

import android.app.NotificationChannel;

public final class NotificationHelper {
    public static NotificationChannel createPushChannel(String name) {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH. The id is fixed, and name is the
        // visible name.
        return new NotificationChannel("vivo_push_channel", name, 4);
    }

    public static void onRemoteAction(Object obj) {
    }
}
