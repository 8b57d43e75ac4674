/*
 * Plays the appointment reminder sound from a foreground service and ends the service after at
 * most ten seconds. onCreate builds a high-priority notification and enters the foreground, and
 * stops the service if that throws. Each onStartCommand cancels any pending timeout and releases
 * the previous MediaPlayer. It then creates a new player from the raw resource and posts a
 * ten-second timeout on the main-thread handler, which stops playback and the service. The handler
 * and player are state shared by onStartCommand, the timeout runnable and onDestroy, which clears
 * both.
 */
package com.peltavan.android.full.user.publics.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.peltavan.android.full.user.R;

import unnamed.AppointmentSoundErrorListener;
import unnamed.ExecutorHolder;
import unnamed.ForegroundServiceCompat;
import unnamed.PlaybackCompletionListener;

/**
 * 预约提醒音频服务；最多播放10秒。
 */
public class AppointmentSoundService extends Service {

    /**
     * Bound to the main looper, so the timeout runnable runs on the main thread, the same thread
     * as the lifecycle callbacks that read and replace player.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public MediaPlayer player;
    public static final int NONE;

    static {
        NONE = 0;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // startForeground失败或者播放 MP3 失败，则直接销毁服务
        NotificationCompat.Builder nc = new NotificationCompat.Builder(this, "109330");
        nc.setSmallIcon(R.mipmap.ic_launcher);
        nc.setContentTitle(getString(R.string.appointment_reminder_title));
        nc.setPriority(NotificationCompat.PRIORITY_HIGH);
        nc.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
        Notification notification = nc.build();
        // This notification id is used only on the pre-API-34 path; on API 34 and above the
        // notification goes through ForegroundServiceCompat.start instead.
        int fid = 109329;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ForegroundServiceCompat.start(this, notification);
            } else {
                startForeground(fid, notification);
            }
        } catch (Exception e) {
            ExecutorHolder.logError("startForeground failed: " + e.getMessage(), e);
            stopSelf();
        }
    }

    @Override
    public final void onDestroy() {
        // Dropping the pending timeout first keeps it from calling stopSelf or touching player
        // after the player has been released here.
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            try {
                // Stop and release sit in separate try blocks, so a state exception from isPlaying
                // or stop still lets release run.
                if (player.isPlaying()) {
                    player.stop();
                }
            } catch (Exception ignored) {
            }
            try {
                player.release();
            } catch (Exception ignored) {
            }
            player = null;
        }
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A repeated start restarts the reminder: the old timeout is cancelled and the previous
        // player freed before a new one is created, so at most one player and one timeout exist at
        // a time.
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            try {
                player.release();
            } catch (Exception ignored) {
            }
            player = null;
        }
        try {
            // MediaPlayer.create returns null instead of throwing when the resource cannot be
            // prepared, which is why null is checked below.
            player = MediaPlayer.create(this, R.raw.appointment_reminder);
            if (player == null) {
                // 日志（无输出）
                TextUtils.isEmpty("MediaPlayer.create returned null");
                stopSelf();
                return START_NOT_STICKY;
            }
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build());
            player.setOnCompletionListener(new PlaybackCompletionListener(this));
            player.setOnErrorListener(new AppointmentSoundErrorListener(this));
            player.start();
            // The 10000 ms timeout counts from start(); the null check covers a player already
            // cleared, and stop is called only while it is still playing.
            handler.postDelayed(
                    () -> {
                        try {
                            if (player != null && player.isPlaying()) {
                                player.stop();
                            }
                        } catch (Exception ignored) {
                        }
                        stopSelf();
                    }, 10000
            );
        } catch (Exception e) {
            ExecutorHolder.logError("play failed: " + e.getMessage(), e);
            stopSelf();
        }
        // 不做“自动重新拉起”语义：由音频播完/超时主动 stopSelf
        return START_NOT_STICKY;
    }
}
