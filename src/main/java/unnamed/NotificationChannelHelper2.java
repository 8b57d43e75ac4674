package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationChannelHelper2 {

    public static NotificationChannel getQuietChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("GeiLiForegroundServiceQuietChannel");
    }


    public static void setPublicLockscreenVisibility(NotificationChannel notificationChannel) {
        notificationChannel.setLockscreenVisibility(0);
    }
}
