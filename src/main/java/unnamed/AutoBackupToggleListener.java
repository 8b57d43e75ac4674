/*
 * Forwards each checked-state change of a compound button to the backup activity's auto-backup
 * handler, passing only the new state and ignoring which button changed.
 */
package unnamed;

import android.widget.CompoundButton;

import com.peltavan.android.full.user.mine.ui.activity.BackupActivity;

public final class AutoBackupToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final BackupActivity  activity;

    public AutoBackupToggleListener(BackupActivity  activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        activity.onAutoBackupToggled(isChecked);
    }
}
