/*
 * Turns a five-element argument array into a QuestionDetailAction and hands it to the activity's
 * runWhenFragmentReady, together with the first two strings. Elements 0 to 3 must be strings and
 * element 4 a Boolean; a shorter array or other types throw before the activity is called.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;

import java.util.concurrent.ExecutorService;

public final class QuestionDetailInvoker implements Function1 {
    public final QuestionDetailListActivity activity;

    public QuestionDetailInvoker(QuestionDetailListActivity questionDetailListActivity) {
        this.activity = questionDetailListActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Object[] args = (Object[]) obj;
        ExecutorService executorService = QuestionDetailListActivity.executorService;
        String first = (String) args[0];
        String second =
                (String) args[1];
        String third =
                (String) args[2];
        String fourth =
                (String) args[3];
        boolean flag = (Boolean) args[4];
        QuestionDetailAction action =
                new QuestionDetailAction(first, second, third, fourth, flag);
        // The first two strings are passed both as lookup arguments and inside the action.
        this.activity.runWhenFragmentReady(first, second, action);

        return Unit.INSTANCE;
    }
}
