/*
 * Creates the app's notification channels and builds the ongoing notifications shown while the
 * app, a call or a live room runs in the foreground. A lazily created singleton fetches the
 * NotificationManager once and, in its constructor, registers each channel that is not yet present
 * on Android 8.0 and later. Each build method first checks that the main channel exists and reruns
 * that registration if it does not, so callers need not order the calls. The IM channels go
 * through createChannelSafely, which on one matched ROM removes a channel whose sound points into
 * the external media library. clearCallNotifications removes posted notifications that sit on the
 * call channel.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.live.ui.activity.LiveRoomAnchorActivity;
import com.peltavan.android.full.user.live.ui.activity.LiveRoomAudienceActivity;
import com.peltavan.android.full.user.main.ui.activity.LoginActivity;
import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.util.RomUtil;
import com.tencent.liteav.ui.TRTCVideoCallActivity;

import java.util.HashMap;

/**
 * 通知渠道创建与常驻通知构建
 */
public final class AppStateManager {

    /**
     * Double-checked locking: the volatile write makes a fully constructed instance visible to
     * threads that skip the synchronized block.
     */
    public static volatile AppStateManager instance;
    /**
     * cancelNotification only cancels ids that are already keys here; nothing in this class puts
     * entries into the map.
     */
    public final HashMap<Integer, Notification> notifications = new HashMap<Integer, Notification>();
    /**
     * Field initializers run before the constructor body, so this manager is already set when the
     * constructor calls createNotificationChannel; App.instance must exist before the first
     * getInstance call.
     */
    public final NotificationManager notificationManager = (NotificationManager) App.instance.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * The first call also registers the notification channels, because construction runs
     * createNotificationChannel.
     */
    public static AppStateManager getInstance() {
        if (instance == null) {
            synchronized (AppStateManager.class) {
                if (instance == null) {
                    instance = new AppStateManager();
                }
            }
        }
        return instance;
    }

    public AppStateManager() {
        createNotificationChannel();
    }

    /**
     * Reports the app-wide notification switch through NotificationManagerCompat; a single channel
     * turned off by the user still leaves this true.
     */
    public static boolean isNotificationEnabled() {
        Context mContext = App.instance.getApplicationContext();
        return androidx.core.app.NotificationManagerCompat.from(mContext).areNotificationsEnabled();
    }

    /**
     * 取消通知
     *
     * @param notifyId 通知 ID
     */
    public void cancelNotification(String notifyId) {
        TextUtils.isEmpty("cancelNotify");
        // A non-numeric id is ignored. A numeric id is cancelled and dropped from the map only
        // when the map holds it, so a notification posted without being recorded there stays
        // visible.
        if (StringHelper.isDigitsOnly(notifyId)) {
            if(notifications.containsKey(Integer.parseInt(notifyId))){
                notificationManager.cancel(Integer.parseInt(notifyId));
                notifications.remove(Integer.parseInt(notifyId));
            }
        }
    }

    /**
     * Builds a high-importance channel with vibration, badge, lights, public lock-screen content
     * and the raw notice sound, but does not register it. The caller registers it, so the same
     * settings serve both the "103065" id and the ROM-specific id.
     */
    public static NotificationChannel createImChannel(String id) {
        String name = App.instance.getResources().getString(R.string.notification_im_channel_name);
        // 步骤 1：创建 NotificationChannel 对象。
        NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);

