package unnamed;

import android.content.DialogInterface;

/**
 * The open-attempt dialog of ProctorExamBridge is gone: a later entry check may show it again.
 */
public final class ExamDialogDismissListener implements DialogInterface.OnDismissListener {
    public final ProctorExamBridge bridge;

    public ExamDialogDismissListener(ProctorExamBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        bridge.examInProgress = false;
    }
}
