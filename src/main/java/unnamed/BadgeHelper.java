package unnamed;

import android.app.Notification;

/**
 * Puts a notification on the app's main channel (API 26 and later, see AndroidVersion.isSupported).
 */
public final class BadgeHelper {
    public static void applyBadge(Notification.Builder builder) {
        NotificationChannelHelper.setChannelId(builder, MainChannelLookup.CHANNEL_ID);
    }
}
