package unnamed;

import android.view.View;

import com.peltavan.android.full.user.wb.ui.activity.WbDetailActivity;

/**
 * The confirmation of deleting a comment picked in its menu (its id in cachedWbId): OK deletes it.
 */
public final class DeleteConfirmListener implements ComposeDialog.DialogClickListener {
    public final WbDetailActivity activity;

    public DeleteConfirmListener(WbDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBtOkClick(View view) {
        activity.viewModel.deleteComment(activity.cachedWbId);
    }

    @Override
    public final void onBtCancelClick(View view) {
    }
}
