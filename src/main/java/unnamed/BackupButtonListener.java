package unnamed;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.BackupActivity;

/** The cloud backup button: asks for the backup's password. */
public final class BackupButtonListener implements View.OnClickListener {
    public final BackupActivity activity;

    public BackupButtonListener(BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BackupActivity.showSetPasswordDialog(activity);
    }
}
