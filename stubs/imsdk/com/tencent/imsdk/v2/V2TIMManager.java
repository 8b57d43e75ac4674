// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2), which no registry serves. Its "cloud" lives in
// this process: each user's conversations and messages. A sent message lands in the sender's and the
// receiver's conversation; the receiver's unread count grows, and when the receiver is the logged-in
// user the app's registered listeners are told.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();

    final List<V2TIMAdvancedMsgListener> msgListeners = new ArrayList<>();
    final List<V2TIMConversationListener> conversationListeners = new ArrayList<>();
    private final List<V2TIMGroupListener> groupListeners = new ArrayList<>();
    private final Map<String, Map<String, V2TIMConversation>> conversations = new HashMap<>();
    private final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);
    private final V2TIMConversationManager conversationManager = new V2TIMConversationManager(this);
    private final Map<String, java.util.Set<String>> groupMembers = new HashMap<>();
    private String loginUser;
    private long lastTime;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return INSTANCE.messageManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return INSTANCE.conversationManager;
    }

    /**
     * userSig is ignored here, so any non-empty userID logs in; the SDK checks the signature with
     * its server and fails the login when it does not match.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty()) {
            if (callback != null) {
                callback.onError(6017, "invalid userID");
            }
            return;
        }
        synchronized (this) {
            loginUser = userID;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void logout(V2TIMCallback callback) {
        synchronized (this) {
            loginUser = null;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    /** Seconds; strictly increasing, so messages keep their order. */
    public synchronized long getServerTime() {
        lastTime = Math.max(lastTime + 1, System.currentTimeMillis() / 1000);
        return lastTime;
    }

    /** The logged-in user joins a group (a question's chat room); its messages then reach them. */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        String self = getLoginUser();
        if (self == null || groupID == null || groupID.isEmpty()) {
            if (callback != null) {
                callback.onError(6017, "invalid group or not logged in");
            }
            return;
        }
        boolean entered;
        synchronized (this) {
            entered = groupMembers.computeIfAbsent(groupID, k -> new java.util.LinkedHashSet<>()).add(self);
        }
        if (callback != null) {
            callback.onSuccess();
        }
        if (entered) {
            List<V2TIMGroupMemberInfo> one = Collections.singletonList(member(self));
            for (V2TIMGroupListener l : new ArrayList<>(groupListeners)) {
                l.onMemberEnter(groupID, one);
            }
        }
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        if (listener != null && !groupListeners.contains(listener)) {
            groupListeners.add(listener);
        }
    }

    public void removeGroupListener(V2TIMGroupListener listener) {
        groupListeners.remove(listener);
    }

    private static V2TIMGroupMemberInfo member(String userID) {
        V2TIMGroupMemberInfo info = new V2TIMGroupMemberInfo();
        info.userID = userID;
        info.nickName = userID;
        info.faceUrl = "";
        return info;
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        String self = getLoginUser();
        boolean left;
        synchronized (this) {
            java.util.Set<String> members = groupMembers.get(groupID);
            left = members != null && members.remove(self);
        }
        if (callback != null) {
            callback.onSuccess();
        }
        if (left) {
            for (V2TIMGroupListener l : new ArrayList<>(groupListeners)) {
                l.onMemberLeave(groupID, member(self));
            }
        }
    }

    // ---- the cloud ----

    /**
     * The cloud's REST send (From_Account): a message from another user's client, such as the
     * counsellor's, to the user logged in here. The stand-in's only way in for the other side.
     */
    public int adminSendMessage(String fromUser, String toUser, V2TIMMessage message) {
        return send(message, fromUser, toUser, null);
    }

    int send(V2TIMMessage message, String receiver, String groupID) {
        return send(message, getLoginUser(), receiver, groupID);
    }

    private int send(V2TIMMessage message, String self, String receiver, String groupID) {
        if (self == null) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            return 6014;
        }
        boolean group = groupID != null && !groupID.isEmpty();
        if (!group && (receiver == null || receiver.isEmpty())) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            return 6017;
        }
        message.sender = self;
        message.userID = group ? null : receiver;
        message.groupID = group ? groupID : null;
        message.timestamp = getServerTime();
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        V2TIMConversation mine;
        V2TIMConversation theirs = null;
        synchronized (this) {
            if (group) {
                mine = append(self, V2TIMConversation.V2TIM_GROUP, groupID, message, false);
                for (String member : groupMembers.getOrDefault(groupID, java.util.Collections.emptySet())) {
                    if (!member.equals(self)) {
                        V2TIMConversation c = append(member, V2TIMConversation.V2TIM_GROUP, groupID, message, true);
                        if (member.equals(getLoginUser())) {
                            theirs = c;
                        }
                    }
                }
            } else {
                mine = append(self, V2TIMConversation.V2TIM_C2C, receiver, message, false);
                if (!receiver.equals(self)) {
                    theirs = append(receiver, V2TIMConversation.V2TIM_C2C, self, message, true);
                }
            }
        }
        if (self.equals(getLoginUser())) {
            changed(mine);
        }
        if (theirs != null && (group || receiver.equals(getLoginUser()))) {
            deliverToLoginUser(message, theirs);
        }
        return 0;
    }

    private V2TIMConversation append(String owner, int type, String peer, V2TIMMessage m, boolean unread) {
        Map<String, V2TIMConversation> mine = conversations.computeIfAbsent(owner, k -> new LinkedHashMap<>());
        String id = V2TIMConversation.idOf(type, peer);
        V2TIMConversation c = mine.get(id);
        if (c == null) {
            c = new V2TIMConversation(type, peer);
            mine.put(id, c);
        }
        c.messages.add(m);
        if (m.seq == 0) {
            m.seq = c.messages.size();
        }
        if (unread) {
            c.unreadCount++;
        }
        return c;
    }

    /** Called when another client's message reached the logged-in user, or a conversation of theirs changed. */
    void changed(V2TIMConversation c) {
        List<V2TIMConversation> one = Collections.singletonList(c);
        onMainThread(() -> {
            for (V2TIMConversationListener l : new ArrayList<>(conversationListeners)) {
                l.onConversationChanged(one);
                l.onTotalUnreadMessageCountChanged(totalUnread(getLoginUser()));
            }
        });
    }

    /** As the SDK does, the app's listeners are called on the main thread, whichever thread made the change. */
    private static void onMainThread(Runnable call) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            call.run();
        } else {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(call);
        }
    }

    int insertLocal(V2TIMMessage message, int type, String peer, String sender) {
        String self = getLoginUser();
        if (self == null || peer == null || peer.isEmpty()) {
            return 6014;
        }
        message.sender = sender;
        message.userID = type == V2TIMConversation.V2TIM_GROUP ? null : (self.equals(sender) ? peer : self);
        message.groupID = type == V2TIMConversation.V2TIM_GROUP ? peer : null;
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        synchronized (this) {
            append(self, type, peer, message, false);
        }
        return 0;
    }

    /** A message from another user came in for the logged-in user. */
    private void deliverToLoginUser(V2TIMMessage m, V2TIMConversation c) {
        onMainThread(() -> {
            for (V2TIMAdvancedMsgListener l : new ArrayList<>(msgListeners)) {
                l.onRecvNewMessage(m);
            }
        });
        changed(c);
    }

    synchronized V2TIMConversation find(String owner, int type, String peer) {
        Map<String, V2TIMConversation> mine = conversations.get(owner);
        return mine == null ? null : mine.get(V2TIMConversation.idOf(type, peer));
    }

    synchronized V2TIMConversation byId(String conversationID) {
        Map<String, V2TIMConversation> mine = conversations.get(getLoginUser());
        return mine == null ? null : mine.get(conversationID);
    }

    synchronized List<V2TIMConversation> sorted(String owner) {
        Map<String, V2TIMConversation> mine = conversations.get(owner);
        List<V2TIMConversation> list = mine == null ? new ArrayList<>() : new ArrayList<>(mine.values());
        list.sort((a, b) -> {
            if (a.pinned != b.pinned) {
                return a.pinned ? -1 : 1;
            }
            long ta = a.getLastMessage() == null ? 0 : a.getLastMessage().getTimestamp();
            long tb = b.getLastMessage() == null ? 0 : b.getLastMessage().getTimestamp();
            return Long.compare(tb, ta);
        });
        return list;
    }

    synchronized long totalUnread(String owner) {
        long n = 0;
        Map<String, V2TIMConversation> mine = conversations.get(owner);
        if (mine != null) {
            for (V2TIMConversation c : mine.values()) {
                n += c.unreadCount;
            }
        }
        return n;
    }

    void markRead(int type, String peer) {
        V2TIMConversation c = find(getLoginUser(), type, peer);
        if (c != null) {
            for (V2TIMMessage m : c.messages) {
                if (!m.isSelf()) {
                    m.read = true;
                }
            }
        }
        if (c != null && c.unreadCount > 0) {
            c.unreadCount = 0;
            changed(c);
        }
    }

    synchronized void delete(List<V2TIMMessage> messages) {
        Map<String, V2TIMConversation> mine = conversations.get(getLoginUser());
        if (mine != null) {
            for (V2TIMConversation c : mine.values()) {
                c.messages.removeAll(messages);
            }
        }
    }

    synchronized boolean removeConversation(String conversationID) {
        Map<String, V2TIMConversation> mine = conversations.get(getLoginUser());
        return mine != null && mine.remove(conversationID) != null;
    }
}
