/*
 * Dialog click listener that finishes the given SystemPickerProxyActivity whenever any button is
 * clicked, ignoring which one.
 */
package unnamed;

import android.content.DialogInterface;

import com.peltavan.android.full.user.publics.ui.activity.SystemPickerProxyActivity;

public final class PickerCancelListener implements DialogInterface.OnClickListener {
    public final SystemPickerProxyActivity activity;

    public PickerCancelListener(final SystemPickerProxyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        this.activity.finish();
    }
}
