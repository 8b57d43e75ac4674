/*
 * Reacts to IM push events from the io.rong push SDK. An arriving notification becomes an in-app
 * ACTION_RECEIVE_MESSAGE broadcast that carries the target id and a display text. Before that
 * broadcast, a second broadcast asks for any conversation info missing from the local friend
 * database. A click opens MainActivity, and push state reports for the HUAWEI channel go back to
 * the SDK together with the current Activity.
 */
package com.peltavan.android.full.user.publics.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.conversation.db.FriendInfoDataBaseManagerAbstract;
import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.util.LogUtils;

import io.rong.imlib.MessageTag;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.SightMessage;
import io.rong.message.VoiceMessage;
import io.rong.push.PushType;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import java.util.Objects;

import unnamed.ActivityStack;

/**
 * 接收融云推送的广播接收者
 */
public class IMPushReceiver extends PushMessageReceiver {
    private static final String TAG = IMPushReceiver.class.getName();

    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        LogUtils.info(TAG, "收到推送" + pushNotificationMessage.getPushData());
        onReceivedNewMsg(pushNotificationMessage);
        // Returning true tells the SDK this notification is handled here, so the SDK shows no
        // default notification of its own.
        return true;
    }

    /**
     * 收到消息
     *
     * @param pushNotificationMessage 推送消息
     */
    public void onReceivedNewMsg(PushNotificationMessage pushNotificationMessage) {
        //是客服消息屏蔽掉通知
        if ("10".equals(pushNotificationMessage.getTargetId())) {
            // Returns before both the user-info lookup and the broadcast.
            return;
        }
        //网络请求获取会话信息
        getUserInfo(pushNotificationMessage.getTargetId());
        //显示通知或小红点
        Intent intent = new Intent("ACTION_RECEIVE_MESSAGE");
        // setPackage limits delivery to receivers inside this app.
        intent.setPackage(App.getInstance().getPackageName());
        intent.putExtra("targetId", pushNotificationMessage.getTargetId());
        // false marks an IM message, while JReceiver sends the same action with true and a
        // question id as targetId.
        intent.putExtra("is_question_push", false);
        // Starts as the push text, and only the media types below replace it with a localized
        // placeholder.
        String msgContent = pushNotificationMessage.getPushContent();
        // The object name must be non-null, and requireNonNull throws if a message class lacks its
        // MessageTag annotation. Voice and HQ voice both map to the voice placeholder: an
        // HQVoiceMessage push shows the rc_message_content_voice string instead of its push text.
        if (pushNotificationMessage.getObjectName().equals(Objects.requireNonNull(VoiceMessage.class.getAnnotation(MessageTag.class)).value()) || pushNotificationMessage.getObjectName().equals(Objects.requireNonNull(HQVoiceMessage.class.getAnnotation(MessageTag.class)).value())) {
            msgContent = App.getInstance().getString(R.string.rc_message_content_voice);
        } else if (pushNotificationMessage.getObjectName().equals(Objects.requireNonNull(ImageMessage.class.getAnnotation(MessageTag.class)).value())) {
            msgContent = App.getInstance().getString(R.string.rc_message_content_image);
        } else if (pushNotificationMessage.getObjectName().equals(Objects.requireNonNull(LocationMessage.class.getAnnotation(MessageTag.class)).value())) {
            msgContent = App.getInstance().getString(R.string.rc_message_content_location);
        } else if (pushNotificationMessage.getObjectName().equals(Objects.requireNonNull(SightMessage.class.getAnnotation(MessageTag.class)).value())) {
            msgContent = App.getInstance().getString(R.string.rc_message_content_sight);
        }
        intent.putExtra("msg_content", msgContent);
        App.getInstance().sendBroadcast(intent);
    }

    /**
     * Broadcasts ACTION_GET_EXPERT_TALK_INFO only for ids other than 1000, 100 and 10, and only
     * when the local friend database has no entry for the id; in every other case it does nothing.
     */
    public void getUserInfo(String targetId) {
        //从本地数据库没有取到数据，去网络获取
        if (!"1000".equals(targetId) && !"100".equals(targetId) && !"10".equals(targetId)) {
            //判断是否是常用联系人，没有联系过有可能查不到数据,再从本地查询一次
            if (!FriendInfoDataBaseManagerAbstract.getInstance().hasFriendInfo(targetId)) {
                //发广播获取会话信息
                Intent intent = new Intent("ACTION_GET_EXPERT_TALK_INFO");
                intent.putExtra("targetId", targetId);
                App.getInstance().sendBroadcast(intent);
            }
        }
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        // Returning true skips the SDK's default click handling, so opening MainActivity is the
        // only reaction.
        MainActivity.onStartActivity();
        return true;
    }


    @Override
    public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
        super.onThirdPartyPushState(pushType, action, resultCode);
        Log.i("IMPushReceiver", "收到推送" + pushType.getName());
        // Only the HUAWEI channel is handled. resolveHWPushError needs an Activity, so the report
        // is dropped while ActivityStack holds none.
        if (pushType == PushType.HUAWEI) {
            if (ActivityStack.instance.getActivity() != null) {
                RongPushClient.resolveHWPushError(ActivityStack.instance.getActivity(), resultCode);
            }
        }
    }
}
