package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

/**
 * The app's main notification channel (its foreground and progress notifications), or null while
 * it is not registered.
 */
public final class MainChannelLookup {
    public static final String CHANNEL_ID = "109327";

    public static NotificationChannel findChannel(NotificationManager manager) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || manager == null) {
            return null;
        }
        return manager.getNotificationChannel(CHANNEL_ID);
    }
}
