package unnamed;

import com.peltavan.android.full.user.mine.ui.activity.BackupActivity;

import io.reactivex.functions.Consumer;

/** The first local backup after auto backup was switched on succeeded. */
public final class BackupResultConsumer implements Consumer<Object> {
    public final BackupActivity activity;

    public BackupResultConsumer(BackupActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object result) {
        activity.dismissLoading();
        activity.showMsg("已开启，已完成首次备份");
        activity.refreshAutoBackupState();
    }
}
