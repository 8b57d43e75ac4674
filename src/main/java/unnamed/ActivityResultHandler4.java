/*
 * Watches a stream and passes each change to one of two activities, chosen by the kind code set at
 * construction. The activity passed in must match that kind, because it is cast without a check.
 */
package unnamed;

import androidx.lifecycle.Observer;


import com.peltavan.android.full.user.home.ui.activity.PsychologicalTestListActivity;
import com.peltavan.android.full.user.mine.ui.activity.OwnExpertOrderListActivity;
import com.peltavan.android.full.user.publics.base.BaseActivity;

public final class ActivityResultHandler4 implements Observer<Object> {
    public final int kind;
    public final BaseActivity activity;

    public ActivityResultHandler4(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                OwnExpertOrderListActivity ownExpertOrderListActivity = (OwnExpertOrderListActivity) this.activity;
                // The value is cast to Void, so only null payloads get past this line. The
                // emission acts purely as a trigger to reload the first page.
                Void ignored = (Void) obj;
                ownExpertOrderListActivity.getFirstData();
                break;
            default:
                PsychologicalTestListActivity psychologicalTestListActivity = (PsychologicalTestListActivity) this.activity;
                // The payload must be an int array with at least three entries, or indexing
                // throws.
                int[] iArr = (int[]) obj;
                psychologicalTestListActivity.showEmptyView(iArr[0], iArr[1], iArr[2]);
                break;
        }
    }
}
