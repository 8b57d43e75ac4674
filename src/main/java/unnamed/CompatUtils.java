/*
 * Static helpers that turn off a notification channel's lights and clear a text paint's font
 * variation settings.
 */
package unnamed;

import android.app.NotificationChannel;
import android.text.TextPaint;

public final class CompatUtils {
    public static void disableLights(NotificationChannel notificationChannel) {
        notificationChannel.enableLights(false);
    }

    public static void resetFontVariations(TextPaint textPaint) {
        textPaint.setFontVariationSettings(null);
    }
}
