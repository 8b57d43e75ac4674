package unnamed;

import com.peltavan.android.full.user.question.entity.AnswerEntity;
import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * An answer the server deleted (qid, answer id, message, code) leaves the chat: status 274 removes
 * its message. Removing the pending entry makes this happen once per answer.
 */
public final class DeleteResultHandler implements Function1<Object[], Unit> {
    public final QuestionDetailListActivity activity;

    public DeleteResultHandler(QuestionDetailListActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object[] result) {
        String qid = (String) result[0];
        String aid = (String) result[1];
        QuestionDetailListActivity.PendingDelete pending = activity.getPendingMessages().remove(aid);
        if (qid == null || pending == null) {
            return Unit.INSTANCE;
        }
        AnswerEntity answer = pending.getMessage().getAnswerEntity();
        if (answer != null) {
            activity.runOrDefer(qid, "delete" + aid, fragment -> {
                fragment.updateSendStatus(answer, 274);
                return Unit.INSTANCE;
            });
        }
        return Unit.INSTANCE;
    }
}
