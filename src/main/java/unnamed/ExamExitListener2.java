/*
 * Dialog button listener that finishes the exam shell activity whichever button is pressed,
 * ignoring the dialog and the button index.
 */
package unnamed;

import android.content.DialogInterface;

import com.peltavan.android.full.user.proctor.ui.ExamShellActivity;

public final class ExamExitListener2
implements DialogInterface.OnClickListener {
    public final ExamShellActivity activity;

    public ExamExitListener2(ExamShellActivity examShellActivity) {
        this.activity = examShellActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.finish();
    }
}
