/*
 * Static helpers for the quiet foreground-service channel: finding it by its fixed id and making
 * its lock-screen content private.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class QuietChannelLookup {

    public static NotificationChannel getQuietChannel(NotificationManager notificationManager) {
        // Returns null when no channel with this id exists.
        return notificationManager.getNotificationChannel("GeiLiForegroundServiceQuietChannel");
    }


    public static void setPrivateLockscreenVisibility(NotificationChannel notificationChannel) {
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
    }
}
