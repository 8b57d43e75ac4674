/*
 * Dialog click listener: OK runs ConfirmAction.perform with the activity given at construction,
 * and Cancel does nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

public final class ConfirmDialogListener implements ComposeDialog.DialogClickListener {
    public final Activity activity;

    public ConfirmDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBtCancelClick(View v) {
    }

    @Override
    public final void onBtOkClick(View v) {
        ConfirmAction.perform(this.activity);
    }
}
