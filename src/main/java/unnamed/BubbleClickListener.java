package unnamed;

import android.view.View;

import com.peltavan.android.full.user.question.entity.AnswerEntity;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

/**
 * A tapped answer bubble of a question page (kind 5, its target the QuestionDetailFragment): the
 * chat goes down to the newest answers, and the count of unseen ones and its tip are cleared.
 * Other screens build the same class with their view models and other kinds (their result
 * callbacks); those branches belong to their owners.
 */
public final class BubbleClickListener implements BubbleView.OnBubbleClickListener {
    public final Object target;
    public final int kind;

    public BubbleClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onBubbleClick(AnswerEntity answer) {
        showLatest((QuestionDetailFragment) target);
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
