package unnamed;

import android.app.NotificationChannel;

public final class NotificationChannels {

    public static NotificationChannel createChannel(String id, String name) {
        // 4 is NotificationManager.IMPORTANCE_HIGH, which allows heads-up display. This
        // constructor requires API 26+.
        return new NotificationChannel(id, name, 4);
    }
}
