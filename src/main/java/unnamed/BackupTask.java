/*
 * Runnable that does one of two jobs, chosen by kind. Kind 0 reports a lost network to the exam
 * shell activity held by a NetworkLossCallback. Any other kind runs an automatic local backup pass
 * over a LocalBackupManager. The pass needs a logged-in user id, checks the case and im scopes in
 * turn against per-user preference keys, and skips a scope while ImRestorer reports a restore in
 * progress. A failure in one scope is stored under its own per-user key and does not stop the
 * other scope.
 */
package unnamed;

import android.text.TextUtils;

import com.peltavan.android.full.user.proctor.ui.ExamShellActivity;

import java.util.concurrent.ThreadPoolExecutor;

public final class BackupTask implements Runnable {
    /**
     * Picks the branch in run: 0 for the network-lost event, anything else for the backup pass.
     */
    public final int kind;
    /**
     * Either a NetworkLossCallback or a LocalBackupManager, matching kind; a mismatch fails with
     * ClassCastException in run.
     */
    public final Object target;

    public BackupTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ExamShellActivity.handleEvent(((NetworkLossCallback) this.target).owner, "network_lost");
                return;
            default:
                LocalBackupManager localBackupManager = (LocalBackupManager) this.target;
                String userId;
                // An exception while reading the user id, or a null or empty id, ends the pass
                // before any scope is touched.
                try {
                    userId = LoginSession.getInstance().getUserId();
                } catch (Exception e) {
                    return;
                }
                if (userId == null || userId.isEmpty()) {
                    return;
                }
                // each enabled scope is backed up at most once a day
                for (String scope : new String[]{"case", "im"}) {
                    try {
                        if (localBackupManager.prefs.getBoolean("localbackup_enabled_" + scope + "_" + userId, false)) {
                            // Example: with the last backup 25 hours ago the difference exceeds
                            // 86400000 ms and the backup runs; at 23 hours the scope is skipped.
                            if (System.currentTimeMillis() - localBackupManager.getLastBackupTime(scope, userId) >= 86400000L) {
                                if (ImRestorer.inProgress) {
                                    String logLine = "restore in progress, skip auto backup scope=".concat(scope);
                                    ThreadPoolExecutor executor = ExecutorHolder.executor;
                                    TextUtils.isEmpty(logLine);
                                } else {
                                    localBackupManager.autoBackup(scope, userId);
                                    String logLine = "auto backup done scope=".concat(scope);
                                    ThreadPoolExecutor executor = ExecutorHolder.executor;
                                    TextUtils.isEmpty(logLine);
                                }
                            }
                        }
                    } catch (Exception e) {
                        String failure = ErrorMessageBuilder.build(e, TextJoiner.join("auto backup failed scope=", scope, ": "));
                        ThreadPoolExecutor executor = ExecutorHolder.executor;
                        TextUtils.isEmpty(failure);
                        // The stored failure text is the exception message, or a fixed fallback
                        // text when it is null, cut to its first 50 characters.
                        String message = e.getMessage();
                        if (message == null) {
                            message = "未知错误";
                        }
                        if (message.length() > 50) {
                            message = message.substring(0, 50);
                        }
                        // The key is built by KeyJoiner from the prefix, scope and user id, so
                        // each scope and user pair keeps its own last failure message.
                        localBackupManager.prefs.edit().putString(KeyJoiner.join("localbackup_failed_", scope, "_", userId), message).apply();
                    }
                }
                return;
        }
    }
}
