/*
 * Function1 that casts its argument to String, passes it to the activity's showMsg, and returns
 * Unit. The callback keeps a strong reference to the activity.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;

public final class QuestionShowMessageCallback implements Function1 {
    public final QuestionDetailListActivity receiver;

    public QuestionShowMessageCallback(QuestionDetailListActivity questionDetailListActivity) {
        this.receiver = questionDetailListActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        String message = (String) obj;
        this.receiver.showMsg(message);
        return Unit.INSTANCE;
    }
}
