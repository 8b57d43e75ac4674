// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): the logged-in user's conversations in the stand-in's cloud.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * Works on the shared cloud object and calls every callback at once on the caller's thread, before
 * the method returns, where the Tencent IM SDK answers asynchronously; nextSeq is a plain list
 * index here, so a page of 10 from nextSeq 20 over 25 conversations gives entries 20 to 24,
 * nextSeq 25 and finished.
 */
public class V2TIMConversationManager {
    private final V2TIMManager cloud;

    V2TIMConversationManager(V2TIMManager cloud) {
        this.cloud = cloud;
    }

    public void setConversationListener(V2TIMConversationListener listener) {
        cloud.conversationListeners.clear();
        addConversationListener(listener);
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !cloud.conversationListeners.contains(listener)) {
            cloud.conversationListeners.add(listener);
        }
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        cloud.conversationListeners.remove(listener);
    }

    /** Pinned first, then the latest message first; nextSeq is the index where the next page starts. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        List<V2TIMConversation> all = cloud.sorted(cloud.getLoginUser());
        int from = (int) Math.min(nextSeq, all.size());
        int to = Math.min(all.size(), from + Math.max(count, 0));
        callback.onSuccess(new V2TIMConversationResult(new ArrayList<>(all.subList(from, to)), to, to >= all.size()));
    }

    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        V2TIMConversation c = cloud.byId(conversationID);
        if (c == null) {
            callback.onError(6004, "conversation not found: " + conversationID);
        } else {
            callback.onSuccess(c);
        }
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        boolean done = cloud.removeConversation(conversationID);
        if (callback == null) {
            return;
        }
        if (done) {
            callback.onSuccess();
        } else {
            callback.onError(6004, "conversation not found: " + conversationID);
        }
    }

    public void setConversationDraft(String conversationID, String draftText, V2TIMCallback callback) {
        V2TIMConversation c = cloud.byId(conversationID);
        if (c != null) {
            c.draftText = draftText;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        V2TIMConversation c = cloud.byId(conversationID);
        if (c != null) {
            c.pinned = isPinned;
            cloud.changed(c);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        callback.onSuccess(cloud.totalUnread(cloud.getLoginUser()));
    }
}
