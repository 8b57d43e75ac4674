package unnamed;

import android.view.View;

import com.peltavan.android.full.user.wb.ui.activity.MyWbListActivity;

/**
 * The confirmation of deleting one of the user's own posts in the feed: OK deletes the post
 * picked (pendingDeleteId).
 */
public final class DeleteDialogCancelListener implements ComposeDialog.DialogClickListener {
    public final MyWbListActivity activity;

    public DeleteDialogCancelListener(MyWbListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBtOkClick(View view) {
        if (activity.pendingDeleteId != null) {
            activity.viewModel.fetchDetail(activity.pendingDeleteId);
            activity.pendingDeleteId = null;
        }
    }

    @Override
    public final void onBtCancelClick(View view) {
        activity.pendingDeleteId = null;
    }
}
