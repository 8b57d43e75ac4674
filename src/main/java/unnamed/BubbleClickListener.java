package unnamed;

import android.view.View;

import com.peltavan.android.full.user.question.entity.AnswerEntity;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

/**
 * A tapped answer bubble of a question page: the chat goes down to the newest answers, and the
 * count of unseen ones and its tip are cleared.
 */
public final class BubbleClickListener implements BubbleView.OnBubbleClickListener {
    public final QuestionDetailFragment fragment;
    public final int type;

    public BubbleClickListener(QuestionDetailFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onBubbleClick(AnswerEntity answer) {
        showLatest(fragment);
    }

    /** Scrolls the page's chat to its end and clears the new-answers tip. */
    static void showLatest(QuestionDetailFragment fragment) {
        ChatLayout layout = fragment.chatLayout;
        if (layout != null) {
            layout.scrollToEnd(false);
        }
        fragment.unreadCount = 0;
        if (fragment.newMsgTipView != null) {
            fragment.newMsgTipView.setVisibility(View.GONE);
        }
    }
}
