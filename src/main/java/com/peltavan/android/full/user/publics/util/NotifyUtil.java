/*
 * Builds and posts the app's system notifications through one shared instance that holds the
 * NotificationManager and a map of posted message notifications keyed by notification id.
 * Construction creates two channels on Android 8.0 and later. The four create methods only build
 * ongoing notifications flagged for foreground services and return them for the caller to post.
 * showNotification filters an incoming message, picks a title and a tap target, posts it and
 * records it so cancelNotification can remove it later. Every notification built here names the
 * quiet channel, and message notification ids come from the numeric sender id.
 */
package com.peltavan.android.full.user.publics.util;

import unnamed.StringHelper;

import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.conversation.db.FriendInfoDataBaseManagerAbstract;
import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity;
import com.peltavan.android.full.user.live.db.DataLivePreferences;
import com.peltavan.android.full.user.live.ui.activity.LiveRoomAnchorActivity;
import com.peltavan.android.full.user.live.ui.activity.LiveRoomAudienceActivity;
import com.peltavan.android.full.user.main.db.DataUserPreferences;
import com.peltavan.android.full.user.main.ui.activity.LoginActivity;
import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;
import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;
import com.tencent.liteav.ui.TRTCVideoCallActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 系统通知工具类
 */
public class NotifyUtil {
    private static final String TAG = NotifyUtil.class.getName();

    /**
     * 管理类
     */
    private NotificationManager notificationManager;
    /**
     * 消息Map集合，用于管理消息
     */
    private HashMap<Integer, Notification> notificationMap;

    /**
     * Lazily created by getInstance; every caller then shares its notificationManager and
     * notificationMap.
     */
    private static NotifyUtil instance;

    public static int NOTIFY_ID_PRIMARY = 1;
    public static int NOTIFY_ID_SECONDARY = 3;
    public static int NOTIFY_ID_EXTRA = 10;

    /**
     * Runs createChannels on every construction. The platform accepts re-creating an existing
     * channel id, so building a second instance does not fail.
     */
    public NotifyUtil() {
        notificationManager = (NotificationManager) App.getContext().getSystemService(App.getContext().NOTIFICATION_SERVICE);
        notificationMap = new HashMap<>();
        createChannels();
    }

