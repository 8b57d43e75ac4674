// Stand-in for RongCloud's PushMessageReceiver (io.rong.push.notification): turns the push broadcasts into
// the callbacks the app overrides, and shows or opens the notification itself when a callback returns false.
package io.rong.push.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String ACTION_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";
    public static final String ACTION_THIRD_PARTY_STATE = "io.rong.push.intent.THIRD_PARTY_PUSH_STATE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        PushType pushType = PushType.getType(intent == null ? null : intent.getStringExtra("pushType"));
        if (ACTION_ARRIVED.equals(action)) {
            PushNotificationMessage message = PushNotificationMessage.fromIntent(intent);
            if (!onNotificationMessageArrived(context, pushType, message)) {
                notify(context, message);
            }
        } else if (ACTION_CLICKED.equals(action)) {
            PushNotificationMessage message = PushNotificationMessage.fromIntent(intent);
            if (!onNotificationMessageClicked(context, pushType, message)) {
                // An unhandled click opens the app's launch activity with targetId as an extra,
                // whereas the SDK opens its own conversation screen.
                Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                if (launch != null) {
                    launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    launch.putExtra("targetId", message.getTargetId());
                    context.startActivity(launch);
                }
            }
        } else if (ACTION_THIRD_PARTY_STATE.equals(action)) {
            onThirdPartyPushState(pushType, intent.getStringExtra("action"), intent.getLongExtra("resultCode", 0L));
        }
    }

    private static void notify(Context context, PushNotificationMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("rc_notification_id", "Message", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "rc_notification_id");
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(message.getSenderName())
                .setContentText(message.getPushContent())
                .setAutoCancel(true);
        String targetId = message.getTargetId();
        manager.notify(targetId == null ? 0 : targetId.hashCode(), builder.build());
    }

    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);

    public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
    }
}
