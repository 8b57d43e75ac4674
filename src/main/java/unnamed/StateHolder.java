/*
 * Process-wide atomic holder of the current ComposeViewFactory, starting at its Defaults instance.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class StateHolder {
    public static final AtomicReference<ComposeViewFactory> currentState = new AtomicReference<>(ComposeViewFactory.Defaults.INSTANCE);
}
