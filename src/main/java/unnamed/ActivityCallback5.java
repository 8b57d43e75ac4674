package unnamed;

import androidx.lifecycle.Observer;


import com.peltavan.android.full.user.home.ui.activity.PsychologicalTestListActivity;
import com.peltavan.android.full.user.mine.ui.activity.BackupActivity;
import com.peltavan.android.full.user.mine.ui.activity.OwnExpertOrderListActivity;
import com.peltavan.android.full.user.publics.base.BaseActivity;

/**
 * One callback class for several screens; kind picks the branch, and target and result must be of
 * the types that branch casts to, or a ClassCastException follows. Kind 1, which nothing builds, is
 * in UnreachedDispatchBranches.
 */
public final class ActivityCallback5 implements Observer<Object> {
    public final int kind;
    public final Object target;

    public ActivityCallback5(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        Object obj2 = this.target;
        switch (this.kind) {
            case 0:
                BackupActivity backupActivity = (BackupActivity) obj2;
                Void result = (Void) obj;
                // Clears the pending flag and allows the loading dialog to be cancelled again
                // before it is dismissed.
                backupActivity.busy = false;
                backupActivity.setLoadingEnableCancel(true);
                backupActivity.dismissLoading();
                break;
            case 2:
                OwnExpertOrderListActivity ownExpertOrderListActivity = (OwnExpertOrderListActivity) obj2;
                Void result2 = (Void) obj;
                // Drops the saved text so the first page reloads from the start.
                ownExpertOrderListActivity.savedText = null;
                ownExpertOrderListActivity.getFirstData();
                break;
            // Every kind other than 0 to 2 lands here and expects a PsychologicalTestListActivity
            // with an Integer message id.
            default:
                BaseActivity psychologicalTestListActivity = (PsychologicalTestListActivity) obj2;
                Integer num = (Integer) obj;
                psychologicalTestListActivity.showMsg(num.intValue());
                break;
        }
    }
}
