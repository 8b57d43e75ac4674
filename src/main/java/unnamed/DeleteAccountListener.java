/*
 * Click handler for the delete-account confirmation: it asks UserInfoEditActivity's view model to
 * delete the account on the server.
 */
package unnamed;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;

/**
 * The delete-account dialog's confirm: the account is deleted on the server.
 */
public final class DeleteAccountListener implements View.OnClickListener {
    public final UserInfoEditActivity activity;
    public final int kind;

    public DeleteAccountListener(UserInfoEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        UserInfoViewModel viewModel = activity.mViewModel;
        // If the view model is not set yet, the click does nothing and no request is sent.
        if (viewModel != null) {
            viewModel.deleteAccount();
        }
    }
}
