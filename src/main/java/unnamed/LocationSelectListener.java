/*
 * Handles the choice in the backup-location dialog. Item 0 switches back to the default folder;
 * any other item opens the system folder picker.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.peltavan.android.full.user.mine.ui.activity.BackupActivity;

/** The backup location dialog: the default folder, or a folder the user picks. */
public final class LocationSelectListener implements DialogInterface.OnClickListener {
    public final BackupActivity activity;
    public final LocalBackupManager manager;
    public final String userId;

    public LocationSelectListener(BackupActivity activity, LocalBackupManager manager, String userId) {
        this.activity = activity;
        this.manager = manager;
        this.userId = userId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            // Removing the stored tree URI makes autoBackup fall back to the Documents folder. The
            // screen's auto-backup state is then redrawn.
            manager.prefs.edit().remove("localbackup_safuri_" + userId).apply();
            activity.refreshAutoBackupState();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        // Asks for read, write and persistable grants on the picked tree, so the result handler
        // can keep access for later backups.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        // The chosen folder comes back under request code 103.
        activity.startActivityForResult(intent, 103);
    }
}
