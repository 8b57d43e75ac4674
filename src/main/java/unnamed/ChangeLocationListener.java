/*
 * Opens BackupActivity's location dialog when the button is tapped.
 */
package unnamed;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.BackupActivity;

/** The local backup's "change location" button. */
public final class ChangeLocationListener implements View.OnClickListener {
    public final BackupActivity activity;

    /**
     * kind is accepted but not kept.
     */
    public ChangeLocationListener(BackupActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BackupActivity.showLocationDialog(activity);
    }
}
