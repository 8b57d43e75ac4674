// Stand-in for Tencent TUIKit: the conversation list screen's view, fed by ConversationManagerKit.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.List;

public class ConversationLayout extends FrameLayout implements ConversationManagerKit.DataChangeListener {
    private final ConversationListLayout conversationList;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        conversationList = new ConversationListLayout(context);
        addView(conversationList, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void initDefault() {
        ConversationManagerKit.getInstance().addDataChangeListener(this);
        loadConversation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ConversationManagerKit.getInstance().removeDataChangeListener(this);
    }

    @Override
    public void onChanged(List<ConversationInfo> list) {
        conversationList.setData(list);
    }

    public ConversationListLayout getConversationList() {
        return conversationList;
    }

    public void loadConversation() {
        ConversationManagerKit.getInstance().loadConversation(null);
    }

    /** refresh: loaded again from the IM service (it always is here). */
    public void loadConversation(boolean refresh) {
        loadConversation();
    }

    public ConversationListAdapter getAdapter() {
        return conversationList.getRawAdapter();
    }

    public void setConversationTop(int position, ConversationInfo conversation) {
        ConversationManagerKit.getInstance().setConversationTop(conversation, !conversation.isTop());
    }

    public void deleteConversation(int position, ConversationInfo conversation) {
        ConversationManagerKit.getInstance().deleteConversation(conversation);
    }
}
