/*
 * Handles the delete confirmation on the question detail screen. Either button closes the
 * activity's progress dialog, and OK then asks the activity to change the current question's
 * state.
 */
package unnamed;

import android.view.View;

import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;

/** The question detail's delete confirmation: OK deletes the question (status 3). */
public final class QuestionDeleteConfirmListener implements ComposeDialog.DialogClickListener {
    public final QuestionDetailListActivity activity;

    public QuestionDeleteConfirmListener(QuestionDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBtCancelClick(View view) {
        activity.getProgressDialog().dismiss();
    }

    @Override
    public void onBtOkClick(View view) {
        activity.getProgressDialog().dismiss();
        // The dialog is already closed when the state request starts.
        activity.updateAnswerState(-1, activity.getCurrentQid());
    }
}
