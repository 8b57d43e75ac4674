/*
 * Click handler that cancels its ComposeDialog and then, only if one is set, passes the clicked
 * view to the dialog's cancel listener.
 */
package unnamed;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {

    public final ComposeDialog dialog;

    public CancelClickListener(ComposeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ComposeDialog dialog = this.dialog;
        dialog.cancel();
        ComposeDialog.DialogClickListener dialogClickListener = dialog.cancelListener;
        if (dialogClickListener != null) {
            dialogClickListener.onBtCancelClick(view);
        }
    }
}
