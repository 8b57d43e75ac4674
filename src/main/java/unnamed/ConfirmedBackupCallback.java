package unnamed;

import com.peltavan.android.full.user.mine.ui.activity.BackupActivity;

/** Turning auto backup on without a password: keeps the new password, then backs up. */
public final class ConfirmedBackupCallback implements BackupActivity.PasswordCallback {
    public final BackupActivity activity;
    public final LocalBackupManager manager;
    public final String userId;

    public ConfirmedBackupCallback(BackupActivity activity, LocalBackupManager manager, String userId) {
        this.activity = activity;
        this.manager = manager;
        this.userId = userId;
    }

    @Override
    public final void onPasswordConfirmed(String password) {
        manager.savePassword(userId, password);
        activity.checkPermissionAndBackup();
    }
}
