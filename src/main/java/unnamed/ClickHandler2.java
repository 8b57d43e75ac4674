package unnamed;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.BackupActivity;
import com.peltavan.android.full.user.proctor.ui.ProctorModeActivity;

/**
 * The type value chooses the target's class; each branch casts target accordingly.
 */
public final class ClickHandler2 implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickHandler2(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                BackupActivity.showRestoreConfirmDialog((BackupActivity) obj);
                break;
            case 1:
                // Cancels first, then notifies the listener, so the listener sees the dialog
                // already cancelled.
                ComposeDialog dialog = (ComposeDialog) obj;
                dialog.cancel();
                ComposeDialog.DialogClickListener listener = dialog.cancelListener;
                if (listener != null) {
                    listener.onBtCancelClick(view);
                    break;
                }
                break;
            default:
                ProctorModeActivity proctorModeActivity = (ProctorModeActivity) obj;
                ProctorSession session = proctorModeActivity.proctorSession;
                // Without a session, or before it completes, the user must confirm; a completed
                // session exits at once.
                if (session == null || !session.isCompleted()) {
                    androidx.appcompat.app.b.a builder = new androidx.appcompat.app.b.a(proctorModeActivity);
                    builder.a.f = "录像尚未完成上传或最终核对，退出后会在回前台继续恢复。确定保留现场并退出吗？";
                    builder.b("继续等待", null);
                    builder.c("退出并保留现场", new ExitAndKeepListener(proctorModeActivity));
                    builder.d();
                    break;
                } else {
                    proctorModeActivity.finish();
                    break;
                }
        }
    }
}
