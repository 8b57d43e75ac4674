/*
 * Listens for a dialog being cancelled and tells the owning CertifiedTrainingListActivity to
 * dismiss its loading dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.peltavan.android.full.user.publics.ui.activity.CertifiedTrainingListActivity;

public final class CertifiedTrainingCancelListener implements DialogInterface.OnCancelListener {
    public final CertifiedTrainingListActivity activity;

    public CertifiedTrainingCancelListener(CertifiedTrainingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Runs for any cancel, such as back press or an outside touch.
        activity.dismissLoadingDialog();

    }
}
