/*
 * Runs after an answer is forwarded and shows the success message on the question detail screen;
 * it returns Unit because Kotlin's Function1 needs a value.
 */
package unnamed;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** An answer was forwarded to the psychology feed. */
public final class ShareResultHandler implements Function1<String, Unit> {
    public final QuestionDetailListActivity activity;

    public ShareResultHandler(QuestionDetailListActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(String message) {
        // The message argument is ignored, and the text is always R.string.share_success.
        activity.showMsg(R.string.share_success);
        return Unit.INSTANCE;
    }
}
