/*
 * Observer that runs one activity-specific action each time it receives a value, with the action
 * chosen by kind. Kind 0 reloads a backup activity's view model, kind 1 refetches the first data
 * of an expert order list, and any other kind shows the received value as a load error on a
 * psychological test list activity.
 */
package unnamed;

import androidx.lifecycle.Observer;

import io.reactivex.functions.Consumer;

import com.peltavan.android.full.user.home.ui.activity.PsychologicalTestListActivity;
import com.peltavan.android.full.user.mine.ui.activity.BackupActivity;
import com.peltavan.android.full.user.mine.ui.activity.OwnExpertOrderListActivity;
import com.peltavan.android.full.user.publics.base.BaseActivity;

public final class ActivityCallback6 implements Observer<Object> {
    // Selects which activity handler runs for the received value.
    public final int kind;
    public final BaseActivity activity;

    /**
     * The activity passed in must be of the class that the given kind casts to, otherwise
     * onChanged fails with a ClassCastException on the first value.
     */
    public ActivityCallback6(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ((BackupActivity) this.activity).viewModel.load();
                return;
            case 1:
                ((OwnExpertOrderListActivity) this.activity).getFirstData();
                return;
            default:
                ((PsychologicalTestListActivity) this.activity).showLoadError((String) obj);
                return;
        }
    }
}
