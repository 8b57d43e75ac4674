/*
 * On dialog cancel, tells the RechargeHelper only if it has not already delivered a result, so a
 * result and a cancel are not both reported.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final RechargeHelper dialog;

    public DialogCancelListener(final RechargeHelper dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        final RechargeHelper dialog = this.dialog;
        if (!dialog.resultDelivered) {
            dialog.notifyCancel();
        }
    }
}
