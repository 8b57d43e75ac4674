/*
 * Dialog click listener that dismisses the loading dialog of its CertifiedTrainingListActivity
 * whichever button is pressed. OK and Cancel therefore have the same effect.
 */
package unnamed;

import android.view.View;

import com.peltavan.android.full.user.publics.ui.activity.CertifiedTrainingListActivity;

public final class CertifiedTrainingDismissListener implements ComposeDialog.DialogClickListener {
    public final CertifiedTrainingListActivity activity;

    public CertifiedTrainingDismissListener(CertifiedTrainingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBtCancelClick(View v) {
        this.activity.dismissLoadingDialog();
    }

    @Override
    public void onBtOkClick(View v) {
        this.activity.dismissLoadingDialog();
    }
}
