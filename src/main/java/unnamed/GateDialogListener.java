package unnamed;

import android.view.View;

/**
 * ListenerGate's notice of the missing requirements: either button only closes it, which the
 * dialog does itself.
 */
public final class GateDialogListener implements ComposeDialog.DialogClickListener {
    @Override
    public void onBtCancelClick(View view) {
    }

    @Override
    public void onBtOkClick(View view) {
    }
}
