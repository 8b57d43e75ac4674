/*
 * Kotlin function callback that, when handed a message string, reloads the activity's current
 * question by its id; the message itself is not read and Unit is returned.
 */
package unnamed;

import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;
import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** 顶 taken: the current question is fetched again to show it. */
public final class HoldResultHandler implements Function1<String, Unit> {
    public final QuestionDetailListActivity activity;

    public HoldResultHandler(QuestionDetailListActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(String message) {
        BaseQuestionEntity question = activity.getCurrentQuestion();
        // With no current question nothing is fetched.
        if (question != null) {
            activity.fetchQuestion(question.getQuestionId());
        }
        return Unit.INSTANCE;
    }
}
