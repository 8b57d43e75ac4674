package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.peltavan.android.full.user.mine.ui.activity.BackupActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Restores a cloud backup with the password typed in the dialog. */
public final class BackupRestoreListener implements DialogInterface.OnClickListener {
    public final BackupActivity activity;
    public final EditText passwordInput;
    public final int backupId;

    public BackupRestoreListener(BackupActivity activity, EditText passwordInput, int backupId) {
        this.activity = activity;
        this.passwordInput = passwordInput;
        this.backupId = backupId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String password = passwordInput.getText().toString();
        if (TextUtils.isEmpty(password)) {
            activity.showMsg("请输入密码");
            return;
        }
        BackupViewModel viewModel = activity.viewModel;
        viewModel.createState.setValue("正在下载备份...");
        ApiObserver observer = new ApiObserver<>(new DispatchCallback(viewModel, 1), new CallbackAdapter5(viewModel, 1));
        Flowable.fromCallable(new BackupRestoreTask(viewModel, backupId, password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        viewModel.disposables.add(observer);
    }
}
