/*
 * Callable that runs LocalBackupManager.autoBackup with the backup activity's backupScope and the
 * given file name. It returns Boolean.TRUE when the backup returns, and any exception from the
 * backup propagates to whoever runs the call.
 */
package unnamed;

import com.peltavan.android.full.user.mine.ui.activity.BackupActivity;

import java.util.concurrent.Callable;

public final class AutoBackupTask implements Callable {
    public final BackupActivity activity;
    public final LocalBackupManager manager;
    public final String fileName;

    public AutoBackupTask(BackupActivity backupActivity, LocalBackupManager manager, String fileName) {
        this.activity = backupActivity;
        this.manager = manager;
        this.fileName = fileName;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        this.manager.autoBackup(this.activity.backupScope, this.fileName);
        return Boolean.TRUE;
    }
}
