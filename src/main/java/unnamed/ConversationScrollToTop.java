/*
 * Consumer3 callback that ignores its argument and scrolls the MineFragment's conversation list
 * back to the first item.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

public final class ConversationScrollToTop implements Consumer3 {
    public final MineFragment fragment;

    public ConversationScrollToTop(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override // unnamed.Consumer3
    public final void accept(Object obj) {
        MineFragment mineFragment = this.fragment;
        ConversationLayout conversationLayout = mineFragment.conversationLayout;
        // Both the layout and its list are checked for null, so a call before the fragment's views
        // exist does nothing instead of throwing.
        if (conversationLayout != null) {
            RecyclerView conversationList = conversationLayout.getConversationList();
            if (conversationList != null) {
                conversationList.scrollToPosition(0);
            }
        }
    }
}
