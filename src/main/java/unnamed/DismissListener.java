/*
 * Dropdown dismiss listener that records on its DropdownDelegate that a dismiss happened and when,
 * using SystemClock.uptimeMillis, then unchecks the delegate's icon.
 */
package unnamed;

import android.os.SystemClock;
import android.widget.AutoCompleteTextView;

public final class DismissListener implements AutoCompleteTextView.OnDismissListener {

    public final DropdownDelegate delegate;

    public DismissListener(DropdownDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onDismiss() {
        DropdownDelegate delegate = this.delegate;
        delegate.dismissFlag = true;
        delegate.dismissTime = SystemClock.uptimeMillis();
        delegate.setIconChecked(false);
    }
}
