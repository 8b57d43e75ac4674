/*
 * Handles the view model's refused-like result: it ignores the liked and count values posted with
 * the answer and fetches the answer's question again, so the screen shows the server's state.
 */
package unnamed;

import com.peltavan.android.full.user.question.entity.AnswerEntity;
import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A refused like: the answer's question is fetched again to show the server's state. */
public final class ZanResultHandler implements Function1<Object[], Unit> {
    public final QuestionDetailListActivity activity;

    public ZanResultHandler(QuestionDetailListActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object[] result) {
        // ZanResultConsumer posts [answer, liked, count]; a null result or a non-answer first slot
        // does nothing.
        if (result != null && result[0] instanceof AnswerEntity) {
            activity.fetchQuestion(((AnswerEntity) result[0]).getQuestionId());
        }
        return Unit.INSTANCE;
    }
}
