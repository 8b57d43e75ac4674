package unnamed;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;
import android.os.Build;

/**
 * Starts a foreground service with the type API 34 requires; the appointment sound plays media.
 */
public final class ForegroundServiceCompat {
    public static final int NOTIFICATION_ID = 109329;

    public static void start(Service service, Notification notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            service.startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
        } else {
            service.startForeground(NOTIFICATION_ID, notification);
        }
    }
}
