/*
 * Dialog click listener that finishes the given ExamShellActivity, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.peltavan.android.full.user.proctor.ui.ExamShellActivity;

public final class ExamShellCloseListener implements DialogInterface.OnClickListener {
    public final ExamShellActivity activity;

    public ExamShellCloseListener(ExamShellActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
