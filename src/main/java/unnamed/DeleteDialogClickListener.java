/*
 * Button callbacks for the prompt before deleting one's own post: ok asks the detail activity's
 * view model to delete the post, cancel adds nothing beyond the dialog's own closing.
 */
package unnamed;

import android.view.View;

import com.peltavan.android.full.user.wb.ui.activity.WbDetailActivity;

/**
 * The confirmation of deleting one's own post: OK deletes it.
 */
public final class DeleteDialogClickListener implements ComposeDialog.DialogClickListener {
    public final WbDetailActivity activity;

    public DeleteDialogClickListener(WbDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBtOkClick(View view) {
        activity.viewModel.deletePost();
    }

    @Override
    public final void onBtCancelClick(View view) {
    }
}
