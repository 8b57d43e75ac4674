/*
 * Turns a CancellationSignal cancel into a call to callback.a with null.
 */
package unnamed;

import android.os.CancellationSignal;

public final class CancelCallback2 implements CancellationSignal.OnCancelListener {
    public final ge7 callback;
    public CancelCallback2(ge7 callback) { this.callback = callback; }
    @Override
    public final void onCancel() {
        callback.a(null);
    }
}
