/*
 * Singleton holding one Listener in an AtomicReference, initially null. It also exposes a shared
 * EmptyListener that adds no members to Listener.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ListenerHolder {
    public static final ListenerHolder INSTANCE = new ListenerHolder();
    public static final EmptyListener EMPTY = new EmptyListener();

    public final AtomicReference<Listener> listener = new AtomicReference<>();

    public static final class EmptyListener implements Listener {
    }
}
