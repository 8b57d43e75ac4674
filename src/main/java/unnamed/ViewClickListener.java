package unnamed;

import android.view.View;

import com.peltavan.android.full.user.question.entity.AnswerEntity;

/**
 * The clicks of a question page's new-answer hints: the "new answers" tip takes the chat to the
 * newest answers; a bubble hands its answer to the bubble's listener and goes away.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final QuestionDetailFragment fragment;
    public final BubbleView bubble;
    public final AnswerEntity answer;

    public ViewClickListener(QuestionDetailFragment fragment) {
        this.fragment = fragment;
        this.bubble = null;
        this.answer = null;
    }

    public ViewClickListener(BubbleView bubble, AnswerEntity answer) {
        this.fragment = null;
        this.bubble = bubble;
        this.answer = answer;
    }

    @Override
    public void onClick(View view) {
        if (bubble != null) {
            if (bubble.bubbleClickListener != null) {
                bubble.bubbleClickListener.onBubbleClick(answer);
            }
            bubble.clear();
            return;
        }
        BubbleClickListener.showLatest(fragment);
    }
}
