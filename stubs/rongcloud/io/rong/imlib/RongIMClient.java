// Stand-in for RongCloud's IM client (io.rong.imlib), which no registry serves. Its store lives in
// this process: each connected user's conversations and messages. A private message lands in the
// sender's conversation and in the receiver's, where it counts as unread.
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RongIMClient {
    public enum ErrorCode {
        UNKNOWN, RC_NET_UNAVAILABLE, RC_MSG_SEND_FAIL, PARAMETER_ERROR, IPC_DISCONNECT
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT(1), RC_CONN_USER_BLOCKED(2);

        private final int value;

        ConnectionErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS, DATABASE_OPEN_ERROR
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus code);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();

    private final Map<String, Map<String, Conversation>> store = new HashMap<>();
    private final List<OnReceiveMessageListener> receivers = new ArrayList<>();
    private String currentUserId;
    private long lastTime;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** The stand-in takes the token the app's server handed out as the user's id. */
    public static void connect(String token, ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
            return;
        }
        synchronized (INSTANCE) {
            INSTANCE.currentUserId = token;
        }
        // Both callbacks run on the caller's thread before connect returns, whereas the SDK
        // reports the connection result asynchronously.
        callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
        callback.onSuccess(token);
    }

    public synchronized String getCurrentUserId() {
        return currentUserId;
    }

    public void disconnect() {
        synchronized (this) {
            currentUserId = null;
        }
    }

    public void addOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receivers.add(listener);
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getName() + ":" + targetId;
    }

    private synchronized long now() {
        lastTime = Math.max(lastTime + 1, System.currentTimeMillis());
        return lastTime;
    }

    /** Sends as the connected user; null when not connected or the message has no target. */
    public Message send(Message message) {
        // The message is stored synchronously here, and the result is the message or null, whereas
        // the SDK's sendMessage reports the result through an ISendMessageCallback.
        String self = getCurrentUserId();
        if (self == null || message.getTargetId() == null || message.getTargetId().isEmpty()) {
            return null;
        }
        message.setSenderUserId(self);
        message.setSentTime(now());
        Conversation theirs = null;
        synchronized (this) {
            add(self, message.getConversationType(), message.getTargetId(), message, false);
            if (message.getConversationType() == Conversation.ConversationType.PRIVATE && !message.getTargetId().equals(self)) {
                theirs = add(message.getTargetId(), message.getConversationType(), self, message, true);
            }
        }
        if (theirs != null && message.getTargetId().equals(getCurrentUserId())) {
            for (OnReceiveMessageListener l : new ArrayList<>(receivers)) {
                l.onReceived(message, 0);
            }
        }
        return message;
    }

    private Conversation add(String owner, Conversation.ConversationType type, String target, Message m, boolean unread) {
        Map<String, Conversation> mine = store.computeIfAbsent(owner, k -> new LinkedHashMap<>());
        Conversation c = mine.get(key(type, target));
        if (c == null) {
            c = Conversation.obtain(type, target, null);
            mine.put(key(type, target), c);
        }
        MessageContent content = m.getContent();
        c.setLatestMessage(content);
        c.setSentTime(m.getSentTime());
        if (unread) {
            c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
        }
        return c;
    }

    /** The connected user's conversations of these types (all types when none given), latest first. */
    public synchronized List<Conversation> list(Conversation.ConversationType... types) {
        List<Conversation> out = new ArrayList<>();
        Map<String, Conversation> mine = currentUserId == null ? null : store.get(currentUserId);
        if (mine != null) {
            List<Conversation.ConversationType> wanted = Arrays.asList(types);
            for (Conversation c : mine.values()) {
                if (wanted.isEmpty() || wanted.contains(c.getConversationType())) {
                    out.add(c);
                }
            }
        }
        out.sort((a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1) : Long.compare(b.getSentTime(), a.getSentTime()));
        return out;
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        if (getCurrentUserId() == null) {
            callback.onError(ErrorCode.IPC_DISCONNECT);
            return;
        }
        // The callback runs on the calling thread before this method returns, whereas the SDK
        // delivers conversation lists asynchronously.
        callback.onSuccess(list(types));
    }

    /** A page of count conversations sent before timeStamp (from the latest when 0). */
    public void getConversationListByPage(ResultCallback<List<Conversation>> callback, long timeStamp, int count,
                                          Conversation.ConversationType... types) {
        if (getCurrentUserId() == null) {
            callback.onError(ErrorCode.IPC_DISCONNECT);
            return;
        }
        List<Conversation> page = new ArrayList<>();
        for (Conversation c : list(types)) {
            if ((timeStamp <= 0 || c.getSentTime() < timeStamp) && page.size() < count) {
                page.add(c);
            }
        }
        callback.onSuccess(page);
    }

    public void getUnreadCount(ResultCallback<Integer> callback, Conversation.ConversationType... types) {
        int n = 0;
        for (Conversation c : list(types)) {
            n += c.getUnreadMessageCount();
        }
        callback.onSuccess(n);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean found = false;
        synchronized (this) {
            Map<String, Conversation> mine = currentUserId == null ? null : store.get(currentUserId);
            Conversation c = mine == null ? null : mine.get(key(type, targetId));
            if (c != null) {
                c.setUnreadMessageCount(0);
                found = true;
            }
        }
        if (callback != null) {
            callback.onSuccess(found);
        }
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean removed;
        synchronized (this) {
            Map<String, Conversation> mine = currentUserId == null ? null : store.get(currentUserId);
            removed = mine != null && mine.remove(key(type, targetId)) != null;
        }
        if (callback != null) {
            callback.onSuccess(removed);
        }
    }
}
