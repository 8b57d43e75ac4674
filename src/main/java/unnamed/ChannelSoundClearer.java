/*
 * Silences a notification channel by setting its sound to null with the platform's default audio
 * attributes.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;

public final class ChannelSoundClearer {
    public static void clearSound(NotificationChannel notificationChannel) {
        notificationChannel.setSound(null, Notification.AUDIO_ATTRIBUTES_DEFAULT);
    }
}
