package unnamed;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.MineConsumerActivity;

/**
 * Shared callback; kind chooses the target type and how the result is applied. MineConsumerActivity
 * builds kind 2; the expert detail's kind 1 and the question list's kind 3 are those screens' own
 * functions now (onFeedPraised, onFirstPageLoaded), and kind 0, which nothing builds, stands in
 * UnreachedDispatchBranches.
 */
public final class ViewUpdateCallback implements Function1 {
    public final int kind;
    public final Object target;

    public ViewUpdateCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object object) {
        MineConsumerActivity activity = (MineConsumerActivity) target;
        // UI is skipped once the activity is finishing.
        if (!activity.isFinishing()) {
            View bindWxView = activity.getBindWxView();
            if (bindWxView != null) {
                bindWxView.setVisibility(View.GONE);
            }
        }
        return Unit.INSTANCE;
    }
}
