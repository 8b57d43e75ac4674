// Stand-in for Tencent TUIKit: one row of the conversation list.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class ConversationInfo {
    private int type;
    private String id;
    private String conversationId;
    private String title;
    private boolean group;
    private boolean top;
    private int unRead;
    private long lastMessageTime;
    private MessageInfo lastMessage;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private final ConversationInfo info = new ConversationInfo();

        public Builder type(int type) {
            info.type = type;
            return this;
        }

        public Builder id(String id) {
            info.id = id;
            return this;
        }

        public Builder conversationId(String conversationId) {
            info.conversationId = conversationId;
            return this;
        }

        public Builder title(String title) {
            info.title = title;
            return this;
        }

        public Builder isGroup(boolean group) {
            info.group = group;
            return this;
        }

        public Builder unRead(int unRead) {
            info.unRead = unRead;
            return this;
        }

        public Builder lastMessageTime(long time) {
            info.lastMessageTime = time;
            return this;
        }

        public Builder lastMessage(MessageInfo message) {
            info.lastMessage = message;
            return this;
        }

        public ConversationInfo build() {
            return info;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public MessageInfo getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(MessageInfo lastMessage) {
        this.lastMessage = lastMessage;
    }
}
