package unnamed;

import android.content.DialogInterface;
import android.widget.ToggleButton;

/**
 * Unchecks the given ToggleButton for any dialog button, ignoring which one was pressed and
 * leaving the dialog alone.
 */
public final class UncheckToggleListener implements DialogInterface.OnClickListener {
    public final ToggleButton toggle;

    public UncheckToggleListener(ToggleButton toggle) {
        this.toggle = toggle;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.toggle.setChecked(false);
    }
}
