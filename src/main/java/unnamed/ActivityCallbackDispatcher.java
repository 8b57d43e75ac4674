package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.mine.ui.activity.BackupActivity;
import com.peltavan.android.full.user.mine.ui.activity.OwnExpertOrderListActivity;

import java.util.List;

/**
 * Routes one callback to one of several screens; kind chooses the branch and fixes what type
 * target and the argument must be. Kinds that nothing builds are in UnreachedDispatchBranches.
 */
public final class ActivityCallbackDispatcher implements Observer<Object> {
    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        Object obj2 = this.target;
        switch (this.kind) {
            case 0:
                ((BackupActivity) obj2).showMsg((String) obj);
                return;
            case 2:
                ((OwnExpertOrderListActivity) obj2).updateListViewData((List) obj);
                return;
        }
    }

    public ActivityCallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
