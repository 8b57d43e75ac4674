/*
 * Static one-line wrappers that query images in shared storage, turn on vibration for a
 * notification channel, and start a foreground service from the App.
 */
package unnamed;

import android.app.NotificationChannel;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import com.peltavan.android.full.user.publics.base.App;

public final class ServiceStarter {
    /**
     * Uses the Bundle overload, so selection, sort and paging come from the bundle's query
     * arguments; a null projection returns all columns, and the cursor may be null.
     */
    public static Cursor queryImages(ContentResolver contentResolver, Bundle bundle) {
        return contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, bundle, null);
    }

    public static void enableVibration(NotificationChannel notificationChannel) {
        notificationChannel.enableVibration(true);
    }

    /**
     * The started service has to call startForeground shortly after it starts.
     */
    public static void startForegroundService(App app, Intent intent) {
        app.startForegroundService(intent);
    }
}
