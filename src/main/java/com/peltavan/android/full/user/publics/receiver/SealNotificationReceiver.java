package com.peltavan.android.full.user.publics.receiver;

import android.content.Context;

import com.peltavan.android.full.user.publics.util.LogUtils;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

/**
 * <p>Class: SealNotificationReceiver </p>
 * <p>Description:自定义 push 通知 </p>
 */

public class SealNotificationReceiver extends PushMessageReceiver {
    private final String logTag = SealNotificationReceiver.class.getName();

    /**
     * Both callbacks return false, so the Rong SDK shows its own notification and opens the
     * conversation on click.
     */
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        LogUtils.debug(logTag, "onNotificationMessageArrived");
        return false;  // 返回 false, 会弹出融云 SDK 默认通知； 返回 true, 融云 SDK 不会弹通知
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        LogUtils.debug(logTag, "onNotificationMessageClicked");
        return false; // 返回 false，会走融云 SDK 的默认逻辑，即点击消息进入会话界面
        // 返回 true，为不走融云 SDK 默认处理逻辑
    }
}
