package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

/**
 * A question page's chat scrolled down to its newest answers by hand: the unseen answers are
 * seen, so their count and tip are cleared.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final QuestionDetailFragment fragment;
    public final ChatLayout layout;

    public ScrollListener(QuestionDetailFragment fragment, ChatLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (fragment.unreadCount > 0 && layout.getMessageLayout().isNearBottom()) {
            fragment.unreadCount = 0;
            if (fragment.newMsgTipView != null) {
                fragment.newMsgTipView.setVisibility(View.GONE);
            }
        }
    }
}
