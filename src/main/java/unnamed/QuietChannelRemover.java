package unnamed;

import android.app.NotificationManager;

/**
 * Deletes the notification channel with a fixed quiet-channel id;
 * NotificationManager.deleteNotificationChannel needs API 26 or later.
 */
public final class QuietChannelRemover {
	public static void deleteForegroundChannel(NotificationManager mgr) {
		mgr.deleteNotificationChannel("GeiLiForegroundServiceQuietChannel");
	}
}
