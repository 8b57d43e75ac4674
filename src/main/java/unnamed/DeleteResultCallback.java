package unnamed;

import com.peltavan.android.full.user.question.entity.AnswerEntity;
import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * An answer the server deleted leaves its question's page once the page's fragment is there:
 * status 274 removes its message. The server's code for the delete comes with it.
 */
public final class DeleteResultCallback implements Function1<QuestionDetailFragment, Unit> {
    public final QuestionDetailListActivity.PendingDelete pending;
    public final int code;

    public DeleteResultCallback(QuestionDetailListActivity.PendingDelete pending, int code) {
        this.pending = pending;
        this.code = code;
    }

    @Override
    public Unit invoke(QuestionDetailFragment fragment) {
        AnswerEntity answer = pending.getMessage().getAnswerEntity();
        if (answer != null) {
            fragment.updateSendStatus(answer, 274);
        }
        return Unit.INSTANCE;
    }
}
