/*
 * Relays an auto-backup switch change to the owning BackupActivity, passing the new checked state
 * unchanged and ignoring the button itself.
 */
package unnamed;

import android.widget.CompoundButton;

import com.peltavan.android.full.user.mine.ui.activity.BackupActivity;

public final class BackupSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final BackupActivity activity;

    public BackupSwitchListener(BackupActivity backupActivity) {
        this.activity = backupActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.activity.onAutoBackupToggled(isChecked);
    }
}
