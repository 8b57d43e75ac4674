package unnamed;

import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The profile of a user tapped in the question detail arrived: their page opens. */
public final class ExpertInfoHandler implements Function1<ExpertInfo, Unit> {
    public final QuestionDetailListActivity activity;

    public ExpertInfoHandler(QuestionDetailListActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(ExpertInfo info) {
        if (info != null) {
            AppRouter.openUserDetail(info);
        }
        return Unit.INSTANCE;
    }
}
