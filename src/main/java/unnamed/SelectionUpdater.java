/*
 * Passes a view's selection and composition ranges to the InputMethodManager, which is fetched
 * lazily on first use.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class SelectionUpdater {
    public final View view;
    public final Lazy lazyInputMethodManager;

    public SelectionUpdater(View view) {
        this.view = view;
        LazyInitializer initializer = new LazyInitializer(this, 2);
        // NONE mode takes no lock, so the first access must come from a single thread.
        this.lazyInputMethodManager = LazyKt.lazy(LazyThreadSafetyMode.NONE, initializer);
    }

    public final InputMethodManager getInputMethodManager() {
        return (InputMethodManager) this.lazyInputMethodManager.getValue();
    }

    public final void updateSelection(int selectionStart, int selectionEnd, int compositionStart, int compositionEnd) {
        getInputMethodManager().updateSelection(this.view, selectionStart, selectionEnd, compositionStart, compositionEnd);
    }
}
