package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.mine.ui.activity.BackupActivity;

/** A restore finished: the loading dialog goes and the restart is offered. */
public final class ItemsObserver implements Observer<Object> {
    public final BackupActivity activity;

    public ItemsObserver(BackupActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        activity.dismissLoading();
        activity.showRestoreSuccessDialog();
    }
}
