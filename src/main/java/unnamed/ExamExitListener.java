/*
 * Dialog listener that leaves the exam shell: it cleans up the activity and then finishes it. The
 * which argument is ignored, so any button wired to this listener exits.
 */
package unnamed;

import android.content.DialogInterface;

import com.peltavan.android.full.user.proctor.ui.ExamShellActivity;

public final class ExamExitListener implements DialogInterface.OnClickListener {
    public final ExamShellActivity activity;

    public ExamExitListener(ExamShellActivity examShellActivity) {
        this.activity = examShellActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        ExamShellActivity examShellActivity = this.activity;
        examShellActivity.cleanUp();
        examShellActivity.finish();
    }
}
