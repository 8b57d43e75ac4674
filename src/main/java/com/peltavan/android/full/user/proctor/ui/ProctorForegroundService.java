/*
 * Keeps a foreground service running while proctoring records video, with an ongoing
 * low-importance notification whose tap opens ProctorModeActivity. Each start command makes sure
 * the notification channel exists on API 26 and above, builds the notification and calls
 * startForeground. On API 29 and above it declares the camera service type. Any exception along
 * that path is swallowed, and the command still returns START_STICKY.
 */
package com.peltavan.android.full.user.proctor.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.peltavan.android.full.user.R;

import android.content.pm.ServiceInfo;

/**
 * 监考录像进行期间的前台服务，常驻通知点击回到监考页。
 */
public class ProctorForegroundService extends Service {

    /**
     * A fixed id means repeated start commands update the same notification instead of adding new
     * ones.
     */
    private static final int NOTIFICATION_ID = 39937;
    private static final String CHANNEL_ID = "proctor_recording";

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service: binding returns null.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager nm =
                        (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                // 通知渠道不存在时才创建
                if (nm != null && nm.getNotificationChannel(CHANNEL_ID) == null) {
                    // Low importance and no badge keep the ongoing notification quiet.
                    NotificationChannel ch = new NotificationChannel(CHANNEL_ID, "监考录像", NotificationManager.IMPORTANCE_LOW);
                    ch.setShowBadge(false);
                    nm.createNotificationChannel(ch);
                }
            }
            Intent tapIntent = new Intent(this, ProctorModeActivity.class);
            // Request code 0 with the same target means every start yields the same PendingIntent;
            // FLAG_IMMUTABLE keeps receivers from altering it.
            PendingIntent pi = PendingIntent.getActivity(this, 0, tapIntent, PendingIntent.FLAG_IMMUTABLE);

            Notification.Builder nb;
            // The channel-id builder exists only from API 26 on, so older versions use the
            // single-argument constructor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                nb = new Notification.Builder(this, CHANNEL_ID);
            } else {
                nb = new Notification.Builder(this);
            }
            nb.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("监考录像进行中")
                    .setContentText("请勿退出或锁屏")
                    .setOngoing(true)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .setContentIntent(pi);
            // API 29 and above pass the camera service type; older versions call startForeground
            // with NOTIFICATION_ID alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(NOTIFICATION_ID, nb.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA);
            } else {
                startForeground(NOTIFICATION_ID, nb.build());
            }
        } catch (Exception ignore) {}
        // START_STICKY asks the system to recreate the service if it is killed; onStartCommand
        // never reads the intent, so a null intent on restart is harmless.
        return START_STICKY;
    }
}
