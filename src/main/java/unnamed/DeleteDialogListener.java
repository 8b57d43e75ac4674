/*
 * Handles the option picked for one question on the question list screen. For type -1, it stores
 * the question id and row position on the activity, then shows a confirmation dialog that is
 * created once and reused. Confirming calls loadPage(-1, 3, …) with the stored values. Every other
 * type is passed straight to the view model with isPay, position and the question id.
 */
package unnamed;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.MyQuestionListActivity;
import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;

/**
 * Handles the action chosen for a question; -1 asks to confirm deletion.
 */
public final class DeleteDialogListener implements QuestionDeleteDialog.OnItemSelectedListener {

    public final MyQuestionListActivity activity;
    public final BaseQuestionEntity action;
    public final int position;

    public DeleteDialogListener(MyQuestionListActivity activity, BaseQuestionEntity action, int position) {
        this.activity = activity;
        this.action = action;
        this.position = position;
    }

    @Override
    public final void onItemSelected(int type, int isPay) {
        MyQuestionListActivity activity = this.activity;
        BaseQuestionEntity action = this.action;
        int position = this.position;
        if (type == -1) {
            // The selection is stored on the activity rather than captured, because the OK
            // listener is built only once. Reading these fields lets a reused dialog act on the
            // latest row picked.
            activity.savedTitle = action.getQuestionId();
            activity.selectedPosition = position;
            // The dialog is created lazily on first use and kept on the activity.
            if (activity.shareDialog == null) {
                ComposeDialog dialog = new ComposeDialog(activity);
                // OK deletes the question kept above.
                dialog.okListener = view -> activity.viewModel.loadPage(-1, 3, activity.selectedPosition, activity.savedTitle);
                activity.shareDialog = dialog;
            }
            activity.shareDialog.show();
            // The title is set after show, and the message is cleared each time.
            activity.shareDialog.setTitleAndClearMessage(activity.getString(R.string.delete_dialog_tip));
            return;
        }
        MissionViewModel viewModel = activity.viewModel;
        // When viewModel is null, the action is dropped.
        if (viewModel != null) {
            viewModel.loadPage(type, isPay, position, action.getQuestionId());
        }
    }
}
