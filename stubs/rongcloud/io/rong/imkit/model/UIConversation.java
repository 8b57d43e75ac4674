// Stand-in for RongCloud's kit (io.rong.imkit.model): a conversation as a list row shows it.
package io.rong.imkit.model;

import android.content.Context;

import io.rong.imlib.model.Conversation;

public class UIConversation {
    public enum UnreadRemindType {
        NO_REMIND, REMIND_ONLY, REMIND_WITH_COUNTING
    }

    private Conversation conversation;
    private boolean top;

    public static UIConversation obtain(Context context, Conversation conversation, boolean gatherState) {
        UIConversation ui = new UIConversation();
        ui.conversation = conversation;
        ui.top = conversation.isTop();
        return ui;
    }

    public String getConversationTargetId() {
        return conversation.getTargetId();
    }

    public Conversation.ConversationType getConversationType() {
        return conversation.getConversationType();
    }

    public String getUIConversationTitle() {
        String title = conversation.getConversationTitle();
        return title == null || title.isEmpty() ? conversation.getTargetId() : title;
    }

    public String getConversationContent() {
        return conversation.getLatestMessage() == null ? "" : conversation.getLatestMessage().getDigest();
    }

    public long getUIConversationTime() {
        return conversation.getSentTime();
    }

    public int getUnReadMessageCount() {
        return conversation.getUnreadMessageCount();
    }

    /**
     * This value is fixed here whatever the conversation's notification setting; RongCloud's class
     * uses that setting to choose the remind type.
     */
    public UnreadRemindType getUnReadType() {
        return UnreadRemindType.REMIND_WITH_COUNTING;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
