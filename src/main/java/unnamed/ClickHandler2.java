package unnamed;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.BackupActivity;

public final class ClickHandler2 implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickHandler2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Types other than 0 and 1 ignore the click.
        switch (this.type) {
            case 0:
                BackupActivity.showRestoreConfirmDialog((BackupActivity) this.target);
                break;
            case 1:
                // The dialog is cancelled before its listener runs, and a missing listener just
                // skips the notification.
                ComposeDialog dialog = (ComposeDialog) this.target;
                dialog.cancel();
                ComposeDialog.DialogClickListener listener = dialog.cancelListener;
                if (listener != null) {
                    listener.onBtCancelClick(view);
                    break;
                }
                break;
        }
    }
}
