/*
 * Dialog cancel listener that makes the owning ListenerDetailFragment call dismissMoreDialogs each
 * time the dialog is cancelled, keeping only a reference to that fragment.
 */
package unnamed;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnCancelListener {

    public final ListenerDetailFragment fragment;

    public CancelListener(ListenerDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialog) {
        this.fragment.dismissMoreDialogs();
    }
}
