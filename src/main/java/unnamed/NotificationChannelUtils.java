/*
 * Sets the channel's light color to ARGB 0xFF00FF00, which is opaque green.
 */
package unnamed;

import android.app.NotificationChannel;

public final class NotificationChannelUtils {
    public static void applyGreenLight(NotificationChannel channel) {
        channel.setLightColor(-16711936);
    }
}
