package unnamed;

import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A file of an answer is up (qid, message id, its name, its path): the answer is sent with its name. */
public final class UploadResultHandler implements Function1<Object[], Unit> {
    public final QuestionDetailListActivity activity;

    public UploadResultHandler(QuestionDetailListActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object[] result) {
        activity.onSendText((String) result[0], (String) result[1], (String) result[2], (String) result[3], true);
        return Unit.INSTANCE;
    }
}
