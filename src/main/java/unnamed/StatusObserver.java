package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.mine.ui.activity.BackupActivity;

/** Shows a running backup's or restore's progress text in the loading dialog. */
public final class StatusObserver implements Observer<String> {
    public final BackupActivity activity;

    public StatusObserver(BackupActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(String status) {
        activity.showLoading(status);
    }
}
