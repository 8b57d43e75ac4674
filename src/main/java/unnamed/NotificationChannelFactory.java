/*
 * Creates a platform NotificationChannel from an id, a display name and an importance level; that
 * constructor needs API level 26 or later.
 */
package unnamed;

import android.app.NotificationChannel;

public final class NotificationChannelFactory {
    public static NotificationChannel createNotificationChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
