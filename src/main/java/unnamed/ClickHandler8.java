/*
 * Dispatches a click by kind: 0 shows a BackupActivity's password dialog with a BackupAction of
 * kind 0, 1 hands the clicked view to a ComposeDialog's handleOkClick, and other kinds do nothing.
 */
package unnamed;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.BackupActivity;

public final class ClickHandler8 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler8(Object target, int kind) {
        this.kind = kind;
        this.target=target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final int kind=this.kind;
        final Object target=this.target;
        // The cast fixed by kind throws ClassCastException when target has another type.
        switch (kind) {
            case 0:
                BackupActivity backupActivity = (BackupActivity) target;
                backupActivity.showPasswordDialog(new BackupAction(backupActivity, 0));
                return;
            case 1:
                ((ComposeDialog) target).handleOkClick(view);
                return;
        }
    }
}
