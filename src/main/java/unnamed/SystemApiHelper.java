/*
 * Thin wrappers over platform calls: a ContentResolver query that passes its arguments as a Bundle
 * with a null projection, and turning on badges for a NotificationChannel.
 */
package unnamed;

import android.app.NotificationChannel;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

public final class SystemApiHelper {
    public static Cursor queryWithBundle(ContentResolver contentResolver, Uri uri, Bundle bundle) {
        return contentResolver.query(uri, null, bundle, null);
    }

    public static void enableBadge(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(true);
    }
}
