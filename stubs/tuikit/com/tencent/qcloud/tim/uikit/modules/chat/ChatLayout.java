// Stand-in for Tencent TUIKit: the chat view joined to its ChatManagerKit.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatLayoutUI;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class ChatLayout extends ChatLayoutUI {
    private final ChatManagerKit chatManager = new ChatManagerKit();
    private ChatProvider.TypingListener typingListener;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initDefault() {
        messageLayout.setProvider(chatManager.getProvider());
        inputLayout.setTypingListener(typingListener);
    }

    public void setTypingListener(ChatProvider.TypingListener typingListener) {
        this.typingListener = typingListener;
    }

    public void setChatInfo(ChatInfo chatInfo) {
        chatManager.setCurrentChatInfo(chatInfo);
        messageLayout.setPeerName(chatInfo.getChatName());
        if (chatManager.isAutoGetData()) {
            loadChatMessages(null);
        }
    }

    /** A question's chat room: its answers come from the app, not from the IM history. */
    public void setQuestionType(boolean questionType) {
        chatManager.setIsAutoGetData(!questionType);
    }

    /** A question's answers as the server gives them (its setHistoryMessage): they replace the shown ones, unsent failures stay. */
    public void addMessageList(java.util.List<MessageInfo> list) {
        java.util.List<MessageInfo> shown = new java.util.ArrayList<>(list);
        for (MessageInfo info : chatManager.getProvider().getDataSource()) {
            if (info.getStatus() == MessageInfo.MSG_STATUS_SEND_FAIL) {
                shown.add(info);
            }
        }
        chatManager.getProvider().setMessages(shown);
    }

    public void scrollToEnd(boolean smooth) {
        int count = messageLayout.getAdapter() == null ? 0 : messageLayout.getAdapter().getItemCount();
        if (count == 0) {
            return;
        }
        if (smooth) {
            messageLayout.smoothScrollToPosition(count - 1);
        } else {
            messageLayout.scrollToPosition(count - 1);
        }
    }

    public ChatInfo getChatInfo() {
        return chatManager.getCurrentChatInfo();
    }

    public ChatManagerKit getChatManager() {
        return chatManager;
    }

    public void loadChatMessages(MessageInfo lastMessage) {
        chatManager.loadChatMessages(lastMessage, null);
    }

    public void sendMessage(MessageInfo msg, boolean retry) {
        chatManager.sendMessage(msg, retry, null);
    }

    public void sendMessage(MessageInfo msg, boolean retry, IUIKitCallBack callBack) {
        chatManager.sendMessage(msg, retry, callBack);
    }

    public void exitChat() {
        chatManager.destroyChat();
    }
}
