/*
 * Handles the confirm button of a restore-password dialog. It reads the typed password and refuses
 * empty input or a second restore while one is running. Otherwise it runs BackupCallable for the
 * chosen Uri on the io scheduler and reports the outcome on the main thread. The activity's busy
 * flag is state shared with the activity: it is set here before the work starts and cleared in
 * both the success and the error handler, so a failed restore does not leave later attempts
 * blocked.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Flowable;

import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;

import com.peltavan.android.full.user.mine.ui.activity.BackupActivity;

public final class BackupPasswordClickListener implements DialogInterface.OnClickListener {
    public final BackupActivity activity;
    public final EditText passwordInput;
    public final Uri uri;

    public BackupPasswordClickListener(BackupActivity backupActivity, EditText editText, Uri uri) {
        this.activity = backupActivity;
        this.passwordInput = editText;
        this.uri = uri;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        String password = this.passwordInput.getText().toString();
        boolean empty = TextUtils.isEmpty(password);
        BackupActivity backupActivity = this.activity;
        // The empty check comes first, so an empty password is reported even while a restore is
        // running.
        if (empty) {
            backupActivity.showMsg("请输入密码");
            return;
        }
        // busy blocks a second restore while one is running, and it is set before the work
        // starts.
        if (backupActivity.busy) {
            backupActivity.showMsg("正在恢复，请稍候");
            return;
        }
        backupActivity.busy = true;
        backupActivity.setLoadingEnableCancel(false);
        backupActivity.showLoading("正在恢复...");
        BackupCallable backupCallable = new BackupCallable(backupActivity, this.uri, password);
        int bufferSize = Flowable.bufferSize();
        Flowable<Boolean> flowable = Flowable.fromCallable(backupCallable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // The subscription is added to the activity's disposables container. Because of observeOn,
        // both handlers run on the main thread, and each one resets busy and hides the loading
        // view before showing the result.
        backupActivity.disposables.add(flowable.subscribe(done -> {
            backupActivity.busy = false;
            backupActivity.dismissLoading();
            backupActivity.showRestoreSuccessDialog();
        }, error -> {
            backupActivity.busy = false;
            backupActivity.dismissLoading();
            // The text shown is error.getMessage() appended to the prefix, so an exception with no
            // message shows the word null after it.
            backupActivity.showMsg("恢复失败：" + error.getMessage());
        }));
    }
}
