/*
 * Handles the appointment reminder broadcast. It ignores null or unrelated intents, then posts a
 * high-priority notification that opens the main screen and starts a sound-playing service. For an
 * appointment still in the future, it also queues an overlay banner on the banner manager's
 * handler. The notify id from the intent is used as the notification id, the PendingIntent request
 * code, the group key and the default appointment id.
 */
package com.peltavan.android.full.user.publics.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import com.peltavan.android.full.user.publics.service.AppointmentSoundService;

import unnamed.AppStateManager;
import unnamed.AppointmentBannerManager;
import unnamed.AppointmentReminderManager;
import unnamed.ExceptionLogger;
import unnamed.OverlayShowTask;

/**
 * 预约开始提醒广播接收器
 */
public class AppointmentReminderReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        // Only this exact action string is handled; any other action returns before anything is
        // shown.
        if (!"com.example.reminder.APPOINTMENT_REMINDER".equals(action)) {
            return;
        }

        // 获取通知ID
        int notifyId = intent.getIntExtra("extra_notify_id", 0);
        
        // 从Intent中获取昵称，为空时使用应用名称
        String nickname = intent.getStringExtra("extra_nickname");
        if (TextUtils.isEmpty(nickname)) {
            nickname = context.getString(R.string.app_name);
        }
        
        // 刷新应用状态
        AppStateManager.getInstance();
        
        // 跳转到首页的意图
        Intent mainIntent = new Intent(context, MainActivity.class);
        // NEW_TASK is required because a receiver context has no task to start into. CLEAR_TOP
        // reuses an existing main screen instead of stacking a second one.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        
        // Android 12 (API 31) 及以上版本附加 FLAG_IMMUTABLE
        int pendingIntentFlag;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            //noinspection InlinedApi
            pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        
        // Using notifyId as the request code keeps PendingIntents for different reminders
        // separate. With FLAG_UPDATE_CURRENT, a repeated id replaces the earlier intent's extras
        // instead of creating another PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                notifyId, // 使用notifyId作为requestCode
                mainIntent,
                pendingIntentFlag);

        // 构造通知标题和内容
        String title = context.getString(R.string.appointment_reminder_title);
        String content = context.getString(R.string.appointment_reminder_body, nickname);
        
        // 使用 NotificationCompat.Builder 构建通知
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "109330");
        builder.setAutoCancel(true);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        builder.setCategory(android.app.Notification.CATEGORY_REMINDER);
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        builder.setWhen(System.currentTimeMillis());
        builder.setPriority(android.app.Notification.PRIORITY_HIGH);
        // 按照通知ID分组
        builder.setGroup("appointment_reminder_" + notifyId);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        // 设置通知为自动取消，点击后自动消除
        notification.flags |= android.app.Notification.FLAG_AUTO_CANCEL;
        
        // 发送通知
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Posting again with an id that is already showing replaces that notification instead
            // of adding a new one.
            notificationManager.notify(notifyId, notification);
        }
        
        // 获取预约ID
        long aid = intent.getLongExtra("extra_aid", notifyId);
        
        // 启动音效播放服务
        int audioResId = AppointmentSoundService.NONE;
        Intent soundServiceIntent = new Intent(context, AppointmentSoundService.class);
        // A failed service start is only logged, so the banner step below still runs.
        try {
            // Android 8.0及以上版本需要使用startForegroundService
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A service started this way has to call startForeground shortly afterwards, or
                // the platform stops it.
                ContextCompat.startForegroundService(context, soundServiceIntent);
            } else {
                context.startService(soundServiceIntent);
            }
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("startForegroundService failed: "), e);
        }
        
        // 显示预约提醒横幅Overlay
        AppointmentBannerManager bannerManager = AppointmentBannerManager.instance;
        // The banner appears only for a positive id that has stored reminder info with a start
        // time still ahead. Past or unknown appointments get only the notification and the sound.
        if (aid > 0) {
            AppointmentReminderManager.ReminderInfo reminderInfo =
                    AppointmentReminderManager.getReminderInfo(aid);
            if (reminderInfo != null && reminderInfo.startTime > System.currentTimeMillis()) {
                // 通过Handler投递显示任务
                bannerManager.handler.post(new OverlayShowTask(bannerManager, aid, reminderInfo));
            }
        }
    }
}
