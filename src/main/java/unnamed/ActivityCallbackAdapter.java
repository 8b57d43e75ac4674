/*
 * Dispatches on callbackId to one of two activity actions. Id 0 casts the argument to a String and
 * shows it as a message on a LoginFirstActivity. Any other id treats the argument as an Object
 * array that carries a delete result for a QuestionDetailListActivity. The activity passed to the
 * constructor must match the class the id expects, or the cast in invoke throws
 * ClassCastException.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;

public final class ActivityCallbackAdapter implements Function1<Object, Unit> {
    public final int callbackId;
    public final BaseActivity activity;

    public ActivityCallbackAdapter(BaseActivity activity, int callbackId) {
        this.callbackId = callbackId;
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Object obj) {
        switch (this.callbackId) {
            case 0:
                LoginFirstActivity loginActivity = (LoginFirstActivity) this.activity;
                String it = (String) obj;
                loginActivity.showMsg(it);
                return Unit.INSTANCE;
            default:
                QuestionDetailListActivity questionActivity = (QuestionDetailListActivity) this.activity;
                Object[] objArr = (Object[]) obj;
                String qid = (String) objArr[0];
                String aid = (String) objArr[1];
                // Index 2 of the array is never read; the result code comes from index 3 and is
                // unboxed, while index 0 and index 1 give the question and answer ids.
                int delResult = (Integer) objArr[3];
                // The pending entry is removed by answer id, so each delete result is applied at
                // most once, and a result whose aid has no pending entry is dropped without
                // calling runOrDefer.
                QuestionDetailListActivity.PendingDelete pending = questionActivity.getPendingMessages().remove(aid);
                if (pending == null) {
                    return Unit.INSTANCE;
                }
                questionActivity.runOrDefer(qid, aid, new DeleteResultCallback(pending, delResult));
                return Unit.INSTANCE;
        }
    }
}
