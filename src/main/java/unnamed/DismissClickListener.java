/*
 * Click handler for an ActionDialog. For each queued action, in order, it notifies the dialog's
 * controller and then performs the action. It dismisses the dialog once, after all of them; with
 * no actions it only dismisses.
 */
package unnamed;

import android.view.View;

import java.util.Iterator;

public final class DismissClickListener implements View.OnClickListener {
    public final ActionDialog dialog;

    public DismissClickListener(ActionDialog actionDialog) {
        this.dialog = actionDialog;
    }

    @Override
    public final void onClick(View view) {
        ActionDialog actionDialog = this.dialog;
        for (Iterator iterator = actionDialog.actions.iterator(); iterator.hasNext(); ) {
            DialogAction dialogAction = (DialogAction) iterator.next();
            actionDialog.getController().onActionClicked();
            dialogAction.perform();
        }
        actionDialog.dismiss();
    }
}
