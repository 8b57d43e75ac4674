/*
 * A Runnable that passes a loaded Typeface to the callback's font callback when run, so the
 * delivery can be posted to another thread.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceCallbackRunnable implements Runnable {
    public final TypefaceCallbacks.Wrapper callback;
    public final Typeface typeface;

    public TypefaceCallbackRunnable(TypefaceCallbacks.Wrapper callback, Typeface typeface) {
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FontLoader3.FontRequestCallback fontCallback = this.callback.fontCallback;
        // The font callback field may be null, and then the typeface is simply dropped.
        if (fontCallback != null) {
            fontCallback.onTypefaceRetrieved(this.typeface);
        }
    }
}
