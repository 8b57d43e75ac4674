// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): one user's conversation with a peer or group, its messages and unread count.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages, unread count, draft, pin and at-info are package-private fields that the getters read.
 * getFaceUrl always gives null, where the SDK returns the peer's or group's avatar.
 */
public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private final int type;
    private final String peer;
    final List<V2TIMMessage> messages = new ArrayList<>();
    int unreadCount;
    String draftText;
    boolean pinned;
    String showName;
    List<V2TIMGroupAtInfo> atInfoList = new ArrayList<>();

    V2TIMConversation(int type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    static String idOf(int type, String peer) {
        return (type == V2TIM_GROUP ? "group_" : "c2c_") + peer;
    }

    public String getConversationID() {
        return idOf(type, peer);
    }

    public int getType() {
        return type;
    }

    public String getUserID() {
        return type == V2TIM_C2C ? peer : null;
    }

    public String getGroupID() {
        return type == V2TIM_GROUP ? peer : null;
    }

    public String getShowName() {
        return showName != null ? showName : peer;
    }

    public String getFaceUrl() {
        return null;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public String getDraftText() {
        return draftText;
    }

    public boolean isPinned() {
        return pinned;
    }

    public List<V2TIMGroupAtInfo> getGroupAtInfoList() {
        return new ArrayList<>(atInfoList);
    }
}
