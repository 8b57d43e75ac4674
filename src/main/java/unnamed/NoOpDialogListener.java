/*
 * Dialog click listener whose cancel and OK handlers both do nothing, for dialogs that need no
 * response.
 */
package unnamed;

import android.view.View;

public final class NoOpDialogListener implements ComposeDialog.DialogClickListener {
    @Override // unnamed.ComposeDialog.DialogClickListener
    public final void onBtCancelClick(View view) {
    }

    @Override // unnamed.ComposeDialog.DialogClickListener
    public final void onBtOkClick(View view) {
    }
}
