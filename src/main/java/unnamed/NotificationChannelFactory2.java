/*
 * Builds an Android NotificationChannel, taking importance first and passing it last.
 */
package unnamed;

import android.app.NotificationChannel;

public final class NotificationChannelFactory2 {

    public static NotificationChannel createChannel(int importance, String id, String name) {
        return new NotificationChannel(id, name, importance);
    }
}
