/*
 * Two static Android helpers: one looks up a notification channel by a fixed id string, the other
 * reads a sticky broadcast.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationHelper2{

    public static NotificationChannel findChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("109331");
    }

    public static android.content.Intent registerReceiverCompat(android.content.Context context, android.content.IntentFilter filter) {
        // With a null receiver nothing is registered. The call only returns the latest sticky
        // Intent matching the filter, or null.
        return context.registerReceiver(null, filter, android.content.Context.RECEIVER_EXPORTED);
    }

}
