/*
 * Takes a loaded question for QuestionDetailListActivity: null is ignored, a logged-out session
 * goes to login, and otherwise the question is bound to the current fragment or parked in
 * pendingQuestion until one exists.
 */
package unnamed;

import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;
import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The question arrived: bound to its page, or kept in pendingQuestion until the page is there. */
public final class QuestionResultHandler implements Function1<BaseQuestionEntity, Unit> {
    public final QuestionDetailListActivity activity;

    public QuestionResultHandler(QuestionDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(BaseQuestionEntity question) {
        if (question == null) {
            return Unit.INSTANCE;
        }
        // Checked before any binding, so without a login the question never reaches the page.
        if (!LoginSession.getInstance().isLoggedIn()) {
            LoginFirstActivity.LoginRedirect.INSTANCE.redirectToLogin();
            return Unit.INSTANCE;
        }
        QuestionDetailFragment fragment = activity.getCurrentFragment();
        if (fragment == null) {
            activity.setPendingQuestion(question);
        } else {
            // The pending slot is emptied when binding directly, and runDeferredActions is called
            // only after the fragment has the question.
            activity.setPendingQuestion(null);
            fragment.bindQuestionInfo(question);
            activity.runDeferredActions();
        }
        return Unit.INSTANCE;
    }
}
