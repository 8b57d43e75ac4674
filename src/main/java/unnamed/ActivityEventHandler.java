package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.mine.ui.activity.AddExternalPlatActivity;
import com.peltavan.android.full.user.publics.base.BaseActivity;

/**
 * kind selects which activity subclass is expected. A mismatch throws ClassCastException at the
 * cast, even though only base methods are called afterwards. Only kind 0 is built; kind 1 and the
 * default are in UnreachedDispatchBranches.
 */
public final class ActivityEventHandler implements Observer<Object> {
    public final int kind;
    public final BaseActivity activity;

    public ActivityEventHandler(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity=activity;
    }

    @Override
    public final void onChanged(Object obj) {
        final int kind=this.kind;
        final BaseActivity activity=this.activity;
        switch (kind) {
            case 0:
                BaseActivity addExternalPlatActivity = (AddExternalPlatActivity) activity;
                Integer intValue2 = ((Integer) obj);
                // Same null rule as case 1, for AddExternalPlatActivity.
                if (intValue2 == null) {
                    return;
                }
                addExternalPlatActivity.showMsg(intValue2.intValue());
        }
    }
}
