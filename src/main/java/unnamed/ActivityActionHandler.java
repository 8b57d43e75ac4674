package unnamed;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.mine.ui.activity.ChangeMobileActivity;
import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;

/**
 * The type selects the action: 0 shows a message on the change-mobile screen (ChangeMobileInvoker
 * builds it), 2 shows a login message, any other (3) removes a pending message. Type 1 (Compose's inset
 * traversal) and the Room call stand in UnreachedDispatchBranches.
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
                ChangeMobileActivity activity = (ChangeMobileActivity) target;
                String input = (String) p;
                activity.showMsg(input);
                return Unit.INSTANCE;
            }
            case 2: {
                LoginFirstActivity activity = (LoginFirstActivity) target;
                Integer token = (Integer) p;
                // Throws on a null token before unboxing.
                token.getClass();
                activity.showMsg(token.intValue());
                return Unit.INSTANCE;
            }
            default: {
                QuestionDetailListActivity activity = (QuestionDetailListActivity) target;
                Object[] data = (Object[]) p;
                // Reads the second element, so the array needs at least two entries and that entry
                // must be non-null.
                Object item = data[1];
                item.getClass();
                String value = (String) item;
                activity.getPendingMessages().remove(value);
                return Unit.INSTANCE;
            }
        }
    }
}
