/*
 * Checks the password pair typed into a backup dialog and, if it passes, starts building the
 * backup off the main thread. The confirm click reads both fields and reports the first failed
 * check through the activity. Otherwise it sets a progress message, wraps the work in a
 * RecordBackupTask and subscribes an ApiObserver, whose results arrive on the main thread.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.content.DialogInterface;
import android.text.Editable;
import android.widget.EditText;

import com.peltavan.android.full.user.mine.ui.activity.BackupActivity;

public final class BackupPasswordListener implements DialogInterface.OnClickListener {
    public final BackupActivity activity;
    public final EditText passwordInput;
    public final EditText confirmInput;

    public BackupPasswordListener(BackupActivity activity, EditText passwordInput, EditText confirmInput) {
        this.activity = activity;
        this.passwordInput = passwordInput;
        this.confirmInput = confirmInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Editable password = this.passwordInput.getText();
        Editable confirm = this.confirmInput.getText();
        String passwordStr = password.toString();
        String confirmStr = confirm.toString();
        boolean lessThanMinLength = passwordStr.length() < 6;
        boolean hasInconsistentPasswords = !passwordStr.equals(confirmStr);
        // The length check comes first, so a short password reports only that message even if the
        // two entries also differ.
        if(lessThanMinLength){
            this.activity.showMsg("密码最少6位");
        }else if(hasInconsistentPasswords){
            this.activity.showMsg("两次密码不一致");
        }else {
            BackupViewModel viewModel = this.activity.viewModel;
            viewModel.createState.setValue("正在收集数据...");
            RecordBackupTask backupTask = new RecordBackupTask(viewModel,passwordStr);

            ApiObserver observer = new ApiObserver<>(
                            new ActivityCallbackHandler(viewModel,0),
                            error -> {
                                // As the backup list's errors: logged, and the message shown.
                                ExecutorHolder.logError("createBackup error: " + error.getMessage(), error);
                                viewModel.audienceState.setValue("" + error.getMessage());
                            }
                    );
            // fromCallable runs the task on the io scheduler once it is subscribed, and its result
            // or any error is delivered on the main thread.
            Flowable.fromCallable(backupTask)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
            // The observer is kept in the view model's disposables alongside its other
            // subscriptions.
            viewModel.disposables.add(observer);

        }
    }

}
