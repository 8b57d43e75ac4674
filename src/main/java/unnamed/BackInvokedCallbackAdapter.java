/*
 * Forwards each back-invoked event to the wrapped mc3 callback; when that callback is null, back
 * events are ignored.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackInvokedCallbackAdapter implements OnBackInvokedCallback {
    public final mc3 callback;

    public BackInvokedCallbackAdapter(mc3 callback) {
        this.callback = callback;
    }

    public final void onBackInvoked() {
        mc3 callback = this.callback;
        if (callback != null) {
            callback.invoke();
        }
    }
}
