// Stand-in for Tencent TUIKit: runs one chat on the IM stand-in: loads, sends, deletes and revokes its
// messages and adds those that come in from the other side.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.Collections;
import java.util.List;

public class ChatManagerKit {
    private static final String MODULE = "ChatManagerKit";
    private static final int PAGE = 20;

    private final ChatProvider provider = new ChatProvider();
    private ChatInfo chatInfo;
    private boolean autoGetData = true;
    private final V2TIMAdvancedMsgListener receiver = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (chatInfo == null || !isOfThisChat(msg)) {
                return;
            }
            MessageInfo info = MessageInfoUtil.TIMMessage2MessageInfo(msg);
            if (info != null) {
                provider.addMessageInfo(info);
                markRead();
            }
        }
    };

    public ChatProvider getProvider() {
        return provider;
    }

    public ChatInfo getCurrentChatInfo() {
        return chatInfo;
    }

    /** false: the chat's messages are not loaded from the IM service; the app adds them itself. */
    public void setIsAutoGetData(boolean autoGetData) {
        this.autoGetData = autoGetData;
    }

    public boolean isAutoGetData() {
        return autoGetData;
    }

    /** Shows a message the app made (one it hasn't sent through the service, or just sent). */
    public void addMessageInfo(MessageInfo info) {
        provider.addMessageInfo(info);
    }

    /** Removes the message, or the one of its id (as updateMessageInfo finds it). */
    public void deleteMessageInfo(MessageInfo info) {
        java.util.List<MessageInfo> list = provider.getDataSource();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == info || (info.getId() != null && info.getId().equals(list.get(i).getId()))) {
                provider.remove(i);
                return;
            }
        }
    }

    public void updateMessageInfo(MessageInfo info) {
        java.util.List<MessageInfo> list = provider.getDataSource();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == info || (info.getId() != null && info.getId().equals(list.get(i).getId()))) {
                list.set(i, info);
                provider.changed();
                return;
            }
        }
    }

    public void setCurrentChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        V2TIMManager.getMessageManager().addAdvancedMsgListener(receiver);
    }

    private boolean isGroup() {
        return chatInfo.getType() == V2TIMConversation.V2TIM_GROUP;
    }

    private boolean isOfThisChat(V2TIMMessage msg) {
        return isGroup() ? chatInfo.getId().equals(msg.getGroupID()) : chatInfo.getId().equals(msg.getUserID());
    }

    /** The latest page, or the page before lastMessage, oldest first. */
    public void loadChatMessages(final MessageInfo lastMessage, final IUIKitCallBack callBack) {
        if (chatInfo == null) {
            if (callBack != null) {
                callBack.onError(MODULE, -1, "no chat");
            }
            return;
        }
        V2TIMMessage last = lastMessage == null ? null : lastMessage.getTimMessage();
        V2TIMValueCallback<List<V2TIMMessage>> cb = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> list) {
                Collections.reverse(list);
                List<MessageInfo> infos = MessageInfoUtil.TIMMessages2MessageInfos(list);
                if (lastMessage == null) {
                    provider.setMessages(infos);
                } else {
                    infos.addAll(provider.getDataSource());
                    provider.setMessages(infos);
                }
                markRead();
                if (callBack != null) {
                    callBack.onSuccess(provider);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callBack != null) {
                    callBack.onError(MODULE, code, desc);
                }
            }
        };
        if (isGroup()) {
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatInfo.getId(), PAGE, last, cb);
        } else {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), PAGE, last, cb);
        }
    }

    private void markRead() {
        if (isGroup()) {
            V2TIMManager.getMessageManager().markGroupMessageAsRead(chatInfo.getId(), null);
        } else {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), null);
        }
    }

    public void sendMessage(final MessageInfo message, boolean retry, final IUIKitCallBack callBack) {
        if (chatInfo == null || message == null) {
            return;
        }
        if (retry) {
            provider.getDataSource().remove(message);
            message.setTimMessage(MessageInfoUtil.buildTextMessage(String.valueOf(message.getExtra())).getTimMessage());
        }
        message.setSelf(true);
        message.setStatus(MessageInfo.MSG_STATUS_SENDING);
        provider.addMessageInfo(message);
        V2TIMManager.getMessageManager().sendMessage(message.getTimMessage(),
                isGroup() ? null : chatInfo.getId(), isGroup() ? chatInfo.getId() : null,
                0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        message.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
                        message.setMsgTime(v2TIMMessage.getTimestamp());
                        provider.changed();
                        if (callBack != null) {
                            callBack.onSuccess(provider);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        message.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
                        provider.changed();
                        if (callBack != null) {
                            callBack.onError(MODULE, code, desc);
                        }
                    }
                });
    }

    public void deleteMessage(final int position, MessageInfo messageInfo) {
        V2TIMManager.getMessageManager().deleteMessages(Collections.singletonList(messageInfo.getTimMessage()), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                provider.getDataSource().remove(messageInfo);
                provider.changed();
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    public void revokeMessage(final int position, final MessageInfo messageInfo) {
        V2TIMManager.getMessageManager().revokeMessage(messageInfo.getTimMessage(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                messageInfo.setStatus(MessageInfo.MSG_STATUS_REVOKE);
                provider.getDataSource().remove(messageInfo);
                provider.changed();
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /** Loads the messages from the @ mention on; the stand-in keeps them all, so this reloads the latest page. */
    public void getAtInfoChatMessages(long atInfoMsgSeq, V2TIMMessage lastMessage, IUIKitCallBack callBack) {
        loadChatMessages(null, callBack);
    }

    public void destroyChat() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(receiver);
        chatInfo = null;
    }
}
