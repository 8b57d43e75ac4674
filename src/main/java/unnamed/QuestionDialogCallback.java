package unnamed;

import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;
import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;

/**
 * The question detail's dialog callbacks: the share dialog's done (the page saved as an image), and
 * the options dialog's choice for the question it was built with.
 */
public final class QuestionDialogCallback implements ShareDialog.Callback, QuestionDeleteDialog.OnItemSelectedListener {
    public final QuestionDetailListActivity activity;
    public final BaseQuestionEntity question;

    public QuestionDialogCallback(QuestionDetailListActivity activity) {
        this(activity, null);
    }

    public QuestionDialogCallback(QuestionDetailListActivity activity, BaseQuestionEntity question) {
        this.activity = activity;
        this.question = question;
    }

    @Override
    public final void onDone() {
        QuestionDetailListActivity activity = this.activity;
        // After sharing finishes, the activity's root view is captured, with mode 2 passed to
        // RootViewCapture.
        QuestionDetailListActivity.captureRootView(activity, new RootViewCapture(activity, 2));
    }

    /**
     * An actionId of -1 deletes the question after a confirmation; any other value is passed to
     * updateAnswerState with the question id.
     */
    @Override
    public final void onItemSelected(int actionId, int position) {
        if (actionId != -1) {
            activity.updateAnswerState(actionId, question.getQuestionId());
            return;
        }
        String currentQid = question.getQuestionId();
        // Without a question id nothing is recorded and no dialog appears.
        if (TextUtils.isEmpty(currentQid)) {
            return;
        }
        activity.setCurrentQid(currentQid);
        if (activity.getProgressDialog() == null) {
            ComposeDialog composeDialog = new ComposeDialog(activity);
            composeDialog.cancelListener = new QuestionDeleteConfirmListener(activity);
            activity.setProgressDialog(composeDialog);
        }
        ComposeDialog progressDialog = activity.getProgressDialog();
        progressDialog.show();
        // The title is set after show(), and the message is cleared on every use.
        progressDialog.setTitleAndClearMessage(activity.getString(R.string.delete_dialog_tip));
    }
}