        ServiceStarter.enableVibration(mChannel);
        SystemApiHelper.enableBadge(mChannel);
        mChannel.enableLights(true);
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        mChannel.setSound(Uri.parse("android.resource://com.peltavan.android.full.user/"
                + R.raw.notice_voice), Notification.AUDIO_ATTRIBUTES_DEFAULT);
        return mChannel;
    }

    public void createNotificationChannel() {
        TextUtils.isEmpty("createNotificationChannel");
        // Below Android 8.0 nothing happens. Otherwise every channel object is built first and
        // only ids not yet present are registered, because an existing channel keeps the settings
        // it already has, such as its sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 删除旧渠道
            if (QuietChannelLookup.getQuietChannel(notificationManager) != null) {
                QuietChannelRemover.deleteForegroundChannel(notificationManager);
            }
            // The quiet channel and this foreground-service id are removed before anything is
            // created, so on Android 8.0 and later they are gone after every run.
            if (notificationManager.getNotificationChannel("GeiLiForegroundServiceChannel") != null) {
                notificationManager.deleteNotificationChannel("GeiLiForegroundServiceChannel");
            }

            // 步骤 1：创建 NotificationChannel 对象。
            NotificationChannel sl = new NotificationChannel(MainChannelLookup.CHANNEL_ID, App.instance.getResources().getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT);

            // 步骤 2：设置渠道重要性。
            sl.setImportance(NotificationManager.IMPORTANCE_DEFAULT);

            // 步骤 3：应用配置。
            sl.enableVibration(false);
            // A null sound and null attributes make the main channel silent; with vibration also
            // off, notifications on it post without sound or vibration.
            sl.setSound(null, null);

            //IM
            NotificationChannel imInformationChannel = new NotificationChannel("103068",
                    App.instance.getResources().getString(R.string.notification_information_channel_name), NotificationManager.IMPORTANCE_HIGH);
            ServiceStarter.enableVibration(imInformationChannel);
            SystemApiHelper.enableBadge(imInformationChannel);
            imInformationChannel.enableLights(true);
            imInformationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            imInformationChannel.setSound(Uri.parse("android.resource://com.peltavan.android.full.user/"
                    + R.raw.notice_voice), Notification.AUDIO_ATTRIBUTES_DEFAULT);

            //IM
            NotificationChannel imChannel = createImChannel("103065");

            // 仅 OPPO 设备创建该渠道
            NotificationChannel oppoServiceChannel = null;
            // The ROM-specific IM channel object exists only on the matching ROM and stays null
            // elsewhere; the null check before registration depends on that.
            if (RomUtil.isRom("OPPO")) {
                oppoServiceChannel = createImChannel("push_oplus_category_service");
            }

            //订单
            NotificationChannel orderChannel = new NotificationChannel("109331", App.instance.getResources().getString(R.string.notification_order_channel_name), NotificationManager.IMPORTANCE_HIGH);
            ServiceStarter.enableVibration(orderChannel);
            SystemApiHelper.enableBadge(orderChannel);
            orderChannel.enableLights(true);
            orderChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            orderChannel.setSound(Uri.parse("android.resource://com.peltavan.android.full.user/"
                    + R.raw.neworder), Notification.AUDIO_ATTRIBUTES_DEFAULT);

            //预约
            NotificationChannel appointmentChannel = new NotificationChannel("109330", App.instance.getResources().getString(R.string.notification_appointment_channel_name), NotificationManager.IMPORTANCE_HIGH);
            ServiceStarter.enableVibration(appointmentChannel);
            SystemApiHelper.enableBadge(appointmentChannel);
            appointmentChannel.enableLights(true);
            appointmentChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            // The channel is built with IMPORTANCE_HIGH and lowered to IMPORTANCE_DEFAULT before
            // registration, so it is created at DEFAULT. Unlike the other alerting channels it
            // keeps the system default sound, because setSound is never called on it.
            appointmentChannel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);

            // 步骤1：创建 NotificationChannel
            NotificationChannel call = new NotificationChannel("109326", App.instance.getResources().getString(R.string.notification_call_channel_name), NotificationManager.IMPORTANCE_HIGH);

            // 步骤2：配置渠道
            ServiceStarter.enableVibration(call);
            SystemApiHelper.enableBadge(call);
            call.enableLights(true);
            call.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            call.setSound(Uri.parse("android.resource://com.peltavan.android.full.user/"
                    + R.raw.call), Notification.AUDIO_ATTRIBUTES_DEFAULT);

            //步骤3：注册渠道

            NotificationManager nm = (NotificationManager) App.instance.getSystemService(Context.NOTIFICATION_SERVICE);

            //普通渠道
            if (MainChannelLookup.findChannel(notificationManager) == null) {
                // Each plain registration is guarded by an existence check, so repeated calls,
                // such as those from the build methods, leave existing channels untouched; the
                // main and order checks go through MainChannelLookup and NotificationHelper2
                // rather than a direct id lookup.
                nm.createNotificationChannel(sl);
            }

            // createChannelSafely adds its own existence check and, on the matched ROM, the
            // media-sound check before and after creation.
            createChannelSafely("103068", imInformationChannel);
            createChannelSafely("103065", imChannel);

            if (oppoServiceChannel != null) {
                createChannelSafely("push_oplus_category_service", oppoServiceChannel);
            }

            if (NotificationHelper2.findChannel(notificationManager) == null) {
                nm.createNotificationChannel(orderChannel);
            }
            // The call channel id "109326" is also the text that clearCallNotifications matches
            // when it removes call notifications.
            if (notificationManager.getNotificationChannel("109326") == null) {
                nm.createNotificationChannel(call);
            }
            if (notificationManager.getNotificationChannel("109330") == null) {
                nm.createNotificationChannel(appointmentChannel);
            }
        }
    }

    /**
     * 检测渠道铃声是否指向外部媒体库（content://media.../external/...），是则删除该渠道
     *
     * @return true 表示检测到污染并成功删除
     */
    public boolean deleteContaminatedChannel(String channelId) {
        NotificationManager nm = notificationManager;
        try {
            NotificationChannel existing = nm.getNotificationChannel(channelId);
            if (existing == null) {
                return false;
            }
            Uri sound = existing.getSound();
            if ((sound != null)
                    && "content".equals(sound.getScheme())
                    && sound.getHost() != null
                    && sound.getHost().startsWith("media")
                    && sound.getPath() != null
                    && sound.getPath().startsWith("/external/")) {
                // brand and model are read only after RomUtil.isRom has run once while they are
                // null.
                if (RomUtil.brand == null) {
                    RomUtil.isRom("");
                }
                String brand = RomUtil.brand;
                if (RomUtil.model == null) {
                    RomUtil.isRom("");
                }
                TextUtils.isEmpty("渠道 " + channelId + " 铃声被污染(" + sound + ")，删除。ROM=" + brand + " " + RomUtil.model);
                // Deletion is confirmed by reading the channel back; if the system still returns
                // it, the method reports false rather than trusting the delete call.
                nm.deleteNotificationChannel(channelId);
                NotificationChannel after = nm.getNotificationChannel(channelId);
                if (after != null) {
                    TextUtils.isEmpty("渠道 " + channelId + " 删除被系统阻止，渠道铃声保持污染值");
                    return false;
                }
                return true;
            }
        } catch (Throwable e) {
            if (RomUtil.brand == null) {
                RomUtil.isRom("");
            }
            String brand = RomUtil.brand;
            if (RomUtil.model == null) {
                RomUtil.isRom("");
            }
            TextUtils.isEmpty("渠道 " + channelId + " 污染检测/删除异常，保持现状。ROM=" + brand + " " + RomUtil.model + "，" + e);
        }
        // Reached when the sound does not match the pattern or an exception was caught; failures
        // are logged and reported as false, never thrown.
        return false;
    }

    /**
     * 安全的渠道创建：
     * 1. OPPO 上若已有污染渠道，先删除，本次不再创建
     * 2. 先 getNotificationChannel 复检，已存在直接跳过
     * 3. OPPO 上创建后再做一次污染检测
     */
    public void createChannelSafely(String channelId, NotificationChannel channel) {
        NotificationManager nm = notificationManager;
        final boolean isOppo = RomUtil.isRom("OPPO");

        // 第 1 层：先尝试删除已污染的渠道
        if (isOppo) {
            // A true result means the channel was just deleted; returning here leaves it absent
            // until a later call to this method creates it from the supplied object.
            if (deleteContaminatedChannel(channelId)) {
                return;
            }
        }

        // 第 2 层：先复检渠道是否已存在
        try {
            // Existing channels are left as they are; only a missing id is created.
            NotificationChannel existing = nm.getNotificationChannel(channelId);
            if (existing != null) {
                return;
            }
            // 不存在，创建
            nm.createNotificationChannel(channel);

            // 第 3 层：OPPO 上刚创建完立即再检测一次
            if (isOppo) {
                // The result is ignored: if the newly created channel already reports a
                // media-library sound, it is deleted and stays absent until a later call.
                deleteContaminatedChannel(channelId);
            }
        } catch (Throwable e) {
            if (RomUtil.brand == null) {
                RomUtil.isRom("");
            }
            String brand = RomUtil.brand;
            if (RomUtil.model == null) {
                RomUtil.isRom("");
            }
            TextUtils.isEmpty("渠道 " + channelId + " 试建/复检异常，保持现状。ROM=" + brand + " " + RomUtil.model + "，" + e);
        }
    }

    /**
     * Tapping this notification opens MainActivity when LoginSession reports a login and
     * LoginActivity otherwise; the text shows the same login state.
     */
    public Notification buildMainNotification() {
        Intent intent;
        // On Android 8.0 and later, a missing main channel triggers a full channel registration
        // before the notification is built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && MainChannelLookup.findChannel(notificationManager) == null) {
            TextUtils.isEmpty("没有创建通知栏渠道成功");
            createNotificationChannel();
        }
        if (LoginSession.getInstance().isLoggedIn()) {
            intent = new Intent(App.instance, MainActivity.class);
        } else {
            intent = new Intent(App.instance, LoginActivity.class);
        }

        PendingIntent pendingIntent = null;
        // From Android 12 on, a PendingIntent must state its mutability, so FLAG_IMMUTABLE is used
        // there. Older versions instead put NEW_TASK and CLEAR_TOP on the intent and use
        // FLAG_UPDATE_CURRENT, which refreshes an existing PendingIntent that has request code 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(App.instance, 1, intent, Intent.FLAG_ACTIVITY_CLEAR_TOP | PendingIntent.FLAG_IMMUTABLE);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pendingIntent = PendingIntent.getActivity(App.instance, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // The text says whether the user is signed in (online), as NotifyUtil's login notification does.
        Notification.Builder builder = new Notification.Builder(App.instance)
                .setContentTitle(App.instance.getString(R.string.app_name))
                .setContentText(App.instance.getString(LoginSession.getInstance().isLoggedIn() ? R.string.user_state_login : R.string.user_state_logout))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pendingIntent);

        if (AndroidVersion.isSupported()) {
            BadgeHelper.applyBadge(builder);
        }

        Notification notification = builder.build();
        // FLAG_FOREGROUND_SERVICE is ORed into the built notification, marking it as belonging to
        // a foreground service while keeping the flags the builder set.
        notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
        return notification;
    }

    /**
     * Builds the ongoing in-call notification, which opens the video-call activity. It differs
     * from the main notification by setOngoing, a timestamp of now, a large launcher icon decoded
     * from resources, and a vibration pattern of one zero delay with no vibrate segment.
     */
    public Notification buildCallNotification() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && MainChannelLookup.findChannel(notificationManager) == null) {
            TextUtils.isEmpty("没有创建通知栏渠道成功");
            createNotificationChannel();
        }
        String content = App.instance.getString(R.string.call_ing);
        Intent intent = new Intent(App.instance, TRTCVideoCallActivity.class);
        PendingIntent pendingIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(App.instance, 1, intent, Intent.FLAG_ACTIVITY_CLEAR_TOP | PendingIntent.FLAG_IMMUTABLE);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pendingIntent = PendingIntent.getActivity(App.instance, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Notification.Builder builder = new Notification.Builder(App.instance)
                .setOngoing(true)
                .setContentTitle(App.instance.getString(R.string.app_name))
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher).setVibrate(new long[]{0})
                .setLargeIcon(BitmapFactory.decodeResource(App.instance.getResources(), R.mipmap.ic_launcher))
                .setContentIntent(pendingIntent);

        if (AndroidVersion.isSupported()) {
            BadgeHelper.applyBadge(builder);
        }

        Notification notification = builder.build();
        notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
        return notification;
    }

    /**
     * Built the same way as the call notification, with the live-room text and a live-room
     * activity as the tap target.
     */
    public Notification buildLiveNotification() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && MainChannelLookup.findChannel(notificationManager) == null) {
            TextUtils.isEmpty("没有创建通知栏渠道成功");
            createNotificationChannel();
        }
        String content = App.instance.getString(R.string.live_ing);
        Intent intent;
        // The role is read once, at build time: the anchor activity is opened when isAnchor() is
        // true and the audience activity otherwise, so a role change needs a rebuilt notification.
        if (LiveLinkMicManager.current().isAnchor()) {
            intent = new Intent(App.instance, LiveRoomAnchorActivity.class);
        } else {
            intent = new Intent(App.instance, LiveRoomAudienceActivity.class);
        }
        PendingIntent pendingIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(App.instance, 1, intent, Intent.FLAG_ACTIVITY_CLEAR_TOP | PendingIntent.FLAG_IMMUTABLE);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pendingIntent = PendingIntent.getActivity(App.instance, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Notification.Builder builder = new Notification.Builder(App.instance)
                .setOngoing(true)
                .setContentTitle(App.instance.getString(R.string.app_name))
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher).setVibrate(new long[]{0})
                .setLargeIcon(BitmapFactory.decodeResource(App.instance.getResources(), R.mipmap.ic_launcher))
                .setContentIntent(pendingIntent);

        if (AndroidVersion.isSupported()) {
            BadgeHelper.applyBadge(builder);
        }

        Notification notification = builder.build();
        notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
        return notification;
    }

    //清除离线推送通知（保留 ID 为 1 的通知）
    public static void clearCallNotifications() {
        // Walks every notification this app currently shows and removes call notifications, with
        // the on-8.0 and pre-8.0 behaviour split below.
        try {
            NotificationManager nm = (NotificationManager) App.instance.getSystemService(Context.NOTIFICATION_SERVICE);
            StatusBarNotification[] notifications = nm.getActiveNotifications();
            TextUtils.isEmpty("clearCallNotificationsExceptLocal 当前通知数:" + notifications.length);
            for (StatusBarNotification sbn : notifications) {
                TextUtils.isEmpty("通知 ID=" + sbn.getId() + ", tag=" + sbn.getTag());

                // 跳过 ID=1 的通知
                if (sbn.getId() == 1) {
                    // ID 1 is always kept, whatever its channel.
                    continue;
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    android.app.Notification notification = sbn.getNotification();
                    String channelId = notification.getChannelId();
                    TextUtils.isEmpty("通知 channel=" + channelId);
                    // A notification is cancelled when its channel id contains "109326", the call
                    // channel; below 8.0 there are no channels, so every id other than 1 is
                    // cancelled.
                    if (channelId != null && channelId.contains("109326")) {
                        TextUtils.isEmpty("清除离线推送通知 ID:" + sbn.getId());
                        // cancel(id) targets the null tag, so a notification posted with a tag is
                        // not removed by this call.
                        nm.cancel(sbn.getId());
                    }
                } else {
                    // Android 8.0 以下没有渠道，清除所有 ID 非 1 的通知
                    nm.cancel(sbn.getId());
                }
            }
        } catch (Exception e) {
            // Any exception ends the loop early and is only logged, leaving the remaining
            // notifications in place.
            TextUtils.isEmpty("clearCallNotificationsExceptLocal error:" + e);
        }
    }
}
