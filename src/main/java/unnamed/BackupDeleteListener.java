/*
 * Handles the confirm button of a backup-delete dialog by calling the view model's request with
 * "deletebackup" and a map stamped with the current time plus the backup id. The call runs on the
 * IO scheduler and its answer is read on the Android main thread. Code 1 sets deleteState to null;
 * any other answer, or a thrown error, goes to ResultHandler2.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.content.DialogInterface;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

import com.peltavan.android.full.user.mine.ui.activity.BackupActivity;

import java.util.TreeMap;

public final class BackupDeleteListener implements DialogInterface.OnClickListener {
    public final BackupActivity activity;
    public final int backupId;

    public BackupDeleteListener(BackupActivity backupActivity, int backupId) {
        this.activity = backupActivity;
        this.backupId = backupId;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BackupViewModel backupViewModel = this.activity.viewModel;
        TreeMap signedParams = MapSupport.signedMap(System.currentTimeMillis());
        signedParams.put("backup_id", Integer.valueOf(this.backupId));
        // fromCallable defers the blocking request until subscription, so nothing is sent before
        // the subscribe call below.
        Flowable<String> request = Flowable.fromCallable(() -> backupViewModel.request("deletebackup", signedParams)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // A refused delete arrives as an error with the server's message; a done one reloads the list.
        Disposable lambdaSubscriber = request.subscribe(answer -> {
            JSONObject json = new JSONObject(answer);
            if (json.optInt("code") != 1) {
                throw new Exception(json.optString("msg"));
            }
            backupViewModel.deleteState.setValue(null);
        }, new ResultHandler2(backupViewModel, 1)::accept);
        backupViewModel.disposables.add(lambdaSubscriber);
    }
}
