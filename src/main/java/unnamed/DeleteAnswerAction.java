/*
 * Deletes an answer from an open question detail screen. It is invoked with a
 * QuestionDetailFragment. It removes the pending message from the fragment's chat manager and
 * drops the matching answer from the fragment's question. It then updates the question's count and
 * the on-screen count text. If the hosting activity's current question has the same id, that
 * question gets the same count and answer list. The constructor only captures the pending delete
 * and a position; invoke does all the work and always returns Unit.INSTANCE.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;
import java.util.concurrent.ExecutorService;

public final class DeleteAnswerAction implements Function1 {
    public final QuestionDetailListActivity.PendingDelete owner;
    /**
     * When zero or greater, this becomes the question's new count outright; a negative value means
     * decrement the existing count by one instead.
     */
    public final int position;
    public DeleteAnswerAction(final QuestionDetailListActivity.PendingDelete owner, final int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final Object invoke(Object p0) {
        QuestionDetailFragment q = (QuestionDetailFragment) p0;
        QuestionDetailListActivity.PendingDelete p = owner;
        ExecutorService executor = QuestionDetailListActivity.executor;
        q.getClass();
        MessageInfo messageInfo = p.message;
        QuestionDetailListActivity currentQuestion = null;
        // A fragment no longer attached to an activity is left untouched, so a late callback after
        // the screen closes changes nothing.
        if (q.getActivity() != null) {
            ChatLayout chatLayout = q.chatLayout;
            if (chatLayout != null) {
                final ChatManagerKit chatManager = chatLayout.getChatManager();
                if (chatManager != null) {
                    chatManager.deleteMessageInfo(messageInfo);
                }
            }
            ActionTarget2 questionInfo = q.questionInfo;
            if (questionInfo != null) {
                final AnswerEntity answerEntity = messageInfo.getAnswerEntity();
                String id = null;
                if (answerEntity != null) {
                    id = answerEntity.getId();
                }
                List<AnswerEntity> answers = questionInfo.getAnswers();
                // A null or empty answer id, or a null answer list, skips removal, but the count
                // is still adjusted below.
                if (!TextUtils.isEmpty(id) && answers != null) {
                    // Scans from the end and stops after the first hit, so only the last answer
                    // with this id is removed and any duplicates earlier in the list stay.
                    for (int i = answers.size() - 1; i >= 0; --i) {
                        if (ObjectsUtil.equals(answers.get(i).getId(), id)) {
                            answers.remove(i);
                            break;
                        }
                    }
                }
                int position = this.position;
                // Example: position 3 sets the count to 3; position -1 with count 5 gives 4;
                // position -1 with count 0 leaves 0, so the count never goes negative.
                if (position >= 0) {
                    questionInfo.setCount(position);
                } else {
                    if (questionInfo.getCount() > 0) {
                        questionInfo.setCount(questionInfo.getCount() - 1);
                    }
                }
                final TextView commentCountView = q.commentCountView;
                if (commentCountView != null) {
                    commentCountView.setText(StringHelper.formatCount(questionInfo.getCount()));
                }
                FragmentActivity activity = q.getActivity();
                if (activity instanceof QuestionDetailListActivity) {
                    currentQuestion = (QuestionDetailListActivity) activity;
                } else {
                    currentQuestion = null;
                }
                if (currentQuestion != null) {
                    final ActionTarget2 currentQuestion2 = currentQuestion.getCurrentQuestion();
                    // The activity's copy is updated only when both ids match, and it receives the
                    // same list object that was just edited above.
                    if (currentQuestion2 != null && ObjectsUtil.equals(currentQuestion2.getId(), questionInfo.getId())) {
                        currentQuestion2.setCount(questionInfo.getCount());
                        currentQuestion2.setAnswers(answers);

                    }
                }
            }

        }
        return Unit.INSTANCE;
    }
}
