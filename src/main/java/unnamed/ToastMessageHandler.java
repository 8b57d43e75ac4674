package unnamed;

import android.text.TextUtils;

import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A message of the question detail's requests (a refusal, a failed load); an empty one shows nothing. */
public final class ToastMessageHandler implements Function1<String, Unit> {
    public final QuestionDetailListActivity activity;

    public ToastMessageHandler(QuestionDetailListActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(String message) {
        if (!TextUtils.isEmpty(message)) {
            activity.showMsg(message);
        }
        return Unit.INSTANCE;
    }
}
