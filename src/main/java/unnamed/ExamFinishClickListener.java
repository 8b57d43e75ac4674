/*
 * Dialog click listener that finishes the activity held by the given exam end handler, whichever
 * button was pressed, since the which argument is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.peltavan.android.full.user.proctor.ui.ExamShellActivity.ExamEndHandler;

public final class ExamFinishClickListener implements DialogInterface.OnClickListener {
    public final ExamEndHandler owner;

    public ExamFinishClickListener(ExamEndHandler handler) {
        this.owner = handler;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.owner.activity.finish();
    }
}
