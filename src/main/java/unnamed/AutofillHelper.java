/*
 * Thin wrapper that forwards autofill notifications to the AutofillManager it holds.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.view.autofill.AutofillValue;

public final class AutofillHelper {
    public final AutofillManager manager;

    public AutofillHelper(AutofillManager autofillManager) {
        this.manager = autofillManager;
    }

    public final void notifyValueChanged(bg view, int i, AutofillValue autofillValue) {
        this.manager.notifyValueChanged(view, i, autofillValue);
    }

    public final void notifyViewVisibilityChanged(View view, int i, boolean z) {
        // AutofillManager.notifyViewVisibilityChanged exists only from API 27. On older releases
        // the visibility change is skipped rather than failing with a missing method.
        if (Build.VERSION.SDK_INT >= 27) {
            this.manager.notifyViewVisibilityChanged(view, i, z);
        }
    }
}
