/*
 * Singleton around RongIM and RongIMClient for connecting, counting unread messages and sending
 * call signals. connect logs in with the LoginSession token. On success it turns on the
 * new-message and unread icons. refreshUnreadCount fetches the private-chat unread count and
 * broadcasts it. The four send methods fill a MsgCallEntity with a message type, serialise it with
 * Gson and pass it to sendMessage2. sendMessage2 attaches that JSON as the extra of a private text
 * message. The visible text is a localized string that includes the formatted current time.
 */
package com.peltavan.android.full.user.publics.util;

import android.content.Intent;
import android.util.Log;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.main.db.DataUserPreferences;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.entity.MsgCallEntity;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import unnamed.LoginSession;

public class RongManager {
    protected static RongManager instance;
    private static final String TAG = RongManager.class.getCanonicalName();

    private RongManager() {
        super();
    }

    /**
     * 获取当前类实例
     *
     * @return 当前类实例
     */
    public static RongManager getInstance() {
        if (null == instance) {
            synchronized (RongManager.class) {
                instance = new RongManager();
            }
        }
        return instance;
    }

    /**
     * 登录融云
     */
    public void connect() {
        LogUtils.debug(TAG,"connect");
        // The token comes from LoginSession at call time, so the session must already hold it.
        RongIMClient.connect(LoginSession.getInstance().getRongToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userid) {
                LogUtils.debug(TAG,"userId:"+userid);
                // The two icon settings are applied only after a successful connect.
                RongIM.getInstance().enableNewComingMessageIcon(true);//显示新消息提醒
                RongIM.getInstance().enableUnreadMessageIcon(true);//显示未读消息数目
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                // The failure is only logged through the numeric error code, with no retry.
                LogUtils.debug(TAG,""+errorCode.getValue());
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus code) {
                LogUtils.debug(TAG,code.name());
            }
        });
    }

    /**
     * 融云刷新未读消息数量
     */
    public void refreshUnreadCount() {
        // Only PRIVATE conversations are counted.
        RongIM.getInstance().getUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
               updateUnreadBadge(integer);
            }
            public void updateUnreadBadge(Integer count) {
                LogUtils.debug(TAG,"onCountChanged:"+count);
                // Receivers read the count from the "msg_count" extra of an
                // "ACTION_UPDATE_MSG_RED_POINT" broadcast.
                Intent intent = new Intent("ACTION_UPDATE_MSG_RED_POINT");
                intent.putExtra("msg_count", count);
                App.getInstance().sendBroadcast(intent);
            }
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogUtils.debug(TAG,"onCountChanged:Error");
                Intent intent = new Intent("ACTION_UPDATE_MSG_RED_POINT");
                // On failure the broadcast still goes out, with a count of 0.
                intent.putExtra("msg_count", 0);
                App.getInstance().sendBroadcast(intent);
            }
        }, Conversation.ConversationType.PRIVATE);


    }

    /**
     * 发送邀请
     */
    public void sendInvitation(String targetId,String callId,int type,int callReq) {
        LogUtils.info(TAG, "sendRealInvited");
        Gson gson = new Gson();
        MsgCallEntity callEntity = new MsgCallEntity();
        // Type 1 is the invitation. Only this method also sets the receiver, channel name, call
        // type and callReq.
        callEntity.setMessageType(1);
        // The sender is the current user id from DataUserPreferences.
        callEntity.setAcrossId(DataUserPreferences.getInstance().getCurrentUserId());
        callEntity.setReceiveId(targetId);
        callEntity.setChannelName(callId);
        callEntity.setCallType(type);
        callEntity.setCallReq(callReq);
        sendMessage2(App.getContext().getString(R.string.voice_call_out, DateUtils.formatTime(System.currentTimeMillis())),targetId, gson.toJson(callEntity));
    }

    /**
     * 结束通话
     */
    public void sendEndCall(String targetId) {
        LogUtils.info(TAG, "sendEndCall");
        Gson gson = new Gson();
        MsgCallEntity callEntity = new MsgCallEntity();
        // Type 3 carries only the type and the sender id.
        callEntity.setMessageType(3);
        callEntity.setAcrossId(DataUserPreferences.getInstance().getCurrentUserId());
        sendMessage2(App.getContext().getString(R.string.voice_call_hang_up, DateUtils.formatTime(System.currentTimeMillis())),targetId, gson.toJson(callEntity));
    }

    /**
     * 拒绝接听
     */
    public void sendRefuseCall(String targetId) {
        LogUtils.info(TAG, "sendRefuseCall");
        Gson gson = new Gson();
        MsgCallEntity callEntity = new MsgCallEntity();
        // Type 2 is used for refusal, with the refusal text.
        callEntity.setMessageType(2);
        callEntity.setAcrossId(DataUserPreferences.getInstance().getCurrentUserId());
        sendMessage2(App.getContext().getString(R.string.voice_call_refuse, DateUtils.formatTime(System.currentTimeMillis())),targetId, gson.toJson(callEntity));
    }

    /**
     * 挂断通话
     */
    public void sendHangUpCall(String targetId) {
        LogUtils.info(TAG, "sendHangeUpCall");
        Gson gson = new Gson();
        MsgCallEntity callEntity = new MsgCallEntity();
        // Uses the same type 3 and hang-up text as sendEndCall, but only the type is set on the
        // entity.
        callEntity.setMessageType(3);
        sendMessage2(App.getContext().getString(R.string.voice_call_hang_up, DateUtils.formatTime(System.currentTimeMillis())),targetId, gson.toJson(callEntity));
    }

    /**
     * The content string is both the message body and the fourth sendMessage argument, and the
     * fifth argument is null.
     */
    private void sendMessage2(String content, String targetId, String entity) {
        //生成文字消息，附带通话数据
        TextMessage textMessage = TextMessage.obtain(content);
        // The call data travels as JSON in the extra field, next to the human-readable text.
        textMessage.setExtra(entity);

        //生成私聊消息实体对象
        Message myMessage = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, textMessage);

        //通过RongIM的单例对象调用sendMessage方法传入消息实体类，并通过回调获取状态。
        RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetId, textMessage, content, null, new IRongCallback.ISendMessageCallback() {

            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                // Success is only logged, with an empty tag.
                Log.d("","发送邀请成功");
                //消息发送成功。
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode e) {

            }
        });
    }
}
