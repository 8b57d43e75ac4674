package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.content.DialogInterface;

import com.peltavan.android.full.user.mine.ui.activity.BackupActivity;

import java.util.TreeMap;

public final class BackupDeleteListener implements DialogInterface.OnClickListener {
    public final BackupActivity activity;
    public final int backupId;

    public BackupDeleteListener(BackupActivity backupActivity, int i) {
        this.activity = backupActivity;
        this.backupId = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BackupActivity backupActivity = this.activity;
        int id = this.backupId;
        BackupViewModel backupViewModel = backupActivity.viewModel;
        ApiClient.getInstance();
        TreeMap signedParams = MapSupport.signedParams(System.currentTimeMillis());
        signedParams.put("backup_id", Integer.valueOf(id));
        ApiFlowable request = ApiClient.wrapFlowable(ApiClient.service.get("https://api.backup-host.example/cgibinv5/deletebackup", signedParams)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        LambdaSubscriber lambdaSubscriber = new LambdaSubscriber<>(new BackupSuccessCallback(backupViewModel, 1), new BackupErrorCallback(backupViewModel, 1));
        request.subscribe(lambdaSubscriber);
        backupViewModel.disposables.add(lambdaSubscriber);
    }
}
