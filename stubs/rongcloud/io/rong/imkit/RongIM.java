// Stand-in for RongCloud's IM kit entry (io.rong.imkit.RongIM): sends through RongIMClient and tells
// the conversation lists the app registered.
package io.rong.imkit;

import android.content.Context;
import android.view.View;

import io.rong.imkit.model.UIConversation;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class RongIM {
    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);

        boolean onConversationClick(Context context, View view, UIConversation conversation);
    }

    private static final RongIM INSTANCE = new RongIM();
    private static ConversationListBehaviorListener behaviorListener;
    private boolean newComingMessageIcon;
    private boolean unreadMessageIcon;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        behaviorListener = listener;
    }

    public static ConversationListBehaviorListener getConversationListBehaviorListener() {
        return behaviorListener;
    }

    public void enableNewComingMessageIcon(boolean enable) {
        newComingMessageIcon = enable;
    }

    public void enableUnreadMessageIcon(boolean enable) {
        unreadMessageIcon = enable;
    }

    /**
     * pushContent and pushData are ignored here, and the callbacks run before this method returns;
     * in RongCloud's kit they set the offline push, and the result arrives later.
     */
    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        Message message = Message.obtain(targetId, type, content);
        if (callback != null) {
            callback.onAttached(message);
        }
        Message sent = RongIMClient.getInstance().send(message);
        RongContext.getInstance().getEventBus().post(message);
        if (callback != null) {
            if (sent != null) {
                callback.onSuccess(sent);
            } else {
                // Every failed send reports this one fixed code here, not the cause that RongCloud
                // would give.
                callback.onError(message, RongIMClient.ErrorCode.IPC_DISCONNECT);
            }
        }
    }

    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        RongIMClient.getInstance().getConversationList(callback, types);
    }

    public void getUnreadCount(RongIMClient.ResultCallback<Integer> callback, Conversation.ConversationType... types) {
        RongIMClient.getInstance().getUnreadCount(callback, types);
    }
}
