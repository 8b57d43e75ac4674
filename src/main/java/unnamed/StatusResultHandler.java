package unnamed;

import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;
import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A question's status changed on the server (qid, request id): the lists reload, and the page
 * closes when it was the question shown, asked in the page's current round.
 */
public final class StatusResultHandler implements Function1<Object[], Unit> {
    public final QuestionDetailListActivity activity;

    public StatusResultHandler(QuestionDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object[] result) {
        String qid = (String) result[0];
        Integer round = activity.getRequestIds().remove((String) result[1]);
        if (round == null) {
            return Unit.INSTANCE;
        }
        FlowLaunchersKt.eventChannel.tryEmit(new RefreshEvent());
        BaseQuestionEntity question = activity.getCurrentQuestion();
        if (question != null && qid != null && qid.equals(question.getQuestionId()) && round == activity.getRequestCounter()) {
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}
