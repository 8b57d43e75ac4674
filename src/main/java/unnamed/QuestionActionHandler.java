/*
 * Serves two unrelated callbacks from the two untyped fields set at construction. As the delete
 * dialog's item listener, it casts them to a question-list activity and an action target. As a
 * Consumer2, it casts them to an upload view model and an image list. Which casts succeed depends
 * on the role the instance was built for, and calling the other role's method throws
 * ClassCastException.
 */
package unnamed;

import android.app.Dialog;
import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;

import java.util.List;
import java.util.concurrent.ExecutorService;

public final class QuestionActionHandler implements Consumer2, QuestionDeleteDialog.OnItemSelectedListener {

    public final Object activity;
    public final Object source;

    public QuestionActionHandler(Object activity, Object source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void onItemSelected(int actionId, int position) {
        onActionSelected(actionId, position);
    }

    /**
     * Action id -1 starts a delete, and any other id goes with the target's question id to
     * updateAnswerState on the activity.
     */
    public void onActionSelected(int actionId, int position) {
        QuestionDetailListActivity activity = (QuestionDetailListActivity) this.activity;
        ActionTarget2 target = (ActionTarget2) this.source;
        ExecutorService executor = QuestionDetailListActivity.executor;
        if (actionId == -1) {
            String currentQid = target.getQuestionId();
            // A null or empty question id makes the delete do nothing, so currentQid keeps its
            // previous value.
            if (!TextUtils.isEmpty(currentQid)) {
                activity.currentQid = currentQid;
                // 创建一个对话框, 并启动
                if (activity.progressDialog == null) {
                    ComposeDialog composeDialog = new ComposeDialog(activity);
                    composeDialog.cancelListener = new QuestionDeleteConfirmListener(activity);
                    activity.progressDialog = composeDialog;
                }
                Dialog progressDialog = activity.progressDialog;
                if (progressDialog != null) {
                    progressDialog.show();
                }
                if (activity.progressDialog != null) {
                    activity.progressDialog.setTitleAndClearMessage(activity.getString(R.string.delete_dialog_tip));
                }
            }
        } else {
            activity.updateAnswerState(actionId, target.getQuestionId());
        }
    }

    /**
     * Upload completion: the accepted value is ignored, and the image list captured at
     * construction is what gets published.
     */
    @Override
    public void accept(Object o) {
        ProfileUploadViewModel viewModel = (ProfileUploadViewModel) this.activity;
        List images = (List) this.source;
        // The flag is cleared before posting, and postValue lets this run off the main thread,
        // delivering the finish event and the list to observers later on the main thread.
        viewModel.uploading = false;
        viewModel.finishLiveData.postValue(null);
        viewModel.imageListLiveData.postValue(images);
    }
}
