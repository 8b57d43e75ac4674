package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationChannels {

    public static NotificationChannel createChannel(String id, String name) {
        // IMPORTANCE_HIGH allows heads-up display. This constructor requires API 26+.
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
    }
}
