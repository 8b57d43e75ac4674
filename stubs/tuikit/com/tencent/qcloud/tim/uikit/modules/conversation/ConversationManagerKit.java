// Stand-in for Tencent TUIKit: the logged-in user's conversation list on the IM stand-in, kept fresh
// as messages arrive.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class ConversationManagerKit {
    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    public interface DataChangeListener {
        void onChanged(List<ConversationInfo> list);
    }

    /** Hears the unread total of the user's conversations each time the list changes. */
    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    private final List<ConversationInfo> allList = new ArrayList<>();
    private final List<DataChangeListener> listeners = new ArrayList<>();
    private final List<MessageUnreadWatcher> unreadWatchers = new ArrayList<>();
    private final V2TIMConversationListener imListener = new V2TIMConversationListener() {
        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            loadConversation(null);
        }
    };

    private ConversationManagerKit() {
        V2TIMManager.getConversationManager().addConversationListener(imListener);
    }

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    public void addDataChangeListener(DataChangeListener l) {
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public void removeDataChangeListener(DataChangeListener l) {
        listeners.remove(l);
    }

    public void addUnreadWatcher(MessageUnreadWatcher w) {
        if (!unreadWatchers.contains(w)) {
            unreadWatchers.add(w);
        }
    }

    public void removeUnreadWatcher(MessageUnreadWatcher w) {
        unreadWatchers.remove(w);
    }

    /** The adapter gets every list loaded from now on. */
    public void attachAdapter(ConversationListAdapter adapter) {
        addDataChangeListener(adapter);
    }

    /** refresh: the list is loaded again from the IM service (it always is here). */
    public void loadConversation(IUIKitCallBack callBack, boolean refresh) {
        loadConversation(callBack);
    }

    /** Conversations the app puts in the list itself (its debug seeding, from any thread); kept in memory only, shown on the main thread. */
    public void injectMockConversations(List<ConversationInfo> infos) {
        Runnable add = () -> {
            // a conversation that comes again replaces its row
            for (ConversationInfo info : infos) {
                allList.removeIf(row -> java.util.Objects.equals(row.getConversationId(), info.getConversationId()));
            }
            allList.addAll(0, infos);
            notifyChanged();
        };
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            add.run();
        } else {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(add);
        }
    }

    public void loadConversation(final IUIKitCallBack callBack) {
        // This stub takes every conversation in one request and keeps the order the IM service
        // returns, where TUIKit's kit puts pinned conversations first.
        V2TIMManager.getConversationManager().getConversationList(0, Integer.MAX_VALUE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                allList.clear();
                for (V2TIMConversation c : result.getConversationList()) {
                    allList.add(toInfo(c));
                }
                notifyChanged();
                if (callBack != null) {
                    callBack.onSuccess(getAllList());
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callBack != null) {
                    callBack.onError("ConversationManagerKit", code, desc);
                }
            }
        });
    }

    private void notifyChanged() {
        for (DataChangeListener l : new ArrayList<>(listeners)) {
            l.onChanged(getAllList());
        }
        for (MessageUnreadWatcher w : new ArrayList<>(unreadWatchers)) {
            w.updateUnread(getUnreadTotal());
        }
    }

    private static ConversationInfo toInfo(V2TIMConversation c) {
        ConversationInfo info = new ConversationInfo();
        info.setConversationId(c.getConversationID());
        boolean group = c.getType() == V2TIMConversation.V2TIM_GROUP;
        info.setGroup(group);
        info.setId(group ? c.getGroupID() : c.getUserID());
        info.setTitle(c.getShowName());
        info.setTop(c.isPinned());
        info.setUnRead(c.getUnreadCount());
        if (c.getLastMessage() != null) {
            info.setLastMessage(MessageInfoUtil.TIMMessage2MessageInfo(c.getLastMessage()));
            info.setLastMessageTime(c.getLastMessage().getTimestamp());
        }
        return info;
    }

    public List<ConversationInfo> getAllList() {
        return new ArrayList<>(allList);
    }

    public int getUnreadTotal() {
        int n = 0;
        for (ConversationInfo info : allList) {
            n += info.getUnRead();
        }
        return n;
    }

    public void setConversationTop(ConversationInfo info, boolean top) {
        V2TIMManager.getConversationManager().pinConversation(info.getConversationId(), top, null);
    }

    /** The row's index is not needed here: the list reloads after the deletion. */
    public void deleteConversation(int index, ConversationInfo info) {
        deleteConversation(info);
    }

    public void deleteConversation(ConversationInfo info) {
        V2TIMManager.getConversationManager().deleteConversation(info.getConversationId(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                loadConversation(null);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /** On logout: the list forgets the user's conversations. */
    public void destroyConversation() {
        allList.clear();
        notifyChanged();
    }
}
