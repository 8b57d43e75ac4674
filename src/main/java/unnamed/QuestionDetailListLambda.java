/*
 * Composable callback for the question detail pager. When invoked with a Composer, it forwards the
 * captured items, position, activity and both state functions to QuestionDetailPager.
 */
package unnamed;

import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;
import com.peltavan.android.full.user.question.ui.activity.QuestionDetailPagerKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class QuestionDetailListLambda implements Function2 {
    public final List items;
    public final QuestionDetailListActivity activity;
    public final Function1 footerState;
    public final int position;
    public final Function1 headerState;

    public QuestionDetailListLambda(List items, int position, QuestionDetailListActivity activity, Function1 headerState, Function1 footerState, int flags) {
        this.items = items;
        this.position = position;
        this.activity = activity;
        this.headerState = headerState;
        this.footerState = footerState;
    }

    @Override
    public final Object invoke(Object composerValue, Object changed) {
        Composer composer = (Composer) composerValue;
        ((Integer) changed).getClass();
        // The pager's changed flags come from updateChangedFlags(1), not from the caller's changed
        // value, which is only cast. Every invocation therefore passes the same flags, so the
        // pager is never told it may skip because of the caller's bits.
        int bits = RecomposeScopeImplKt.updateChangedFlags(1);
        QuestionDetailPagerKt.QuestionDetailPager(this.items, this.position, this.activity, this.headerState, this.footerState, composer, bits);
        return Unit.INSTANCE;
    }
}
