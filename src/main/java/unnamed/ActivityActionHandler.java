package unnamed;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import androidx.room.RoomDatabase;

import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;

/**
 * The type selects the action: 0 shows a message on MineFragment, 1 passes insets to a node, 2
 * shows a login message, 3 removes a pending message, and any other type goes to the Room call.
 */
public final class ActivityActionHandler implements Function1 {

  public final int type;

  public final Object target;

  public ActivityActionHandler(Object target, int type) {
      this.type = type;
      this.target = target;
  }

    @Override
    public Object invoke(Object p) {
        switch (this.type) {
            case 0: {
                MineFragment fragment = (MineFragment) target;
                String input = (String) p;
                fragment.showMsg(input);
                return Unit.INSTANCE;
            }
            case 1: {
                ConsumedInsetsNode compose = (ConsumedInsetsNode) target;
                TraversableNode node = (TraversableNode) p;
                ConsumedInsetsNode modifier = (ConsumedInsetsNode) node;
                // Updates only when the pending insets differ, and skips the node's subtree so the
                // traversal continues past it.
                if (!ObjectUtils.areEqual(modifier.pendingInsets, compose.consumedInsets)) {
                    modifier.pendingInsets = compose.consumedInsets;
                    modifier.updateConsumedInsets();
                }
                return TraversalAction.SkipSubtreeAndContinueTraversal;
            }
            case 2: {
                LoginFirstActivity activity = (LoginFirstActivity) target;
                Integer token = (Integer) p;
                // Throws on a null token before unboxing.
                token.getClass();
                activity.showMsg(token.intValue());
                return Unit.INSTANCE;
            }
            case 3: {
                QuestionDetailListActivity activity = (QuestionDetailListActivity) target;
                Object[] data = (Object[]) p;
                // Reads the second element, so the array needs at least two entries and that entry
                // must be non-null.
                Object item = data[1];
                item.getClass();
                String value = (String) item;
                activity.pendingMessages.remove(value);
                return Unit.INSTANCE;
            }
            default: {
                Supplier supplier = (Supplier) target;
                SqlDatabase db = (SqlDatabase) p;
                return RoomDatabase.a(supplier, db);
            }
        }
    }
}
