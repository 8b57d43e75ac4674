/*
 * Handles a click on an expert's block control. A logged-out user goes to the login redirect. For
 * a loaded expert who is already blocked, it asks the view model to fetch by the expert id.
 * Otherwise it builds a bottom dialog with the block tip once, caches it on the fragment, and
 * shows it.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;

public final class ExpertBlockClickListener implements View.OnClickListener {
    public final ExpertDetailFragment expertFragment;

    public ExpertBlockClickListener(ExpertDetailFragment expertFragment) {
        this.expertFragment = expertFragment;
    }

    @Override
    public final void onClick(View v) {
        if (!LoginSession.getInstance().isLoggedIn()) {
            LoginFirstActivity.LoginRedirect redirect = null;
            redirect.redirectToLogin();
            return;
        }

        ExpertDetailFragment fragment = this.expertFragment;
        ExpertInfo expert = fragment.expert;
        if (expert == null) {
            return;
        }

        // The blocked branch never reaches the dialog; it returns right after the fetch, or at
        // once if there is no view model.
        if (expert.isBlock()) {
            ExpertListViewModel viewModel2 = fragment.viewModel;
            if (viewModel2 == null) {
                return;
            }
            viewModel2.fetchByKeyword(expert.getExpertId());
            return;
        }

        // Checks the expert again together with activity liveness, since the dialog needs a live
        // host activity.
        if (!fragment.isActivityAlive() || fragment.expert == null) {
            return;
        }

        FragmentActivity activity = fragment.hostActivity;
        if (activity == null) {
            return;
        }

        // The dialog is built only on the first click and reused afterwards, so later clicks skip
        // every setter below.
        if (fragment.blockDialog == null) {
            ComposeDialog dialog = new ComposeDialog(activity);
            dialog.layoutRes = R.layout.expert_black_dialog;
            dialog.ready = false;
            // 80 is the value of Gravity.BOTTOM.
            dialog.gravity = 80;
            dialog.widthRatio = 1.0f;
            dialog.cancelable = true;

            String tipText = fragment.getString(R.string.expert_block_dialog_tip);
            dialog.setTitleText(tipText);

            dialog.canceledOnTouchOutside = true;
            // Gets the fragment so that cancelling the dialog can act on it.
            dialog.cancelListener = new ExpertBlockDialogListener(fragment);

            fragment.blockDialog = dialog;
        }

        Dialog composedDialog = fragment.blockDialog;
        if (composedDialog != null) {
            composedDialog.show();
        }
    }
}
