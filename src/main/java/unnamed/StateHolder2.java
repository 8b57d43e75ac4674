/*
 * Holds an immutable enabled flag, an atomic ValueKind reference starting at null, and a
 * ParcelableDimension progress starting at 0.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class StateHolder2 {
    public final boolean enabled;
    public final AtomicReference<ValueKind> current;
    public final ParcelableDimension progress;

    public StateHolder2(boolean enabled) {
        this.enabled = enabled;
        this.current = new AtomicReference<ValueKind>(null);
        this.progress = new ParcelableDimension(0.0f);
    }
}
