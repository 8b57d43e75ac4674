package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.peltavan.android.full.user.mine.ui.activity.MineConsumerActivity;

/**
 * One Function1 whose behaviour is chosen by kind; target must be the type that case expects or
 * the cast throws. Kind 6 is the one a screen builds (MineConsumerActivity's message observer);
 * the expert list's kind 4, the question list's kind 7 and the expert detail's kind 3 are those
 * screens' own functions now (onFirstPageLoaded, showAnswerSelect, onFeedAuthorFollowed), and the
 * kinds that nothing builds (0, 1, 2, 5) stand in UnreachedDispatchBranches.
 */
public final class ActionDispatcher2 implements Function1 {
   public final int kind;
   public final Object target;

   public ActionDispatcher2(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object value) {
      MineConsumerActivity.clearSessionAndReload((MineConsumerActivity) this.target);
      return Unit.INSTANCE;
   }
}
