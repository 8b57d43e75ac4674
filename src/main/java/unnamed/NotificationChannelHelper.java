/*
 * Sets a notification channel id on a Notification.Builder; setChannelId needs API 26 or later.
 */
package unnamed;

import android.app.Notification;

public final class NotificationChannelHelper {
    public static void setChannelId(Notification.Builder builder, String channelId) {
        builder.setChannelId(channelId);
    }
}
