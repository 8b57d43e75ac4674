package unnamed;

import com.peltavan.android.full.user.mine.ui.activity.BackupActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The local export's password: builds the encrypted backup of the page's scope, then lets the user
 * choose where to save it (ResultHandler kind 0); a failure is shown (ShellCallback kind 0).
 */
public final class BackupAction implements BackupActivity.PasswordCallback {
    public final BackupActivity activity;

    public BackupAction(BackupActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void onPasswordConfirmed(String password) {
        String userId = BackupActivity.getFileNameTag();
        activity.showLoading("正在导出...");
        activity.disposables.add(Flowable.fromCallable(() -> LocalBackupManager.getInstance()
                        .buildBackupFile(activity.backupScope, userId, password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultHandler(activity, 0)::accept, new ShellCallback(activity, 0)::accept));
    }
}
