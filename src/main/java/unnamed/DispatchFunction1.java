package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import com.peltavan.android.full.user.mine.ui.activity.MineConsumerActivity;

/**
 * MineConsumerActivity's user-info observer (type 3). The expert detail's type 1 is that screen's
 * selectFeedItem now, and the types that nothing builds (0, 2) stand in UnreachedDispatchBranches.
 */
public final class DispatchFunction1 implements Function1 {
    public final int type;
    public final Object target;

    public DispatchFunction1(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        MineConsumerActivity mineConsumerActivity = (MineConsumerActivity) this.target;
        // The argument is unused; only the captured activity is passed on.
        MineConsumerActivity.bindUserInfo(mineConsumerActivity);
        return Unit.INSTANCE;
    }
}
