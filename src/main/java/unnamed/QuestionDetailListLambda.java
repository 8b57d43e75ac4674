package unnamed;

import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;
import com.peltavan.android.full.user.question.ui.activity.QuestionDetailPagerKt;

import java.util.List;

/**
 * Adapts the pager call to a two-argument composable lambda, capturing the list, position,
 * activity and header and footer state callbacks.
 */
public final class QuestionDetailListLambda implements TwoArgFunction {
    public final List items;
    public final QuestionDetailListActivity activity;
    public final OneArgFunction footerState;
    public final int position;
    public final OneArgFunction headerState;

    /**
     * The flags argument is accepted but never stored.
     */
    public QuestionDetailListLambda(List items, int position, QuestionDetailListActivity activity, OneArgFunction headerState, OneArgFunction footerState, int flags) {
        this.items = items;
        this.position = position;
        this.activity = activity;
        this.headerState = headerState;
        this.footerState = footerState;
    }

    @Override
    public final Object invoke(Object composerValue, Object changed) {
        ComposerScope composer = (ComposerScope) composerValue;
        ((Integer) changed).getClass();
        // Recomposition always forces the low changed bit to 1, whatever value was passed in.
        int bits = ChangedFlags.update(1);
        QuestionDetailPagerKt.QuestionDetailPager(this.items, this.position, this.activity, this.headerState, this.footerState, composer, bits);
        return UnitValue.INSTANCE;
    }
}
