/*
 * Runnable that, when run, unchecks the view unless the first element of the shared flag array is
 * true. The array lets the flag be set after the task is created.
 */
package unnamed;

import android.widget.CompoundButton;

public final class DeferredUncheckTask implements Runnable {
    public final boolean[] checked;
    public final CompoundButton view;

    public DeferredUncheckTask(CompoundButton view, boolean[] checked) {
        this.checked = checked;
        this.view = view;
    }

    @Override
    public final void run() {
        if (!this.checked[0]) {
            this.view.setChecked(false);
        }
    }
}
