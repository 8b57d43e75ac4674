/*
 * Copies whether the IME is among a window's controllable inset types into a caller-supplied
 * AtomicBoolean, rewriting it on every change callback.
 */
package unnamed;

import android.view.WindowInsets;
import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeVisibilityListener implements WindowInsetsController.OnControllableInsetsChangedListener {

    public final AtomicBoolean imeVisible;

    public ImeVisibilityListener(AtomicBoolean imeVisible) {
        this.imeVisible = imeVisible;
    }

    @Override
    public final void onControllableInsetsChanged(WindowInsetsController controller, int typeMask) {
        // Check if the IME is among the controllable inset types
        boolean imeVisible = (typeMask & WindowInsets.Type.ime()) != 0;
        this.imeVisible.set(imeVisible);
    }
}
