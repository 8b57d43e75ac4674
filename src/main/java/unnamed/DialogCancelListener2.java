/*
 * Dialog cancel listener that makes the owning ExpertDetailFragment dismiss its dialogs whenever
 * the dialog it is attached to is cancelled.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Dialog取消事件监听
 */

public final class DialogCancelListener2 implements DialogInterface.OnCancelListener {
    public final ExpertDetailFragment owner;

    public DialogCancelListener2(ExpertDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        owner.dismissDialogs();
    }
}