    /**
     * Channels exist only on Android 8.0 and later; below that, the channel id given to the
     * builders is ignored. The two channels share one display name and differ in id and sound
     * settings.
     */
    private void createChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("GeiLiForegroundServiceChannel", App.getAppResources().getString(R.string.notification_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("GeiLi");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(false);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(notificationChannel);

            NotificationChannel notificationQuietChannel = new NotificationChannel("GeiLiForegroundServiceQuietChannel", App.getAppResources().getString(R.string.notification_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationQuietChannel.enableVibration(false);
            // Clearing the sound makes this the silent channel. An app cannot change a channel's
            // sound after creation, so a different sound would need a new channel id.
            notificationQuietChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationQuietChannel);
        }
    }

    /**
     * Returns the shared instance, building it on first use.
     */
    public static NotifyUtil getInstance() {
        if (instance == null) {
            synchronized (NotifyUtil.class) {
                instance = new NotifyUtil();
            }
        }
        return instance;
    }

    /**
     * Only numeric ids that showNotification recorded are cancelled, using the same parsed value
     * it posted under. For example, "2048" cancels notification 2048 and drops its map entry. A
     * non-numeric id, which showNotification posts under id 0, is left showing.
     */
    public void cancelNotification(String chatId) {
        if (StringHelper.isNumeric(chatId) && notificationMap.containsKey(Integer.parseInt(chatId))) {
            this.notificationManager.cancel(Integer.parseInt(chatId));
            notificationMap.remove(Integer.parseInt(chatId));
        }
    }

    /**
     * 创建通话中的通知，用于退出到后台的时候，一直有通知显示，点击之后，可以回到通话界面(前台服务)
     */
    public Notification createCallNotification() {
        String text = App.getContext().getString(R.string.call_ing);

        // Tapping reopens the call screen, so the notification can bring a backgrounded call
        // forward.
        Intent intent = new Intent(App.getContext(), TRTCVideoCallActivity.class);

        // FLAG_CANCEL_CURRENT cancels an earlier matching PendingIntent and makes a fresh one, so
        // an old notification still holding the previous one can no longer launch it.
        PendingIntent pendingIntent = PendingIntent.getActivity(App.getContext(), 1, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        Notification.Builder builder = new Notification.Builder(App.getContext())
                .setContentTitle(App.getContext().getString(R.string.app_name))
                .setContentText(text)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.notification_small_icon)
                .setVibrate(new long[]{0})
                .setLargeIcon(BitmapFactory.decodeResource(App.getAppResources(),
                        R.mipmap.ic_launcher))
                .setContentIntent(pendingIntent);

        if (VersionUtils.isAtLeastO()) {
            //Android 8.0以上需要渠道
            builder.setChannelId("GeiLiForegroundServiceQuietChannel");
        }

        Notification notification = builder.build();

        // The foreground-service flag is ORed into the built notification rather than set on the
        // builder; the result is meant to be handed to a foreground service by the caller.
        notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;

        return notification;
    }

    /**
     * 创建文件下载前台服务通知
     */
    public Notification createDownloadNotification(String title, String contentText) {
        // Title and text come from the caller, and a tap opens the main screen rather than the
        // downloaded file.
        Intent intent = new Intent(App.getContext(), MainActivity.class);

        PendingIntent pendingIntent = PendingIntent.getActivity(App.getContext(), 1, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        Notification.Builder builder = new Notification.Builder(App.getContext())
                .setContentTitle(title)
                .setContentText(contentText)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_download)
                .setVibrate(new long[]{0})
                .setLargeIcon(BitmapFactory.decodeResource(App.getAppResources(), R.mipmap.ic_launcher))
                .setContentIntent(pendingIntent);

        if (VersionUtils.isAtLeastO()) {
            //Android 8.0以上需要渠道
            builder.setChannelId("GeiLiForegroundServiceQuietChannel");
        }

        Notification notification = builder.build();

        notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;

        return notification;
    }

    /**
     * 创建直播中的通知，用于退出到后台的时候，一直有通知展示，点击之后，可以回到直播界面(前台服务)
     */
    public Notification createLiveNotification() {
        String text = App.getContext().getString(R.string.live_ing);

        Intent intent = null;

        // The tap target is fixed from the live role stored at build time, so a later role change
        // needs a rebuilt notification.
        if (DataLivePreferences.getInstance().isAnchor()) {
            intent = new Intent(App.getContext(), LiveRoomAnchorActivity.class);
        } else {
            intent = new Intent(App.getContext(), LiveRoomAudienceActivity.class);
        }

        PendingIntent pendingIntent = PendingIntent.getActivity(App.getContext(), 1, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        Notification.Builder builder = new Notification.Builder(App.getContext())
                .setContentTitle(App.getContext().getString(R.string.app_name))
                .setContentText(text)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.notification_small_icon)
                .setVibrate(new long[]{0})
                .setLargeIcon(BitmapFactory.decodeResource(App.getAppResources(),
                        R.mipmap.ic_launcher))
                .setContentIntent(pendingIntent);

        if (VersionUtils.isAtLeastO()) {
            //Android 8.0以上需要渠道
            builder.setChannelId("GeiLiForegroundServiceQuietChannel");
        }

        Notification notification = builder.build();

        notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;

        return notification;
    }

    /**
     * 创建登录的通知，用于退出到后台的时候，一直有通知显示，点击之后，可以回到app(前台服务)
     */
    public Notification createLoginNotification(boolean login) {
        String text;
        int iconId;
        // The login argument chooses only the text and small icon. The tap target below is chosen
        // separately from the stored login state, so the two can disagree if the caller passes a
        // value different from that state.
        if (login) {
            text = App.getContext().getString(R.string.user_state_login);
            iconId = R.mipmap.notify_icon_online;
        } else {
            text = App.getContext().getString(R.string.user_state_logout);
            iconId = R.mipmap.notify_icon_offline;
        }

        Intent intent;
        if (DataUserPreferences.getInstance().isLogin()) {
            intent = new Intent(App.getContext(), MainActivity.class);
        } else {
            intent = new Intent(App.getContext(), LoginActivity.class);
        }

        // FLAG_UPDATE_CURRENT keeps an existing matching PendingIntent and swaps in this intent's
        // extras instead of cancelling it.
        PendingIntent pendingIntent = PendingIntent.getActivity(App.getContext(), 1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder builder = new Notification.Builder(App.getContext())
                .setContentTitle(App.getContext().getString(R.string.app_name))
                .setContentText(text)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(iconId)
                .setVibrate(new long[]{0})
                .setLargeIcon(BitmapFactory.decodeResource(App.getAppResources(),
                        R.mipmap.ic_launcher))
                .setContentIntent(pendingIntent);

        if (VersionUtils.isAtLeastO()) {
            //Android 8.0以上需要渠道
            builder.setChannelId("GeiLiForegroundServiceQuietChannel");
        }

        Notification notification = builder.build();

        notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;

        return notification;
    }

    /**
     * 通知是否可用
     *
     * @return true可用，false不可用
     */
    public boolean isNotificationEnabled() {
        // Versions before KITKAT are treated as disabled, since the app-ops check below needs API
        // 19.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return false;
        }
        AppOpsManager mAppOps = (AppOpsManager) App.getContext().getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = App.getContext().getApplicationInfo();
        String pkg = App.getContext().getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass = null;
        try {
            // checkOpNoThrow with an int op and the OP_POST_NOTIFICATION constant are hidden from
            // the public SDK, so both are reached by reflection.
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE,
                    Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
            // The field is static, so the object passed to get is ignored.
            int value = (int) opPostNotificationValue.get(Integer.class);
            // A mode of 0 is AppOpsManager.MODE_ALLOWED; any other mode means posting is blocked
            // for this uid and package.
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == 0);
        } catch (Exception e) {
            // Any reflection failure, such as a missing method or field, falls through to false,
            // and showNotification then posts nothing.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Steps run in a fixed order. Empty ids, the system-command id and the current user's own id
     * are dropped first, then the method stops when notifications are off. After that it resolves
     * the title, builds the tap intent and posts under an id taken from the sender. isQuestionType
     * picks the question screen over the chat screen for logged-in users.
     */
    public void showNotification(String senderId, String messageContent, boolean isQuestionType) {
        if (TextUtils.isEmpty(senderId)) {
            return;
        }

        if ("10".equals(senderId)) {
            LogUtils.logError(TAG, "系统命令");
            return;
        }

        if (senderId.equals(DataUserPreferences.getInstance().getCurrentUserId())) {
            LogUtils.logError(TAG, "自己发的消息");
            return;
        }

        //未开启通知
        if (!isNotificationEnabled()) {
            return;
        }

        Context context = App.getContext();
        String from;

        // Two fixed ids get string-resource titles. Any other sender uses the nickname from the
        // local friend table, falling back to the raw id when there is no row or the nickname is
        // empty.
        if ("1000".equals(senderId)) {//客服
            from = context.getResources().getString(R.string.conversation_customer_service);
        } else if ("100".equals(senderId)) {//系统通知
            from = context.getResources().getString(R.string.conversation_system_notice);
        } else {
            BaseExpertFriendEntity baseExpertFriendEntity = FriendInfoDataBaseManagerAbstract.getInstance().queryByExpertId(senderId);
            if (baseExpertFriendEntity != null && !TextUtils.isEmpty(baseExpertFriendEntity.getNickname())) {
                from = baseExpertFriendEntity.getNickname();
            } else {
                from = senderId;//用户暂未保存
            }
        }

        Intent intent;

        // Login is checked when the message arrives, so a notification built while logged out
        // still opens the login page after a later login.
        if (!DataUserPreferences.getInstance().isLogin()) {//如果没有登录，跳到登录页
            intent = new Intent(App.getContext(), LoginActivity.class);
        } else {
            if (isQuestionType) {//提问聊天
                intent = new Intent(App.getContext(), QuestionDetailListActivity.class);
                // The question screen receives a one-element list built from the sender id, and
                // position 0 selects that single entry.
                ArrayList<BaseQuestionEntity> baseQuestionEntities = new ArrayList<>();
                BaseQuestionEntity baseQuestionEntity = new BaseQuestionEntity(senderId);
                baseQuestionEntities.add(baseQuestionEntity);
                intent.putParcelableArrayListExtra("questionList", baseQuestionEntities);
                intent.putExtra(MainActivity.EXTRA_POSITION, 0);
            } else {
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(1);
                chatInfo.setId(senderId);
                chatInfo.setChatName(from);
                intent = new Intent(App.getContext(), ConversationActivity.class);
                intent.putExtra("msg_content", chatInfo);
            }
        }

        // CLEAR_TOP closes the activities above an existing instance of the target, so a tap
        // returns to that instance instead of stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED |
                Intent.FLAG_ACTIVITY_NEW_TASK);

        // The request code is derived from the sender id, so FLAG_UPDATE_CURRENT only replaces
        // the extras of the previous pending tap from the same sender.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, senderId.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification;
        // NotificationCompat takes the channel id in its constructor and ignores it below Android
        // 8.0.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(App.getContext(), "GeiLiForegroundServiceQuietChannel");
        builder.setAutoCancel(true);
        // PRIORITY_MAX only matters before Android 8.0; from 8.0 the channel's importance decides
        // how the notification is shown.
        builder.setPriority(NotificationCompat.PRIORITY_MAX);//优先级
        builder.setContentTitle(from);//标题
        builder.setContentText(messageContent);//内容
        builder.setWhen(System.currentTimeMillis());//时间戳
        builder.setSmallIcon(R.mipmap.notification_small_icon);//小图标
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        builder.setVibrate(new long[]{0L});//振动效果
        builder.setLargeIcon(BitmapFactory.decodeResource(App.getAppResources(), R.mipmap.ic_launcher));//大图标
        builder.setContentIntent(pendingIntent);//点击事件

        notification = builder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // A numeric sender id is itself the notification id, so a second message from "2048"
        // replaces the first and leaves one map entry under 2048. All non-numeric senders share id
        // 0 and replace one another.
        if (StringHelper.isNumeric(senderId)) {
            this.notificationManager.notify(Integer.parseInt(senderId), notification);//显示通知
            notificationMap.put(Integer.parseInt(senderId), notification);//管理通知
        } else {
            this.notificationManager.notify(0, notification);//显示通知
            notificationMap.put(0, notification);//管理通知
        }
    }
}
