// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): creates, sends and lists messages through the stand-in's cloud.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMMessageManager {
    public static final int V2TIM_PRIORITY_DEFAULT = 0;

    private final V2TIMManager cloud;
    /**
     * Options are kept per peer only, not per logged-in user, so they carry over a logout and a
     * login as someone else, unlike the SDK, which keeps them with the account on its server.
     */
    private final java.util.Map<String, Integer> receiveOpts = new java.util.concurrent.ConcurrentHashMap<>();

    V2TIMMessageManager(V2TIMManager cloud) {
        this.cloud = cloud;
    }

    public V2TIMMessage createTextMessage(String text) {
        return V2TIMMessage.text(text);
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return V2TIMMessage.image(imagePath);
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        return V2TIMMessage.sound(soundPath, duration);
    }

    /** Puts a message in the logged-in user's conversation with userID as sent by sender, sending nothing. */
    public String insertC2CMessageToLocalStorage(V2TIMMessage msg, String userID, String sender,
                                                 V2TIMValueCallback<V2TIMMessage> callback) {
        return insertLocal(msg, V2TIMConversation.V2TIM_C2C, userID, sender, callback);
    }

    public String insertGroupMessageToLocalStorage(V2TIMMessage msg, String groupID, String sender,
                                                   V2TIMValueCallback<V2TIMMessage> callback) {
        return insertLocal(msg, V2TIMConversation.V2TIM_GROUP, groupID, sender, callback);
    }

    private String insertLocal(V2TIMMessage msg, int type, String peer, String sender,
                               V2TIMValueCallback<V2TIMMessage> callback) {
        int code = cloud.insertLocal(msg, type, peer, sender);
        if (callback != null) {
            if (code == 0) {
                callback.onSuccess(msg);
            } else {
                callback.onError(code, "not logged in or no conversation id");
            }
        }
        return msg.getMsgID();
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return V2TIMMessage.custom(data, null, null);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, String extension) {
        return V2TIMMessage.custom(data, description, extension);
    }

    /**
     * This stub ignores priority, onlineUserOnly and offlinePushInfo. In the SDK, onlineUserOnly
     * sends a message that is not stored and reaches only users who are online. offlinePushInfo
     * sets the push notification for receivers who are offline.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, Object offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        int code = cloud.send(message, receiver, groupID);
        if (callback != null) {
            if (code == 0) {
                callback.onSuccess(message);
            } else {
                callback.onError(code, code == 6014 ? "not logged in" : "invalid receiver");
            }
        }
        return message.getMsgID();
    }

    /** How the logged-in user receives each peer's messages, as setC2CReceiveMessageOpt left it. */
    public void getC2CReceiveMessageOpt(List<String> userIDList, V2TIMValueCallback<List<V2TIMReceiveMessageOptInfo>> callback) {
        List<V2TIMReceiveMessageOptInfo> out = new ArrayList<>();
        for (String id : userIDList) {
            Integer opt = receiveOpts.get(id);
            out.add(new V2TIMReceiveMessageOptInfo(id, opt == null ? V2TIMMessage.V2TIM_RECEIVE_MESSAGE : opt));
        }
        callback.onSuccess(out);
    }

    /** Keeps the option (receive, or receive without notice) for each peer. */
    public void setC2CReceiveMessageOpt(List<String> userIDList, int opt, V2TIMCallback callback) {
        for (String id : userIDList) {
            receiveOpts.put(id, opt);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !cloud.msgListeners.contains(listener)) {
            cloud.msgListeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        cloud.msgListeners.remove(listener);
    }

    /** The count latest messages before lastMsg (or the latest ones), newest first, as the SDK pages them. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(V2TIMConversation.V2TIM_C2C, userID, count, lastMsg, callback);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg,
                                           V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(V2TIMConversation.V2TIM_GROUP, groupID, count, lastMsg, callback);
    }

    /**
     * A page of a one-to-one chat (userID) or a group (groupID): older ones before lastMsg newest
     * first, or newer ones after it oldest first. This stand-in keeps one store, so the cloud and
     * the device answer alike; an option naming neither chat gets an empty page.
     */
    public void getHistoryMessageList(V2TIMMessageListGetOption option, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        boolean group = option.groupID != null;
        String peer = group ? option.groupID : option.userID;
        if (option.getType == V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG
                || option.getType == V2TIMMessageListGetOption.V2TIM_GET_LOCAL_OLDER_MSG || peer == null) {
            history(group ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C, peer, option.count, option.lastMsg, callback);
            return;
        }
        V2TIMConversation c = cloud.find(cloud.getLoginUser(), group ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C, peer);
        List<V2TIMMessage> out = new ArrayList<>();
        if (c != null) {
            for (int i = option.lastMsg == null ? 0 : c.messages.indexOf(option.lastMsg) + 1;
                 i < c.messages.size() && out.size() < option.count; i++) {
                out.add(c.messages.get(i));
            }
        }
        callback.onSuccess(out);
    }

    private void history(int type, String peer, int count, V2TIMMessage lastMsg,
                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMConversation c = cloud.find(cloud.getLoginUser(), type, peer);
        List<V2TIMMessage> out = new ArrayList<>();
        if (c != null) {
            int end = lastMsg == null ? c.messages.size() : c.messages.indexOf(lastMsg);
            for (int i = end - 1; i >= 0 && out.size() < count; i--) {
                out.add(c.messages.get(i));
            }
        }
        callback.onSuccess(out);
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        cloud.markRead(V2TIMConversation.V2TIM_C2C, userID);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        cloud.markRead(V2TIMConversation.V2TIM_GROUP, groupID);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        cloud.delete(messages);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * This stub only marks the message object revoked, with no time limit, and tells no one. The
     * SDK refuses to revoke after a time limit and tells the other side through
     * onRecvMessageRevoked.
     */
    public void revokeMessage(V2TIMMessage message, V2TIMCallback callback) {
        if (!message.isSelf()) {
            if (callback != null) {
                callback.onError(20016, "only your own messages can be revoked");
            }
            return;
        }
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
